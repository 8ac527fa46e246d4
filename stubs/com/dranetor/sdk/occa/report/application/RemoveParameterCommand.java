// Stand-in for the reporting SDK's remove parameter command, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RemoveParameterCommand extends DataDefEdit {}
