// Stand-in for the reporting SDK's prompting result interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingResult {}
