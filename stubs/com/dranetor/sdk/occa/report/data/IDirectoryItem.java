// Stand-in for the reporting SDK's directory item interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.IClone;

public interface IDirectoryItem extends IClone {
    Object clone(boolean a0);
    DirectoryItems getChildren();
    boolean getChildrenFetched();
    boolean getIsLeaf();
    void setChildren(DirectoryItems a0);
    void setChildrenFetched(boolean a0);
}
