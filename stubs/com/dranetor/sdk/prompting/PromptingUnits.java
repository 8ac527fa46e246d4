// Stand-in for the reporting SDK's prompting units, which is not in the repository.
package com.dranetor.sdk.prompting;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

public class PromptingUnits extends ReportSDKVector implements IPromptingUnits {
    public IPromptingUnit find(String a0, Object a1) { return null; }
}
