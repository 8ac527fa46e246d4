// Stand-in for the reporting SDK's connection directory interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IConnectionDirectory {
    String getRemoteID();
    DirectoryItems getRoots();
}
