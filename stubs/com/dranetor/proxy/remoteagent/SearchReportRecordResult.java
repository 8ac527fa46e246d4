// Stand-in for the reporting SDK's search report record result, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class SearchReportRecordResult {
    public Object getFullMatch() { return null; }
    public Object getGroupPath() { return null; }
    public Object getPageNumber() { return null; }
    public Object getSectionNumber() { return null; }
}
