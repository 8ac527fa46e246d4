/*
 * Fixed set of filter scopes, with one shared instance per code: group 0, record 1, view-time 2.
 * Because the constructor is private, these three are the only instances, so fromCode and fromName
 * return them for comparison by identity, and toString gives their display names.
 */
package com.dranetor.sdk.occa.report.application;

final class FilterScope
{
    /**
     * Group scope
     */
    static final int groupScope = 0;
    /**
     * Record scope
     */
    static final int recordScope = 1;
    /**
     * View-time scope
     */
    static final int viewTimeScope = 2;

    static final FilterScope groupInstance = new FilterScope(groupScope);
    static final FilterScope recordInstance = new FilterScope(recordScope);
    static final FilterScope viewTimeInstance = new FilterScope(viewTimeScope);

    private int code = 0;

    private FilterScope(int newCode)
    {
        code = newCode;
    }

    /**
     * Any other code, such as 3, throws IndexOutOfBoundsException.
     */
    static final FilterScope fromCode(int code)
    {
        switch (code)
        {
            case groupScope: return groupInstance;
            case recordScope: return recordInstance;
            case viewTimeScope: return viewTimeInstance;
            default:
                throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Only "Group" and "Record" match, case-sensitively. "ViewTime", which toString produces,
     * throws IndexOutOfBoundsException, and a null name throws NullPointerException.
     */
    static final FilterScope fromName(String scopeName)
    {
        if (scopeName.equals("Group"))
            return groupInstance;
        else if (scopeName.equals("Record"))
            return recordInstance;
        else
        throw new IndexOutOfBoundsException();
    }

    public String toString()
    {
        String scopeString = null;
        switch (code)
        {
            case groupScope:
                scopeString = "Group";
                break;
            case recordScope:
                scopeString = "Record";
                break;
            case viewTimeScope:
                scopeString = "ViewTime";
                break;
            // Never reached by the three instances; it would return null.
            default:

                break;
        }
        return scopeString;
    }

    int getCode()
    {
        return code;
    }
}
