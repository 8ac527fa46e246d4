// Stand-in for the reporting SDK's field selection, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class FieldSelection {
    public static final FieldSelection all = new FieldSelection(0);
    public static final FieldSelection filtered = new FieldSelection(1);
    public static final FieldSelection partial = new FieldSelection(2);
    private final int value;
    protected FieldSelection(int value) { this.value = value; }
    public int value() { return value; }
}
