// Stand-in for the reporting SDK's groups, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class Groups extends ReportSDKVector {
    public IGroup getGroup(int a0) { return null; }
}
