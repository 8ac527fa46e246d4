/*
 * Wraps a java.sql.CallableStatement and passes each call straight to it, adding optional tracing
 * and timing around the call. When data.trace reaches a method's threshold, Util.traceBegin opens
 * the call and returns a key. Util.traceEnd later receives that key with either the result text or
 * the thrown SQLException. The value getters also time the driver call with
 * System.currentTimeMillis and give the elapsed milliseconds to statistic.column, whether the call
 * succeeds or fails. Traced methods run checkWarnings in a finally block, getArray returns a
 * WrapperArray, and the JDBC 4 block delegates with no tracing, timing or warning check.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;

/**
 * Adds the callable-only parts on top of WrapperPreparedStatement: out-parameter registration,
 * parameter getters and setters addressed by name. The class uses data, statistic, prefix and
 * checkWarnings without declaring them here, so they come from the superclass.
 */
class WrapperCallableStatement extends WrapperPreparedStatement
implements java.sql.CallableStatement {

    /**
     * Holds the same reference that the superclass constructor receives, but typed as
     * CallableStatement so that methods only that interface declares can be called without a cast.
     * Because it is final, every delegation in this class reaches the one statement fixed at
     * construction.
     */
    final java.sql.CallableStatement callableStatement;

    /**
     * Callers must pass a CallableStatement, because the field below needs that type. The
     * superclass receives the same reference for the prepared-statement calls it handles, so both
     * levels of the wrapper act on one driver statement.
     */
    WrapperCallableStatement(Data data, Statistic statistic, java.sql.CallableStatement callableStatement) {
	// Java requires this call first. Superclass state read by the methods below, such as data and
	// statistic, is therefore in place before any of them can run.
	super(data, statistic, callableStatement);

	this.callableStatement = callableStatement;
    }

    /**
     * Registers an out parameter by index. This form and the scale form trace from level 4, while
     * the typeName form and all name-addressed forms wait for level 5, so registration by index
     * shows up even in less detailed traces.
     */
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
	// Stays 0 when tracing is below the threshold. It is only read by traceEnd under the same
	// test, so the two tests must keep the same level or traceEnd would receive this unset key.
	long key = 0;
	// The message is the prefix followed by the call as written; index 2 and sqlType 12 give "
	// registerOutParameter(2, 12)". Building the string only inside the test avoids the
	// concatenation cost when tracing is lower.
	if (data.trace >= 4) key = Util.traceBegin(prefix + " registerOutParameter(" + parameterIndex + ", " + sqlType + ")");

	try {
	    callableStatement.registerOutParameter(parameterIndex, sqlType);
	    // A void call has no result to show, so traceEnd gets a null string. The cast picks the
	    // String form of traceEnd, since a bare null would also match the SQLException form.
	    if (data.trace >= 4) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    // Closes the same trace entry with the exception, so the entry opened above ends whether
	    // the driver returns or throws an SQLException. Other exception types are not caught here,
	    // so they leave the entry without a traceEnd.
	    if (data.trace >= 4) Util.traceEnd(key, sqlException);
	    // Rethrows the driver's own exception object unchanged, so callers see the same
	    // SQLException, with its state and chain, as they would without the wrapper.
	    throw sqlException;

	} finally {
	    // Runs on both the normal and the failing path, so warnings are checked even after a
	    // failed registration. A pending SQLException keeps propagating once this returns.
	    checkWarnings();
	}
    }

    /**
     * Same pattern as the two-argument form, with the scale appended to the trace; index 1,
     * sqlType 3 and scale 2 trace as " registerOutParameter(1, 3, 2)".
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
	long key = 0;
	if (data.trace >= 4) key = Util.traceBegin(prefix + " registerOutParameter(" + parameterIndex + ", " + sqlType + ", " + scale + ")");

	try {
	    callableStatement.registerOutParameter(parameterIndex, sqlType, scale);
	    if (data.trace >= 4) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 4) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Traces at level 6 like the getters but is not timed and adds nothing to statistic, because
     * only value reads are measured.
     */
    public boolean wasNull() throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " wasNull()");

	try {
	    boolean result = callableStatement.wasNull();
	    // The boolean goes through Util.toString rather than String.valueOf, the same choice
	    // getBoolean makes below.
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * First of the timed getters. The ones after it differ only in the driver method, its
     * arguments and how the result becomes trace text, so a change to the timing logic must be
     * repeated in each.
     */
    public String getString(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getString(" + parameterIndex + ")");

	// Long.MIN_VALUE marks that the driver call has not yet returned. It lies far outside any
	// difference of two currentTimeMillis readings, so the finally block can tell the two paths
	// apart.
	long duration = Long.MIN_VALUE;
	// Set to 0 only because Java requires definite assignment before the finally block reads it.
	// The try assigns it before anything that can throw, so the finally block never sees this 0.
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    String result = callableStatement.getString(parameterIndex);
	    // Measured before traceEnd runs, so on success the time spent formatting the trace is not
	    // counted. A call running from 1000 to 1004 ms stores 4.
	    duration = System.currentTimeMillis() - begin;
	    // The String result is passed as it is, so a null result reaches traceEnd as null.
	    if (data.trace >= 6) Util.traceEnd(key, result);
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    // True only when the driver threw. With begin at 1000 and the exception arriving here at
	    // 1012, duration becomes 12; on this path it is read after the catch has run traceEnd, so
	    // trace time is included.
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    // Records one measurement per getter call, for a failed read as well as a successful one,
	    // so statistic sees every attempt made through these getters.
	    statistic.column(duration);
	    // Called after the duration is recorded, so the warning check is never part of the
	    // measured time.
	    checkWarnings();
	}
    }

    /**
     * Timed like getString; the boolean result becomes trace text through Util.toString, while the
     * numeric getters use String.valueOf.
     */
    public boolean getBoolean(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBoolean(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    boolean result = callableStatement.getBoolean(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * String.valueOf has no byte overload, so the byte widens to the int form; a byte of -1
     * therefore traces as -1, not as a character.
     */
    public byte getByte(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getByte(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    byte result = callableStatement.getByte(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * As with getByte, the short widens to String.valueOf(int), so the trace shows its signed
     * decimal value.
     */
    public short getShort(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getShort(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    short result = callableStatement.getShort(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * JDBC returns 0 for an SQL NULL int out parameter, and the wrapper passes that 0 through
     * unchanged, so callers still need wasNull to tell a NULL from a real 0.
     */
    public int getInt(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getInt(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    int result = callableStatement.getInt(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The elapsed time is whole milliseconds from currentTimeMillis, so a fetch that finishes
     * within the same millisecond is recorded as 0.
     */
    public long getLong(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getLong(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    long result = callableStatement.getLong(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * String.valueOf(float) gives the shortest float text, so 0.1f traces as 0.1 rather than the
     * longer digits a widened double would show.
     */
    public float getFloat(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getFloat(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    float result = callableStatement.getFloat(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Special values pass through as well; NaN traces as NaN and the infinities as Infinity or
     * -Infinity, as String.valueOf(double) renders them.
     */
    public double getDouble(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDouble(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    double result = callableStatement.getDouble(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The scale goes to the driver as given and is also written into the trace; index 3 and scale
     * 2 trace as " getBigDecimal(3, 2)". Any rounding to that scale is done by the driver, not
     * here.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + parameterIndex + ", " + scale + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    BigDecimal result = callableStatement.getBigDecimal(parameterIndex, scale);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The whole array goes to Util.toString only inside the level 6 test, so large binary results
     * are formatted for the trace only when that level is on.
     */
    public byte[] getBytes(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBytes(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    byte[] result = callableStatement.getBytes(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Date, Time and Timestamp results go through Util.toString in the index forms. Several
     * name-addressed forms use String.valueOf instead, which turns a null result into the text
     * null.
     */
    public Date getDate(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Date result = callableStatement.getDate(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Time getTime(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Time result = callableStatement.getTime(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Timestamp result = callableStatement.getTimestamp(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The driver picks the Java type of the result, and the object is returned unchanged. A Blob
     * or Array obtained this way is therefore not wrapped the way getArray wraps arrays.
     */
    public Object getObject(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Object result = callableStatement.getObject(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    BigDecimal result = callableStatement.getBigDecimal(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The Map is passed to the driver as given. Util.toString(map) is evaluated only under the
     * level 6 test, so the map is not described at all when tracing is lower.
     */
    public Object getObject(int parameterIndex, Map map) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + parameterIndex + ", " + Util.toString(map) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Object result = callableStatement.getObject(parameterIndex, map);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Ref, Blob and Clob results are the driver's own objects. Only the fetch that yields them is
     * timed here, not any later reads made through them.
     */
    public Ref getRef(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getRef(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Ref result = callableStatement.getRef(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Blob getBlob(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBlob(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Blob result = callableStatement.getBlob(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Clob getClob(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getClob(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Clob result = callableStatement.getClob(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    // Trace prefix for arrays of this statement, built on first use
    String arrayPrefix = null;

    public Array getArray(int parameterIndex) throws SQLException {
	// Tested on every call but built only the first time. Both getArray overloads share the field,
	// so whichever runs first builds the string and the other reuses it.
	if (arrayPrefix == null) {
	    // Formed from data.connection.id and this.id, each in square brackets and followed by an
	    // empty [] pair. It is kept apart from prefix so the array wrapper gets its own label.
	    arrayPrefix = "[" + data.connection.id + "][" + this.id + "][]";
	}

	// The driver call runs inside the argument list, so if it throws an SQLException no
	// WrapperArray is created, although arrayPrefix is already set. This getter does not trace,
	// time or call checkWarnings itself.
	return new WrapperArray(data, statistic, arrayPrefix, callableStatement.getArray(parameterIndex));
    }

    /**
     * The Calendar only guides how the driver builds the Date; the wrapper passes it on without
     * reading it and times the call like the plain getDate.
     */
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + parameterIndex + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Date result = callableStatement.getDate(parameterIndex, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Same as getTime by index, with the Calendar passed through to the driver and rendered for
     * the trace by Util.toString.
     */
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + parameterIndex + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Time result = callableStatement.getTime(parameterIndex, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Same as the Calendar-less getTimestamp; only the trace text gains the calendar's
     * description.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + parameterIndex + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Timestamp result = callableStatement.getTimestamp(parameterIndex, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Unlike the two index forms above, which trace from level 4, this typeName form waits for
     * level 5. The type name goes through Util.toString, so a null name is rendered by that
     * helper.
     */
    public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " registerOutParameter(" + paramIndex + ", " + sqlType + ", " + Util.toString(typeName) + ")");

	try {
	    callableStatement.registerOutParameter(paramIndex, sqlType, typeName);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Same as the index form. Because arrayPrefix has no per-parameter part, arrays obtained by
     * name and by index carry the same prefix.
     */
    public Array getArray(String parameterName) throws SQLException {
	if (arrayPrefix == null) {
	    arrayPrefix = "[" + data.connection.id + "][" + this.id + "][]";
	}

	return new WrapperArray(data, statistic, arrayPrefix, callableStatement.getArray(parameterName));
    }

    /**
     * Name-addressed getters repeat the timed pattern of the index getters. The parameter name is
     * passed through Util.toString before it enters the trace text.
     */
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBigDecimal(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    BigDecimal result = callableStatement.getBigDecimal(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The Blob returned by name is timed like the index form and, like it, handed back unwrapped.
     */
    public Blob getBlob(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBlob(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Blob result = callableStatement.getBlob(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The boolean result is traced through Util.toString, matching the index form.
     */
    public boolean getBoolean(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBoolean(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    boolean result = callableStatement.getBoolean(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The same byte-to-int widening in String.valueOf applies, so the trace shows a signed
     * decimal.
     */
    public byte getByte(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getByte(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    byte result = callableStatement.getByte(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The array result is formatted by Util.toString only at level 6, as in the index form.
     */
    public byte[] getBytes(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getBytes(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    byte[] result = callableStatement.getBytes(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Clob getClob(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getClob(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Clob result = callableStatement.getClob(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * This form, and the name-addressed getDate, getString and getTimestamp, render their result
     * with String.valueOf, which turns null into the text null before traceEnd sees it.
     */
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + Util.toString(parameterName) + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Date result = callableStatement.getDate(parameterName, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The result is traced with String.valueOf, so a NULL date yields the text null in the trace
     * while the caller still receives null.
     */
    public Date getDate(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDate(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Date result = callableStatement.getDate(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Traced with String.valueOf(double), as in the index form, so NaN and infinities appear by
     * name.
     */
    public double getDouble(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getDouble(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    double result = callableStatement.getDouble(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public float getFloat(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getFloat(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    float result = callableStatement.getFloat(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The driver resolves the name; the wrapper does no lookup of its own, and a name the driver
     * rejects surfaces as the SQLException traced in the catch.
     */
    public int getInt(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getInt(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    int result = callableStatement.getInt(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public long getLong(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getLong(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    long result = callableStatement.getLong(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Same as the index form with a map: the map goes to the driver as given and is described only
     * at level 6.
     */
    public Object getObject(String parameterName, Map map) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + Util.toString(parameterName) + ", " + Util.toString(map) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Object result = callableStatement.getObject(parameterName, map);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Object getObject(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getObject(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Object result = callableStatement.getObject(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The Ref is timed and returned as the driver built it.
     */
    public Ref getRef(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getRef(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Ref result = callableStatement.getRef(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public short getShort(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getShort(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    short result = callableStatement.getShort(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Unlike the index form, which passes its result to traceEnd as is, this form converts it with
     * String.valueOf first, so traceEnd always receives a non-null string here.
     */
    public String getString(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getString(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    String result = callableStatement.getString(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The Calendar and the name both go through Util.toString for the trace; the Time result does
     * too.
     */
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + Util.toString(parameterName) + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Time result = callableStatement.getTime(parameterName, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Time getTime(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTime(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Time result = callableStatement.getTime(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The result goes through String.valueOf here, while the Calendar is described by
     * Util.toString.
     */
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + Util.toString(parameterName) + ", " + Util.toString(cal) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Timestamp result = callableStatement.getTimestamp(parameterName, cal);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    public Timestamp getTimestamp(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getTimestamp(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    Timestamp result = callableStatement.getTimestamp(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, String.valueOf(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Util.toString renders the URL for the trace; the URL object itself is returned as the driver
     * built it.
     */
    public URL getURL(int parameterIndex) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getURL(" + parameterIndex + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    URL result = callableStatement.getURL(parameterIndex);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * Same as the index form, with the name passed through Util.toString in the trace text.
     */
    public URL getURL(String parameterName) throws SQLException {
	long key = 0;
	if (data.trace >= 6) key = Util.traceBegin(prefix + " getURL(" + Util.toString(parameterName) + ")");

	long duration = Long.MIN_VALUE;
	long begin = 0;
	try {
	    begin = System.currentTimeMillis();
	    URL result = callableStatement.getURL(parameterName);
	    duration = System.currentTimeMillis() - begin;
	    if (data.trace >= 6) Util.traceEnd(key, Util.toString(result));
	    return result;

	} catch (SQLException sqlException) {
	    if (data.trace >= 6) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    if (duration == Long.MIN_VALUE) {
		duration = System.currentTimeMillis() - begin;
	    }
	    statistic.column(duration);
	    checkWarnings();
	}
    }

    /**
     * The name is concatenated directly rather than through Util.toString, so a null name reads as
     * null by Java's string concatenation. Scale and sqlType are appended as plain ints.
     */
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " registerOutParameter(" + parameterName + ", " + sqlType + ", " + scale + ")");

	try {
	    callableStatement.registerOutParameter(parameterName, sqlType, scale);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Both the name and typeName are concatenated directly here. Like every name-addressed
     * registration, this form traces from level 5.
     */
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " registerOutParameter(" + parameterName + ", " + sqlType + ", " + typeName + ")");

	try {
	    callableStatement.registerOutParameter(parameterName, sqlType, typeName);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The two-argument name form wraps parameterName in Util.toString, unlike the scale and
     * typeName forms just above.
     */
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " registerOutParameter(" + Util.toString(parameterName) + ", " + sqlType + ")");

	try {
	    callableStatement.registerOutParameter(parameterName, sqlType);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Setters trace at level 5 and record nothing in statistic, since only getters are timed. The
     * stream is passed to Util.toString for the trace and to the driver as given, and the int
     * length is appended as a number.
     */
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setAsciiStream(" + Util.toString(parameterName) + ", " + Util.toString(x) + ", " + length + ")");

	try {
	    callableStatement.setAsciiStream(parameterName, x, length);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The trace shows the literal word BigDecimal in place of the value, so the decimal itself
     * never appears in the trace text.
     */
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setBigDecimal(" + Util.toString(parameterName) + ", BigDecimal)");

	try {
	    callableStatement.setBigDecimal(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Traced like setAsciiStream: the stream is described by Util.toString and the int length is
     * appended.
     */
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setBinaryStream(" + Util.toString(parameterName) + ", " + Util.toString(x) + ", " + length + ")");

	try {
	    callableStatement.setBinaryStream(parameterName, x, length);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * As with setBigDecimal, the trace holds the type word boolean rather than true or false.
     */
    public void setBoolean(String parameterName, boolean x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setBoolean(" + Util.toString(parameterName) + ", boolean)");

	try {
	    callableStatement.setBoolean(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The byte is concatenated directly, which Java renders as a signed decimal, so -1 traces as
     * -1.
     */
    public void setByte(String parameterName, byte x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setByte(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setByte(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The array goes to Util.toString for the trace. Concatenating it directly would only give
     * Java's type-and-hash text.
     */
    public void setBytes(String parameterName, byte[] x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setBytes(" + Util.toString(parameterName) + ", " + Util.toString(x) + ")");

	try {
	    callableStatement.setBytes(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The name is concatenated directly here, while the Reader goes through Util.toString and the
     * int length is appended as a number.
     */
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setCharacterStream(" + parameterName + ", " + Util.toString(reader) + ", " + length + ")");

	try {
	    callableStatement.setCharacterStream(parameterName, reader, length);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The Date is concatenated, so its own toString supplies the trace text and a null Date reads
     * as null; the Calendar is described by Util.toString.
     */
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setDate(" + Util.toString(parameterName) + ", " + x + ", " + Util.toString(cal) + ")");

	try {
	    callableStatement.setDate(parameterName, x, cal);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Same as the Calendar form without the calendar part; the value is concatenated directly.
     */
    public void setDate(String parameterName, Date x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setDate(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setDate(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Concatenating a double produces the same text as Double.toString, so 1e20 traces as 1.0E20.
     */
    public void setDouble(String parameterName, double x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setDouble(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setDouble(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Float concatenation uses the shortest float text, as in getFloat's trace.
     */
    public void setFloat(String parameterName, float x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setFloat(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setFloat(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setInt(String parameterName, int x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setInt(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setInt(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setLong(String parameterName, long x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setLong(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setLong(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * sqlType is traced as its raw int code, not as a type name.
     */
    public void setNull(String parameterName, int sqlType) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setNull(" + Util.toString(parameterName) + ", " + sqlType + ")");

	try {
	    callableStatement.setNull(parameterName, sqlType);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The four-argument form concatenates the name directly but renders the object through
     * Util.toString; targetSqlType and scale are appended as plain ints.
     */
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setObject(" + parameterName + ", " + Util.toString(x) + ", " + targetSqlType + ", " + scale + ")");

	try {
	    callableStatement.setObject(parameterName, x, targetSqlType, scale);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setObject(" + Util.toString(parameterName) + ", " + Util.toString(x) + ", " + targetSqlType + ")");

	try {
	    callableStatement.setObject(parameterName, x, targetSqlType);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Without a target type the driver decides the SQL type from the object; the wrapper only
     * describes the object in the trace.
     */
    public void setObject(String parameterName, Object x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setObject(" + Util.toString(parameterName) + ", " + Util.toString(x) + ")");

	try {
	    callableStatement.setObject(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setShort(String parameterName, short x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setShort(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setShort(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The string value is concatenated as is, so its full text, however long, enters the trace at
     * level 5.
     */
    public void setString(String parameterName, String x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setString(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setString(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * Here the Time goes through Util.toString, while setDate and setTimestamp concatenate their
     * value directly.
     */
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setTime(" + Util.toString(parameterName) + ", " + Util.toString(x) + ", " + Util.toString(cal) + ")");

	try {
	    callableStatement.setTime(parameterName, x, cal);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setTime(String parameterName, Time x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setTime(" + Util.toString(parameterName) + ", " + Util.toString(x) + ")");

	try {
	    callableStatement.setTime(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The Timestamp is concatenated, so its own toString supplies the text; the Calendar goes
     * through Util.toString.
     */
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setTimestamp(" + Util.toString(parameterName) + ", " + x + ", " + Util.toString(cal) + ")");

	try {
	    callableStatement.setTimestamp(parameterName, x, cal);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setTimestamp(" + Util.toString(parameterName) + ", " + x + ")");

	try {
	    callableStatement.setTimestamp(parameterName, x);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * As with setBigDecimal, only the literal word URL is traced, not the value.
     */
    public void setURL(String parameterName, URL val) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setURL(" + Util.toString(parameterName) + ", URL)");

	try {
	    callableStatement.setURL(parameterName, val);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    /**
     * The name goes through Util.toString, while typeName is concatenated directly, so a null
     * typeName reads as null.
     */
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
	long key = 0;
	if (data.trace >= 5) key = Util.traceBegin(prefix + " setNull(" + Util.toString(parameterName) + ", " + sqlType + ", " + typeName + ")");

	try {
	    callableStatement.setNull(parameterName, sqlType, typeName);
	    if (data.trace >= 5) Util.traceEnd(key, (String)null);

	} catch (SQLException sqlException) {
	    if (data.trace >= 5) Util.traceEnd(key, sqlException);
	    throw sqlException;

	} finally {
	    checkWarnings();
	}
    }

    // JDBC 4 methods: plain delegations

    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        // From here on, calls go straight to the driver with no trace, no timing, no statistic
        // entry and no checkWarnings call, so none of these typed or national-character accesses
        // show up in traces or statistics.
        return callableStatement.getObject(parameterIndex, type);
    }

    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return callableStatement.getObject(parameterName, type);
    }

    /**
     * The Reader is the driver's own and is not wrapped, so reads made through it are not seen by
     * this class.
     */
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        return callableStatement.getCharacterStream(parameterIndex);
    }

    public Reader getCharacterStream(String parameterName) throws SQLException {
        return callableStatement.getCharacterStream(parameterName);
    }

    /**
     * National-character reads, like the character streams above, reach the caller without any
     * trace entry.
     */
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        return callableStatement.getNCharacterStream(parameterIndex);
    }

    public Reader getNCharacterStream(String parameterName) throws SQLException {
        return callableStatement.getNCharacterStream(parameterName);
    }

    /**
     * Unlike getString, this getter is not timed, so NString reads add nothing to statistic.
     */
    public String getNString(int parameterIndex) throws SQLException {
        return callableStatement.getNString(parameterIndex);
    }

    public String getNString(String parameterName) throws SQLException {
        return callableStatement.getNString(parameterName);
    }

    /**
     * Unlike getArray, NClob results are returned without a wrapper.
     */
    public NClob getNClob(int parameterIndex) throws SQLException {
        return callableStatement.getNClob(parameterIndex);
    }

    public NClob getNClob(String parameterName) throws SQLException {
        return callableStatement.getNClob(parameterName);
    }

    /**
     * RowId values pass through without a wrapper or trace.
     */
    public RowId getRowId(int parameterIndex) throws SQLException {
        return callableStatement.getRowId(parameterIndex);
    }

    public RowId getRowId(String parameterName) throws SQLException {
        return callableStatement.getRowId(parameterName);
    }

    /**
     * SQLXML objects are returned as the driver built them.
     */
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        return callableStatement.getSQLXML(parameterIndex);
    }

    public SQLXML getSQLXML(String parameterName) throws SQLException {
        return callableStatement.getSQLXML(parameterName);
    }

    /**
     * The overloads without a length, or with a long length, bypass the traced int-length
     * setAsciiStream above. Which overload a caller picks therefore decides whether the call is
     * traced.
     */
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        callableStatement.setAsciiStream(parameterName, x);
    }

    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        callableStatement.setAsciiStream(parameterName, x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        callableStatement.setBinaryStream(parameterName, x);
    }

    /**
     * As with setAsciiStream, only the int-length form above is traced; this long-length form goes
     * straight to the driver.
     */
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        callableStatement.setBinaryStream(parameterName, x, length);
    }

    /**
     * These setBlob forms pass the stream or Blob straight to the driver. An exception reaches the
     * caller with no trace entry, since none was opened.
     */
    public void setBlob(String parameterName, InputStream x) throws SQLException {
        callableStatement.setBlob(parameterName, x);
    }

    public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
        callableStatement.setBlob(parameterName, x, length);
    }

    public void setBlob(String parameterName, Blob x) throws SQLException {
        callableStatement.setBlob(parameterName, x);
    }

    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
        callableStatement.setCharacterStream(parameterName, reader);
    }

    /**
     * The long-length form skips the traced int-length setCharacterStream above.
     */
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        callableStatement.setCharacterStream(parameterName, reader, length);
    }

    public void setClob(String parameterName, Reader reader) throws SQLException {
        callableStatement.setClob(parameterName, reader);
    }

    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
        callableStatement.setClob(parameterName, reader, length);
    }

    /**
     * Clob setters pass through untraced, in all three forms.
     */
    public void setClob(String parameterName, Clob x) throws SQLException {
        callableStatement.setClob(parameterName, x);
    }

    public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {
        callableStatement.setNCharacterStream(parameterName, reader);
    }

    public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        callableStatement.setNCharacterStream(parameterName, reader, length);
    }

    public void setNClob(String parameterName, Reader reader) throws SQLException {
        callableStatement.setNClob(parameterName, reader);
    }

    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
        callableStatement.setNClob(parameterName, reader, length);
    }

    public void setNClob(String parameterName, NClob x) throws SQLException {
        callableStatement.setNClob(parameterName, x);
    }

    /**
     * setNString delegates directly, so unlike setString its value never appears in the trace.
     */
    public void setNString(String parameterName, String x) throws SQLException {
        callableStatement.setNString(parameterName, x);
    }

    public void setRowId(String parameterName, RowId x) throws SQLException {
        callableStatement.setRowId(parameterName, x);
    }

    /**
     * The last delegation: SQLXML values pass through without tracing or a warning check.
     */
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
        callableStatement.setSQLXML(parameterName, x);
    }
}
