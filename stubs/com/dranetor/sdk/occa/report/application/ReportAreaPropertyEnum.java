// Stand-in for the reporting SDK's report area property enum, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ReportAreaPropertyEnum {}
