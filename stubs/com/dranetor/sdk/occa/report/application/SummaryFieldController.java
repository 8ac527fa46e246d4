// Stand-in for the reporting SDK's summary field controller (what DataDefController.getSummaryFieldController() returns), which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.ISummaryField;

public class SummaryFieldController {
    public void validateSummaryField(ISummaryField a0, boolean a1) {}
}
