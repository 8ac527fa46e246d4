// Stand-in for the reporting SDK's security context interface, which is not in the repository.
package com.dranetor.client.helper;

import java.util.Locale;

public interface ISecurityContext {
    void setClientVersion(int a0);
    void setLocale(Locale a0);
}
