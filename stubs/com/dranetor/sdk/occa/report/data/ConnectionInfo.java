// Stand-in for the reporting SDK's database connection info, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.xml.serialization.IXMLSerializable;

public class ConnectionInfo implements IConnectionInfo, IXMLSerializable {}
