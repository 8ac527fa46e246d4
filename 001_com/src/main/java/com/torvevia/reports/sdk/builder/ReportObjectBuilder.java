package com.torvevia.reports.sdk.builder;

import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.bm;
import com.dranetor.reports.reportdefinition.hs;
import com.dranetor.reports.reportdefinition.i2;
import com.dranetor.reports.reportdefinition.im;
import com.dranetor.reports.reportdefinition.ir;
import com.dranetor.reports.reportdefinition.j8;
import com.dranetor.reports.reportdefinition.y;
import com.dranetor.sdk.occa.report.definition.BlobFieldObject;
import com.dranetor.sdk.occa.report.definition.BoxObject;
import com.dranetor.sdk.occa.report.definition.ChartObject;
import com.dranetor.sdk.occa.report.definition.CrossTabObject;
import com.dranetor.sdk.occa.report.definition.FieldHeadingObject;
import com.dranetor.sdk.occa.report.definition.FieldObject;
import com.dranetor.sdk.occa.report.definition.IChartObject;
import com.dranetor.sdk.occa.report.definition.ICrossTabObject;
import com.dranetor.sdk.occa.report.definition.IDrawingObject;
import com.dranetor.sdk.occa.report.definition.IFieldObject;
import com.dranetor.sdk.occa.report.definition.IGraphicObject;
import com.dranetor.sdk.occa.report.definition.IMapObject;
import com.dranetor.sdk.occa.report.definition.IOlapGridObject;
import com.dranetor.sdk.occa.report.definition.IReportObject;
import com.dranetor.sdk.occa.report.definition.ISubreportObject;
import com.dranetor.sdk.occa.report.definition.ITextObject;
import com.dranetor.sdk.occa.report.definition.LineObject;
import com.dranetor.sdk.occa.report.definition.MapObject;
import com.dranetor.sdk.occa.report.definition.OlapGridObject;
import com.dranetor.sdk.occa.report.definition.PictureObject;
import com.dranetor.sdk.occa.report.definition.SubreportObject;
import com.dranetor.sdk.occa.report.definition.TextObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Builds up instances of <code>IReportObject</code> sub-types from
 * the corresponding internal report definition objects.
 */
class ReportObjectBuilder extends BaseBuilder
{
    com.dranetor.reports.reportdefinition.a
        reportDefinition = null;


    /**
     * Static factory for creating instances of this class.
     * @param rd
     * @param reportDefinition
     */
    static ReportObjectBuilder create(bg rd,
        com.dranetor.reports.reportdefinition.a reportDefinition)
    {
        return new ReportObjectBuilder(rd, reportDefinition);
    }


    /**
     * Constructor.
     * @param rd
     * @param reportDefinition
     */
    private ReportObjectBuilder(bg rd,
        com.dranetor.reports.reportdefinition.a reportDefinition)
    {
        super(rd);
        this.reportDefinition = reportDefinition;
    }


    /**
     * Builds an instance of a sub-type of <code>IReportObject</code> that
     * corresponds to the <code>ro</code> parameter.
     * @param ro                report object
     * @return instance of <code>IReportObject</code>
     * @throws ReportSDKException
     */
    IReportObject buildReportObject(bm ro)
        throws ReportSDKException
    {
        // The checks run in a fixed order and the first match wins. An object answering true to
        // more than one test gets the type of the earliest test.
        IReportObject reportObject = null;

        // Determine the kind of report object
        if (ro.fC())
        {
            // Text Object
            y to = (y)ro;
            reportObject = createTextObject(to);
        }
        else if (ro.fL())
        {
            // Subreport object
            am so = (am)ro;
            reportObject = createSubreportObject(so);
        }
        else if (ro.fV() || ro.fi())
        {
            // Box or line object
            j8 dro = (j8)ro;
            // Box and line both go to createDrawingObject, which tests the same two flags again to
            // pick the type.
            reportObject = createDrawingObject(dro);
        }
        else if (ro.fQ())
        {
            // Chart object
            hs co = (hs)ro;
            reportObject = createChartObject(co);
        }
        else if (ro.fP())
        {
            // Field object
            im fo = (im)ro;
            reportObject = createFieldObject(fo);
        }
        else if (ro.ft() || ro.fM())
        {
            // Graphic object covers picture and blob field objects
            ir pgo = (ir)ro;
            // ft() selects a blob field object and fM() a picture, matching the order of tests in
            // createGraphicObject.
            reportObject = createGraphicObject(pgo);
        }
        else if (ro.fY())
        {
            // Cross-tab object
            i2 cto = (i2)ro;
            reportObject = createCrossTabObject(cto);
        }
        else if (ro.fv())
        {
            // OLAP grid object
            reportObject = createOlapGridObject();
        }
        else if (ro.fA())
        {
            // Map object
            reportObject = createMapObject();
        }
        else
        {
            // Should never happen
            com.dranetor.reports.common.k.b.a(false);
            // The exception is thrown after the assertion, so an unknown type still fails when the
            // assertion helper returns.
            throw new ReportSDKException(-2147217395, 
                "Unknown report object type!");
        }

        // Can be null: createTextObject returns null for text objects flagged by gm(), and the
        // null is passed on unchanged.
        return reportObject;
    }


