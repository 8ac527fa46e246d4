// Stand-in for the reporting SDK's field list, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.IXMLSerializable;
import java.util.Locale;

public class Fields extends ReportSDKVector implements IXMLSerializable {
    public Object clone(boolean a0) { return null; }
    public int find(String a0, Object a1, Locale a2) { return 0; }
    public IField getField(int a0) { return null; }
}
