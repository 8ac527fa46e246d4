package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A request to fetch report viewing info on the agent server.
 */

public class FetchReportViewingRequest extends RequestBase
{
    // holders of all request members
    private IGroupPath     groupPath                = null;
    private int            pageN                    = 0;
    private String         searchString             = null;
    private IGroupPath     searchPath               = null;
    private int            xOffset                  = 0;
    private int            yOffset                  = 0;
    private int            exportFormat             = 0;
    private IGroupPath     totallerBranch           = null;
    /**
     * Starts at DEFAULT_FORMAT. Only a null value, from the setter or from reading, makes the
     * getter switch to FALLBACK_FORMAT.
     */
    private FetchPageNumberFormat fetchPageNumberFormat = FetchPageNumberFormat.DEFAULT_FORMAT;
    private String         subreportName            = null;
    private String         containingGroupName      = null;
    private IGroupPath     containingGroupPath      = null;
    private int            containingPageN          = 0;
    private int            containingXOffset        = 0;
    private int            containingYOffset        = 0;
    /**
     * Held as Object, but saveContents casts it to IXMLSerializable. Any non-null value must
     * implement that interface, or saving throws ClassCastException.
     */
    private Object         exportFormatOptions      = null;

    private IGroupPath     maxNodes                 = null;
    private int            numberOfLevelPastRoot    = 0;
    private int            startChildNumber         = 0;
    private Fields         parameterFields          = null;
    private PropertyBag        clientCapability         = null;
    /**
     * Both flags default to true and keep that value when the stream lacks their elements.
     */
    private boolean        useDefaultExportOptions  = true;
    private boolean        searchForward            = true; 
    
    public FetchReportViewingRequest()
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
        // returned even when no field takes it. Each cast below throws ClassCastException if the
        // factory builds another type for that name.
        member = ClassFactory.createObject( attribs, context, foundClassName );
        if ( elementName.equals( "SearchPath" ) ) {
            this.searchPath = (IGroupPath)member;
        }
        else if ( elementName.equals( "GroupPath" ) ) {
            this.groupPath = (IGroupPath)member;
        }
        else if ( elementName.equals( "TotallerBranch" ) ) {
            this.totallerBranch = (IGroupPath)member;
        }
        else if ( elementName.equals( "ContainingGroupPath" ) ) {
            this.containingGroupPath = (IGroupPath)member;
        }
        else if ( elementName.equals( "ExportOptions" ) ) { // ExportFormatOptions
            this.exportFormatOptions = member;
        }
        else if ( elementName.equals( "MaxNodes" ) ) {      // GroupPath
            this.maxNodes = (IGroupPath)member;
        }
        else if ( elementName.equals( "ParameterFields" ) ) {      // ParameterFields
            this.parameterFields = (Fields)member;
        }
        else if ( elementName.equals( "ClientCapability" ) ) {
            this.clientCapability = (PropertyBag)member;
        }

