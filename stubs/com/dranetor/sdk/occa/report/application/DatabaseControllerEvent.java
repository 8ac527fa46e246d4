// Stand-in for the reporting SDK's database controller event, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class DatabaseControllerEvent {}
