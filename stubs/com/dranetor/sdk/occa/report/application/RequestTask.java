// Stand-in for the reporting SDK's base of undoable request tasks, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

public class RequestTask
{
    BaseController controller = null;
    int requestType = 0;

    public void undo() {}
    public void setController(BaseController controller) { this.controller = controller; }
}
