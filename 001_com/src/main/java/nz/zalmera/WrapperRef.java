/*
 * Wraps a JDBC Ref so that every call on it can be traced, and the three getters are also timed.
 * Each getter notes the start time, delegates to ref, and then passes the elapsed milliseconds to
 * statistic.column from a finally block. A time is therefore recorded on success, on SQLException
 * and on any other exception. Tracing runs only when data.trace reaches the method's level: 5 for
 * getBaseTypeName, 6 for both getObject methods, and 4 for setObject. The key returned by
 * Util.traceBegin goes back to Util.traceEnd together with either the result or the exception.
 */
package nz.zalmera;

import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

class WrapperRef implements Ref {
    final Ref ref;
    final String prefix;
    final long id = Util.id();
    final Data data;
    final Statistic statistic;
    WrapperRef(Data data, Statistic statistic, Ref ref, String prefix) {
        this.data = data;
        this.statistic = statistic;
        this.ref = ref;
        // The id in brackets keeps trace lines of different wrappers apart even when they share
        // the given prefix; for example, prefix "ref" with id 7 gives "ref[7]".
        this.prefix = prefix+"["+id+"]";
    }
    public String getBaseTypeName() throws SQLException {
        long key = 0;
        if (data.trace >= 5) key = Util.traceBegin(prefix+" getBaseTypeName()");
        // Long.MIN_VALUE means the duration has not been measured yet. The finally block measures
        // it only when neither the normal path nor the catch has set it, which is the case when a
        // runtime exception or error escapes ref.
        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            String result = ref.getBaseTypeName();
            duration = System.currentTimeMillis() - start;

            if (data.trace >= 5) Util.traceEnd(key, result);
            return result;
        } catch (SQLException e) {
            duration = System.currentTimeMillis() - start;

            if (data.trace >= 5) Util.traceEnd(key,e);
            throw e;
        }
        finally { // cover unexpected runtime exception case
            if (duration==Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
            statistic.column(duration);
        }
    }
    public Object getObject(Map map) throws SQLException {
        long key = 0;
        if (data.trace >= 6) key = Util.traceBegin(prefix+" getObject(Map)");
        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            Object result = ref.getObject(map);
            duration = System.currentTimeMillis() - start;

            // Only the trace text goes through Util.toString; the object from ref is returned to
            // the caller as it came.
            if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 6) Util.traceEnd(key,e);
            throw e;
        }
        finally {  // cover unexpected runtime exception case
            if (duration==Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
            statistic.column(duration);
        }
    }
    public Object getObject() throws SQLException {
        long key = 0;
        if (data.trace >= 6) key = Util.traceBegin(prefix+" getObject()");
        long duration = Long.MIN_VALUE;
        long start = 0;
        try {
            start = System.currentTimeMillis();
            Object result = ref.getObject();
            duration = System.currentTimeMillis() - start;

            if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 6) Util.traceEnd(key,e);
            throw e;
        }
        finally {  // cover unexpected runtime exception case
            if (duration==Long.MIN_VALUE) duration = System.currentTimeMillis() - start;
            statistic.column(duration);
        }
    }
    /**
     * Unlike the getters, setObject is not timed and reports nothing to statistic.
     */
    public void setObject(Object x) throws SQLException {
        long key = 0;
        // The trace shows only the argument's class name, or "null", never its value.
        if (data.trace >= 4) key = Util.traceBegin(prefix+" setObject("+(x==null?"null":x.getClass().getName())+")");
        try {
            ref.setObject(x);
            if (data.trace >= 4) Util.traceEnd(key,(String)null);
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key,e);
            throw e;
        }
    }
}
