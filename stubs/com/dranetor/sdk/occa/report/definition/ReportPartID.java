// Stand-in for the reporting SDK's report part ID, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class ReportPartID {
    public void setDataContext(Object a0) {}
    public void setName(String a0) {}
}
