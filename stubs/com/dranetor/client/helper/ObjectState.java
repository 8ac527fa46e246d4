// Stand-in for the reporting SDK's object state, which is not in the repository.
package com.dranetor.client.helper;

import java.util.Locale;

public class ObjectState {
    public ObjectState(Locale a0, int a1, String a2, int a3, String a4, int a5, String a6, int a7, String a8, int a9, String a10) {}
    public void enter() {}
    public int getObjectState() { return 0; }
    public void leave() {}
    public void reset() {}
    public void setLocale(Locale a0) {}
    public void started() {}
    public void starting() {}
    public static boolean isProcessing(Object a0) { return false; }
    public void stopped() {}
    public void stopping() {}
}
