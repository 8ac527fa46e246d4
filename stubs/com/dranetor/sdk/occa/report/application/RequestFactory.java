// Stand-in for the reporting SDK's factory of filter requests, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;

public class RequestFactory
{
    static int getRequestType(FilterScope scope) { return 0; }
    static RequestID getRequestId(FilterScope scope) { return null; }
    static RequestBase createFilterRequest(RequestID id, String text, boolean flag) { return null; }
}
