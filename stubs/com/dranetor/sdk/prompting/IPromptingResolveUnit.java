// Stand-in for the reporting SDK's prompting resolve unit interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingResolveUnit
{
    String getName();

    String getPromptGroupRef();
    IPromptGroup getPromptGroup();
}
