// Stand-in for the reporting SDK's database connection info, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;

public class ConnectionInfo implements IConnectionInfo, IXMLSerializable {
    public void setAttributes(PropertyBag a0) {}
    public void setKind(Object a0) {}
    public void setPassword(String a0) {}
    public void setUserName(String a0) {}
}
