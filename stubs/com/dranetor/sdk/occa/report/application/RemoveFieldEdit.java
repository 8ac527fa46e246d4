// Stand-in for the reporting SDK's remove field edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RemoveFieldEdit {
    public void setDataDefController(DataDefController a0) {}
    public void setIndex(int a0) {}
}
