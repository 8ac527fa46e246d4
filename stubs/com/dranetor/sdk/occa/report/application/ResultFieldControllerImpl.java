// Stand-in for the reporting SDK's internal result field controller (what DataDefController.getResultFieldController() returns; the repository's ResultFieldController has none of the members called on it), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IParameterField;

public class ResultFieldControllerImpl
{
    public int findResultField(IParameterField field) { return -1; }
    public Object getField(int index) { return null; }
    public void setField(int index, IField field) {}
}
