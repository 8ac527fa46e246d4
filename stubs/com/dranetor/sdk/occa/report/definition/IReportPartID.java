// Stand-in for the reporting SDK's report part ID interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IReportPartID {
    String getDataContext();
    String getName();
}
