// Stand-in for the reporting SDK's table, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Table implements ITable {
    public void setAlias(Object a0) {}
    public void setConnectionInfo(IConnectionInfo a0) {}
    public void setDataFields(Fields a0) {}
    public void setDescription(Object a0) {}
    public void setName(Object a0) {}
    public void setQualifiedName(Object a0) {}
}
