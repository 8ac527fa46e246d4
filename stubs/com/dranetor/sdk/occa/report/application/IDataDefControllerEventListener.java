// Stand-in for the reporting SDK's data def controller event listener interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public interface IDataDefControllerEventListener {}
