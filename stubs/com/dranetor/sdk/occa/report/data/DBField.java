// Stand-in for the reporting SDK's DB field, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class DBField implements IDBField {
    public void setDescription(Object a0) {}
    public void setHeadingText(Object a0) {}
    public void setLength(Object a0) {}
    public void setName(Object a0) {}
    public void setTableAlias(Object a0) {}
    public void setType(Object a0) {}
}
