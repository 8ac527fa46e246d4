// Stand-in for the reporting SDK's report part i ds, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class ReportPartIDs extends ReportSDKVector {
    public IReportPartID getReportPartID(int a0) { return null; }
}
