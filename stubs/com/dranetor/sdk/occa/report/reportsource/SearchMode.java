// Stand-in for the reporting SDK's search mode, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public class SearchMode {
    private SearchMode() {}
    public static final SearchMode forward = new SearchMode();
}
