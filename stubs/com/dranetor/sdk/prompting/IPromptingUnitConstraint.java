// Stand-in for the reporting SDK's prompting unit constraint interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingUnitConstraint {
    IPromptingUnitPromptConstraints getPromptConstraints();
    void setPromptConstraints(IPromptingUnitPromptConstraints a0);
}
