// Stand-in for the reporting SDK's XML value converter, which is not in the repository. A type is named in XML by its Java class name.
package com.dranetor.xml.serialization;

public class XMLConverter
{
    /** 0 for a missing or empty value. */
    public static int getInt(String value)
    {
        return value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
    }

    public static Integer getInteger(String value)
    {
        return Integer.valueOf(getInt(value));
    }

    public static boolean getBooleanValue(String value)
    {
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    public static String getXMLFromClassName(String className)
    {
        return className;
    }
}
