// Stand-in for the reporting SDK's group path, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.IXMLSerializable;

public class GroupPath extends ReportSDKVector implements IGroupPath, IXMLSerializable {
}
