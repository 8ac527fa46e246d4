// Stand-in for the reporting SDK's filter, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Filter implements IFilter {
    public String computeText() { return null; }
    public void setFreeEditingText(String a0) {}
}
