// Stand-in for the reporting SDK's rowset search (what RowsetController.createSearch(..) returns), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RowsetSearch {
    public SearchResultCursor createCursor() { return null; }
}
