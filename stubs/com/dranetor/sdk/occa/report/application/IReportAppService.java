// Stand-in for the reporting SDK's report app service interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public interface IReportAppService {
    void initialize(ReportAppSession a0);
}
