// Stand-in for the reporting SDK's util, which is not in the repository.
package com.dranetor.sdk.prompting.report;

import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.prompting.IPromptingUnits;

public class Util {
    public static Object[] getParameterPromptingUnit(Fields a0, IPromptingUnits a1) { return null; }
}
