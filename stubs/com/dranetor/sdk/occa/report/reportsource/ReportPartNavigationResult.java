// Stand-in for the reporting SDK's report part navigation result, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public class ReportPartNavigationResult implements IReportPartNavigationResult {
    public void setDrillDownContext(ITotallerNodeID a0) {}
    public void setPageNumber(Integer a0) {}
    public void setSectionNumber(Integer a0) {}
}
