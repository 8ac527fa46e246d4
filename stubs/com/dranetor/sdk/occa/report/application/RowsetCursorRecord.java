// Stand-in for the reporting SDK's rowset cursor record, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.Record;

public class RowsetCursorRecord extends Record {
    public void setRecord(Object a0) {}
    public void setReportPath(int a0, String a1) {}
}
