// Stand-in for the reporting SDK's field interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IField {
    String getFormulaForm();
    FieldValueType getType();
}
