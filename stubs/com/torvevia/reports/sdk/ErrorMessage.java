// Stand-in for the report engine's error message, which is not in the repository: a LocalizedMessage.
package com.torvevia.reports.sdk;

import com.dranetor.reports.common.CrystalResourcesFactory;
import java.util.Locale;

public class ErrorMessage extends LocalizedMessage
{
    public ErrorMessage(CrystalResourcesFactory resources, String key)
    {
        super(resources, key, null);
    }

    public ErrorMessage(CrystalResourcesFactory resources, String key, String[] args)
    {
        super(resources, key, args);
    }

    public String getText(Locale locale)
    {
        return getMessage(locale);
    }

    public String getLocalizedMessage(Locale locale)
    {
        return getMessage(locale);
    }

    public String getLocalizedMessage()
    {
        return getMessage(Locale.getDefault());
    }
}
