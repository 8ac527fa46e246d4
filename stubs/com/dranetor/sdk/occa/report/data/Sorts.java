// Stand-in for the reporting SDK's sorts, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class Sorts extends ReportSDKVector {
    public ISort getSort(int a0) { return null; }
    public int findIndexOf(ISort a0) { return 0; }
}
