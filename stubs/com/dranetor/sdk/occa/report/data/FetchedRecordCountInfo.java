// Stand-in for the reporting SDK's fetched record count info, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class FetchedRecordCountInfo {
    public void setIsTotalRecordsKnown(boolean a0) {}
}
