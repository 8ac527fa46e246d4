// Stand-in for the reporting SDK's modify parameter field command, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ModifyParameterFieldCommand extends ModifyParameterCommand {}
