// Stand-in for the reporting SDK's controller listener, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class ControllerListener {}
