// Stand-in for the reporting SDK's report definition interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IReportDefinition {}
