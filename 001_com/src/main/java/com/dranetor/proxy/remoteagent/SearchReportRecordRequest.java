/*
 * Describes a search of report records: a search formula, a record key to start from, the group
 * path of the records searched and a group path for the results. As a RequestBase subclass it lets
 * the base class read and write its elements first. readElement then parses the key and the
 * formula, and createMember installs the two group paths. Getters replace a null group path or
 * formula with a new GroupPath or an empty string and keep it, so saveContents writes whatever the
 * getters last produced.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * This class encapsulates the request for searching within a report for
 * records that match certain criteria
 */
public class SearchReportRecordRequest extends RequestBase
{
    /**
     * Both group paths stay null until they are set, parsed or first requested through their
     * getters.
     */
    private IGroupPath searchContextGroupPath = null;
    private IGroupPath groupPath = null;
    private int recordKey = 0;
    private String searchFormula = null;

    /*
     * IXMLSerializable interface methods
     */
    public Object createMember( String tagName, Attributes attrs, XMLSerializationContext ctx, Map saxMap, boolean[] flags )
    {
        // Created from the element's attributes before the tag is checked, and returned for every
        // tag so the caller can fill it.
        Object theObj = ClassFactory.createObject( attrs, ctx, flags );

        // A null result from the factory leaves the existing group path in place.
        if( tagName.equals( "SearchContextGroupPath" ) )
        {
            if( theObj != null )
            {
                searchContextGroupPath = ( IGroupPath )theObj;
            }
        }
        else if( tagName.equals( "GroupPath" ) )
        {
            if( theObj != null )
            {
                groupPath = ( IGroupPath )theObj;
            }
        }

        return theObj;
    }

    public void endElement( String tagName, Map saxMap )
    {
        return;
    }
    /**
     * Returns the group path of the results of the record search
     */
    public IGroupPath getGroupPath()
    {
        if( groupPath == null )
        {
            groupPath = new GroupPath();
        }
        return groupPath;
    }
    /**
     * Returns the record key to start the search from
     */
    public int getRecordKey()
    {
        return recordKey;
    }
    /**
     * Returns the group path of the records to be searched
     */
    public IGroupPath getSearchContextGroupPath()
    {
        if( searchContextGroupPath == null )
        {
            searchContextGroupPath = new GroupPath();
        }
        return searchContextGroupPath;
    }
    /**
     * Returns the search criteria
     */
    public String getSearchFormula()
    {
        if( searchFormula == null )
        {
            searchFormula = "";
        }
        return searchFormula;
    }

    public void readElement( String tagName, String val, Attributes attrs, Map saxMap )
    {
        super.readElement( tagName, val, attrs, saxMap );

        // The record key is read from the element name RecourdNumber, the same name saveContents
        // writes; the two must stay identical, or the key is not read back and stays 0.
        if( tagName.equals( "RecourdNumber" ) )
        {
            recordKey = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "SearchFormula" ) )
        {
            searchFormula = val;
        }
    }

    /**
     * Standalone form with a root element and header attributes derived from this class's name;
     * the nested overload below lets the caller pick the tag.
     */
    public void save( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // we need to include the header information as we serialize this by itself
        xmlWriter.writeStartElement( "CrystalAnalysis.SearchReportRecordRequest", XMLSerializationHelper.getHeaderAttributes( XMLConverter.getXMLFromClassName( getClass().getName() ) ) );

        this.saveContents( xmlWriter, ctx );

        xmlWriter.writeEndElement( "CrystalAnalysis.SearchReportRecordRequest" );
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

        xmlWriter.writeIntElement( "RecourdNumber", recordKey, null );
        xmlWriter.writeTextElement( "SearchFormula", searchFormula, null );

        // The casts require both group paths to implement IXMLSerializable; a path never set,
        // parsed or read through its getter is still null here.
        xmlWriter.writeObjectElement( ( IXMLSerializable )groupPath, "GroupPath", ctx );
        xmlWriter.writeObjectElement( ( IXMLSerializable )searchContextGroupPath, "SearchContextGroupPath", ctx );
    }

    public void setGroupPath( IGroupPath theGPath )
    {
        groupPath = theGPath;
    }

    public void setRecordKey( int theKey )
    {
        recordKey = theKey;
    }

    public void setSearchContextGroupPath( IGroupPath theSContextGPath )
    {
        searchContextGroupPath = theSContextGPath;
    }

    public void setSearchFormula( String theSFormula )
    {
        searchFormula = theSFormula;
    }

    public void startElement( String tagName, Map saxMap, Attributes attrs )
    {
        return;
    }
}
