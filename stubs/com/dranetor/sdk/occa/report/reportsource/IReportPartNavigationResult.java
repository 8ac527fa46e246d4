// Stand-in for the reporting SDK's report part navigation result interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IReportPartNavigationResult {
    void setDrillDownContext(ITotallerNodeID a0);
    void setPageNumber(Integer a0);
    void setSectionNumber(Integer a0);
}
