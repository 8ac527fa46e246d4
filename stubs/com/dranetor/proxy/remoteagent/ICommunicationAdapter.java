// Stand-in for the reporting SDK's communication adapter interface, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import java.util.Locale;
import java.util.TimeZone;

public interface ICommunicationAdapter {
    void setLocale(Locale a0);
    void setTimeZone(TimeZone a0);
}
