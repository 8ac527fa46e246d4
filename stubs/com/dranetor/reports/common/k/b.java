// Stand-in for the report engine's hidden class common.k.b, which is not in the repository.
package com.dranetor.reports.common.k;

public class b {
    public static void a(boolean a0) {}
    public static void a(boolean a0, String a1) {}
    public static void if_(boolean a0) {}
}
