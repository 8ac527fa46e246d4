// Stand-in for the reporting SDK's report client document, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.ServerAgent;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.xml.serialization.IXMLSerializable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

public class ReportClientDocument implements IXMLSerializable {
    public void addGroupPath(ReportObjectRef a0, IGroupPath a1) {}
    public void applyChanges() {}
    public void close() {}
    public void closeSession() {}
    public void commitEdits() {}
    public void discardChanges() {}
    public BaseController getDataDefBaseController() { return null; }
    public DataDefController getDataDefController() { return null; }
    public IDatabase getDatabase() { return null; }
    public BaseController getDatabaseBaseController() { return null; }
    public DatabaseController getDatabaseController() { return null; }
    public PropertyBag getDocumentProperties(String a0, boolean a1) { return null; }
    public IReportSource getInternalReportSource() { return null; }
    public Locale getLocale() { return null; }
    public Object getPrintOutputController() { return null; }
    public ReportAppSession getReportAppSession() { return null; }
    public ReportDefController getReportDefController() { return null; }
    public IReportSource getReportSource() { return null; }
    public Object getRequestContext() { return null; }
    public ServerAgent getServerAgent() { return null; }
    public SubreportController getSubreportController() { return null; }
    public boolean isOpen() { return false; }
    public void open(Object a0, int a1) {}
    public void readExternal(ObjectInput a0) {}
    public void saveAs(String a0, Object a1, int a2) {}
    public void setEventListening(boolean a0) {}
    public void setKeepAlive(boolean a0) {}
    public void setLocale(Locale a0) {}
    public void setModified(boolean a0) {}
    public void setReportAppServer(String a0) {}
    public void setReportAppSession(Object a0) {}
    public void verifyDatabase() {}
    public void writeExternal(ObjectOutput a0) {}
}
