// Stand-in for the reporting SDK's data definition, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class DataDefinition implements IDataDefinition {
    public IFilter getGroupFilter() { return null; }
    public Fields getParameterFields() { return null; }
    public IFilter getRecordFilter() { return null; }
    public void setFormulaFields(Object a0) {}
    public void setGroupFilter(Object a0) {}
    public void setGroups(Groups a0) {}
    public void setParameterFields(Object a0) {}
    public void setRecordFilter(Object a0) {}
    public Groups getGroups() { return null; }
    public Fields getResultFields() { return null; }
    public Sorts getSorts() { return null; }
}
