// Stand-in for the reporting SDK's report source interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.Alerts;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.definition.ReportPartIDs;
import com.dranetor.sdk.occa.report.exportoptions.IExportOptions;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import java.io.InputStream;

public interface IReportSource {
    ITotallerNodeID drillGraph(IDrillDownRequestContext a0);
    ITotallerNodeID drillReportPart(IDrillReportPartRequestContext a0);
    InputStream export(IExportOptions a0, IRequestContext a1);
    int findGroup(IFindGroupRequestContext a0);
    int findText(IFindTextRequestContext a0);
    ReportPartIDs getInitialReportPart();
    ReportPartIDs getInitialReportPartEx(IRequestContextBase a0);
    int getLastPageNumber(IRequestContext a0);
    InputStream getPage(IPageRequestContext a0);
    PropertyBag getParamPromptingInfo(IPromptingRequestInfo a0);
    ConnectionInfos getPromptDatabaseLogOnInfos(IPromptingRequestInfo a0);
    Fields getPromptParameterFields(IPromptingRequestInfo a0);
    ReportInfo getReportInfo(IRequestContextBase a0);
    InputStream getReportParts(IReportPartRequestContext a0);
    PropertyBag getServerCapabilities();
    InputStream getTotaller(ITotallerRequestContext a0);
    Alerts getTriggeredAlerts(IRequestContext a0);
    IReportPartNavigationResult navigateToReportPart(IReportPartNavigationRequestContext a0);
    void refresh();
    PropertyBag resolveParamPromptingResult(IPromptingRequestInfo a0, Object a1);
}
