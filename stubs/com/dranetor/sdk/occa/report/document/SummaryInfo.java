// Stand-in for the reporting SDK's document summary info, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

import com.dranetor.xml.serialization.IXMLSerializable;

public class SummaryInfo implements ISummaryInfo, IXMLSerializable {}
