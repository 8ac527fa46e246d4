// Stand-in for the reporting SDK's report state info, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;

public class ReportStateInfo implements IReportStateInfo {
    public ConnectionInfos getDatabaseLogOnInfos() { return null; }
    public String getGroupSelectionFormula() { return null; }
    public Fields getParameterFields() { return null; }
    public String getSelectionFormula() { return null; }
    public String getViewTimeSelectionFormula() { return null; }
    public void setDatabaseLogOnInfos(ConnectionInfos a0) {}
    public void setParameterFields(Fields a0) {}
    public void setSelectionFormula(String a0) {}
}
