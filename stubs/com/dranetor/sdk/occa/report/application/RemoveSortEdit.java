// Stand-in for the reporting SDK's remove sort edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RemoveSortEdit extends DataDefEdit {}
