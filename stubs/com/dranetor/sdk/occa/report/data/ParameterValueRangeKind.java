// Stand-in for the reporting SDK's parameter value range kind, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterValueRangeKind {
    private final int value;
    protected ParameterValueRangeKind(int value) { this.value = value; }
    public int value() { return value; }
}
