// Stand-in for the reporting SDK's request type, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class RequestType {
    private RequestType() {}
    public static final RequestType DEFAULT = new RequestType();
}
