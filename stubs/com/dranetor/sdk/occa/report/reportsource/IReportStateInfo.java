// Stand-in for the reporting SDK's report state info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;

public interface IReportStateInfo {
    ConnectionInfos getDatabaseLogOnInfos();
    String getGroupSelectionFormula();
    Fields getParameterFields();
    String getSelectionFormula();
    String getViewTimeSelectionFormula();
    void setDatabaseLogOnInfos(ConnectionInfos a0);
    void setParameterFields(Fields a0);
    void setSelectionFormula(String a0);
}
