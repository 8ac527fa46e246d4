// Stand-in for the report engine's report command handler, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.proxy.remoteagent.GenericRequest;
import com.dranetor.proxy.remoteagent.SQLLogonInfoRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;

/**
 * Each method is empty or returns null; create returns null, not a handler.
 */
public class ReportCommandHandler {
    public void applyProperties(PropertyBag a0) {}
    public IXMLSerializable fetchForProperties(PropertyBag a0) { return null; }
    public Object handleGenericRequest(GenericRequest a0) { return null; }
    public void reload() {}
    public void setSqlLogonInfo(String a0, SQLLogonInfoRequest a1) {}
    public static ReportCommandHandler create(bg a0) { return null; }
}
