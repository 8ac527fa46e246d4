// Stand-in for the reporting SDK's field value type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class FieldValueType {
    public static final FieldValueType dateField = new FieldValueType(0);
    public static final FieldValueType dateTimeField = new FieldValueType(1);
    public static final FieldValueType stringField = new FieldValueType(2);
    public static final FieldValueType timeField = new FieldValueType(3);
    private final int value;
    protected FieldValueType(int value) { this.value = value; }
    public int value() { return value; }
}
