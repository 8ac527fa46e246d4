package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Request for a part of a report: offsets, page size and number, search direction, context
 * strings, object names, parameter fields and client capability. Each member is written by
 * saveContents and read back by element name in readElement or createMember.
 */
public class FetchReportPartRequest extends RequestBase
{
    private int            yOffset                  = 0;
    private int            xOffset                  = 0;
    private int            pageSize                 = 0;
    private int            pageNumber               = 0;

    /**
     * Defaults to forward, so a stream without a SearchForward element keeps searching forward.
     */
    private boolean        searchForward            = true;
    private String         bookmarkDataContext      = null; // a string
    private String         dataContext              = null; // a string      
    private String         objectNames              = null; // a string
    
    private Fields         parameterFields          = null;

    private PropertyBag            clientCapability = null;

    public FetchReportPartRequest()
    {
        super();
    }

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
        // The member is built from the attributes before the element name is checked. It is
        // returned for every element, including ones this class does not keep. The casts below
        // throw ClassCastException if the factory builds another type for these names.
        member = ClassFactory.createObject( attribs, context, foundClassName );
        // The two checks are separate ifs rather than else-if. The names differ, so at most one
        // field is set.
        if ( elementName.equals( "ParameterFields" ) ) {
            this.parameterFields = (Fields)member;
        }
        if ( elementName.equals( "ClientCapability" ) ) {
            this.clientCapability = (PropertyBag)member;
        } 
        return member;
    }

    /**
     * Gets the bookmark data context.
     *
     * @return          the bookmark data context.
     */
    public String getBookmarkDataContext()
    {
        // A null value is stored back as "". Calling a getter therefore changes what saveContents
        // later writes.
        if ( this.bookmarkDataContext == null ) {
            this.bookmarkDataContext = "";
        }
        return bookmarkDataContext;
    }

    /**
     * Gets the data context.
     *
     * @return          the data context.
     */
    public String getDataContext()
    {
        if ( this.dataContext == null ) {
            this.dataContext = "";
        }
        return dataContext;
    }

    /**
     * Gets the search forward boolean value.
     *
     * @return          the search forward value.
     */
    public boolean getIsSearchForward()
    {
        return searchForward;
    }

    /**
     * Gets the object names.
     *
     * @return          the object names.
     */
    public String getObjectNames()
    {
        if ( this.objectNames == null ) {
            this.objectNames = "";
        }
        return objectNames;
    }

    /**
     * Gets the page number.
     *
     * @return          the page number.
     */
    public int getPageNumber()
    {
        return this.pageNumber;
    }

    /**
     * Gets the page size.
     *
     * @return          the page size.
     */
    public int getPageSize()
    {
        return this.pageSize;
    }

    /**
     * Gets the parameter fields.
     *
     * @return          the parameter fields.
     */
    public Fields getParameterFields()
    {
        // Unlike getClientCapability, this never returns null. An empty Fields is created and
        // kept, so a later save writes that object.
        if ( this.parameterFields == null ) {
            this.parameterFields = new Fields();
        }
        return parameterFields;
    }

    /**
     * Gets the x offset for this request.
     *
     * @return          the x offset.
     */
    public int getXOffset()
    {
        return this.xOffset;
    }

    /**
     * Gets the y offset for this request.
     *
     * @return          the y offset.
     */
    public int getYOffset()
    {
        return this.yOffset;
    }

    /**
     * Sets any request attributes from the element contents.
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
        // Names are compared exactly and the chain stops at the first match. A repeated element
        // overwrites the earlier value, and unknown names are left to the base class.
        if ( elementName.equals( "YOffset" ) ) {
            this.yOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "XOffset" ) ) {
            this.xOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "PageSize" ) ) {
            this.pageSize = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "PageNumber" ) ) {
            this.pageNumber = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "SearchForward" ) ) {
            this.searchForward = XMLConverter.getBooleanValue( elementValue );
        }
        else if ( elementName.equals( "BookmarkDataContext" ) ) {
            this.bookmarkDataContext = elementValue;
        }
        else if ( elementName.equals( "DataContext" ) ) {
            this.dataContext = elementValue;
        }
        else if ( elementName.equals( "ObjectNames" ) ) {
            this.objectNames = elementValue;
        }
    }

    public void save( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        final String elementName = "CrystalAnalysis.FetchReportPartRequest";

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

        // Members are written from the raw fields rather than through the getters, so unset
        // strings go out as null. readElement matches by name, so this order only fixes the
        // element layout of the stream.
        writer.writeIntElement("XOffset", xOffset, null);
        writer.writeIntElement("YOffset", yOffset, null);
        
        writer.writeIntElement("PageSize", pageSize, null);
        writer.writeIntElement("PageNumber", pageNumber, null);

        writer.writeBooleanElement("SearchForward", searchForward, null);
        writer.writeTextElement("BookmarkDataContext", bookmarkDataContext, null);
        writer.writeTextElement("DataContext", dataContext, null);
        writer.writeTextElement("ObjectNames", objectNames, null);
  
        // These element names must match the ones checked in createMember, or the objects are not
        // restored on reading.
        writer.writeObjectElement( parameterFields, "ParameterFields", context);
        
        writer.writeObjectElement(clientCapability, "ClientCapability", context);
    }
    
    /**
     * Sets the bookmark data context.
     *
     * @param tmpBookmarkDataContext        the bookmark data context.
     */
    public void setBookmarkDataContext( String tmpBookmarkDataContext )
    {
        this.bookmarkDataContext = tmpBookmarkDataContext;
    }

    /**
     * Sets the data context.
     *
     * @param tmpDataContext        the data context.
     */
    public void setDataContext( String tmpDataContext )
    {
        this.dataContext = tmpDataContext;
    }

    /**
     * Sets the search forwards flag.
     *
     * @param tmpSearchForward        the search forwards value.
     */
    public void setIsSearchForward( boolean tmpSearchForward )
    {
        this.searchForward = tmpSearchForward;
    }

    /**
     * Sets any object names.
     *
     * @param tmpObjectNames        the object names.
     */
    public void setObjectNames( String tmpObjectNames )
    {
        this.objectNames = tmpObjectNames;
    }

    /**
     * Sets the page number.
     *
     * @param tmpPageNumber        the page number.
     */
    public void setPageNumber( int tmpPageNumber )
    {
        this.pageNumber = tmpPageNumber;
    }

    /**
     * Sets the page size.
     *
     * @param tmpPageSize        the page size.
     */
    public void setPageSize( int tmpPageSize )
    {
        this.pageSize = tmpPageSize;
    }

    /**
     * Sets the parameter fields.
     *
     * @param tmpParameterFields        the parameter fields.
     */
    public void setParameterFields( Fields tmpParameterFields )
    {
        this.parameterFields = tmpParameterFields;
    }

    /**
     * Sets the x offset.
     *
     * @param tmpXOffset        the x offset.
     */
    public void setXOffset( int tmpXOffset )
    {
        this.xOffset = tmpXOffset;
    }

    /**
     * Sets the y offset.
     *
     * @param tmpYOffset        the y offset.
     */
    public void setYOffset( int tmpYOffset )
    {
        this.yOffset = tmpYOffset;
    }

    /**
     * Sets the client capability object if one is available. 
     *
     * @param clientCapability a name-value pair object. 
     */

    public void setClientCapability(PropertyBag clientCapability) {
        this.clientCapability = clientCapability;   
    }

    /**
     * Gets the client capability object if one is available. 
     *
     * @return a name-value pair object. 
     */
    public PropertyBag getClientCapability() {
        // Returns null when no capability was set or read; no default object is created.
        return clientCapability;
    }
}
