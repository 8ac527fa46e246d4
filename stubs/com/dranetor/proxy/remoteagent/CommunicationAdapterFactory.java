// Stand-in for the reporting SDK's communication adapter factory, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import java.util.Locale;

public class CommunicationAdapterFactory {
    public ICommunicationAdapter createAdapter(String a0) { return null; }
    public void setLocale(Locale a0) {}
}
