// Stand-in for the reporting SDK's prompting unit prompt constraint interface, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingUnitPromptConstraint {
    List getCurrentValues();
    String getPromptName();
    void setCurrentValues(Object a0);
    void setPromptName(String a0);
}
