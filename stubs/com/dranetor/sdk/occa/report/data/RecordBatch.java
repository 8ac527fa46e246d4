// Stand-in for the reporting SDK's record batch, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class RecordBatch {
    public int getRecordCount() { return 0; }
}
