// Stand-in for the report engine's hidden class reportdefinition.j8, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class j8 extends bm {
    public boolean fV() { return false; }
    public boolean fi() { return false; }
}
