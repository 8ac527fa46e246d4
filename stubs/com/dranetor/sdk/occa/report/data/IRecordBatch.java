// Stand-in for the reporting SDK's record batch interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IRecordBatch {
    ICursor createCursor(Object a0, int a1);
}
