// Stand-in for the report engine's string helper, which is not in the repository.
package com.dranetor.reports.common;

public class StringUtil
{
    /** Every occurrence of from in s replaced by to. */
    public static String replace(String s, String from, String to)
    {
        return s.replace(from, to);
    }
}
