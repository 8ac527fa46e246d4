// Stand-in for the reporting SDK's destination page info, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public class DestinationPageInfo {
    public DestinationPageInfo(int a0, int a1, Object a2, boolean a3) {}
    public DestinationPageInfo(Object a0, Object a1, Object a2, Object a3) {}
}
