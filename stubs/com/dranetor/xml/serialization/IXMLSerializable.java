// Stand-in for the reporting SDK's XML-serializable interface, which is not in the repository. The defaults serve stand-in data types that hold no state of their own: they save as an empty typed element and read nothing.
package com.dranetor.xml.serialization;

import com.dranetor.client.helper.XMLSerializationHelper;
import java.io.IOException;
import java.util.Map;
import org.xml.sax.Attributes;

public interface IXMLSerializable
{
    default Object createMember(String elementName, Attributes attribs, XMLSerializationContext context, Map deferred, boolean[] ignored) { return null; }

    default void startElement(String elementName, Map deferred, Attributes attribs) {}

    default void readElement(String elementName, String value, Attributes attribs, Map deferred) {}

    default void endElement(String elementName, Map deferred) {}

    default void save(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        String type = XMLConverter.getXMLFromClassName(getClass().getName());
        writer.writeStartElement(type, XMLSerializationHelper.getHeaderAttributes(type));
        writer.writeEndElement(type);
    }

    default void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
    {
        writer.writeStartObjectElement(elementName, "1", this, context);
        writer.writeEndElement(elementName);
    }
}
