// Stand-in for the reporting SDK's connection directory, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ConnectionDirectory {
    public void setRemoteID(String a0) {}
}
