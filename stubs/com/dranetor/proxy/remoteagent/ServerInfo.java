// Stand-in for the reporting SDK's server info, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class ServerInfo {
    public String m_Adapter;
    public String m_ServerName;
    public boolean isInSameProcess() { return false; }
}
