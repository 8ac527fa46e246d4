// Stand-in for the report engine's report viewer handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.RefreshDataRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;

/**
 * Each method is empty or returns null: the fetch calls give no serializable result, refreshData
 * does nothing, and create returns null instead of a handler.
 */
public class ReportViewerHandler {
    public IXMLSerializable fetchForProperties(PropertyBag a0) { return null; }
    public IXMLSerializable fetchForRequest309() { return null; }
    public IXMLSerializable fetchReportPart262(FetchReportPartRequest a0) { return null; }
    public IXMLSerializable fetchReportPart263(FetchReportPartRequest a0) { return null; }
    public IXMLSerializable fetchViewing128(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing129(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing130(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing131(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing132(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing134(FetchReportViewingRequest a0) { return null; }
    public IXMLSerializable fetchViewing208(FetchReportViewingRequest a0) { return null; }
    public void refreshData(RefreshDataRequest a0) {}
    public static ReportViewerHandler create(bg a0) { return null; }
}
