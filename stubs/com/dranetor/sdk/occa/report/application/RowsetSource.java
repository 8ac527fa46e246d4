// Stand-in for the reporting SDK's rowset source, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IRowset;

public class RowsetSource {
    public boolean fetchNextBatch() { return false; }
    public IRowset getRowset() { return null; }
}
