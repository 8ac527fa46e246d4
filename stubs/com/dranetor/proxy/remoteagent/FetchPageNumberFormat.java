// Stand-in for the reporting SDK's page number format of a viewing request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class FetchPageNumberFormat
{
    public static final FetchPageNumberFormat DEFAULT_FORMAT = new FetchPageNumberFormat("Default");
    public static final FetchPageNumberFormat FALLBACK_FORMAT = new FetchPageNumberFormat("Fallback");

    private final String name;

    FetchPageNumberFormat(String name)
    {
        this.name = name;
    }

    /** Null for a null name; an unknown name throws IndexOutOfBoundsException. */
    public static FetchPageNumberFormat fromString(String name)
    {
        if (name == null)
            return null;
        if (name.equals(DEFAULT_FORMAT.name))
            return DEFAULT_FORMAT;
        if (name.equals(FALLBACK_FORMAT.name))
            return FALLBACK_FORMAT;
        throw new IndexOutOfBoundsException();
    }

    public String toString()
    {
        return name;
    }
}
