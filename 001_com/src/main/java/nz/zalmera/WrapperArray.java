/*
 * Wraps a real java.sql.Array. Result sets obtained from it are themselves wrapped and, depending
 * on the trace level in the shared Data, traced. The getArray variants, the type queries and free
 * go straight to the real array and return its values unchanged. Each getResultSet variant instead
 * hands the real result set to WrapperResultSet.build together with this wrapper's Data, Statistic
 * and prefix, so the child inherits the same settings and extends the same trace prefix. Creation
 * is logged at trace level 5, and getResultSet calls at level 4 or above.
 */
package nz.zalmera;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * A wrapper array
 */
class WrapperArray implements Array {
    final Data data;
    final Array array;
    final Statistic statistic;
    final String prefix;
    /**
     * Taken from Util.id() when the wrapper is created and appended in brackets to the parent
     * prefix to name this array in trace lines.
     */
    final long id = Util.id();

    /**
     * Create the wrapper for the given real array.
     */
    WrapperArray(final Data data, final Statistic statistic,
            final String parentPrefix, final Array array) {
        this.data = data;
        this.array = array;
        this.statistic = statistic;
        // For example, a parent prefix "[2]" and an id of 9 give "[2][9]", so each trace line
        // shows the chain of objects that led to this array.
        prefix = parentPrefix + '[' + id + ']';
        if (data.trace >= 5) {
            Util.trace(prefix + " new Array");
        }
    }

    /**
     * The base type name.
     */
    public String getBaseTypeName() throws SQLException {
        return array.getBaseTypeName();
    }

    /**
     * The base type.
     */
    public int getBaseType() throws SQLException {
        return array.getBaseType();
    }

    /**
     * The array.
     */
    public Object getArray() throws SQLException {
        // Returns the real array's value as is; none of the getArray calls are traced or wrapped,
        // unlike getResultSet.
        return array.getArray();
    }

    /**
     * The array.
     */
    public Object getArray(final Map map) throws SQLException {
        return array.getArray(map);
    }

    /**
     * The array.
     */
    public Object getArray(final long index, final int count)
            throws SQLException {
        return array.getArray(index, count);
    }

    /**
     * The array.
     */
    public Object getArray(final long index, final int count, final Map map)
            throws SQLException {
        return array.getArray(index, count, map);
    }

    /**
     * The result set.
     */
    public ResultSet getResultSet() throws SQLException {
        // Below trace level 4 no begin entry is written and the key stays 0; the same level check
        // guards each traceEnd, so an end is only written where a begin was.
        final long key = data.trace >= 4
                ? Util.traceBegin(prefix + " getResultSet()") : 0;
        try {
            // If the real getResultSet throws, no wrapper is built and the exception goes to the
            // catch below; otherwise build receives a null second argument plus this array's
            // statistic and prefix.
            final WrapperResultSet result = WrapperResultSet
                    .build(data, null, statistic, prefix, array
                            .getResultSet());
            if (data.trace >= 4) {
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (final SQLException e) {
            if (data.trace >= 4) {
                Util.traceEnd(key, e);
            }
            // After tracing, the exception is rethrown unchanged, so callers see the real driver's
            // error.
            throw e;
        }
    }

    /**
     * The result set.
     */
    public ResultSet getResultSet(final Map map) throws SQLException {
        final long key = data.trace >= 4 ? Util
                .traceBegin(prefix + " getResultSet(Map)") : 0;
        try {
            final WrapperResultSet result = WrapperResultSet.build(data, null,
                    statistic, prefix, array.getResultSet(map));
            if (data.trace >= 4) {
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (final SQLException e) {
            if (data.trace >= 4) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
    }

    /**
     * The result set.
     */
    public ResultSet getResultSet(final long index, final int count)
            throws SQLException {
        final long key = data.trace >= 4 ? Util
                .traceBegin(prefix + " getResultSet(" + index + ", " + count
                        + ')') : 0;
        try {
            final WrapperResultSet result = WrapperResultSet.build(data, null,
                    statistic, prefix, array.getResultSet(index, count));
            if (data.trace >= 4) {
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (final SQLException e) {
            if (data.trace >= 4) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
    }

    /**
     * The result set.
     */
    public ResultSet getResultSet(final long index, final int count,
            final Map map) throws SQLException {
        final long key = data.trace >= 4 ? Util
                .traceBegin(prefix + " getResultSet(" + index + ", " + count
                        + ", Map)") : 0;
        try {
            final WrapperResultSet result = WrapperResultSet.build(data, null,
                    statistic, prefix, array.getResultSet(index, count, map));
            if (data.trace >= 4) {
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (final SQLException e) {
            if (data.trace >= 4) {
                Util.traceEnd(key, e);
            }
            throw e;
        }
    }

    // JDBC 4 methods: plain delegations

    public void free() throws SQLException {
        // Freeing is passed straight through, without trace entries.
        array.free();
    }
}
