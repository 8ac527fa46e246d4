// Stand-in for the reporting SDK's report part request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.definition.ReportPartIDs;
import com.dranetor.sdk.occa.report.lib.PropertyBag;

public interface IReportPartRequestContext {
    String getBookmark();
    PropertyBag getClientCapability();
    boolean getIsSearchForward();
    int getPageNumber();
    int getPageSize();
    ReportPartIDs getReportPartIDs();
    IReportStateInfo getReportStateInfo();
}
