/*
 * Wraps a real java.sql.Clob so that each standard Clob call is forwarded to it. When the shared
 * Data's trace level is 5 or more, each call is also logged with a begin entry naming the call and
 * its arguments, and an end entry holding the result or the thrown SQLException. Every traced
 * method follows the same steps: take a trace key (0 when tracing is off), call the real clob,
 * record the outcome, and rethrow any SQLException unchanged. Streams, readers and writers from
 * the real clob are returned as they are and only described in the trace. The two-argument
 * getCharacterStream and free delegate without tracing.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * A wrapper clob
 */
class WrapperClob implements Clob {
    /**
     * Create the wrapper for the given real clob.
     */
    WrapperClob(final Data data, final String prefix, final Clob clob) {
        this.clob = clob;
        this.data = data;
        // The id is already set here even though its field is declared at the end of the class,
        // because field initializers run before the constructor body; a parent prefix "[4][6]"
        // with id 11 gives "[4][6][11]".
        this.prefix = prefix + '[' + id + ']';
        if (data.trace >= 5) {
            Util.trace(this.prefix + " new Clob");
        }
    }

    /**
     * The length method.
     */
    public long length() throws SQLException {
        // The result is declared outside the try and assigned inside it; because the catch always
        // rethrows, it is definitely assigned at the return below.
        final long result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " length()") : 0;
        try {
            result = clob.length();
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The getSubString method.
     */
    public String getSubString(final long index, final int count)
            throws SQLException {
        final String result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " getSubString(" + index + ", " + count
                        + ')') : 0;
        try {
            // The substring itself, which may be long, is written to the trace through
            // String.valueOf, which also turns a null result into the text "null".
            result = clob.getSubString(index, count);
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The getCharacterStream method.
     */
    public Reader getCharacterStream() throws SQLException {
        final Reader result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " getCharacterStream()") : 0;
        try {
            result = clob.getCharacterStream();
            if (data.trace >= 5) {
                // Only Util.toString's description of the reader is traced; the caller gets the
                // real clob's own reader, so reads from it produce no trace entries.
                Util.traceEnd(key, Util.toString(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The getAsciiStream method.
     */
    public InputStream getAsciiStream() throws SQLException {
        final InputStream result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " getAsciiStream()") : 0;
        try {
            result = clob.getAsciiStream();
            if (data.trace >= 5) {
                Util.traceEnd(key, Util.toString(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The position method.
     */
    public long position(final String pattern, final long start)
            throws SQLException {
        final long result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " position(" + pattern + ", " + start
                        + ')') : 0;
        try {
            result = clob.position(pattern, start);
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The position method.
     */
    public long position(final Clob pattern, final long start)
            throws SQLException {
        final long result;
        // The pattern clob is passed to the real clob as received and appears in the trace only as
        // the word "Clob".
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " position(Clob, " + start + ')') : 0;
        try {
            result = clob.position(pattern, start);
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The setAsciiStream method.
     */
    public OutputStream setAsciiStream(final long start) throws SQLException {
        final OutputStream result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " setAsciiStream(" + start + ')') : 0;
        try {
            result = clob.setAsciiStream(start);
            if (data.trace >= 5) {
                // The writer-side streams work like the readers: the real clob's stream is
                // returned, and writes through it are not traced.
                Util.traceEnd(key, Util.toString(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The setCharacterStream method.
     */
    public Writer setCharacterStream(final long start) throws SQLException {
        final Writer result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " setCharacterStream(" + start + ')') : 0;
        try {
            result = clob.setCharacterStream(start);
            if (data.trace >= 5) {
                Util.traceEnd(key, Util.toString(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The setString method.
     */
    public int setString(final long index, final String substr,
            final int offset, final int len) throws SQLException {
        final int result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " setString(" + index + ", " + substr
                        + ", " + offset + ", " + len + ')') : 0;
        try {
            result = clob.setString(index, substr, offset, len);
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The setString() method.
     */
    public int setString(final long pos, final String str) throws SQLException {
        final int result;
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " setString(" + pos + ", " + str + ')')
                : 0;
        try {
            result = clob.setString(pos, str);
            if (data.trace >= 5) {
                Util.traceEnd(key, String.valueOf(result));
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        return result;
    }

    /**
     * The truncate() method.
     */
    public void truncate(final long len) throws SQLException {
        final long key = data.trace >= 5 ? Util
                .traceBegin(prefix + " truncate(" + len + ')') : 0;
        try {
            clob.truncate(len);
            if (data.trace >= 5) {
                // truncate has no result, so the end entry carries null; the cast selects the
                // String overload of traceEnd, since a bare null would match both it and the
                // exception overload.
                Util.traceEnd(key, (String)null);
            }
        } catch (final SQLException e) {
            if (data.trace >= 5) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
    }

    /**
     * The real clob that every call is forwarded to; it is set once in the constructor.
     */
    final Clob clob;
    final Data data;
    final String prefix;
    /**
     * Taken from Util.id() when the object is created and appended in brackets to the parent
     * prefix.
     */
    final long id = Util.id();

    // JDBC 4 methods: plain delegations

    public Reader getCharacterStream(long pos, long length) throws SQLException {
        // Delegates directly with no trace entries, unlike the no-argument getCharacterStream.
        return clob.getCharacterStream(pos, length);
    }

    public void free() throws SQLException {
        clob.free();
    }
}
