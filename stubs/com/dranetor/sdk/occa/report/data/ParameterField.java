// Stand-in for the reporting SDK's parameter field, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterField implements IParameterField {
    public int getUsage() { return 0; }
    public void setAllowMultiValue(Object a0) {}
    public void setAllowNullValue(Object a0) {}
    public void setDefaultValues(Values a0) {}
    public void setDescription(Object a0) {}
    public void setName(String a0) {}
    public void setParameterType(Object a0) {}
    public void setType(Object a0) {}
    public void setUsage(Object a0) {}
    public boolean getAllowMultiValue() { return false; }
    public boolean getAllowNullValue() { return false; }
    public IField getBrowseField() { return null; }
    public Values getCurrentValues() { return null; }
    public ParameterSortMethod getDefaultValueSortMethod() { return null; }
    public ParameterSortOrder getDefaultValueSortOrder() { return null; }
    public Values getDefaultValues() { return null; }
    public String getFormulaForm() { return null; }
    public int getLength() { return 0; }
    public IParameterFieldDiscreteValue getMaximumValue() { return null; }
    public IParameterFieldDiscreteValue getMinimumValue() { return null; }
    public String getName() { return null; }
    public ParameterFieldType getParameterType() { return null; }
    public String getReportName() { return null; }
    public FieldValueType getType() { return null; }
    public ParameterValueRangeKind getValueRangeKind() { return null; }
    public void setBrowseField(IField a0) {}
    public void setCurrentValues(Values a0) {}
    public void setReportName(String a0) {}
}
