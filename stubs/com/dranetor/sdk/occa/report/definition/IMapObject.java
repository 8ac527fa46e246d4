// Stand-in for the reporting SDK's map object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IMapObject extends IReportObject {}
