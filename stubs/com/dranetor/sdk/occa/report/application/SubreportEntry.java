// Stand-in for the reporting SDK's subreport entry, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.Fields;

public class SubreportEntry {
    public SubreportEntry(Fields a0, boolean a1) {}
    public Fields getParameterFields() { return null; }
    public boolean isOnDemand() { return false; }
}
