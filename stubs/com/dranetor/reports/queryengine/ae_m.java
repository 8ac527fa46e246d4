// Stand-in for the report engine's hidden type that ae.m() returns, which the code does not name.
package com.dranetor.reports.queryengine;

public class ae_m {
    public Object aK() { return null; }
}
