/*
 * Holds the outcome of one call and moves it to and from XML through the IXMLSerializable
 * callbacks. The outcome is a result code, an optional payload object, and error text, source,
 * file and line. On reading, readElement fills the scalar fields from text elements, while
 * createMember builds the payload and the previous result, which can link results into a chain. On
 * writing, either save overload wraps saveContents, which emits the tag names that readElement and
 * createMember look for and recurses into the previous result.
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
 * This generic information object describes the result of a remote call
 * performed by the Remote Agent
 */
public class ResultInfo implements IXMLSerializable
{
    /**
     * The following members are used to cache the values of the result
     * information
     */
    private int resultCode = 0;

    private int lineNumber = 0;
    /**
     * Link to an earlier result; saveContents and getErrorMsg(true) both follow this link until it
     * is null, so a chain must not loop back on itself.
     */
    private ResultInfo previousResultInfo = null;
    private IXMLSerializable resultObj = null;
    private String errorMsg = null;
    private String errorSource = null;
    private String fileName = null;


    /*
     * IXMLSerializable interface methods
     */
    public Object createMember( String tagName, Attributes attrs, XMLSerializationContext ctx, Map saxMap, boolean[] allocatedOut )
    {
        // The object is created from the element's attributes before the tag is checked, so it is
        // returned to the caller even for a tag this class does not keep.
        Object theObj = ClassFactory.createObject( attrs, ctx, allocatedOut );

        // Only two child objects are kept; a null from the factory leaves the current field
        // untouched rather than clearing it.
        if( tagName.equals( "ResultObject" ) )
        {
            if( theObj != null )
            {
                resultObj = ( IXMLSerializable )theObj;
            }
        }
        else if( tagName.equals( "PrevResultInfo" ) )
        {
            if( theObj != null )
            {
                previousResultInfo = ( ResultInfo )theObj;
            }
        }

        return theObj;
    }

    public void endElement( String tagName, Map saxMap )
    {
       return;
    }
    /**
     * Gets error description from the error information
     */
    public String getErrorMsg()
    {
        // The empty string is stored back into the field, so a later saveContents passes "" rather
        // than null for ErrorMessage.
        if( errorMsg == null )
        {
            errorMsg = "";
        }
        return errorMsg;
    }
    /**
     * Gets error description from the previous error information if no
     * description exists in this error information
     */
    public String getErrorMsg( boolean checkPrevious )
    {
        String theMessage = null;

        // The previous result is asked first and recursively, so the deepest non-empty message
        // wins: with this message "outer" and the previous one "inner" the result is "inner", and
        // if the previous message is empty, "outer" is returned; unlike getErrorMsg(), nothing is
        // stored.
        if( checkPrevious && previousResultInfo != null )
        {
            theMessage = previousResultInfo.getErrorMsg( checkPrevious );
        }
        if( theMessage == null || theMessage.length() == 0 )
        {
            theMessage = errorMsg;
        }
        if( theMessage == null )
        {
            theMessage = "";
        }
        return theMessage;
    }
    /**
     * Gets error source from the error information
     */
    public String getErrorSource()
    {
        if( errorSource == null )
        {
            errorSource = "";
        }
        return errorSource;
    }
    /**
     * Gets the file name associated with an error
     */
    public String getFileName()
    {
        if( fileName == null )
        {
            fileName = "";
        }
        return fileName;
    }
    /**
     * Gets the line number associated with an error
     */
    public int getLineNumber()
    {
        return lineNumber;
    }
    /**
     * Gets the error information from this error information
     */
    public ResultInfo getPreviousResultInfo()
    {
        return previousResultInfo;
    }
    /**
     * Gets the error code from an error information
     */
    public int getResultCode()
    {
        return resultCode;
    }
    /**
     * Gets the result object from the error information
     */
    public IXMLSerializable getResultObj()
    {
        return resultObj;
    }

    /**
     * Dispatches on the element name; any other tag, including the object elements handled by
     * createMember, is ignored here.
     */
    public void readElement( String tagName, String val, Attributes attrs, Map saxMap )
    {

        if( tagName.equals( "ResultCode" ) )
        {
            resultCode = XMLConverter.getInt( val );
        }
        else if( tagName.equals( "ErrorSource" ) )
        {
            errorSource = val;
        }
        else if( tagName.equals( "ErrorMessage" ) )
        {
            errorMsg = val;
        }
        else if( tagName.equals( "FileName" ) )
        {
            fileName = val;
        }
        else if( tagName.equals( "LineNumber" ) )
        {
            lineNumber = XMLConverter.getInteger( val );
        }
    }

    public void save( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        // we need to include the header information as we serialize this by itself
        xmlWriter.writeStartElement( "CrystalAnalysis.ResultInfo", XMLSerializationHelper.getHeaderAttributes( XMLConverter.getXMLFromClassName( getClass().getName() ) ) );

        this.saveContents( xmlWriter, ctx );

        xmlWriter.writeEndElement( "CrystalAnalysis.ResultInfo" );
    }

    /**
     * Nested form used for the previous-result link: the caller supplies the tag, and the body
     * comes from the same saveContents as the standalone form.
     */
    public void save( XMLWriter w, String tag, XMLSerializationContext ctx ) throws IOException
    {
        w.writeStartObjectElement( tag, "2", this, ctx );

        this.saveContents( w, ctx );

        w.writeEndElement( tag );
    }

    public void saveContents( XMLWriter xmlWriter, XMLSerializationContext ctx ) throws IOException
    {
        xmlWriter.writeIntElement( "ResultCode", resultCode, null );

        xmlWriter.writeObjectElement( resultObj, "ResultObject", ctx );

        xmlWriter.writeTextElement( "ErrorSource", this.errorSource, null );

        xmlWriter.writeTextElement( "ErrorMessage", this.errorMsg, null );

        xmlWriter.writeTextElement( "FileName", fileName, null );

        xmlWriter.writeIntElement( "LineNumber", this.lineNumber, null );

        // Written only when present, under the PrevResultInfo tag that createMember recognises,
        // and that result in turn writes its own previous result.
        if( previousResultInfo != null )
        {
            previousResultInfo.save( xmlWriter, "PrevResultInfo", ctx );
        }
    }

    public void setErrorMsg( String theMsg )
    {
        errorMsg = theMsg;
    }

    public void setErrorSource( String theSrc )
    {
        errorSource = theSrc;
    }

    public void setFileName( String fn )
    {
        fileName = fn;
    }

    public void setLineNumber( int line )
    {
        this.lineNumber = line;
    }

    public void setPreviousResultInfo( ResultInfo preResult )
    {
        previousResultInfo = preResult;
    }

    public void setResultCode( int theCode )
    {
        resultCode = theCode;
    }

    public void setResultObj( IXMLSerializable resObj )
    {
        resultObj = resObj;
    }

    public void startElement( String tagName, Map saxMap, Attributes attrs )
    {
       return;
    }
}
