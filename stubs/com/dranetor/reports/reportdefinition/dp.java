// Stand-in for the report engine's hidden class reportdefinition.dp, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class dp {
    public static final int new__2 = 0;
}
