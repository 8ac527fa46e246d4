// Stand-in for the reporting SDK's prompting units interface, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingUnits extends List {
    IPromptingUnit find(String a0, Object a1);
}
