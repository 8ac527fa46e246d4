// Stand-in for the reporting SDK's rowset controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestHandler;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.data.Rowset;
import com.dranetor.sdk.occa.report.data.RowsetMetaData;
import java.util.Locale;

public class RowsetController {
    public RowsetController(DatabaseController a0) {}
    public void attachContext(ControllerContext a0) {}
    public void attachDocument(ReportClientDocument a0) {}
    public Object createRowset(GroupPath a0, RowsetMetaData a1) { return null; }
    public RowsetSearch createSearch(IGroupPath a0, IFilter a1, Fields a2, Object a3, boolean a4) { return null; }
    public void detachContext(ControllerContext a0) {}
    public void detachDocument(ReportClientDocument a0) {}
    public void fetchRecordBatches(GroupPath a0, Rowset a1, int a2) {}
    public Locale getLocale() { return null; }
    public int getRowsetBatchSize() { return 0; }
    public Object getSpecialFieldValue(Object a0) { return null; }
    public void refresh() {}
    public void releaseRecordBatch(Rowset a0, int a1) {}
    public void resetRowset() {}
    public void setDataDefinition(IDataDefinition a0) {}
    public void setRequestHandler(RequestHandler a0) {}
}
