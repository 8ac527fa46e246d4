// Stand-in for the reporting SDK's parameter sort method, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterSortMethod {
    public int value() { return 0; }
}
