// Stand-in for the reporting SDK's report part navigation request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.definition.IReportPartID;

public interface IReportPartNavigationRequestContext {
    IReportPartID getReportPart();
    IReportStateInfo getReportStateInfo();
}
