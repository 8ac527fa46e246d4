// Stand-in for the reporting SDK's XML-serializable interface that reads element characters itself, which is not in the repository.
package com.dranetor.xml.serialization;

import java.util.Map;
import org.xml.sax.Attributes;

public interface IAdvancedXMLSerializable extends IXMLSerializable
{
    boolean readElementCharacters(String elementName, char[] chars, Attributes attribs, Map deferred);
}
