// Stand-in for the reporting SDK's prompting info provider, which is not in the repository.
package com.dranetor.sdk.prompting.report;

public class PromptingInfoProvider {}
