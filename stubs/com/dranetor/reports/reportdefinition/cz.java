// Stand-in for the report engine's hidden class reportdefinition.cz, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class cz {
    public int a() { return 0; }
}
