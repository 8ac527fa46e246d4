// Stand-in for the reporting SDK's rowset, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Rowset implements IRowset {
    public boolean getIsTotalRecordKnown() { return false; }
    public RecordBatches getRecordBatches() { return null; }
    public int getTotalRecordCount() { return 0; }
    public int getBatchSize() { return 0; }
    public IRowsetMetaData getMetaData() { return null; }
}
