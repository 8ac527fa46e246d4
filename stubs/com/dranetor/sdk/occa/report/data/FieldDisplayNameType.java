// Stand-in for the reporting SDK's field display name type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class FieldDisplayNameType {
    private FieldDisplayNameType() {}
    public static final FieldDisplayNameType fieldName = new FieldDisplayNameType();
    public static final FieldDisplayNameType formulaName = new FieldDisplayNameType();
}
