// Stand-in for the reporting SDK's directory item property fetcher, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.data.IDirectoryItem;

public class DirectoryItemPropertyFetcher {
    public Object[] execute() { return null; }
    public void init(IDirectoryItem a0, String[] a1) {}
}
