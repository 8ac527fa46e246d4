// Stand-in for the reporting SDK's prompt group interface, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptGroup {
    List getPrompts();
}
