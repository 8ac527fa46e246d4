// Stand-in for the reporting SDK's database connection info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

public interface IConnectionInfo {
    void setAttributes(PropertyBag a0);
    void setKind(Object a0);
    void setPassword(String a0);
    void setUserName(String a0);
}
