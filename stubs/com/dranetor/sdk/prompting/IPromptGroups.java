// Stand-in for the reporting SDK's list of prompt groups interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptGroups {}
