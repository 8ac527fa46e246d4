// Stand-in for the reporting SDK's parameter field type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterFieldType {
    public static final ParameterFieldType storedProcedureParameter = new ParameterFieldType(0);
    private final int value;
    protected ParameterFieldType(int value) { this.value = value; }
    public int value() { return value; }
}
