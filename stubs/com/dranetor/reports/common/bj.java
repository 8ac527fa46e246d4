// Stand-in for the report engine's hidden class common.bj, which is not in the repository.
package com.dranetor.reports.common;

import java.util.Locale;

public class bj extends RuntimeException
{
    public String a(Locale locale)
    {
        return getMessage();
    }
}
