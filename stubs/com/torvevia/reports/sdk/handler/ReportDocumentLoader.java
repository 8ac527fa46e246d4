// Stand-in for the report engine's report document loader, which is not in the repository.
package com.torvevia.reports.sdk.handler;

import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.proxy.remoteagent.SaveAsDataDocumentRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.IXMLSerializable;
import java.util.Locale;

/**
 * Each method is empty or returns null; the open calls and create yield no report or loader.
 */
public class ReportDocumentLoader {
    public IXMLSerializable fetchForProperties(PropertyBag a0) { return null; }
    public IXMLSerializable fetchForRequest251() { return null; }
    public void saveForRequest146(SaveAsDataDocumentRequest a0) {}
    public void saveForRequest147(SaveAsDataDocumentRequest a0) {}
    public static ReportDocumentLoader create(bg a0) { return null; }
    public static bg openForRequest103(FetchDataDocumentRequest a0, Locale a1) { return null; }
    public static bg openForRequest261(FetchDataDocumentRequest a0, Locale a1) { return null; }
}
