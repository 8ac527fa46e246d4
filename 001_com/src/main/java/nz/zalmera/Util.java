package nz.zalmera;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trace output, the value formatting and the timing statistics shared by all wrappers.
 * Trace lines go to WrapperDriver.out: "time [thread] text" for plain lines, "&gt;key text" when
 * a call begins and "&lt;key text -&gt; result (n ms)" when it ends.
 */
final class Util {
    /**
     * The most statistics kept for the timing report; 0 keeps none.
     */
    static int timingsMaxSize = 1000;

    /**
     * The longest value written in full (option "printLength").
     */
    static int printLength = 80;

    /**
     * The most array elements written (option "items").
     */
    static int maxItems = 10;

    /**
     * After this many ms a call still running is traced (option "timeout"); 0 turns it off.
     */
    static long timeout = 0;

    private static long lastId = 0;
    private static final Map timings = new LinkedHashMap();
    /**
     * The calls begun and not ended: key to {start time, text}.
     */
    private static final Map running = new HashMap();
    private static Thread traceThread = null;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private Util() {
    }

    /**
     * A number unique in the JVM, never 0.
     */
    static synchronized long id() {
        return ++lastId;
    }

    static void trace(final String line) {
        final String time;
        synchronized (TIME) {
            time = TIME.format(new Date());
        }
        WrapperDriver.out.println(time + " [" + Thread.currentThread().getName() + "] " + line);
    }

    /**
     * Traces the start of a call; the key returned ends it.
     */
    static long traceBegin(final String msg) {
        final long key = id();
        synchronized (running) {
            running.put(Long.valueOf(key), new Object[] {Long.valueOf(System.currentTimeMillis()), msg});
        }
        trace(">" + key + ' ' + msg);
        return key;
    }

    static void traceEnd(final long key, final String result) {
        final Object[] call;
        synchronized (running) {
            call = (Object[])running.remove(Long.valueOf(key));
        }
        trace("<" + key + (call == null ? "" : " " + call[1]) + (result == null ? "" : " -> " + result)
                + (call == null ? "" : " (" + (System.currentTimeMillis() - ((Long)call[0]).longValue()) + " ms)"));
    }

    static void traceEnd(final long key, final Throwable t) {
        traceEnd(key, "!! " + t);
    }

    /**
     * A value for the trace: strings quoted and cut to printLength, arrays cut to maxItems.
     */
    static String toString(final Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof String) {
            return toString((String)o, printLength, 0);
        }
        if (o instanceof WarningHolder) {
            return ((WarningHolder)o).prefix;
        }
        if (o instanceof Calendar) {
            return "Calendar(" + ((Calendar)o).getTimeZone().getID() + ')';
        }
        if (o.getClass().isArray()) {
            final int length = Array.getLength(o);
            final StringBuffer sb = new StringBuffer(o.getClass().getComponentType().getName())
                    .append('[').append(length).append("]{");
            for (int i = 0; i < length && i < maxItems; i++) {
                sb.append(i == 0 ? "" : ", ").append(toString(Array.get(o, i)));
            }
            return sb.append(length > maxItems ? ", ...}" : "}").toString();
        }
        final String s = String.valueOf(o);
        return s.length() > printLength ? s.substring(0, printLength) + "..." : s;
    }

    /**
     * s quoted, from index 'from' and at most maxLen characters long.
     */
    static String toString(final String s, final int maxLen, final int from) {
        if (s == null) {
            return "null";
        }
        final int end = Math.min(s.length(), from + maxLen);
        return '"' + s.substring(Math.min(from, end), end) + (end < s.length() ? "\"..." : "\"");
    }

    /**
     * The statistic of the given SQL text; one that is not kept when the table is full.
     */
    static Statistic register(final String sqlOrName) {
        synchronized (timings) {
            Statistic statistic = (Statistic)timings.get(sqlOrName);
            if (statistic == null) {
                statistic = new Statistic(sqlOrName);
                if (timings.size() < timingsMaxSize) {
                    timings.put(sqlOrName, statistic);
                }
            }
            return statistic;
        }
    }

    /**
     * Traces the timings of every statistic kept, if there are any.
     */
    static void report(final boolean incremental) {
        final List lines = new ArrayList();
        synchronized (timings) {
            for (final Iterator i = timings.values().iterator(); i.hasNext();) {
                final String line = ((Statistic)i.next()).report(incremental);
                if (line != null) {
                    lines.add(line);
                }
            }
        }
        if (lines.isEmpty()) {
            return;
        }
        trace("Timings" + (incremental ? " since the last report" : "") + ": " + lines.size());
        for (final Iterator i = lines.iterator(); i.hasNext();) {
            trace((String)i.next());
        }
    }

    /**
     * Takes the options printLength, items and timeout, and starts the thread that traces calls
     * running past the timeout.
     */
    static synchronized void startTraceThread(final String name, final Data data) {
        printLength = intOption(data, WrapperDriver.PRINT_LENGTH_KEY, printLength);
        maxItems = intOption(data, WrapperDriver.MAX_ARRAY_KEY, maxItems);
        timeout = intOption(data, WrapperDriver.TIMEOUT_KEY, (int)timeout);
        if (traceThread != null || timeout <= 0) {
            return;
        }
        traceThread = new Thread(name) {
            public void run() {
                while (true) {
                    try {
                        sleep(Math.max(timeout, 100));
                    } catch (final InterruptedException e) {
                        return;
                    }
                    traceLongCalls();
                }
            }
        };
        traceThread.setDaemon(true);
        traceThread.start();
    }

    private static int intOption(final Data data, final String key, final int otherwise) {
        try {
            return Integer.parseInt(data.options.getProperty(key, String.valueOf(otherwise)).trim());
        } catch (final NumberFormatException e) {
            return otherwise;
        }
    }

    private static void traceLongCalls() {
        final long now = System.currentTimeMillis();
        final List lines = new ArrayList();
        synchronized (running) {
            for (final Iterator i = running.entrySet().iterator(); i.hasNext();) {
                final Map.Entry e = (Map.Entry)i.next();
                final Object[] call = (Object[])e.getValue();
                final long ms = now - ((Long)call[0]).longValue();
                if (timeout > 0 && ms >= timeout) {
                    lines.add("=" + e.getKey() + ' ' + call[1] + " still running after " + ms + " ms");
                }
            }
        }
        for (final Iterator i = lines.iterator(); i.hasNext();) {
            trace((String)i.next());
        }
    }
}
