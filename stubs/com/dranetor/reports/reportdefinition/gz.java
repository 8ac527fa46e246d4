// Stand-in for the report engine's hidden class reportdefinition.gz, which is not in the repository.
package com.dranetor.reports.reportdefinition;

public class gz {}
