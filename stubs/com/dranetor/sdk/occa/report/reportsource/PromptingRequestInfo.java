// Stand-in for the reporting SDK's prompting request info, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import java.util.HashMap;

public class PromptingRequestInfo implements IPromptingRequestInfo {
    public boolean getAll() { return false; }
    public boolean getIncludeOndemandSubreport() { return false; }
    public String getReportName() { return null; }
    public IReportStateInfo getReportStateInfo() { return null; }
    public HashMap getRequestOptions() { return null; }
    public void setAll(boolean a0) {}
    public void setIncludeOndemandSubreport(boolean a0) {}
    public void setReportName(String a0) {}
}
