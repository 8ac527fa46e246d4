// Stand-in for the reporting SDK's HTML prompting render result interface, which is not in the repository.
package com.dranetor.sdk.prompting;

public interface IPromptingHTMLRenderResult {}
