// Stand-in for the report engine's localized message, which is not in the repository. Its resource texts are not in the repository either, so the text is the message key followed by its arguments.
package com.torvevia.reports.sdk;

import com.dranetor.reports.common.CrystalResourcesFactory;
import java.util.Locale;

public class LocalizedMessage
{
    private final String key;
    private final String[] args;

    public LocalizedMessage(CrystalResourcesFactory resources, String key, String[] args)
    {
        this.key = key;
        this.args = args == null ? new String[0] : args;
    }

    public String getMessage(Locale locale)
    {
        return args.length == 0 ? key : key + ": " + String.join(", ", args);
    }
}
