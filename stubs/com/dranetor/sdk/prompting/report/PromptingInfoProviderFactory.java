// Stand-in for the reporting SDK's prompting info provider factory, which is not in the repository.
package com.dranetor.sdk.prompting.report;

public class PromptingInfoProviderFactory {
    public static void setEnterpriseToken(PromptingInfoProvider a0, Object a1) {}
}
