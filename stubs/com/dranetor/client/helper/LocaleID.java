// Stand-in for the reporting SDK's numeric locale ID, which is not in the repository: numbers each locale the first time it is seen in this process, so an ID read back maps to the same locale.
package com.dranetor.client.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleID
{
    private static final List<Locale> locales = new ArrayList<Locale>();

    public static final LocaleID localeUserDefault = new LocaleID(Locale.getDefault());

    private final int value;

    public LocaleID(Locale locale)
    {
        synchronized (locales)
        {
            if (!locales.contains(locale))
                locales.add(locale);
            value = locales.indexOf(locale);
        }
    }

    /** An ID never handed out throws IndexOutOfBoundsException. */
    public static LocaleID from_int(int id)
    {
        if (id == localeUserDefault.value)
            return localeUserDefault;
        synchronized (locales)
        {
            return new LocaleID(locales.get(id));
        }
    }

    public int value()
    {
        return value;
    }

    public Locale toLocale()
    {
        synchronized (locales)
        {
            return locales.get(value);
        }
    }
}
