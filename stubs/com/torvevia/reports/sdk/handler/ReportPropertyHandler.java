// Stand-in for the report engine's report property handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportPropertyHandler {
    public static ReportPropertyHandler create(bg a0) { return null; }
}
