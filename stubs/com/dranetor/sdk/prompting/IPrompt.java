// Stand-in for the reporting SDK's prompt interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPrompt {
    String getName();
    IPromptPickList getPickList();
    Object getValues();
}
