// Stand-in for the reporting SDK's graphic object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IGraphicObject extends IReportObject {}
