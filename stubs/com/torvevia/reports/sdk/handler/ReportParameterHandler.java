// Stand-in for the report engine's report parameter handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportParameterHandler {
    public static ReportParameterHandler create(bg a0) { return null; }
}
