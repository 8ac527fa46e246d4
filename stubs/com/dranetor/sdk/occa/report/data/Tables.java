// Stand-in for the reporting SDK's table list, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.IXMLSerializable;

public class Tables extends ReportSDKVector implements IXMLSerializable {
    public ITable getTable(int a0) { return null; }
}
