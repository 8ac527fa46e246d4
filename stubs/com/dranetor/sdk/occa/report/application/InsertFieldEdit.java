// Stand-in for the reporting SDK's insert field edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public class InsertFieldEdit {
    public int getResultIndex() { return 0; }
    public void setDataDefController(DataDefController a0) {}
    public void setField(int a0, IField a1) {}
}
