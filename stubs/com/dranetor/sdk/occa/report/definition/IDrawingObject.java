// Stand-in for the reporting SDK's drawing object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IDrawingObject extends IReportObject {}
