// Stand-in for the reporting SDK's prompt engine interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptEngine {}
