// Stand-in for the reporting SDK's database, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Database implements IDatabase {
    public void setTableLinks(TableLinks a0) {}
    public void setTables(Tables a0) {}
    public Tables getTables() { return null; }
}
