// Stand-in for the reporting SDK's sort direction, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class SortDirection {
    public int value() { return 0; }
}
