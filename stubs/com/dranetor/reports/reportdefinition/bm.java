// Stand-in for the report engine's hidden class reportdefinition.bm, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class bm {
    public boolean fA() { return false; }
    public boolean fC() { return false; }
    public boolean fL() { return false; }
    public boolean fM() { return false; }
    public boolean fP() { return false; }
    public boolean fQ() { return false; }
    public boolean fV() { return false; }
    public boolean fY() { return false; }
    public boolean fi() { return false; }
    public boolean ft() { return false; }
    public boolean fv() { return false; }
}
