// Stand-in for the reporting SDK's find group request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.IGroupPath;

public interface IFindGroupRequestContext {
    IGroupPath getGroupPath();
    IReportStateInfo getReportStateInfo();
    ITotallerNodeID getTotallerNodeID();
}
