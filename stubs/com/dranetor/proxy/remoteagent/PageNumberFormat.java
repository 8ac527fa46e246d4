// Stand-in for the reporting SDK's page number formats, which are not in the repository: decimal is the viewing request's default format.
package com.dranetor.proxy.remoteagent;

public class PageNumberFormat {
    public static final FetchPageNumberFormat decimal = FetchPageNumberFormat.DEFAULT_FORMAT;
}
