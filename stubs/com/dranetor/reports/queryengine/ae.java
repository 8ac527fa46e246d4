// Stand-in for the report engine's hidden class queryengine.ae, which is not in the repository.
package com.dranetor.reports.queryengine;

public class ae {
    public Object case_() { return null; }
    public Object char_() { return null; }
    public Object else_() { return null; }
    public String goto__2() { return null; }
    public ae_m m() { return null; }
}
