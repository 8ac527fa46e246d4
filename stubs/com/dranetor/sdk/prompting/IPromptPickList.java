// Stand-in for the reporting SDK's prompt pick list interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptPickList {
    void removeAllRows();
}
