// Stand-in for the reporting SDK's reset parameter command, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ResetParameterCommand extends ModifyParameterCommand {}
