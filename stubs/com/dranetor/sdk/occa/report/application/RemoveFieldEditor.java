// Stand-in for the reporting SDK's remove field editor, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RemoveFieldEditor extends RemoveFieldEdit {}
