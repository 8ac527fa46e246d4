// Stand-in for the reporting SDK's database interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IDatabase {
    void setTableLinks(TableLinks a0);
    void setTables(Tables a0);
    Tables getTables();
}
