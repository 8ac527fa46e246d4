package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A request to fetch report object info on the agent server.
 */

public class FetchReportObjectInfoRequest extends RequestBase
{
    // holders of all request members
    private String objectName     = null;

    public FetchReportObjectInfoRequest()
    {}

    /**
     * This sets the name of the report object for which to retrieve information for.
     *
     * @param objectName  the object name to get object info for on the Agent server.
     */
    public void setObjectName( String objectName )
    {
        this.objectName = objectName;
    }

    /**
     * Gets the name of the report object to fetch object info for.
     *
     * @return             the object name to get information for.
     */
    public String getObjectName()
    {
        // A null name is replaced by an empty string and stored. After this call, saveContents
        // passes "" to the writer rather than null.
        if ( objectName == null ) {
            objectName = "";
        }
        return this.objectName;
    }

    //
    // XMLSerializable methods
    //

    public Object createMember( String elementName, Attributes attribs,
                                XMLSerializationContext context,
                                Map deferredAttributes, boolean[] foundClassName )
    {
        // This request has no nested objects, so no element creates a member here.
        return null;
    }

    public void endElement( String elementName, Map deferredAttributes )
    {
        return;
    }

    public void readElement( String elementName, String elementValue,
                             Attributes attribs, Map deferredAttributes )
    {
        // The base class handles its own elements first. This class adds only ObjectName, and any
        // other element name leaves objectName untouched.
        super.readElement( elementName, elementValue, attribs, deferredAttributes );

        if ( elementName.equals( "ObjectName" ) ) {
            objectName = elementValue;
        }
        return;
    }

    public void save( XMLWriter w, XMLSerializationContext context ) throws IOException
    {
        final String elementName = "CrystalAnalysis.FetchReportObjectInfoRequest";

        w.writeStartElement( elementName,
                 XMLSerializationHelper.getHeaderAttributes(
                 XMLConverter.getXMLFromClassName( this.getClass().getName() )
                 ) );
        saveContents( w, context );
        w.writeEndElement( elementName );
    }

    public void save( XMLWriter w, String elementName,
                      XMLSerializationContext context ) throws IOException
    {
        // Stream version "2" goes with the caller's element name. The other overload writes a
        // fixed element name with header attributes instead.
        final String version = "2";
        w.writeStartObjectElement( elementName, version, this, context );
        saveContents( w, context );
        w.writeEndElement( elementName );
    }

    public void saveContents( XMLWriter w, XMLSerializationContext context ) throws IOException
    {
        // Base members are written before ObjectName. The field is written directly, so it stays
        // null unless the setter, readElement or the getter has filled it.
        super.saveContents( w, context );
        w.writeTextElement( "ObjectName"  , objectName  , null );
    }

    public void startElement( String elementName, Map deferredAttributes,
                              Attributes attribs )
    {
        return;
    }
}
