/*
 * Static thread-logging hooks whose public calls do nothing; log(boolean) always returns false.
 */
package com.dranetor.Utilities;

// logging code for debugging threads
public class Logger
{
    public static final boolean log = false;
    private static transient boolean logging = true;
    private static transient int indentLevel = 0;
    private static transient long lastTime = System.currentTimeMillis();

    public static boolean log(boolean value)
    {
        return false;
    }
    public static void begin(Object aThread)
    {
    }
    public static void step(Object aThread)
    {
    }
    public static void end(Object aThread)
    {
    }

    private static void printLine(String anEvent)
    {
        // Prints the milliseconds since the previous line, or since class loading for the first
        // one, then the thread name; for example, +15 means 15 ms have passed.
        long tempTime = System.currentTimeMillis();

        System.err.println("+" + (tempTime - lastTime) +
            " " + Thread.currentThread().getName() + ": " + anEvent);
        lastTime = tempTime;
    }
}
