// Stand-in for the reporting SDK's export format (what IExportOptions.getExportFormatType() returns), which is not in the repository.
package com.dranetor.sdk.occa.report.exportoptions;

public class ReportExportFormat {
    public int value() { return 0; }
}
