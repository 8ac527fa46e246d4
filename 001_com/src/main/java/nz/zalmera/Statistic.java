package nz.zalmera;

/**
 * The timings of one SQL text: how often and how long it was executed, its rows fetched and its
 * columns read.
 */
final class Statistic {
    private static final int EXECUTION = 0, FETCH = 1, COLUMN = 2;
    private static final String[] KINDS = {"executions", "fetches", "columns"};

    final String name;
    private final long[] calls = new long[3];
    private final long[] millis = new long[3];
    /**
     * The counts at the last incremental report.
     */
    private final long[] reportedCalls = new long[3];
    private final long[] reportedMillis = new long[3];

    Statistic(final String name) {
        this.name = name;
    }

    void execution(final long ms) {
        add(EXECUTION, ms);
    }

    void fetch(final long ms) {
        add(FETCH, ms);
    }

    void column(final long ms) {
        add(COLUMN, ms);
    }

    private synchronized void add(final int kind, final long ms) {
        calls[kind]++;
        millis[kind] += ms;
    }

    /**
     * The report line: the totals, or for an incremental report what came since the last one
     * (null when nothing did).
     */
    synchronized String report(final boolean incremental) {
        final StringBuffer sb = new StringBuffer();
        boolean any = false;
        for (int kind = 0; kind < 3; kind++) {
            long n = calls[kind], ms = millis[kind];
            if (incremental) {
                n -= reportedCalls[kind];
                ms -= reportedMillis[kind];
                reportedCalls[kind] = calls[kind];
                reportedMillis[kind] = millis[kind];
            }
            any |= n > 0;
            sb.append(KINDS[kind]).append(' ').append(n).append(" (").append(ms).append(" ms), ");
        }
        return any ? sb.append(Util.toString(name, 2000, 0)).toString() : null;
    }
}
