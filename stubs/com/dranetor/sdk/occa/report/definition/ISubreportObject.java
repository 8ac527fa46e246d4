// Stand-in for the reporting SDK's subreport object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface ISubreportObject extends IReportObject {}
