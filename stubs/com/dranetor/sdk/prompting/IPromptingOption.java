// Stand-in for the reporting SDK's prompting option interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingOption {}
