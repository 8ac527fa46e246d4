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
 * A request to modify the alias on the report agent.
 */

public class ModifyAliasRequest extends RequestBase
{
    // holders of all request members
    private IXMLSerializable reqObject      = null;
    private String             newAlias       = null;
    private String             oldAlias       = null;

    public ModifyAliasRequest()
    {}

    /**
     * This creates the request members during deserialization.
     * <p>
     * This implementation overrides the base class method and handles creating additional
     * standard request members.
     *
     * @param elementName    the name of the element to create.
     * @param attribs        the element attributes.
     * @param context        the context of the call.
     * @param deferredAttributes unused.
     * @param foundClassName passed on to the class factory.
     * @return               a request member instance.
     */
    public Object createMember( String elementName, Attributes attribs,
                                XMLSerializationContext context,
                                Map deferredAttributes, boolean[] foundClassName )
    {
        Object member = null;
        // The member is built from the attributes before the element name is checked, and it is
        // returned for every element. The cast below throws ClassCastException if the factory
        // builds another type for ReqObject.
        member = ClassFactory.createObject( attribs, context, foundClassName );

        if ( elementName.equals( "ReqObject" ) ) {
            this.reqObject = (IXMLSerializable) member;
        }
        return member;
    }


    /**
     * This gets the object for which to modify the alias.
     *
     * @return         an object to update the alias for.
     */

    public IXMLSerializable getReqObject()
    {
        // May return null; unlike the alias getters, no default is substituted.
        return this.reqObject;
    }

    /**
     * Gets the new alias for this request.
     *
     * @return         a new alias.
     */
    public String getNewAlias()
    {
        // Null is replaced by "" and stored, so calling this changes what saveContents writes
        // afterwards. getOldAlias does the same.
        if ( this.newAlias == null ) {
            this.newAlias = "";
        }
        return this.newAlias;
    }

    /**
     * Gets the old alias for this request.
     *
     * @return         the old alias.
     */
    public String getOldAlias()
    {
        if ( this.oldAlias == null ) {
            this.oldAlias = "";
        }
        return this.oldAlias;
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
        // Names are matched exactly, and other elements are left to the base class. ReqObject
        // arrives through createMember, not here.
        if ( elementName.equals( "NewAlias" ) ) {
            this.newAlias = elementValue;
        }
        else if ( elementName.equals( "OldAlias" ) ) {
            this.oldAlias = elementValue;
        }
    }

    public void save( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        final String elementName = "CrystalAnalysis.ModifyAliasRequest";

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

        // Writes the raw fields, so an unset alias goes out as null. Element names must match
        // those read in createMember and readElement.
        writer.writeObjectElement( this.reqObject, "ReqObject", context );
        writer.writeTextElement( "NewAlias", this.newAlias, null );
        writer.writeTextElement( "OldAlias", this.oldAlias, null );
    }

    /**
     * This sets the new alias on the agent server.
     *
     * @param tmpNewAlias  the new alias
     */
    public void setNewAlias( String tmpNewAlias )
    {
        this.newAlias = tmpNewAlias;
    }

    /**
     * This sets the old alias on the agent server.
     *
     * @param tmpOldAlias  the old alias
     */
    public void setOldAlias( String tmpOldAlias )
    {
        this.oldAlias = tmpOldAlias;
    }

    /**
     * This sets the object to modify the alias for.
     *
     * @param tmpReqObject  an object to update the alias for.
     */
    public void setReqObject( IXMLSerializable tmpReqObject )
    {
        this.reqObject = tmpReqObject;
    }
}
