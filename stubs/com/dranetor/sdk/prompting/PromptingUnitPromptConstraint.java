// Stand-in for the reporting SDK's prompting unit prompt constraint, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public class PromptingUnitPromptConstraint implements IPromptingUnitPromptConstraint {
    public List getCurrentValues() { return null; }
    public String getPromptName() { return null; }
    public void setCurrentValues(Object a0) {}
    public void setPromptName(String a0) {}
}
