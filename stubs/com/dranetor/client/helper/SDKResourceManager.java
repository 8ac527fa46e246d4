// Stand-in for the reporting SDK's resource manager, which is not in the repository. Its resource texts are not in the repository either, so a text is its key, followed by its fill-ins.
package com.dranetor.client.helper;

import java.util.Arrays;
import java.util.Locale;

public class SDKResourceManager
{
    public static String getString(String key, Locale locale)
    {
        return key;
    }

    public static String getStringWithParams(String key, Locale locale, Object[] fillIns)
    {
        return key + ": " + Arrays.toString(fillIns);
    }
}
