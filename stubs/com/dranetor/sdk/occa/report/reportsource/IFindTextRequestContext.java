// Stand-in for the reporting SDK's find text request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IFindTextRequestContext {
    int getPageNumber();
    IReportStateInfo getReportStateInfo();
    SearchMode getSearchDirection();
    String getText();
    ITotallerNodeID getTotallerNodeID();
}
