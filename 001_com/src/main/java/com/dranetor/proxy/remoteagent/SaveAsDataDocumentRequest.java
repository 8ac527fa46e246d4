/*
 * Describes a request to save a data document under a display name in a parent folder, with
 * summary information and an overwrite flag. As a RequestBase subclass it moves this to and from
 * XML. The name and flag are read as text in readElement, and createMember builds the folder
 * identifier and the summary. saveContents writes the base content first, then these four members.
 * The object getters create and keep an empty PropertyBag or SummaryInfo when the field is null,
 * so they never return null.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.document.ISummaryInfo;
import com.dranetor.sdk.occa.report.document.SummaryInfo;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class SaveAsDataDocumentRequest extends RequestBase
{
    private String displayName = null;
    private PropertyBag parentFolderUID = null;
    private boolean overwrite = false;
    private ISummaryInfo summaryInfo = null;


    /*
     * IXMLSerializable interface methods
     */

    public Object createMember( String tagName, Attributes attrs, XMLSerializationContext ctx, Map saxMap, boolean[] allocatedOut )
    {
        // The object is created from the element's attributes before the tag is checked and is
        // returned even for tags this class does not keep.
        Object theObj = ClassFactory.createObject( attrs, ctx, allocatedOut );

        if( tagName.equals( "ParentFolderUID" ) )
        {
            if( theObj != null )
            {
                parentFolderUID = ( PropertyBag )theObj;
            }
        }
        else if( tagName.equals( "SummaryInfo" ) )
        {
            if( theObj != null )
            {
                summaryInfo = ( ISummaryInfo )theObj;
            }
        }

        return theObj;
    }

    public String getDisplayName()
    {
        // Storing "" here means a later saveContents passes an empty DisplayName instead of null.
        if( displayName == null )
        {
            displayName = "";
        }

        return this.displayName;
    }

    public boolean getOverwrite()
    {
        return this.overwrite;
    }

    public PropertyBag getParentFolderUID()
    {
        // The bag created here is stored, so it is also what saveContents writes afterwards;
        // before any getter call, a null field goes to the writer as it is.
        if( parentFolderUID == null )
        {
            parentFolderUID = new PropertyBag();
        }

        return this.parentFolderUID;
    }

    public ISummaryInfo getSummaryInfo()
    {
        if( summaryInfo == null )
        {
            summaryInfo = new SummaryInfo();
        }

        return this.summaryInfo;
    }

    public void readElement( String tagName, String val, Attributes attrs, Map saxMap )
    {
        super.readElement( tagName, val, attrs, saxMap );

        if( tagName.equals( "DisplayName" ) )
        {
            displayName = val;
        }
        else if( tagName.equals( "Overwrite" ) )
        {
            // XMLConverter turns the text into a boolean; without an Overwrite element the flag
            // stays false.
            overwrite = XMLConverter.getBooleanValue( val );
        }
    }

    public void save( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // we need to include the header information as we serialize this by itself
        xmlWriter.writeStartElement( "CrystalAnalysis.SaveAsDataDocumentRequest", XMLSerializationHelper.getHeaderAttributes( XMLConverter.getXMLFromClassName( getClass().getName() ) ) );

        this.saveContents( xmlWriter, ctx );

        xmlWriter.writeEndElement( "CrystalAnalysis.SaveAsDataDocumentRequest" );
    }

    public void save( XMLWriter w, String tag, XMLSerializationContext ctx ) throws IOException
    {
        // The caller supplies the tag when this request is nested inside another serialized
        // object.
        w.writeStartObjectElement( tag, "2", this, ctx );

        this.saveContents( w, ctx );

        w.writeEndElement( tag );
    }

    public void saveContents( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // Base elements precede these, matching readElement, which likewise lets the base class
        // see each tag first.
        super.saveContents( xmlWriter, ctx );

        xmlWriter.writeBooleanElement( "Overwrite", overwrite, null );

        xmlWriter.writeObjectElement( parentFolderUID, "ParentFolderUID", ctx );

        xmlWriter.writeTextElement( "DisplayName", displayName, null );

        xmlWriter.writeObjectElement( ( IXMLSerializable )summaryInfo, "SummaryInfo", ctx );
    }

    public void setDisplayName( String theName )
    {
        displayName = theName;
    }

    public void setOverwrite( boolean theOverwrite )
    {
        overwrite = theOverwrite;
    }

    public void setParentFolderUID( PropertyBag theParentFolderNID )
    {
        parentFolderUID = theParentFolderNID;
    }

    public void setSummaryInfo( ISummaryInfo theSummaryInfo )
    {
        summaryInfo = theSummaryInfo;
    }
}
