// Stand-in for the reporting SDK's move field editor, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class MoveFieldEditor extends MoveFieldEdit {}
