// Stand-in for the report engine's hidden class queryengine.d, which is not in the repository.
package com.dranetor.reports.queryengine;

public class d {
    public Object char_() { return null; }
    public Object else_() { return null; }
    public Object f() { return null; }
    public String goto__2() { return null; }
    public Object h() { return null; }
    public Object k() { return null; }
}
