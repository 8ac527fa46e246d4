// Stand-in for the reporting SDK's add report object request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.definition.IChartObject;

public class AddReportObjectRequest extends RequestBase {
    public void setID(Object a0) {}
    public void setReqObject(IChartObject a0) {}
}
