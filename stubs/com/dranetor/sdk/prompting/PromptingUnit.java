// Stand-in for the reporting SDK's prompting unit, which is not in the repository.
package com.dranetor.sdk.prompting;

public class PromptingUnit implements IPromptingUnit {
    public IPromptingUnitConstraint getConstraint() { return null; }
    public String getName() { return null; }
    public void setConstraint(IPromptingUnitConstraint a0) {}
    public void setName(String a0) {}
}
