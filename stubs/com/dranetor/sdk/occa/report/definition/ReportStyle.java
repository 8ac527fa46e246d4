// Stand-in for the reporting SDK's report style, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class ReportStyle {
    private ReportStyle() {}
    public static final ReportStyle none = new ReportStyle();
}
