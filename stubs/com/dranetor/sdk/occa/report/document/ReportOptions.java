// Stand-in for the reporting SDK's report options, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public class ReportOptions implements IReportOptions {
    public Object getInitialDataContext() { return null; }
    public String getInitialReportPartName() { return null; }
    public void setCanSelectDistinctRecords(Object a0) {}
    public void setCanSetTableLocation(boolean a0) {}
    public void setConvertDateTimeType(Object a0) {}
    public void setEnableAsyncQuery(Object a0) {}
    public void setEnablePushDownGroupBy(Object a0) {}
    public void setEnableSaveDataWithReport(Object a0) {}
    public void setEnableSaveSummariesWithReport(Object a0) {}
    public void setEnableSelectDistinctRecords(Object a0) {}
    public void setEnableTranslateDOSMemos(boolean a0) {}
    public void setEnableTranslateDOSStrings(boolean a0) {}
    public void setEnableUseCaseInsensitiveSQLData(Object a0) {}
    public void setEnableUseDummyData(boolean a0) {}
    public void setEnableUseIndexForSpeed(Object a0) {}
    public void setEnableVerifyOnEveryPrint(Object a0) {}
    public void setErrorOnMaxNumOfRecords(boolean a0) {}
    public void setInitialDataContext(Object a0) {}
    public void setInitialReportPartName(Object a0) {}
    public void setMaxNumOfRecords(int a0) {}
    public void setNumOfBrowsingRecords(int a0) {}
    public void setNumOfCachedBatches(int a0) {}
    public void setRefreshCEProperties(boolean a0) {}
    public void setReportStyle(Object a0) {}
    public void setRowsetBatchSize(int a0) {}
}
