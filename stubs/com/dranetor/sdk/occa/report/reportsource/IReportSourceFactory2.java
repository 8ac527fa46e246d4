// Stand-in for the reporting SDK's report source factory2 interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IReportSourceFactory2 {}
