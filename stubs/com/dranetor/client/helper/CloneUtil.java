// Stand-in for the reporting SDK's clone helper, which is not in the repository.
package com.dranetor.client.helper;

public class CloneUtil
{
    /** True when both are null or the first equals the second. */
    public static boolean hasContent(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
