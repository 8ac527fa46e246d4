// Stand-in for the reporting SDK's XML object serializer, which is not in the repository: saves an object through XMLWriter and loads one back through CrystalSAXParserHandler.
package com.dranetor.xml.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class XMLObjectSerializer
{
    private final SaveOption saveOption = new SaveOption();
    private final CrystalSAXParserHandler handler = new CrystalSAXParserHandler();

    public SaveOption getSaveOption()
    {
        return saveOption;
    }

    public void reset()
    {
        handler.reset();
    }

    public void save(IXMLSerializable obj, OutputStream out) throws IOException
    {
        XMLWriter writer = new XMLWriter(out, saveOption);
        obj.save(writer, new XMLSerializationContext());
        writer.flush();
    }

    /** The object the stream holds, or null when its top element names no type. */
    public Object load(InputStream in) throws IOException, SAXException, ParserConfigurationException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        handler.setSaveOption(saveOption);
        factory.newSAXParser().parse(in, handler);
        return handler.getResultObject();
    }
}
