// Stand-in for the reporting SDK's DB field interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IDBField {
    void setDescription(Object a0);
    void setHeadingText(Object a0);
    void setLength(Object a0);
    void setName(Object a0);
    void setTableAlias(Object a0);
    void setType(Object a0);
}
