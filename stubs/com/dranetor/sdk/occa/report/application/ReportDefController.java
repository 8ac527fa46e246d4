// Stand-in for the reporting SDK's report def controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.events.IEventListener;
import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.definition.IArea;
import com.dranetor.sdk.occa.report.definition.IReportDefinition;
import java.util.Locale;

public class ReportDefController extends BaseController {
    public int addResultField(int a0, IField a1) { return 0; }
    public boolean areaNameExists(String a0) { return false; }
    public void attachContext(ControllerContext a0) {}
    public void attachDocument(ReportClientDocument a0) {}
    public void checkState() {}
    public void detachContext(ControllerContext a0) {}
    public void detachDocument(ReportClientDocument a0) {}
    public void executeTask(AbstractPropertyBagTask a0) {}
    public IArea findArea(String a0) { return null; }
    public Locale getLocale() { return null; }
    public int indexOfArea(IArea a0) { return 0; }
    public boolean isLocalEditing() { return false; }
    public boolean isReadOnly() { return false; }
    public void moveResultField(int a0, int a1) {}
    public void removeResultField(int a0) {}
    public void setDataDefController(DataDefController a0) {}
    public void setEventListener(IEventListener a0) {}
    public void setReportDefinition(IReportDefinition a0) {}
    public void setRequestHandler(RequestHandler a0) {}
    public void validateName(String a0, Object a1) {}
    public ReportObjectController getReportObjectController() { return null; }
}
