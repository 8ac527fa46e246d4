// Stand-in for the report engine's report export handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportExportHandler {
    public static ReportExportHandler create(bg a0) { return null; }
}
