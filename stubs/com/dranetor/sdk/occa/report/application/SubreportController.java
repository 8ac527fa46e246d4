// Stand-in for the reporting SDK's subreport controller, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.definition.SubreportObject;
import com.dranetor.sdk.occa.report.lib.IStrings;

public class SubreportController {
    public SubreportObject findSubreportObject(String a0) { return null; }
    public ISubreportClientDocument getSubreport(String a0) { return null; }
    public IStrings getSubreportNames() { return null; }
}
