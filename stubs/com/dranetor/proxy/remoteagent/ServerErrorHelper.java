// Stand-in for the reporting SDK's server error helper, which is not in the repository.
package com.dranetor.proxy.remoteagent;

import java.util.Locale;

public class ServerErrorHelper {
    public static void throwException(ResultInfo a0, Locale a1) {}
}
