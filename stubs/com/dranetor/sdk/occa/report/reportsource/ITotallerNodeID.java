// Stand-in for the reporting SDK's totaller node ID interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.IGroupPath;

public interface ITotallerNodeID {
    String getGroupName();
    IGroupPath getGroupPath();
}
