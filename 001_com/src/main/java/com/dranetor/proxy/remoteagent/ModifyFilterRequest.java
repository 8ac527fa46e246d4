package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A request to modify the record select formula for a given report job.
 *
 */
public class ModifyFilterRequest extends RequestBase
{
    private String filterText = null; // the new filter text
    /**
     * False means the new filter text replaces the old one. A stream without an Append element
     * keeps it false.
     */
    private boolean append = false;

    public Object createMember( String elementName, Attributes attributes, XMLSerializationContext context, Map deferredAttributes, boolean[] foundClassName )
    {
        // This request has no nested objects, so no element creates a member here.
        return null;
    }

    public void endElement( String string, Map map )
    {
    }

    /**
     *  Gets append value to modify filter.
     *
     * @return  true will append, false will replace
     *          the filter text with the new text.
     */
    public boolean getAppend()
    {
        return this.append;
    }


    /**
     * Gets the filterText for this request.
     *
     * @return          return the filterText to be used. 
     */
    public String getFilterText()
    {
        // Null is replaced by "" and stored, so saveContents writes "" after this call instead of
        // null.
        if ( this.filterText == null ) {
            this.filterText = "";
        }
        return this.filterText;
    }
      
    /**
     * Sets the request attributes from the element contents.
     * <p>
     * This implementation overrides the base class in order to properly set this class'
     * request attributes.
     *
     * @param elementName       the name of the element.
     * @param elementValue      the value of the element.
     * @param attribs           the XML attributes included with the element.
     * @param deferredAttributes    unused.
     */
    public void readElement( String elementName, String elementValue,
                             Attributes attribs, Map deferredAttributes )
    {
        super.readElement( elementName, elementValue, attribs, deferredAttributes );
        // Names are matched exactly. Other elements are left to the base class, and a repeated
        // element overwrites the earlier value.
        if ( elementName.equals( "FilterText" ) ) {
            this.filterText = elementValue;
        }
        else if (elementName.equals("Append")) {
            this.append = XMLConverter.getBooleanValue(elementValue);
        }
    }

    public void save( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        final String elementName = "CrystalAnalysis.ModifyFilterRequest";

        // this writes out the start element with its header attributes
        writer.writeStartElement( elementName,
                                  XMLSerializationHelper.getHeaderAttributes(
                                      XMLConverter.getXMLFromClassName( this.getClass().getName() ) ) );

        // Allow this instance to write out its members between the start and end tags
        saveContents( writer, context );

        // Write the trailing end tag
        writer.writeEndElement( elementName );
    }

    public void save( XMLWriter writer, String elementName, XMLSerializationContext context ) throws java.io.IOException
    {
        // Stream version "2" goes with the caller's element name. The other overload writes a
        // fixed element name and header attributes.
        final String streamVersion = "2";
        writer.writeStartObjectElement( elementName, streamVersion, this, context );
        saveContents( writer, context );
        writer.writeEndElement( elementName );
        return;
    }

    public void saveContents( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        super.saveContents( writer, context );
        // Fields are written raw, so an unset filter text goes out as null. These names must match
        // the ones checked in readElement.
        writer.writeTextElement("FilterText", this.filterText, null);
        writer.writeBooleanElement("Append", this.append, null);
    }
    
    /**
     *  Set append value to modify filter.
     *
     * @param tmpAppend  true will append, false will replace
     *                   the filter text with the new text.
     */
    public void setAppend( boolean tmpAppend )
    {
        this.append = tmpAppend;
    }

    /**
     * Sets the filterText for this request.
     *
     * @param           tmpFilterText the filterText to be used. 
     */
    public void setFilterText( String tmpFilterText )
    {
        this.filterText = tmpFilterText;
    }

    public void startElement( String string, Map map, Attributes attributes )
    {
    }
    
}
