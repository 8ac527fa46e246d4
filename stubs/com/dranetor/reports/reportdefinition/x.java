// Stand-in for the report engine's hidden class reportdefinition.x, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class x {
    public Object b() { return null; }
    public Object case_() { return null; }
}
