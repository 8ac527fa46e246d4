// Stand-in for the reporting SDK's subreport object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class SubreportObject implements ISubreportObject {
    public Object clone(boolean a0) { return null; }
    public boolean getEnableOnDemand() { return false; }
    public void setEnableOnDemand(boolean a0) {}
}