        return member;
    }

    /**
     * Gets the subreport containing group name.
     *
     * @return          the containing group name.
     */
    public String getContainingGroupName()
    {
        // Null is replaced by "" and stored, and the search string and subreport name getters do
        // the same. After such a call, saveContents writes "" instead of null.
        if ( this.containingGroupName == null ) {
            this.containingGroupName = "";
        }
        return containingGroupName;
    }

    /**
     * Gets the subreport containing group path.
     *
     * @return          the containing group path.
     */
    public IGroupPath getContainingGroupPath()
    {
        // The group path getters return null when nothing was set or read; no default path is
        // created.
        return this.containingGroupPath;
    }

    /**
     * Gets the subreport containing page number.
     *
     * @return          the subreport containing page number.
     */
    public int getContainingPageN()
    {
        return this.containingPageN;
    }

    /**
     * Gets the subreport containing xoffset.
     *
     * @return          the subreport containing x offset.
     */
    public int getContainingXOffset()
    {
        return this.containingXOffset;
    }

    /**
     * Gets the subreport containing y offset.
     *
     * @return          the subreport containing y offset.
     */
    public int getContainingYOffset()
    {
        return this.containingYOffset;
    }

    /**
     * Gets the export format for this request.
     *
     * @return          the export format.
     */
    public int getExportFormat()
    {
        return this.exportFormat;
    }

    /**
     * Gets the export format options.
     *
     * @return          the export format options.
     */
    public Object getExportFormatOptions()
    {
        return this.exportFormatOptions;
    }

    /**
     * Gets the fetch page number format for this request.
     *
     * @return          the fetch page number format.
     */
    public FetchPageNumberFormat getFetchPageNumberFormat()
    {
        // A null format is replaced by FALLBACK_FORMAT and stored, which also changes what
        // saveContents writes afterwards.
        if ( this.fetchPageNumberFormat == null ) {
            this.fetchPageNumberFormat = FetchPageNumberFormat.FALLBACK_FORMAT;
        }
        return this.fetchPageNumberFormat;
    }

    /**
     * Gets the group path.
     *
     * @return          the group path.
     */
    public IGroupPath getGroupPath()
    {
        return this.groupPath;
    }

    /**
     * Gets the maximum nodes for this group path.
     *
     * @return          the maximum nodes.
     */
    public IGroupPath getMaxNodes()
    {
        return this.maxNodes;
    }

    /**
     * Gets the number of levels past the root.
     *
     * @return          the number of levels past the root.
     */
    public int getNumberOfLevelPastRoot()
    {
        return this.numberOfLevelPastRoot;
    }

    /**
     * Gets the page number.
     *
     * @return          the page number.
     */
    public int getPageN()
    {
        return this.pageN;
    }

    /**
     * Gets the parameter fields.
     *
     * @return          the parameter fields.
     */
    public Fields getParameterFields()
    {
        // Never returns null. An empty Fields is created and kept, so a later save writes it.
        if ( this.parameterFields == null ) {
            this.parameterFields = new Fields();
        }
        return this.parameterFields;
    }

    /**
     * Gets the search path.
     *
     * @return          the search path.
     */
    public IGroupPath getSearchPath()
    {
        return this.searchPath;
    }

    /**
     * Gets the search string.
     *
     * @return          the search string
     */
    public String getSearchString()
    {
        if ( this.searchString == null ) {
            this.searchString = "";
        }
        return searchString;
    }

    /**
     * Gets the start child number.
     *
     * @return          the start child number.
     */
    public int getStartChildNumber()
    {
        return this.startChildNumber;
    }

    /**
     * Gets the subreport name.
     *
     * @return          the subreport.
     */
    public String getSubreportName()
    {
        if ( this.subreportName == null ) {
            this.subreportName = "";
        }
        return this.subreportName;
    }

    /**
     * Gets the totaller branch.
     *
     * @return          the totaller branch.
     */
    public IGroupPath getTotallerBranch()
    {
        return this.totallerBranch;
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
        // Names are matched exactly and the chain stops at the first match. Unknown names are left
        // to the base class, and a repeated element overwrites the earlier value.
        if ( elementName.equals( "ExportFormat" ) ) {
            this.exportFormat = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "FetchPageNumFormat" ) ) {
            // The element name FetchPageNumFormat differs from the field name. saveContents writes
            // the same name with the format's toString text, which fromString turns back into a
            // format.
            this.fetchPageNumberFormat = FetchPageNumberFormat.fromString( elementValue );
        }
        else if ( elementName.equals( "XOffset" ) ) {
            this.xOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "YOffset" ) ) {
            this.yOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "SearchString" ) ) {
            this.searchString = elementValue;
        }
        else if ( elementName.equals( "PageN" ) ) {
            this.pageN = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "SubreportName" ) ) {
            this.subreportName = elementValue;
        }
        else if ( elementName.equals( "ContainingGroupName" ) ) {
            this.containingGroupName = elementValue;
        }
        else if ( elementName.equals( "ContainingPageN" ) ) {
            this.containingPageN = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "ContainingXOffset" ) ) {
            this.containingXOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "ContainingYOffset" ) ) {
            this.containingYOffset = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "NumberOfLevelPastRoot" ) ) {
            this.numberOfLevelPastRoot = XMLConverter.getInt( elementValue );
        }
        else if ( elementName.equals( "StartChildNumber" ) ) {
            this.startChildNumber = XMLConverter.getInt( elementValue );
        } 
        else if (elementName.equals("UseDefaultExportOptions")) {
            this.useDefaultExportOptions = XMLConverter.getBooleanValue(elementValue);
        }
        else if (elementName.equals("SearchForward")) {
            this.searchForward = XMLConverter.getBooleanValue(elementValue);
        }        
    }

    public void save( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        final String elementName = "CrystalAnalysis.FetchReportViewingRequest";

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
        final String streamVersion = "2";
        // Stream version "2" goes with the caller's element name. The other overload writes a
        // fixed element name and header attributes.
        writer.writeStartObjectElement( elementName, streamVersion, this, context );
        saveContents( writer, context );
        writer.writeEndElement( elementName );
        return;
    }


    public void saveContents( XMLWriter writer, XMLSerializationContext context ) throws java.io.IOException
    {
        super.saveContents( writer, context );
        // Members are written from the raw fields rather than the getters, so unset strings and
        // paths go out as null. Reading matches by element name, so this order fixes only the
        // layout of the stream.
        writer.writeIntElement( "ExportFormat", this.exportFormat, null );

        // A null format is written as a null text element rather than calling toString on it. The
        // getter is not used here, so FALLBACK_FORMAT is not applied.
        String formatString = null;
        if ( this.fetchPageNumberFormat != null ) {
            formatString = this.fetchPageNumberFormat.toString();
        }
        writer.writeTextElement( "FetchPageNumFormat", formatString, null );

        writer.writeIntElement( "XOffset", this.xOffset, null );
        writer.writeIntElement( "YOffset", this.yOffset, null );

        // group paths are written as IXMLSerializable
        writer.writeObjectElement( (IXMLSerializable)this.searchPath, "SearchPath", context );
        writer.writeTextElement( "SearchString", this.searchString, null );
        writer.writeIntElement( "PageN", this.pageN, null );
        writer.writeObjectElement( (IXMLSerializable)this.groupPath, "GroupPath", context );

        writer.writeObjectElement( (IXMLSerializable)this.totallerBranch, "TotallerBranch", context );
        writer.writeTextElement( "SubreportName", this.subreportName, null );
        writer.writeTextElement( "ContainingGroupName", this.containingGroupName, null );
        writer.writeObjectElement( (IXMLSerializable)this.containingGroupPath, "ContainingGroupPath", context );
        writer.writeIntElement( "ContainingPageN", this.containingPageN, null );
        writer.writeIntElement( "ContainingXOffset", this.containingXOffset, null );
        writer.writeIntElement( "ContainingYOffset", this.containingYOffset, null );

        // XMLSerializable object but the actual class can be a number of objects
        writer.writeObjectElement( (IXMLSerializable)this.exportFormatOptions, "ExportOptions", context );

        writer.writeObjectElement( (IXMLSerializable)this.maxNodes, "MaxNodes", context );

        writer.writeIntElement( "NumberOfLevelPastRoot", this.numberOfLevelPastRoot, null );
        writer.writeIntElement( "StartChildNumber", this.startChildNumber, null );
        
        // Element names written here must match those in createMember and readElement, or the
        // values are not restored.
        writer.writeObjectElement( this.parameterFields, "ParameterFields", context);  
        
        writer.writeObjectElement(this.clientCapability, "ClientCapability", context);
        
        // Both booleans are read back by name, so their place at the end does not affect reading.
        writer.writeBooleanElement("UseDefaultExportOptions", this.useDefaultExportOptions, null);
        
        writer.writeBooleanElement("SearchForward", this.searchForward, null);
    }

    /**
     * Sets the subreport containing group name.
     *
     * @param tmpContainingGroupName       the subreport containing group name.
     */
    public void setContainingGroupName( String tmpContainingGroupName )
    {
        this.containingGroupName = tmpContainingGroupName;
    }

    /**
     * Sets the subreport containing group path.
     *
     * @param tmpContainingGroupPath        the subreport containing group path.
     */
    public void setContainingGroupPath( IGroupPath tmpContainingGroupPath )
    {
        this.containingGroupPath = tmpContainingGroupPath;
    }

    /**
     * Sets the subreport containing page number.
     *
     * @param tmpContainingPageN        the subreport containing page number.
     */
    public void setContainingPageN( int tmpContainingPageN )
    {
        this.containingPageN = tmpContainingPageN;
    }

    /**
     * Sets the subreport containing x offset.
     *
     * @param tmpContainingXOffset        the subreport containing x offset.
     */
    public void setContainingXOffset( int tmpContainingXOffset )
    {
        this.containingXOffset = tmpContainingXOffset;
    }

    /**
     * Sets the subreport containing y offset.
     *
     * @param tmpContainingYOffset        the subreport containing y offset.
     */
    public void setContainingYOffset( int tmpContainingYOffset )
    {
        this.containingYOffset = tmpContainingYOffset;
    }

    /**
     * Sets the export format for this request.
     *
     * @param tmpExportFormat        the export format.
     */
    public void setExportFormat( int tmpExportFormat )
    {
        this.exportFormat = tmpExportFormat;
    }

    /**
     * Sets the export format options.
     *
     * @param tmpExportFormatOptions        the export format options.
     */
    public void setExportFormatOptions( Object tmpExportFormatOptions )
    {
        this.exportFormatOptions = tmpExportFormatOptions;
    }

    /**
     * Sets the page number format for this request.
     *
     * @param tmpFetchPageNumberFormat        the page number format.
     */
    public void setFetchPageNumberFormat( FetchPageNumberFormat tmpFetchPageNumberFormat )
    {
        // Null is accepted. The getter then returns FALLBACK_FORMAT, while saveContents writes a
        // null text element if the getter was not called first.
        this.fetchPageNumberFormat = tmpFetchPageNumberFormat;
    }

    /**
     * Sets the group path.
     *
     * @param tmpGroupPath        the group path.
     */
    public void setGroupPath( IGroupPath tmpGroupPath )
    {
        this.groupPath = tmpGroupPath;
    }

    /**
     * Sets the maximum nodes for this grouping.
     *
     * @param tmpMaxNodes        the maximum nodes.
     */
    public void setMaxNodes( IGroupPath tmpMaxNodes )
    {
        this.maxNodes = tmpMaxNodes;
    }

    /**
     * Sets the number of levels past the root.
     *
     * @param tmpNumberOfLevelPastRoot        the number of levels past the root.
     */
    public void setNumberOfLevelPastRoot( int tmpNumberOfLevelPastRoot )
    {
        this.numberOfLevelPastRoot = tmpNumberOfLevelPastRoot;
    }

    /**
     * Sets the page number.
     *
     * @param tmpPageN        the page number.
     */
    public void setPageN( int tmpPageN )
    {
        this.pageN = tmpPageN;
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
     * Sets the search path.
     *
     * @param tmpSearchPath        the search path.
     */
    public void setSearchPath( IGroupPath tmpSearchPath )
    {
        this.searchPath = tmpSearchPath;
    }

    /**
     * Sets the search string.
     *
     * @param tmpSearchString        the search string.
     */
    public void setSearchString( String tmpSearchString )
    {
        this.searchString = tmpSearchString;
    }

    /**
     * Sets the start child number.
     *
     * @param tmpStartChildNumber        the start child number.
     */
    public void setStartChildNumber( int tmpStartChildNumber )
    {
        this.startChildNumber = tmpStartChildNumber;
    }

    /**
     * Sets the subreport name.
     *
     * @param tmpSubreportName        the subreport name.
     */
    public void setSubreportName( String tmpSubreportName )
    {
        this.subreportName = tmpSubreportName;
    }

    /**
     * Sets the totaller branch.
     *
     * @param tmpTotallerBranch        the totaller branch.
     */
    public void setTotallerBranch( IGroupPath tmpTotallerBranch )
    {
        this.totallerBranch = tmpTotallerBranch;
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
        return this.clientCapability;
    }    
    
    
    /**
     * True unless a caller or the stream sets it to false.
     */
    public boolean getUseDefaultExportOptions() {
        return useDefaultExportOptions;
    }

    public void setUseDefaultExportOptions(boolean useDefaultExportOptions) {
        this.useDefaultExportOptions = useDefaultExportOptions;
    }

    /**
     * Reads the same flag that the SearchForward element sets and that saveContents writes.
     */
    public boolean IsSearchForward() {
        return searchForward;
    }

    public void setSearchForward(boolean searchForward) {
        this.searchForward = searchForward;
    }
}
