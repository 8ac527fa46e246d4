// Stand-in for the report engine's XML configuration file reader, which is not in the repository: parses the file with the JDK's DOM parser and finds an element by name.
package com.dranetor.common.configuration;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ConfigFile
{
    public static Node getRootNode(InputStream in) throws ParserConfigurationException, SAXException, IOException
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }

    /** The first element named name, depth first from node itself; null if there is none. */
    public static Node findNode(Node node, String name)
    {
        if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name))
            return node;
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            Node found = findNode(child, name);
            if (found != null)
                return found;
        }
        return null;
    }
}
