// Stand-in for the reporting SDK's controller context, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ControllerContext {
    public ISubreportClientDocument subreportDocument;
}
