// Stand-in for the reporting SDK's connection directory item interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IConnectionDirectoryItem {
    Object clone(boolean a0);
    DirectoryItems getChildren();
    IConnection getConnection();
    void setChildren(DirectoryItems a0);
    void setConnection(Object a0);
}
