// Stand-in for the report engine's hidden class reportdefinition.a, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class a {}
