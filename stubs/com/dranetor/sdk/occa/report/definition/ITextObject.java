// Stand-in for the reporting SDK's text object interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface ITextObject extends IReportObject {}
