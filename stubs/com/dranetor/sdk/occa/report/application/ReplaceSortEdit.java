// Stand-in for the reporting SDK's replace sort edit, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ReplaceSortEdit extends ModifyParameterCommand {}
