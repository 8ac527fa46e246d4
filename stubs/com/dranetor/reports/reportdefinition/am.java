// Stand-in for the report engine's hidden class reportdefinition.am, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class am extends bm {}
