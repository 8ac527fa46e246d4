// Stand-in for the reporting SDK's report document interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.definition.IReportDefinition;

public interface IReportDocument {
    IDataDefinition getDataDefinition();
    IDatabase getDatabase();
    Object getMajorVersion();
    Object getMinorVersion();
    String getName();
    int getOptions();
    IReportDefinition getReportDefinition();
    IReportOptions getReportOptions();
    void setDataDefinition(Object a0);
    void setDatabase(IDatabase a0);
    void setMajorVersion(Object a0);
    void setMinorVersion(Object a0);
    void setName(String a0);
    void setOptions(int a0);
    void setReportDefinition(Object a0);
    void setReportOptions(IReportOptions a0);
    void setSummaryInfo(Object a0);
}
