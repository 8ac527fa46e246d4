// Stand-in for the reporting SDK's page request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

public interface IPageRequestContext {
    PropertyBag getClientCapability();
    int getPageNumber();
    IReportStateInfo getReportStateInfo();
    ITotallerNodeID getTotallerNodeID();
}
