/*
 * Task that edits a result field at an index. The constructor fixes its request type and ID,
 * getValue and setValue reach the field through the data definition controller's result field
 * controller, and buildFieldRequest packs the new and old field into one request.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.ModifyResultFieldRequest;
import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.IXMLSerializable;

class ResultFieldTask extends ModifyParameterCommand
{
    ResultFieldTask()
    {
        requestType = 1;
        requestIdentifier = RequestID.modifyResultFieldRequest;
    }

    /**
     * True makes the modified value the request object and the original the old object; false
     * swaps them, so one builder serves both directions. A null or non-IXMLSerializable value is
     * left off the request.
     */
    RequestBase buildFieldRequest(boolean bModifiedValue)
    {
        ModifyResultFieldRequest request = new ModifyResultFieldRequest();
        request.setID(requestIdentifier);

        IClone object = (IClone)(bModifiedValue ? modifiedValue : originalValue);
        if (object instanceof IXMLSerializable)
        {
            request.setReqObject((IXMLSerializable) object);
        }
        object = (IClone)(bModifiedValue ? originalValue : modifiedValue);
        if (object instanceof IXMLSerializable)
        {
            request.setOldReqObject((IXMLSerializable) object);
        }

        return request;
    }

    Object getValue(int index) throws ReportSDKException
    {
        if (controller == null || !(controller instanceof DataDefController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return ((DataDefController)controller).getResultFieldController().getField(index);
    }

    void setValue(int index, Object resultField) throws ReportSDKException
    {

        // The type check comes before the controller check, so a wrong argument fails with
        // IllegalArgumentException even when no controller is set.
        if (!(resultField instanceof IField))
        {
            throw new IllegalArgumentException();
        }

        if (controller == null || !(controller instanceof DataDefController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }
        ((DataDefController)controller).getResultFieldController().setField(index, (IField)resultField);

    }
}
