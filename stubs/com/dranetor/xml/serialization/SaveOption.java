// Stand-in for the reporting SDK's XML save options, which are not in the repository.
package com.dranetor.xml.serialization;

import java.util.TimeZone;

public class SaveOption
{
    private TimeZone timeZone = null;

    public TimeZone getTimeZone()
    {
        return timeZone;
    }
}
