// Stand-in for the report engine's hidden class reportdefinition.ir, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class ir extends bm {
    public boolean fM() { return false; }
    public boolean ft() { return false; }
}
