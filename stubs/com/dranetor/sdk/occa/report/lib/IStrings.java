// Stand-in for the reporting SDK's strings interface, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

import java.util.List;

public interface IStrings extends List {
    String getString(int a0);
}
