// Stand-in for the reporting SDK's base of remote-agent requests, which is not in the repository. It has no elements of its own yet.
package com.dranetor.proxy.remoteagent;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

public abstract class RequestBase implements IXMLSerializable
{
    public void readElement(String elementName, String value, Attributes attribs, Map deferred) {}

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {}
}
