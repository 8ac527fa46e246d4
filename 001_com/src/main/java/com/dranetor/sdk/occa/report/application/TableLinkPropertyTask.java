/*
 * Task that edits a table link at an index through the database controller; the constructor fixes
 * the request type and ID, and getValue and setValue read and write the link.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.data.ITableLink;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

class TableLinkPropertyTask extends ModifyParameterCommand
{
    TableLinkPropertyTask()
    {
        requestType = 3;
        requestIdentifier = RequestID.modifyTableLinkRequest;
    }

    Object getValue(int index) throws ReportSDKException
    {
        if (controller == null || !(controller instanceof DatabaseController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }

        return ((DatabaseController)controller).getTableLink(index);
    }

    void setValue(int index, Object tableLink) throws ReportSDKException
    {
        // Checked before the controller, so a non-ITableLink value fails with
        // IllegalArgumentException even when no database controller is set.
        if (!(tableLink instanceof ITableLink))
        {
            throw new IllegalArgumentException();
        }

        if (controller == null || !(controller instanceof DatabaseController))
        {
            ReportSDKException.throwReportSDKException(-2147215357, "");
        }


        ((DatabaseController)controller).setTableLink(index, (ITableLink)tableLink);

    }

}
