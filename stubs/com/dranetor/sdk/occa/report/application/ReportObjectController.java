// Stand-in for the reporting SDK's report object controller (what ReportDefController.getReportObjectController() returns), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.definition.SubreportObject;

public class ReportObjectController {
    public void modify(SubreportObject a0, SubreportObject a1) {}
}
