// Stand-in for the reporting SDK's subreport client document interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public interface ISubreportClientDocument {
    DataDefController getDataDefController();
    DatabaseController getDatabaseController();
}
