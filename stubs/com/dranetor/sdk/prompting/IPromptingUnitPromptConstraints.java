// Stand-in for the reporting SDK's prompting unit prompt constraints interface, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingUnitPromptConstraints extends List {
    IPromptingUnitPromptConstraint find(String a0);
}
