// Stand-in for the reporting SDK's client SDK options, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class ClientSDKOptions {
    public static ServerInfo getNextServerInfo() { return null; }
    public static void readClientSDKOptions() {}
}
