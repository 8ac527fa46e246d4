/*
 * Carries one arbitrary object between the agent client and server as XML. Writing goes through
 * either save method: it opens an element, then saveContents writes the base request members
 * followed by the carried object under "Object", and the element is closed. Reading goes the other
 * way: createMember asks ClassFactory to build each nested member and keeps only the one found
 * under "Object". Plain values are left to the base class through readElement.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A request that carries a single serializable object.
 *
 */
public class GenericRequest extends RequestBase{
    
    /**
     * Stays null until setObject or createMember fills it. saveContents casts it to
     * IXMLSerializable, so any non-null value must implement that interface.
     */
    private Object object = null;

    public GenericRequest() { }
    
    public Object createMember( String elementName, Attributes attribs,
                                XMLSerializationContext context,
                                Map deferredAttributes, boolean[] foundClassName )
    {
        Object member = null;
        member = ClassFactory.createObject( attribs, context, foundClassName );

        // The member is returned for every element name so the caller can still fill it in. Only a
        // non-null member under "Object" replaces the field, so a failed creation keeps any
        // earlier value.
        if ( elementName.equals( "Object" ) ) 
        {
            if ( member != null ) {
                this.object = member;
            }
        } 
        return member;
    }
    
    public void endElement( String elementName, Map deferredAttributes )
    {
        return;
    }

    /**
     * Gets the object carried by this GenericRequest.
     * 
     * @return the object carried by this request
     */
    public Object getObject() {
        // Never returns null. On an empty request a plain Object is returned without being
        // stored in this request.
        if ( this.object == null ) 
        {
            return new Object();
        }
        return this.object;
    }

    
    public void readElement( String elementName, String elementValue,
                                 Attributes attribs, Map deferredAttributes )
    {
        super.readElement( elementName, elementValue, attribs,
                           deferredAttributes );

    }

    public void save( XMLWriter w, XMLSerializationContext context ) throws IOException
    {
        final String elementName = "CrystalAnalysis.GenericRequest";

        // The header attributes are derived from this class's own name, not from the element name.
        w.writeStartElement( elementName,
            XMLSerializationHelper.getHeaderAttributes(
                XMLConverter.getXMLFromClassName( this.getClass().getName() ) ) );
        saveContents( w, context );
        w.writeEndElement( elementName );
    }


    public void save( XMLWriter w, String elementName, XMLSerializationContext context ) throws IOException
    {
        final String version = "2";
        // Unlike the other save method, this one writes under the caller's element name and tags
        // it with stream version "2".
        w.writeStartObjectElement( elementName, version, this, context );
        saveContents( w, context );
        w.writeEndElement( elementName );
    }


    public void saveContents( XMLWriter w, XMLSerializationContext context ) throws IOException
    {
        // Base members are written before "Object", so they precede it in the output.
        super.saveContents( w, context );

        IXMLSerializable obj = (IXMLSerializable) this.object;         
        w.writeObjectElement( obj, "Object", context );

    }

    public void setObject( Object tmpObject ) {
        this.object = tmpObject;
    }

    public void startElement( String elementName,
                              Map deferredAttributes,
                              Attributes attribs )
    {
        return;    
    }
}
