/*
 * Describes a request for a batch of rows and moves it to and from XML. It carries bookmarks, a
 * filter, record limits, a group path, rowset metadata and parameter fields. It extends
 * RequestBase: readElement and saveContents call the base class first, so base elements are parsed
 * and written ahead of this class's own. Integers and the filter come from text elements in
 * readElement, while the three object members are replaced in createMember when their elements are
 * parsed. Either save overload wraps saveContents; they differ only in the enclosing element.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.data.IRowsetMetaData;
import com.dranetor.sdk.occa.report.data.RowsetMetaData;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class RowsetRequest extends RequestBase
{
    /*member data*/
    private int previousBookmark = 0;
    private int nextBookmark = 0;
    /**
     * The three object members start as new empty instances, so their getters return non-null
     * values unless a setter passes null.
     */
    private IGroupPath groupPath = new GroupPath();
    private String filter = null;
    private IRowsetMetaData metaData = new RowsetMetaData();
    private int maxNumOfRecords = 0;
    private int batchSize = 0;
    private int rowsetMaxRecords = 0;
    private Fields parameterFields = new Fields();

    public Object createMember( String tagName, Attributes attrs, XMLSerializationContext ctx, Map saxMap, boolean[] allocatedOut )
    {
        // Built from the element's attributes before the tag is checked, and returned whatever the
        // tag, so nested objects this class does not keep still reach the caller.
        Object theObj = ClassFactory.createObject( attrs, ctx, allocatedOut );

        // A null from the factory keeps the instance created at construction instead of clearing
        // the field.
        if( tagName.equals( "GroupPath" ) )
        {
            if( theObj != null )
            {
                groupPath = ( IGroupPath )theObj;
            }
        }
        else if( tagName.equals( "MetaData" ) )
        {
            if( theObj != null )
            {
                metaData = ( IRowsetMetaData )theObj;
            }
        }
        else if( tagName.equals( "ParameterFields" ) )
        {
            if( theObj != null )
            {
                parameterFields = ( Fields )theObj;
            }
        }

        return theObj;
    }

    public void endElement( String tagName, Map saxMap )
    {
        return;
    }

     public int getBatchSize()
     {
        return this.batchSize;
    }

    public String getFilter()
    {
        // Storing "" here means a later saveContents passes an empty Filter instead of null.
        if( filter == null )
        {
            filter = "";
        }

        return filter;
    }

     public IGroupPath getGroupPath()
     {
        return this.groupPath;
    }

     public int getMaxNumOfRecords()
     {
        return this.maxNumOfRecords;
    }

     public IRowsetMetaData getMetaData()
     {
        return this.metaData;
    }

     public int getNextBookmark()
     {
        return this.nextBookmark;
    }

    public Fields getParameterFields()
    {
        return this.parameterFields;
    }

     public int getPreviousBookmark()
     {
        return this.previousBookmark;
    }

     public int getRowsetMaxRecords()
     {
        return this.rowsetMaxRecords;
    }

    public void readElement( String tagName, String val, Attributes attrs, Map saxMap )
    {
        // The base class sees every element first; because nothing returns early, a tag known to
        // both classes would be handled by both.
        super.readElement( tagName, val, attrs, saxMap );

        if( tagName.equals( "PreviousBookmark" ) )
        {
            // Each numeric tag is parsed by XMLConverter.getInt; a tag that never appears leaves
            // its field at 0, or the filter at null.
            previousBookmark = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "NextBookmark" ) )
        {
            nextBookmark = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "Filter" ) )
        {
            filter = val;
        }
        else if( tagName.equals( "MaxNumOfRecords" ) )
        {
            maxNumOfRecords = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "BatchSize" ) )
        {
            batchSize = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "RowsetMaxRecords" ) )
        {
            rowsetMaxRecords = XMLConverter.getInt( val );
        }
    }

    /**
     * Standalone form: opens a root element whose header attributes are derived from this class's
     * name, so the request can be written as a whole document.
     */
    public void save( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // we need to include the header information as we serialize this by itself
        xmlWriter.writeStartElement( "CrystalAnalysis.RowsetRequest", XMLSerializationHelper.getHeaderAttributes( XMLConverter.getXMLFromClassName( getClass().getName() ) ) );

        this.saveContents( xmlWriter, ctx );

        xmlWriter.writeEndElement( "CrystalAnalysis.RowsetRequest" );
    }

    public void save( XMLWriter w, String tag, XMLSerializationContext ctx ) throws IOException
    {
        // Nested form: the caller chooses the tag, as when this request is embedded in another
        // serialized object.
        w.writeStartObjectElement( tag, "2", this, ctx );

        this.saveContents( w, ctx );

        w.writeEndElement( tag );
    }

    public void saveContents( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // Base content goes first so the element order mirrors readElement, which also defers to
        // the base class first.
        super.saveContents( xmlWriter, ctx );

        xmlWriter.writeIntElement( "PreviousBookmark", previousBookmark, null );
        xmlWriter.writeIntElement( "NextBookmark", nextBookmark, null );
        xmlWriter.writeTextElement( "Filter", filter, null );
        xmlWriter.writeIntElement( "MaxNumOfRecords", maxNumOfRecords, null );
        xmlWriter.writeIntElement( "BatchSize", batchSize, null );
        xmlWriter.writeIntElement( "RowsetMaxRecords", rowsetMaxRecords, null );


        // Object members go last; the casts require the current group path and metadata to
        // implement IXMLSerializable, otherwise saving throws ClassCastException.
        xmlWriter.writeObjectElement( ( IXMLSerializable )groupPath, "GroupPath", ctx );
        xmlWriter.writeObjectElement( ( IXMLSerializable )metaData, "MetaData", ctx );
        xmlWriter.writeObjectElement( parameterFields, "ParameterFields", ctx );
    }

     public void setBatchSize( int theSize )
     {
        batchSize = theSize;
    }

     public void setFilter( String theFilter )
     {
        filter = theFilter;
    }

     public void setGroupPath( IGroupPath theGPath )
     {
        this.groupPath = theGPath;
    }

     public void setMaxNumOfRecords( int theNum )
     {
        maxNumOfRecords = theNum;
    }

     public void setMetaData( IRowsetMetaData theData )
     {
        this.metaData = theData;
    }

     public void setNextBookmark( int theBookmark )
     {
        this.nextBookmark = theBookmark;
    }

     public void setPreviousBookmark( int theBookmark )
     {
        previousBookmark = theBookmark;
    }

     public void setRowsetMaxRecords( int theNum )
     {
        this.rowsetMaxRecords = theNum;
    }

    public void setParameterFields(  Fields theParFields  )
    {
        this.parameterFields = theParFields;
    }

    public void startElement( String tagName, Map saxMap, Attributes attrs )
    {
        return;
    }
}
