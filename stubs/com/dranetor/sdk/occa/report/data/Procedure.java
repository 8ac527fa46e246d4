// Stand-in for the reporting SDK's procedure, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Procedure extends Table {
    public void setParameters(Fields a0) {}
}
