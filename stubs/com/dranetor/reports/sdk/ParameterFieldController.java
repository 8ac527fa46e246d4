// Stand-in for the report engine's parameter field controller, which is not in the repository.
package com.dranetor.reports.sdk;

public class ParameterFieldController {
    public ParameterFieldController(Object a0) {}
}
