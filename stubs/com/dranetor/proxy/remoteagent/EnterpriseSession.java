// Stand-in for the reporting SDK's enterprise session of a remote agent, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class EnterpriseSession {
    public String getToken() { return null; }
}
