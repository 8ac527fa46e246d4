// Stand-in for the reporting SDK's advanced report source interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.IGroupPath;

public interface IAdvancedReportSource {
    void loadState(String a0);
    DestinationPageInfo mapRecordToPage(IGroupPath a0, int a1, IGroupPath a2, String a3);
    String saveState();
}
