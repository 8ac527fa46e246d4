// Stand-in for the reporting SDK's connection interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IConnection {
    boolean getTablesFetched();
    Tables getTables();
}
