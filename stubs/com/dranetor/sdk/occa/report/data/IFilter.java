// Stand-in for the reporting SDK's filter interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IFilter {
    String computeText();
    void setFreeEditingText(String a0);
}
