// Stand-in for the reporting SDK's table interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ITable {
    void setAlias(Object a0);
    void setConnectionInfo(IConnectionInfo a0);
    void setDataFields(Fields a0);
    void setDescription(Object a0);
    void setName(Object a0);
    void setQualifiedName(Object a0);
}
