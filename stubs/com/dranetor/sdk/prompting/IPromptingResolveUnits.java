// Stand-in for the reporting SDK's list of prompting resolve units interface, which is not in the repository.
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingResolveUnits extends List {}
