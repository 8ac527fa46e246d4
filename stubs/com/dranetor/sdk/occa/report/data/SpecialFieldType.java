// Stand-in for the reporting SDK's special field type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class SpecialFieldType {
    private SpecialFieldType() {}
    public static final SpecialFieldType recordGroupPath = new SpecialFieldType();
    public static final SpecialFieldType recordKey = new SpecialFieldType();
    public static final SpecialFieldType reportPath = new SpecialFieldType();
}
