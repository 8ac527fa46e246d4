// Stand-in for the reporting SDK's field object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IFieldObject extends IReportObject {}
