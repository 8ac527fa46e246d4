// Stand-in for the reporting SDK's document interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public interface IDocument {
    Object getRemoteID();
    void setRemoteID(Object a0);
}
