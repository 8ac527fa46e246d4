// Stand-in for the reporting SDK's request handler, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.xml.serialization.IXMLSerializable;

public class RequestHandler {
    public void prepareRequest() {}
    public ResultInfo sendRequest(int a0, int a1, IXMLSerializable a2, Object a3) { return null; }
    public void setDocumentName(String a0) {}
    public void setRequestContext(Object a0) {}
}
