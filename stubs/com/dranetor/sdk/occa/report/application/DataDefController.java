// Stand-in for the reporting SDK's data def controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.events.IEventListener;
import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.proxy.remoteagent.ResultInfo;
import com.dranetor.sdk.occa.report.data.IDBField;
import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IGroup;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import java.util.HashMap;
import java.util.Locale;

public class DataDefController extends BaseController {
    public DataDefController(SubreportClientDocumentImpl a0) {}
    public IDataDefinition dataDefinition;
    public boolean areMainParametersLoaded() { return false; }
    public void attachContext(ControllerContext a0) {}
    public void attachDocument(ReportClientDocument a0) {}
    public void checkCanAdd() {}
    public void checkCanModify() {}
    public void checkCanSetValues() {}
    public void checkReportLock(boolean a0) {}
    public void checkState() {}
    public void detachContext(ControllerContext a0) {}
    public void detachDocument(ReportClientDocument a0) {}
    public void execute(Object a0, boolean a1) {}
    public void executeEdit(Object a0, boolean a1) {}
    public IField findField(IField a0) { return null; }
    public IField findTableField(IField a0) { return null; }
    public IDataDefinition getDataDefinition() { return null; }
    public IDatabase getDatabase() { return null; }
    public Object getFilter(Object a0) { return null; }
    public FilterController getFilterController(FilterScope a0) { return null; }
    public GroupController getGroupController() { return null; }
    public FilterController getGroupFilterController() { return null; }
    public Locale getLocale() { return null; }
    public ParameterFieldController getParameterFieldController() { return null; }
    public FilterController getRecordFilterController() { return null; }
    public ReportDefController getReportDefController() { return null; }
    public ResultFieldControllerImpl getResultFieldController() { return null; }
    public SortControllerImpl getSortController() { return null; }
    public String getSubreportName() { return null; }
    public HashMap getSubreports() { return null; }
    public SummaryFieldController getSummaryFieldController() { return null; }
    public boolean isRecordControllerLoaded() { return false; }
    public boolean isSubreport() { return false; }
    public boolean isSummaryControllerLoaded() { return false; }
    public boolean isTableControllerLoaded() { return false; }
    public void notifyDataDefinitionUpdated() {}
    public void removeFieldReferences(IParameterField a0) {}
    public IField resolveDBField(IDBField a0) { return null; }
    public IField resolveField(IField a0) { return null; }
    public IGroup resolveGroup(IGroup a0) { return null; }
    public ResultInfo sendRequest(int a0, int a1, PropertyBag a2) { return null; }
    public void setDataDefinition(IDataDefinition a0) {}
    public void setDatabase(IDatabase a0) {}
    public void setEventListener(IEventListener a0) {}
    public void setMainParametersLoaded(boolean a0) {}
    public void setReportDefController(ReportDefController a0) {}
    public void setReportDocument(IReportDocument a0) {}
    public void setRequestHandler(RequestHandler a0) {}
}
