// Stand-in for the reporting SDK's agent request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.client.helper.ISecurityContext;
import java.util.Locale;

public class AgentRequest extends ServerAgent {
    public void setCommunicationAdapter(ICommunicationAdapter a0) {}
    public void setLocale(Locale a0) {}
    public void setSecurityContext(ISecurityContext a0) {}
}
