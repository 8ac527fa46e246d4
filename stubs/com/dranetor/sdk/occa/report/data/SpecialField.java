// Stand-in for the reporting SDK's special field, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class SpecialField implements ISpecialField {
    public SpecialFieldType getSpecialType() { return null; }
    public void setSpecialType(Object a0) {}
}
