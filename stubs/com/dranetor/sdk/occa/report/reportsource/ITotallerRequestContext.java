// Stand-in for the reporting SDK's totaller request context interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.IGroupPath;
import java.util.ArrayList;

public interface ITotallerRequestContext {
    ArrayList getMaxNodeCounts();
    int getNumberLevelsPastRoot();
    IReportStateInfo getReportStateInfo();
    IGroupPath getRootGroupPath();
    int getStartingChildNumber();
    ITotallerNodeID getTotallerNodeID();
}
