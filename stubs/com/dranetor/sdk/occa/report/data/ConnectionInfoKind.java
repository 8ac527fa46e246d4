// Stand-in for the reporting SDK's connection info kind, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ConnectionInfoKind {
    private ConnectionInfoKind() {}
    public static final ConnectionInfoKind SQL = new ConnectionInfoKind();
}
