// Stand-in for the reporting SDK's add parameter command, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class AddParameterCommand extends DataDefEdit {}
