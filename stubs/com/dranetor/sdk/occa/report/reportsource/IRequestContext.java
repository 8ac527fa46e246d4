// Stand-in for the reporting SDK's request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IRequestContext {
    IReportStateInfo getReportStateInfo();
    ISubreportRequestContext getSubreportRequestContext();
    ITotallerNodeID getTotallerNodeID();
}
