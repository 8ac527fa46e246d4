// Stand-in for the report engine's hidden type that cf.aV() returns, which the code does not name.
package com.dranetor.reports.queryengine;

public class cf_aV {
    public String ae() { return null; }
    public String ag() { return null; }
}
