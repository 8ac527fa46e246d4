// Stand-in for the reporting SDK's base of remote-agent requests, which is not in the repository. Its one element is the request ID.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;
import java.io.IOException;
import java.util.Map;
import org.xml.sax.Attributes;

public abstract class RequestBase implements IXMLSerializable
{
    private RequestID id = null;

    public RequestID getID()
    {
        return id;
    }

    public void setID(RequestID id)
    {
        this.id = id;
    }

    public void readElement(String elementName, String value, Attributes attribs, Map deferred)
    {
        if (elementName.equals("ID"))
            id = value == null ? null : RequestID.from_int(XMLConverter.getInt(value));
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        if (id != null)
            writer.writeIntElement("ID", id.value(), null);
    }
}
