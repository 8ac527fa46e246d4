// Stand-in for the reporting SDK's base of group filter tasks, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.proxy.remoteagent.RequestBase;
import com.dranetor.proxy.remoteagent.RequestID;
import com.dranetor.sdk.occa.report.data.IFilter;

public class FilterRequestBase extends RequestTask
{
    FilterScope scope = FilterScope.groupInstance;
    IFilter filter = null;
    boolean usePrimary = false;
    RequestID primaryFilter = null;
    RequestID secondaryFilter = null;
    String primaryText = null;
    String secondaryText = null;

    static int requestTypeFor(FilterScope scope) { return 0; }
    static RequestID requestIdFor(FilterScope scope) { return null; }
    static RequestBase buildFilterRequest(RequestID id, String text, boolean flag) { return null; }
    void assignFilter(FilterScope scope, IFilter filter) { this.scope = scope; this.filter = filter; }
}
