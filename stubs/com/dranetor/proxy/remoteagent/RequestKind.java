// Stand-in for the reporting SDK's request kind, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class RequestKind {
    private RequestKind() {}
    public static final RequestKind SUBREPORT = new RequestKind();
}
