// Stand-in for the report engine's hidden class reportdefinition.i2, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class i2 extends bm {}
