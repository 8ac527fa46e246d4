// Stand-in for the reporting SDK's XML serialization helper, which is not in the repository: the attributes of an object's top-level element, which declare the XML Schema instance namespace and name the object's type.
package com.dranetor.client.helper;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class XMLSerializationHelper
{
    public static final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";

    public static Attributes getHeaderAttributes(String type)
    {
        AttributesImpl attribs = new AttributesImpl();
        attribs.addAttribute("", "xsi", "xmlns:xsi", "CDATA", XSI_URI);
        attribs.addAttribute(XSI_URI, "type", "xsi:type", "CDATA", type);
        return attribs;
    }
}
