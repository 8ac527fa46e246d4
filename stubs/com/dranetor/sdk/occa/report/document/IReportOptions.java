// Stand-in for the reporting SDK's report options interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public interface IReportOptions {
    Object getInitialDataContext();
    String getInitialReportPartName();
    void setCanSelectDistinctRecords(Object a0);
    void setCanSetTableLocation(boolean a0);
    void setConvertDateTimeType(Object a0);
    void setEnableAsyncQuery(Object a0);
    void setEnablePushDownGroupBy(Object a0);
    void setEnableSaveDataWithReport(Object a0);
    void setEnableSaveSummariesWithReport(Object a0);
    void setEnableSelectDistinctRecords(Object a0);
    void setEnableTranslateDOSMemos(boolean a0);
    void setEnableTranslateDOSStrings(boolean a0);
    void setEnableUseCaseInsensitiveSQLData(Object a0);
    void setEnableUseDummyData(boolean a0);
    void setEnableUseIndexForSpeed(Object a0);
    void setEnableVerifyOnEveryPrint(Object a0);
    void setErrorOnMaxNumOfRecords(boolean a0);
    void setInitialDataContext(Object a0);
    void setInitialReportPartName(Object a0);
    void setMaxNumOfRecords(int a0);
    void setNumOfBrowsingRecords(int a0);
    void setNumOfCachedBatches(int a0);
    void setRefreshCEProperties(boolean a0);
    void setReportStyle(Object a0);
    void setRowsetBatchSize(int a0);
}
