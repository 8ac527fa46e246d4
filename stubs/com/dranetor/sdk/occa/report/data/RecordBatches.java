// Stand-in for the reporting SDK's record batches, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class RecordBatches extends ReportSDKVector {
    public IRecordBatch getRecordBatch(int a0) { return null; }
}
