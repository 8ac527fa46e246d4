// Stand-in for the reporting SDK's olap grid object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IOlapGridObject extends IReportObject {}
