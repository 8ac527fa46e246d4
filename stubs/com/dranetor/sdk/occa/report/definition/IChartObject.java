// Stand-in for the reporting SDK's chart object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IChartObject extends IReportObject {}
