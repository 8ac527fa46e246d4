// Stand-in for the reporting SDK's connection of a server agent (what ServerAgent/RemoteAgent.getConnection() return), which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class AgentConnection {
    public Transport getTransport() { return null; }
    public ServerInfo getServerInfo() { return null; }
}
