// Stand-in for the reporting SDK's request target, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class RequestTarget {
    private RequestTarget() {}
    public static final RequestTarget CONNECTION_DIRECTORY = new RequestTarget();
    public static final RequestTarget DOCUMENT = new RequestTarget();
}
