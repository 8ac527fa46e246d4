// Stand-in for the reporting SDK's modify parameter command, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.ISort;

public class ModifyParameterCommand extends DataDefEdit
{
    public void setModification(int index, IParameterField field) {}
    public void setReplacement(int index, ISort sort) {}
}
