// Stand-in for the reporting SDK's report SDK error, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class ReportSDKError {
    private ReportSDKError() {}
    public static final ReportSDKError invalidReportAreaName = new ReportSDKError();
}
