// Stand-in for the reporting SDK's data definition edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.ISort;

public class DataDefEdit extends RequestTask
{
    RequestID requestIdentifier = null;
    Object originalValue = null;
    Object modifiedValue = null;

    public int getIndex() { return 0; }
    public void setDataDefController(DataDefController controller) { this.controller = controller; }
    public void setIndex(int index) {}
    public void setParameter(int index, IParameterField field) {}
    public void setSort(int index, ISort sort) {}
}
