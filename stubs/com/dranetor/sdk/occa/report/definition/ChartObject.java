// Stand-in for the reporting SDK's chart object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class ChartObject implements IChartObject {}
