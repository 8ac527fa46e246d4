// Stand-in for the reporting SDK's enterprise plugin interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import java.util.Locale;

public interface IEnterprisePlugin {
    String getObjectURI(Object a0, Locale a1);
}
