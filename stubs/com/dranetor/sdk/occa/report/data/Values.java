// Stand-in for the reporting SDK's values, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class Values extends ReportSDKVector {
    public void copyTo(Object a0, boolean a1) {}
    public IValue getValue(int a0) { return null; }
}
