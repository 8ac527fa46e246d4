// Stand-in for the report engine's hidden class reportdefinition.fa, which is not in the repository.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.reportdefinition.datainterface.j;

public class fa {
    public fa_by by(int a0) { return null; }
    public int n3() { return 0; }
    public hc oI() { return null; }
    public x oR() { return null; }
    public Object ob() { return null; }
    public gz ol() { return null; }
    public j oy() { return null; }
}
