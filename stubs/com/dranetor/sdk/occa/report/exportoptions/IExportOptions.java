// Stand-in for the reporting SDK's export options interface, which is not in the repository.
package com.dranetor.sdk.occa.report.exportoptions;

public interface IExportOptions {
    ReportExportFormat getExportFormatType();
    Object getFormatOptions();
}
