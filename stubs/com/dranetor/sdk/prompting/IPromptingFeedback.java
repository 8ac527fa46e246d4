// Stand-in for the reporting SDK's prompting feedback interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingFeedback {}
