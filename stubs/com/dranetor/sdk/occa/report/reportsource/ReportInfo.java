// Stand-in for the reporting SDK's report info, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public class ReportInfo {
    public void setPageHeight(int a0) {}
    public void setPageWidth(int a0) {}
    public void setReportStateInfo(IReportStateInfo a0) {}
}
