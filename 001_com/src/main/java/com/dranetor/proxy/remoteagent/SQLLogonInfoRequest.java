package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.IConnectionInfo;
import com.dranetor.sdk.occa.report.data.Tables;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * This class is used to encapsulate the request to the remote agent to get
 * SQL logon information
 */
public class SQLLogonInfoRequest extends RequestBase
{
    /**
     * All members start null. The getters create and keep defaults on first call.
     */
    private String tableAlias = null;
    private IConnectionInfo connectionInfo = null;
    private Tables tables = null;

    /*
     * IXMLSerializable interface methods
     */
    public Object createMember( String tagName, Attributes attrs, XMLSerializationContext ctx, Map saxMap, boolean[] allocatedOut )
    {
        Object theObj = ClassFactory.createObject( attrs, ctx, allocatedOut );

        if( tagName.equals( "ConnectionInfo" ) )
        {
            if( theObj != null )
            {
                connectionInfo = ( IConnectionInfo )theObj;
            }
        }
        else if( tagName.equals( "Tables" ) )
        {
            if( theObj != null )
            {
                tables = ( Tables )theObj;
            }
        }

        return theObj;
    }

    public void endElement( String tagName, Map saxMap )
    {
        return;
    }
    /**
     * Returns the connection info used by the data source for SQL logon
     */
    public IConnectionInfo getConnectionInfo()
    {
        // The created default is stored, so a caller can fill it in place and have it included in
        // the next save.
        if( connectionInfo == null )
        {
            connectionInfo = new ConnectionInfo();
        }
        return connectionInfo;
    }
    /**
     * Returns the name of the table for which the SQL logon information
     * is requested
     */
    public String getTableAlias()
    {
        if( tableAlias == null )
        {
            tableAlias = "";
        }
        return tableAlias;
    }
    /**
     * Returns the table collection which is used to provide context for
     * the extraction of the logon information of the specific table
     */
    public Tables getTables()
    {
        if( tables == null )
        {
            tables = new Tables();
        }
        return tables;
    }

    public void readElement( String tagName, String val, Attributes attrs, Map saxMap )
    {
        super.readElement( tagName, val, attrs, saxMap );

        // Only TableAlias arrives as text. ConnectionInfo and Tables arrive as objects through
        // createMember.
        if( tagName.equals( "TableAlias" ) )
        {
            tableAlias = val;
        }
    }

    public void save( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // we need to include the header information as we serialize this by itself
        xmlWriter.writeStartElement( "CrystalAnalysis.SQLLogonInfoRequest", XMLSerializationHelper.getHeaderAttributes( XMLConverter.getXMLFromClassName( getClass().getName() ) ) );

        this.saveContents( xmlWriter, ctx );

        xmlWriter.writeEndElement( "CrystalAnalysis.SQLLogonInfoRequest" );
    }

    public void save( XMLWriter w, String tag, XMLSerializationContext ctx ) throws IOException
    {
        w.writeStartObjectElement( tag, "2", this, ctx );

        this.saveContents( w, ctx );

        w.writeEndElement( tag );
    }

    public void saveContents( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        super.saveContents( xmlWriter, ctx );

        // Fields are read directly, not through the getters, so a member never fetched or set is
        // written as null.
        xmlWriter.writeTextElement( "TableAlias", this.tableAlias, null );

        // The cast throws ClassCastException if the assigned connection info is not
        // IXMLSerializable.
        xmlWriter.writeObjectElement( ( IXMLSerializable )this.connectionInfo, "ConnectionInfo", ctx );

        xmlWriter.writeObjectElement( this.tables, "Tables", ctx );
    }

    public void setConnectionInfo( IConnectionInfo connectionInfo )
    {
        this.connectionInfo = connectionInfo;
    }

    public void setTableAlias( String tableAlias )
    {
        this.tableAlias = tableAlias;
    }

    public void setTables( Tables tables )
    {
        this.tables = tables;
    }

    public void startElement( String tagName, Map saxMap, Attributes attrs )
    {
        return;
    }
}
