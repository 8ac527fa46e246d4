// Stand-in for the report engine's hidden class reportdefinition.gl, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class gl {
    public int nO() { return 0; }
    public void nP() {}
    public int nq() { return 0; }
}
