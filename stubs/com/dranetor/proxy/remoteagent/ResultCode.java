// Stand-in for the reporting SDK's result code, which is not in the repository.
package com.dranetor.proxy.remoteagent;

public class ResultCode {
    public static boolean FAILED(int a0) { return false; }
}
