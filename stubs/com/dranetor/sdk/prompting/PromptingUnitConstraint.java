// Stand-in for the reporting SDK's prompting unit constraint, which is not in the repository.
package com.dranetor.sdk.prompting;

public class PromptingUnitConstraint implements IPromptingUnitConstraint {
    public IPromptingUnitPromptConstraints getPromptConstraints() { return null; }
    public void setPromptConstraints(IPromptingUnitPromptConstraints a0) {}
}
