// Stand-in for the reporting SDK's drill report part request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IDrillReportPartRequestContext {
    IReportStateInfo getReportStateInfo();
    int getXOffset();
    int getYOffset();
}
