// Stand-in for the report engine's report part handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportPartHandler {
    public static ReportPartHandler create(bg a0) { return null; }
}
