// Stand-in for the reporting SDK's transport of an agent connection, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class Transport {
    public boolean isInSameProcess() { return false; }
}
