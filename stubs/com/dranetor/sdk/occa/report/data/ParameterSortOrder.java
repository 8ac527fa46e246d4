// Stand-in for the reporting SDK's parameter sort order, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterSortOrder {
    public int value() { return 0; }
}
