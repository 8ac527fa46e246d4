// Stand-in for the reporting SDK's cloneable interface, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public interface IClone {
    Object clone(boolean a0);
    void copyTo(Object a0, boolean a1);
    boolean hasContent(Object a0);
}
