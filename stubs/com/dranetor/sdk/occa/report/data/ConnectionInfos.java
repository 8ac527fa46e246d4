// Stand-in for the reporting SDK's connection infos, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class ConnectionInfos extends ReportSDKVector {
    public Object clone(boolean a0) { return null; }
}
