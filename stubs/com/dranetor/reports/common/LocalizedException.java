// Stand-in for the report engine's localized exception, which is not in the repository.
package com.dranetor.reports.common;

import java.util.Locale;

public class LocalizedException extends RuntimeException
{
    public String getLocalizedMessage(Locale locale)
    {
        return getMessage();
    }
}
