// Stand-in for the reporting SDK's totaller node ID, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

import com.dranetor.sdk.occa.report.data.IGroupPath;

public class TotallerNodeID implements ITotallerNodeID {
    public void setGroupName(String a0) {}
    public void setGroupNamePath(String a0) {}
    public void setGroupPath(IGroupPath a0) {}
    public String getGroupName() { return null; }
    public IGroupPath getGroupPath() { return null; }
}
