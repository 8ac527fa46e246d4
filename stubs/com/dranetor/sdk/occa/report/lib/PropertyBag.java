// Stand-in for the reporting SDK's property bag, which is not in the repository: a map of named values. Its entries are not written to XML.
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.xml.serialization.IXMLSerializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

    /** Replaces the other bag's entries with copies of this bag's. */
    public void copyTo(Object other, boolean deep)
    {
        ((PropertyBag) other).clear();
        ((PropertyBag) other).putAll((PropertyBag) clone(deep));
    }

    public boolean hasContent(Object other)
    {
        return equals(other);
    }

    public boolean getBooleanValue(String key)
    {
        return Boolean.TRUE.equals(get(key));
    }

    public void putBooleanValue(String key, boolean value)
    {
        put(key, Boolean.valueOf(value));
    }

    public String getStringValue(String key)
    {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public IStrings getPropertyIDs()
    {
        Strings ids = new Strings();
        for (Iterator it = keySet().iterator(); it.hasNext();)
            ids.add(it.next().toString());
        return ids;
    }

    private static class Strings extends ReportSDKVector implements IStrings
    {
        public String getString(int index)
        {
            return (String) get(index);
        }
    }
}
