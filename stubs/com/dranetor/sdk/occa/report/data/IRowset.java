// Stand-in for the reporting SDK's rowset interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IRowset {
    int getBatchSize();
    boolean getIsTotalRecordKnown();
    RecordBatches getRecordBatches();
    int getTotalRecordCount();
    IRowsetMetaData getMetaData();
}
