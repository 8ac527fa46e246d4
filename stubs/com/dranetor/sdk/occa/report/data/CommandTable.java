// Stand-in for the reporting SDK's command table, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class CommandTable extends Table {
    public void setCommandText(Object a0) {}
}