    /**
     * Creates and returns an instance of <code>IChartObject</code>
     * @param co
     * @return instance of <code>IChartObject</code>
     */
    IChartObject createChartObject(hs co)
    {
        // The new object has default properties; nothing is copied from co.
        return new ChartObject();
    }


    /**
     * Creates an instance of <code>IDrawingObject</code> from
     * the internal report definition object.
     * @param drawingObject
     * @return instance of <code>IDrawingObject</code>
     */
    IDrawingObject createDrawingObject(j8 drawingObject)
    {
        // Stays null when neither flag is set. buildReportObject only calls this after fV() or
        // fi() was true.
        IDrawingObject dro = null;

        if (drawingObject.fV())
            dro = new BoxObject();  // box object
        else if (drawingObject.fi())
            dro = new LineObject(); // line object

        return dro;
    }


    /**
     * Creates an instance of <code>IFieldObject</code> from
     * the internal report definition object.
     * @param fieldObject the internal field object
     * @return instance of <code>IFieldObject</code>
     */
    IFieldObject createFieldObject(im fieldObject)
    {
        return new FieldObject();
    }


    /**
     * Creates an instance of <code>IGraphicObject</code> from
     * the internal report definition object.
     * @param pgo
     * @return instance of <code>IGraphicObject</code>
     */
    IGraphicObject createGraphicObject(ir pgo)
    {
        // Stays null when neither flag is set. buildReportObject only calls this after ft() or
        // fM() was true.
        IGraphicObject go = null;

        if (pgo.ft())
            go = new BlobFieldObject();     // blob
        else if (pgo.fM())
            go = new PictureObject();       // picture

        return go;
    }


    /**
     * Creates an instance of <code>ISubreportObject</code> from
     * the internal report definition object.
     * @param ro
     * @return instance of <code>ISubreportObject</code>
     */
    ISubreportObject createSubreportObject(am ro)
    {
        return new SubreportObject();
    }


    /**
     * Creates an instance of <code>ITextObject</code> sub-type from
     * the internal report definition object <code>text</code>.
     * @param text
     * @return instance of <code>ITextObject</code> or sub-type
     */
    ITextObject createTextObject(y text)
    {
        // fj() is tested before gm(), so a field heading is returned even when gm() is also true.
        ITextObject to = null;

        // Field headings get their own type; text objects flagged
        // by gm() are not returned at all.
        if (text.fj())
        {
            to = new FieldHeadingObject();
        }
        else
        {
            if (text.gm())
            {
                to = null;
            }
            else
            {
                // Return a simple TextObject (static text)
                to = new TextObject();
            }
        }

        return to;
    }


    /**
     * Creates an instance of <code>ICrossTabObject</code> from
     * the internal report definition object.
     * @param cto the internal cross-tab object
     * @return instance of <code>ICrossTabObject</code>
     */
    ICrossTabObject createCrossTabObject(i2 cto)
    {
        return new CrossTabObject();
    }


    /**
     * Creates an instance of <code>IOlapGridObject</code> from
     * the internal report definition object.
     * @return instance of <code>IOlapGridObject</code>
     */
    IOlapGridObject createOlapGridObject()
    {
        // No internal object is passed in, so the result always has default properties.
        return new OlapGridObject();
    }


    /**
     * Creates an instance of <code>IMapObject</code> from
     * the internal report definition object.
     * @return instance of <code>IMapObject</code>
     */
    IMapObject createMapObject()
    {
        // No internal object is passed in, so the result always has default properties.
        return new MapObject();
    }


    /**
     * Does nothing with the given report object.
     * @param controlledObject
     */
    private void consume(IReportObject controlledObject)
    {
    }
}
