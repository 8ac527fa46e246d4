// Stand-in for the reporting SDK's document summary info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public interface ISummaryInfo {}
