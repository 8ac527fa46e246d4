// Stand-in for the reporting SDK's range value bound type, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class RangeValueBoundType {
    public int value() { return 0; }
}
