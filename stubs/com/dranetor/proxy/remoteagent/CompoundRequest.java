// Stand-in for the reporting SDK's compound request, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class CompoundRequest {
    public int getNRequests() { return 0; }
    public RequestBase getRequest(int a0) { return null; }
}
