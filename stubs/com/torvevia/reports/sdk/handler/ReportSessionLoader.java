// Stand-in for the report engine's report session loader, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.reports.reportdefinition.bg;

public class ReportSessionLoader {
    public static ReportSessionLoader create(bg a0) { return null; }
}
