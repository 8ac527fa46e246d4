// Stand-in for the report engine's report format handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.proxy.remoteagent.ModifyObjectRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;

public class ReportFormatHandler {
    public IXMLSerializable fetchForProperties(PropertyBag a0) { return null; }
    public void modifyObject(ModifyObjectRequest a0) {}
    public static ReportFormatHandler create(bg a0) { return null; }
}
