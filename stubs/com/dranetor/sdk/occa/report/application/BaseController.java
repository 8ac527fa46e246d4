// Stand-in for the reporting SDK's base controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.RemoteAgent;
import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.sdk.occa.report.reportsource.IDrillReportPartRequestContext;
import com.dranetor.xml.serialization.IXMLSerializable;
import java.util.Locale;

public class BaseController {
    public void addListener(ControllerEventAdapter a0) {}
    public void removeListener(ControllerEventAdapter a0) {}
    public void applySubreportContext(Object a0, FetchReportViewingRequest a1) {}
    public FetchReportPartRequest buildReportPartRequest(IDrillReportPartRequestContext a0) { return null; }
    public void ensureInitialized() {}
    public void ensureOpened() {}
    public void ensureStarted() {}
    public Locale getDefaultLocale() { return null; }
    public RemoteAgent getRemoteAgent() { return null; }
    public ResultInfo sendRequest(int a0, int a1, IXMLSerializable a2) { return null; }
    public void verifyState() {}
    public void setRequestHandler(RequestHandler a0) {}
}
