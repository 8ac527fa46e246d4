// Stand-in for the reporting SDK's prompting info provider interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingInfoProvider {}
