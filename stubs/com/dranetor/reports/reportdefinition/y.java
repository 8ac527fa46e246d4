// Stand-in for the report engine's hidden class reportdefinition.y, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class y extends bm {
    public boolean fj() { return false; }
    public boolean gm() { return false; }
}
