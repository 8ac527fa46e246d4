// Stand-in for the report engine's hidden class common.a_2, which is not in the repository.
package com.dranetor.reports.common;

public class a_2 {
    public Object a() { return null; }
    public Object case_() { return null; }
    public Object do_() { return null; }
    public Object if_() { return null; }
    public Object long_() { return null; }
}
