// Stand-in for the reporting SDK's drill down request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IDrillDownRequestContext {
    int getPageNumber();
    IReportStateInfo getReportStateInfo();
    ITotallerNodeID getTotallerNodeID();
    int getXPosition();
    int getYPosition();
}
