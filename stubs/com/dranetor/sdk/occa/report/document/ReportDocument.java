// Stand-in for the reporting SDK's report document, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.definition.IReportDefinition;

public class ReportDocument implements IReportDocument {
    public void setDatabase(IDatabase a0) {}
    public IDataDefinition getDataDefinition() { return null; }
    public IDatabase getDatabase() { return null; }
    public Object getMajorVersion() { return null; }
    public Object getMinorVersion() { return null; }
    public String getName() { return null; }
    public int getOptions() { return 0; }
    public IReportDefinition getReportDefinition() { return null; }
    public IReportOptions getReportOptions() { return null; }
    public void setDataDefinition(Object a0) {}
    public void setMajorVersion(Object a0) {}
    public void setMinorVersion(Object a0) {}
    public void setName(String a0) {}
    public void setOptions(int a0) {}
    public void setReportDefinition(Object a0) {}
    public void setReportOptions(IReportOptions a0) {}
    public void setSummaryInfo(Object a0) {}
}
