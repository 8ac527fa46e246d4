// Stand-in for the report engine's print output controller, which is not in the repository.
package com.dranetor.reports.sdk;

public class PrintOutputController {
    public PrintOutputController(Object a0) {}
}
