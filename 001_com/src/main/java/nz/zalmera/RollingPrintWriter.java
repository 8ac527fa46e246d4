package nz.zalmera;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A PrintWriter on a file whose name holds a date pattern in braces, e.g.
 * "trace{yyyy-MM-dd}.log": when the date gives a new name, writing goes on in the new file.
 * Files are appended to; lines are flushed as they are written.
 */
class RollingPrintWriter extends PrintWriter {
    private final String pattern;
    private String fileName;

    RollingPrintWriter(final String fileNamePattern) throws IOException {
        super(new FileWriter(name(fileNamePattern), true), true);
        pattern = fileNamePattern;
        fileName = name(fileNamePattern);
    }

    /**
     * The pattern with its "{date pattern}" replaced by the current date.
     */
    private static String name(final String pattern) {
        final int open = pattern.indexOf('{');
        final int close = pattern.indexOf('}', open + 1);
        if (open < 0 || close < 0) {
            return pattern;
        }
        return pattern.substring(0, open)
                + new SimpleDateFormat(pattern.substring(open + 1, close)).format(new Date())
                + pattern.substring(close + 1);
    }

    /**
     * Moves to the file of the current date if its name has changed.
     */
    private void roll() {
        final String name = name(pattern);
        if (!name.equals(fileName)) {
            try {
                final FileWriter next = new FileWriter(name, true);
                out.close();
                out = next;
                fileName = name;
            } catch (final IOException e) {
                setError();
            }
        }
    }

    public void write(final int c) {
        synchronized (lock) {
            roll();
            super.write(c);
        }
    }

    public void write(final char[] buf, final int off, final int len) {
        synchronized (lock) {
            roll();
            super.write(buf, off, len);
        }
    }

    public void write(final String s, final int off, final int len) {
        synchronized (lock) {
            roll();
            super.write(s, off, len);
        }
    }
}
