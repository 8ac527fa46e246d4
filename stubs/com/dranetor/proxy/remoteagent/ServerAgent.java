// Stand-in for the reporting SDK's server agent, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import java.util.Locale;

public class ServerAgent {
    public void release(boolean a0) {}
    public ResultInfo sendRequest(int a0, int a1, Object a2, Object a3) { return null; }
    public void setListener(Object a0) {}
    public void setLocale(Locale a0) {}
    public AgentConnection getConnection() { return null; }
}
