// Stand-in for the reporting SDK's remote agent, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.ISecurityContext;
import com.dranetor.xml.serialization.IXMLSerializable;
import java.util.Locale;

public class RemoteAgent {
    public ResultInfo sendRequest(ISecurityContext a0, String a1, int a2, int a3, IXMLSerializable a4, Object a5) { return null; }
    public void setCommunicationAdapter(ICommunicationAdapter a0) {}
    public void setLocale(Locale a0) {}
    public AgentConnection getConnection() { return null; }
    public EnterpriseSession getEnterpriseSession() { return null; }
}
