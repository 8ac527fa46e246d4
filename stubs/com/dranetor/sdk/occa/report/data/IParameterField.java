// Stand-in for the reporting SDK's parameter field interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IParameterField {
    boolean getAllowMultiValue();
    boolean getAllowNullValue();
    IField getBrowseField();
    Values getCurrentValues();
    ParameterSortMethod getDefaultValueSortMethod();
    ParameterSortOrder getDefaultValueSortOrder();
    Values getDefaultValues();
    String getFormulaForm();
    int getLength();
    IParameterFieldDiscreteValue getMaximumValue();
    IParameterFieldDiscreteValue getMinimumValue();
    String getName();
    ParameterFieldType getParameterType();
    String getReportName();
    FieldValueType getType();
    ParameterValueRangeKind getValueRangeKind();
    void setBrowseField(IField a0);
    void setCurrentValues(Values a0);
    void setName(String a0);
    void setReportName(String a0);
}
