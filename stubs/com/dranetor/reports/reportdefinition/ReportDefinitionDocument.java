// Stand-in for the report engine's report definition document, which is not in the repository.
package com.dranetor.reports.reportdefinition;

import java.util.Locale;

public class ReportDefinitionDocument {
    public void setFromTempFile(boolean a0) {}
    public static ReportDefinitionDocument open(String a0, Object a1, boolean a2, Object a3, Locale a4) { return null; }
}
