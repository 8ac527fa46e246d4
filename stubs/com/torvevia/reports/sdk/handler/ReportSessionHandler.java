// Stand-in for the report engine's report session handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportSessionHandler {
    public static ReportSessionHandler create(bg a0) { return null; }
}
