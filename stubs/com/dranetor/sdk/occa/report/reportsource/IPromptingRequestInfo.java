// Stand-in for the reporting SDK's prompting request info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import java.util.HashMap;

public interface IPromptingRequestInfo {
    boolean getAll();
    boolean getIncludeOndemandSubreport();
    String getReportName();
    IReportStateInfo getReportStateInfo();
    HashMap getRequestOptions();
    void setAll(boolean a0);
    void setIncludeOndemandSubreport(boolean a0);
    void setReportName(String a0);
}
