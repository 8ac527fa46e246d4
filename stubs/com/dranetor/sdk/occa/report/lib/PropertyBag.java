// Stand-in for the reporting SDK's property bag, which is not in the repository: a map of named values. Its entries are not written to XML.
package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.dranetor.xml.serialization.IXMLSerializable;

public class PropertyBag extends HashMap implements IClone, IXMLSerializable
{
    /** A deep copy also copies the bags held as values. */
    public Object clone(boolean deep)
    {
        PropertyBag copy = new PropertyBag();
        for (Iterator it = entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue();
            copy.put(e.getKey(), deep && v instanceof PropertyBag ? ((PropertyBag) v).clone(true) : v);
        }
        return copy;
    }
}
