// Stand-in for the report engine's hidden class reportdefinition.hc, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class hc {
    public boolean a() { return false; }
    public Object byte_() { return null; }
    public cz e() { return null; }
    public Object if_() { return null; }
    public Object int_() { return null; }
    public Object new__2() { return null; }
    public Object try_() { return null; }
}
