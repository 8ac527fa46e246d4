// Stand-in for the reporting SDK's database controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.events.IEventListener;
import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.ITableLink;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.lib.PropertyBag;

public class DatabaseController extends BaseController {
    public void attachContext(ControllerContext a0) {}
    public void attachDocument(ReportClientDocument a0) {}
    public void detachContext(ControllerContext a0) {}
    public void detachDocument(ReportClientDocument a0) {}
    public ConnectionInfos getConnectionInfos(PropertyBag a0) { return null; }
    public Object getTableLink(int a0) { return null; }
    public void logon(String a0, String a1) {}
    public void notifyDatabaseUpdated() {}
    public void setConnectionInfos(ConnectionInfos a0) {}
    public void setDataSource(Object a0, String a1, String a2) {}
    public void setDatabase(IDatabase a0) {}
    public void setEnterprisePlugin(IEnterprisePlugin a0) {}
    public void setEventListener(IEventListener a0) {}
    public void setReportDocument(IReportDocument a0) {}
    public void setRequestHandler(RequestHandler a0) {}
    public void setTableLink(int a0, ITableLink a1) {}
    public void setTableLocation(ITable a0, ITable a1) {}
    public void setTableLocationEx(Object a0, Object a1) {}
    public IDatabase getDatabase() { return null; }
}
