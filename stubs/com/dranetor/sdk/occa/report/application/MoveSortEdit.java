// Stand-in for the reporting SDK's move sort edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class MoveSortEdit extends MoveFieldEdit {}
