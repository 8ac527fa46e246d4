// Stand-in for the reporting SDK's class factory, which is not in the repository: creates the object named by an element's xsi:type attribute (the class name that XMLConverter.getXMLFromClassName writes) through its no-argument constructor.
package com.dranetor.xml.serialization;

import org.xml.sax.Attributes;

public class ClassFactory
{
    /** Null when the element names no type or the type can't be made; ignored[0] is left as the caller set it. */
    public static Object createObject(Attributes attribs, XMLSerializationContext context, boolean[] ignored)
    {
        String type = attribs == null ? null : attribs.getValue("xsi:type");
        if (type == null || type.length() == 0)
            return null;
        try
        {
            return Class.forName(type).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | LinkageError e)
        {
            return null;
        }
    }
}
