package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

class ParameterFieldValuesTask extends ModifyParameterCommand
{
    ParameterFieldValuesTask()
    {
        // Request type and identifier are fixed for every instance of this command.
        requestType = 8;
        requestIdentifier = RequestID.modifyParameterFieldCurrentValuesRequest;
    }

    protected Object getValue(int index)
    {
        // Always returns null; the index is not used.
        return null;

    }

    protected void setValue(int index, Object parameterField)
    {
        ((DataDefController)controller).getParameterFieldController().copyCurrentValuesTo(null, (IParameterField)parameterField);
    }

    protected void applyParameterField(IParameterField oldParameterField, IParameterField newParameterField)
    {
        ((DataDefController)controller).getParameterFieldController().copyCurrentValuesTo(oldParameterField, newParameterField);
    }

    /**
     * Re-applies the field state in one direction or the other.
     *
     * @param inverse
     *            if true, the original value is passed as the old field and the modified value as the new one;
     *            if false, the other way round
     * @throws ReportSDKException
     */
    protected void applyFieldState(boolean inverse) throws ReportSDKException
    {
        applyParameterField(inverse ? (IParameterField)originalValue : (IParameterField)modifiedValue,
                            inverse ? (IParameterField)modifiedValue : (IParameterField)originalValue);
    }

    /**
     * Argument order is new field first, old second. Each snapshot is a deep clone. A null
     * argument leaves the previous snapshot in place rather than clearing it.
     */
    void setFieldSnapshots(IParameterField newField, IParameterField oldField)
    {
        if (newField != null)
        {
            modifiedValue = (IClone)((IClone)newField).clone(true);
        }
        if (oldField != null)
        {
            originalValue = (IClone)((IClone)oldField).clone(true);
        }
    }
}
