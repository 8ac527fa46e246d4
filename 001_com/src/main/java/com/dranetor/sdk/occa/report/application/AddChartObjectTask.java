package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.AddReportObjectRequest;
import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.definition.IChartObject;

/**
 * Sends a createChartObject request carrying the chart from setChartObject. Until that is called
 * the chart is null and the request carries null.
 */
class AddChartObjectTask extends RequestTask
{
    private IChartObject chartObject = null;

    /**
     * Creates the request that adds the chart object.
     *
     * @return AddReportObjectRequest carrying the chart object
     */
    public RequestBase createRequest()
    {
        AddReportObjectRequest request = new AddReportObjectRequest();
        request.setID(RequestID.createChartObject);
        request.setReqObject(chartObject);
        return request;
    }

    /**
     * Sets the chart object to add.
     */
    void setChartObject(IChartObject chartObject)
    {
        this.chartObject = chartObject;
    }
}
