// Stand-in for the reporting SDK's data definition interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IDataDefinition {
    IFilter getGroupFilter();
    Fields getParameterFields();
    IFilter getRecordFilter();
    void setFormulaFields(Object a0);
    void setGroupFilter(Object a0);
    void setGroups(Groups a0);
    void setParameterFields(Object a0);
    void setRecordFilter(Object a0);
    Groups getGroups();
    Fields getResultFields();
    Sorts getSorts();
}
