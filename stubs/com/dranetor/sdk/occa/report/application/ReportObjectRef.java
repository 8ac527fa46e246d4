// Stand-in for the reporting SDK's report object ref, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ReportObjectRef {}
