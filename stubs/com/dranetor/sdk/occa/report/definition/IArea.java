// Stand-in for the reporting SDK's area interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IArea {
    IAreaFormat getFormat();
    String getName();
    void setName(String a0);
}
