// Stand-in for the reporting SDK's security context, which is not in the repository.
package com.dranetor.client.helper;

import java.util.Locale;

public class SecurityContext implements ISecurityContext {
    public void copyTo(ISecurityContext a0, boolean a1) {}
    public void setClientVersion(int a0) {}
    public void setLocale(Locale a0) {}
}
