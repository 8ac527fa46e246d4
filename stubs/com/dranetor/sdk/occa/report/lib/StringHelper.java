// Stand-in for the reporting SDK's string helper, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class StringHelper {
    public static String replace(String a0, String a1, String a2) { return null; }
}
