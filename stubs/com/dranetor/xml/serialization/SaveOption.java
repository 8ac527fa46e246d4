// Stand-in for the reporting SDK's XML save options, which are not in the repository. Null objects can be left out; an object met twice is written twice whatever the option says.
package com.dranetor.xml.serialization;

import java.util.TimeZone;

public class SaveOption
{
    private TimeZone timeZone = null;
    private boolean excludeNullObjects = false;

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    boolean getExcludeNullObjects()
    {
        return excludeNullObjects;
    }

    public void setExcludeNullObjects(boolean exclude)
    {
        excludeNullObjects = exclude;
    }

    public void setSkipWritingIdenticalObject(boolean skip) {}
}
