// Stand-in for the reporting SDK's insert sort edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class InsertSortEdit extends DataDefEdit {}
