// Stand-in for the reporting SDK's prompting unit interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingUnit {
    IPromptingUnitConstraint getConstraint();
    String getName();
    void setConstraint(IPromptingUnitConstraint a0);
    void setName(String a0);
}
