// Stand-in for the reporting SDK's subreport request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface ISubreportRequestContext {
    int getPageNumber();
    String getSubreportName();
    ITotallerNodeID getTotallerNodeID();
    int getXOffset();
    int getYOffset();
}
