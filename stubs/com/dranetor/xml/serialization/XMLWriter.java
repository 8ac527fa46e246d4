// Stand-in for the reporting SDK's XML writer, which is not in the repository: writes elements through the JDK's StAX writer. A null value or object is written as an empty element with xsi:nil="true", or a null object left out when the save options say so.
package com.dranetor.xml.serialization;

import com.dranetor.client.helper.XMLSerializationHelper;
import java.io.IOException;
import java.io.OutputStream;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class XMLWriter
{
    private final XMLStreamWriter out;
    private final SaveOption option;

    public XMLWriter(OutputStream stream) throws IOException
    {
        this(stream, new SaveOption());
    }

    XMLWriter(OutputStream stream, SaveOption option) throws IOException
    {
        this.option = option;
        try
        {
            out = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeStartElement(String name, Attributes attribs) throws IOException
    {
        try
        {
            out.writeStartElement(name);
            for (int i = 0; attribs != null && i < attribs.getLength(); i++)
                out.writeAttribute(attribs.getQName(i), attribs.getValue(i));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeEndElement(String name) throws IOException
    {
        try
        {
            out.writeEndElement();
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeTextElement(String name, String value, Attributes attribs) throws IOException
    {
        AttributesImpl all = new AttributesImpl();
        if (attribs != null)
            all.setAttributes(attribs);
        if (value == null)
            all.addAttribute(XMLSerializationHelper.XSI_URI, "nil", "xsi:nil", "CDATA", "true");
        writeStartElement(name, all);
        try
        {
            if (value != null)
                out.writeCharacters(value);
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
        writeEndElement(name);
    }

    public void writeIntElement(String name, int value, Attributes attribs) throws IOException
    {
        writeTextElement(name, Integer.toString(value), attribs);
    }

    public void writeBooleanElement(String name, boolean value, Attributes attribs) throws IOException
    {
        writeTextElement(name, Boolean.toString(value), attribs);
    }

    /** Enum-like values are written by their toString name, which their fromString reads back. */
    public void writeEnumElement(String name, Object value, Attributes attribs) throws IOException
    {
        writeTextElement(name, value == null ? null : value.toString(), attribs);
    }

    /** Typed start tag of a nested object; the reader creates the object from its xsi:type. */
    public void writeStartObjectElement(String name, String version, Object obj, XMLSerializationContext context) throws IOException
    {
        AttributesImpl attribs = new AttributesImpl();
        attribs.addAttribute(XMLSerializationHelper.XSI_URI, "type", "xsi:type", "CDATA", XMLConverter.getXMLFromClassName(obj.getClass().getName()));
        attribs.addAttribute("", "version", "version", "CDATA", version);
        writeStartElement(name, attribs);
    }

    public void writeObjectElement(IXMLSerializable obj, String name, XMLSerializationContext context) throws IOException
    {
        if (obj == null && option.getExcludeNullObjects())
            return;
        if (obj == null)
            writeTextElement(name, null, null);
        else
            obj.save(this, name, context);
    }

    public void flush() throws IOException
    {
        try
        {
            out.flush();
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }
}
