// Stand-in for the report engine's report data handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportDataHandler {
    public static ReportDataHandler create(bg a0) { return null; }
}
