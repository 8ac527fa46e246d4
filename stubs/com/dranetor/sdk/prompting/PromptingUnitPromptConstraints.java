// Stand-in for the reporting SDK's prompting unit prompt constraints, which is not in the repository.
package com.dranetor.sdk.prompting;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class PromptingUnitPromptConstraints extends ReportSDKVector implements IPromptingUnitPromptConstraints {
    public IPromptingUnitPromptConstraint find(String a0) { return null; }
}
