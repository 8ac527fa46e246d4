/*
 * Wraps a JDBC PreparedStatement so that each call is forwarded to the driver's statement while
 * optionally writing begin and end trace records through Util. The trace level in the shared data
 * object decides what is logged: execute calls, metadata lookups and setURL at level 3 or above,
 * and the other parameter setters, clearParameters and addBatch at level 4 or above. The three
 * execute methods also measure elapsed milliseconds and hand them to the statistic, when there is
 * one. Each traced method calls the inherited checkWarnings in a finally block, on success and on
 * failure alike. Result sets and result-set metadata are returned wrapped, so tracing carries on
 * into them, while the JDBC 4 setters at the end delegate with no tracing or warning check.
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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;

/**
 * Traces and times the calls made on a wrapped prepared statement.
 */
class WrapperPreparedStatement extends WrapperStatement implements
		PreparedStatement

{
	/**
	 * Holds the same object passed to the superclass, kept with the PreparedStatement type so the
	 * prepared-only methods can be called without a cast.
	 */
	private final PreparedStatement ps;

	/**
	 * @param data
	 * @param statistic         receives the execution times
	 * @param preparedStatement to be wrapped
	 */
	WrapperPreparedStatement(Data data, Statistic statistic, PreparedStatement preparedStatement) {
		// The superclass receives the same statement; data, statistic and prefix used throughout
		// this class are the inherited fields it sets up.
		super(data, statistic, preparedStatement);
		this.ps = preparedStatement;
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		// time is the start of the driver call, and failed is the measured duration in
		// milliseconds; Long.MIN_VALUE marks that no duration has been taken yet.
		long time = 0;
		long failed = Long.MIN_VALUE;
		// begin stays 0 when tracing is below level 3, which is harmless because traceEnd is only
		// reached under the same level check.
		long begin = 0;
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " executeQuery()");
		try {
			// The clock starts after traceBegin, so writing the trace record is not counted in the
			// execution time.
			time = System.currentTimeMillis();
			ResultSet result = ps.executeQuery();
			// The duration is taken before the result set is wrapped, so building the wrapper is
			// not counted as execution time.
			failed = System.currentTimeMillis() - time;
			// The result set is wrapped with this statement as its parent and with the same
			// statistic and prefix, so calls made on it are traced and linked back to this
			// statement.
			WrapperResultSet ret = WrapperResultSet.build(data, this,
						statistic, prefix, result);
			// The end record shows the wrapper's prefix, which ties this call to the later trace
			// lines of that result set.
			if (data.trace >= 3)
				Util.traceEnd(begin, ret.prefix);
			return ret;
		} catch(SQLException ex) {
			// A failed query is still timed, so errors count in the statistic with the time spent
			// before the driver gave up.
			failed = System.currentTimeMillis() - time;
			if (data.trace >= 3)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			// Only reached with the marker still set when something other than SQLException left
			// the try, such as a RuntimeException from the driver; for example, a start at 1000 ms
			// and an unchecked error at 1250 ms still records 250.
			if (failed == Long.MIN_VALUE)
				failed = System.currentTimeMillis() - time;
			// Without a statistic the duration is computed but not recorded anywhere.
			if (statistic!=null)
				statistic.execution(failed);
			// Runs after success and after failure, so warnings are checked on every path out of
			// the execution.
			checkWarnings();
		}
	}

	@Override
	public int executeUpdate() throws SQLException {
		// Same timing scheme as executeQuery: Long.MIN_VALUE in failed means no duration has been
		// measured yet.
		long time = 0;
		long failed = Long.MIN_VALUE;
		long begin = 0;
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " executeUpdate()");
		try {
			time = System.currentTimeMillis();
			// The update count is the value returned to the caller; no wrapper is needed because
			// the result is a plain int.
			int result = ps.executeUpdate();
			failed =  System.currentTimeMillis() - time;
			if (data.trace >= 3)
				Util.traceEnd(begin, String.valueOf(result));
			return result;
		} catch(SQLException ex) {
			failed = System.currentTimeMillis() - time;
			if (data.trace >= 3)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			// Covers unchecked exceptions, which skip both the assignment in the try and the one
			// in the catch.
			if (failed == Long.MIN_VALUE)
				failed = System.currentTimeMillis() - time;
			if (statistic!=null)
				statistic.execution(failed);
			checkWarnings();
		}
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		long begin = 0;
		// Parameter binding is traced only from level 4, so level 3 shows executions without one
		// record per bound value.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setNull(" + parameterIndex
					+ ", " + sqlType + ")");
		try {
			ps.setNull(parameterIndex, sqlType);
			// The cast picks the String overload of Util.traceEnd; a bare null would match the
			// exception overload too and not compile. A null message marks a call with no result
			// to show.
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			// The exception is rethrown unchanged after being traced, so callers see exactly what
			// the driver raised.
			throw ex;
		}
		finally {
			// Warnings are checked after every setter as well, not only after executions.
			checkWarnings();
		}
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setBoolean(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setBoolean(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setByte(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setByte(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setShort(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setShort(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setInt(" + parameterIndex + ", "
					+ x + ")");
		try {
			ps.setInt(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setLong(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setLong(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setFloat(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setFloat(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setDouble(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setDouble(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setBigDecimal(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setBigDecimal(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		long begin = 0;
		// Unlike the primitive setters, the string value goes through Util.toString before it is
		// concatenated into the trace text.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setString(" + parameterIndex
					+ ", " + Util.toString(x) + ")");
		try {
			ps.setString(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		long begin = 0;
		// The byte array is formatted by Util.toString, since concatenating an array directly
		// would only print its type and identity hash.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setBytes(" + parameterIndex
					+ ", " + Util.toString(x) + ")");
		try {
			ps.setBytes(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setDate(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setDate(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setTime(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setTime(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setTimestamp(" + parameterIndex
					+ ", " + x + ")");
		try {
			ps.setTimestamp(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		long begin = 0;
		// The stream object goes through Util.toString for the trace; the stream itself is passed
		// on unchanged to the driver.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setAsciiStream("
					+ parameterIndex + ", " + Util.toString(x) + ", " + length
					+ ")");
		try {
			ps.setAsciiStream(parameterIndex, x, length);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	/**
	 * setUnicodeStream is deprecated in the JDBC interface, and the annotation silences the
	 * warning for both the override and the delegated call.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setUnicodeStream("
					+ parameterIndex + ", " + Util.toString(x) + ", " + length
					+ ")");
		try {
			ps.setUnicodeStream(parameterIndex, x, length);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setBinaryStream("
					+ parameterIndex + ", " + Util.toString(x) + ", " + length
					+ ")");
		try {
			ps.setBinaryStream(parameterIndex, x, length);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	/**
	 * Parameter clearing is traced at level 4, together with the setters it undoes.
	 */
	@Override
	public void clearParameters() throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " clearParameters()");
		try {
			ps.clearParameters();
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scale) throws SQLException {
		long begin = 0;
		// The three setObject overloads differ only in how many arguments they forward and show in
		// the trace, so each record can be matched to the overload used.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setObject(" + parameterIndex
					+ ", " + Util.toString(x) + ", " + targetSqlType + ", "
					+ scale + ")");
		try {
			ps.setObject(parameterIndex, x, targetSqlType, scale);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setObject(" + parameterIndex
					+ ", " + Util.toString(x) + ", " + targetSqlType + ")");
		try {
			ps.setObject(parameterIndex, x, targetSqlType);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setObject(" + parameterIndex
					+ ", " + Util.toString(x) + ")");
		try {
			ps.setObject(parameterIndex, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public boolean execute() throws SQLException {
		// Timed and recorded like executeQuery and executeUpdate; these three methods are the only
		// ones here that feed the statistic.
		long time = 0;
		long failed = Long.MIN_VALUE;
		long begin = 0;
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " execute()");
		try {
			time = System.currentTimeMillis();
			boolean result = ps.execute();
			failed = System.currentTimeMillis() - time;
			// The boolean is traced as "true" or "false"; by JDBC rules true means the first
			// result is a result set, which the caller fetches separately.
			if (data.trace >= 3)
				Util.traceEnd(begin, String.valueOf(result));
			return result;
		} catch(SQLException ex) {
			failed = System.currentTimeMillis() - time;
			if (data.trace >= 3)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			if (failed == Long.MIN_VALUE)
				failed = System.currentTimeMillis() - time;
			if (statistic!=null)
				statistic.execution(failed);
			checkWarnings();
		}
	}

	@Override
	public void addBatch() throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " addBatch()");
		try {
			ps.addBatch();
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		long begin = 0;
		// Only the reader's class name, or a marker when it is null, goes into the trace; the
		// reader is passed on to the driver untouched.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setCharacterStream("
					+ parameterIndex + ", "
					+ (reader==null ? "<null reader>" : reader.getClass().getName()) + ", "
					+ length + ")");
		try {
			ps.setCharacterStream(parameterIndex, reader, length);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setRef(int i, Ref x) throws SQLException {
		long begin = 0;
		// The parameter index is named i here, as in the older setRef, setBlob, setClob and
		// setArray signatures; it means the same as parameterIndex elsewhere.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setRef(" + i + ", "
					+ Util.toString(x) + ")");
		try {
			ps.setRef(i, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setBlob(int i, Blob x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setBlob(" + i + ", "
					+ Util.toString(x) + ")");
		try {
			ps.setBlob(i, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setClob(int i, Clob x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setClob(" + i + ", "
					+ Util.toString(x) + ")");
		try {
			ps.setClob(i, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setArray(int i, Array x) throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setArray(" + i + ", "
					+ Util.toString(x) + ")");
		try {
			ps.setArray(i, x);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Metadata lookups are traced at level 3, like executions, rather than at the setter
		// level.
		long begin = 0;
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " getMetaData()");
		try {
			// The inner try traces success or failure, and the outer finally makes sure
			// checkWarnings runs on every path, including after the inner catch rethrows.
			try {
				// The driver's metadata is wrapped with this statement's prefix, so calls on it
				// are traced as well.
				WrapperResultSetMetaData result = new WrapperResultSetMetaData(
					data, prefix, ps.getMetaData());
				if (data.trace >= 3)
					Util.traceEnd(begin, result.prefix);
				return result;
			} catch(SQLException ex) {
				if (data.trace >= 3)
					Util.traceEnd(begin, ex);
				throw ex;
			}
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal)
			throws SQLException {
		long begin = 0;
		// The Calendar argument is formatted through Util.toString, while the date value is
		// concatenated as it is.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setDate(" + parameterIndex
					+ ", " + x + ", " + Util.toString(cal) + ")");
		try {
			ps.setDate(parameterIndex, x, cal);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setTime(" + parameterIndex
					+ ", " + x + ", " + Util.toString(cal) + ")");
		try {
			ps.setTime(parameterIndex, x, cal);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		long begin = 0;
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setTimestamp(" + parameterIndex
					+ ", " + x + ", " + Util.toString(cal) + ")");
		try {
			ps.setTimestamp(parameterIndex, x, cal);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		long begin = 0;
		// The type name, which may be null, goes through Util.toString before it is added to the
		// trace text.
		if (data.trace >= 4)
			begin = Util.traceBegin(prefix + " setNull(" + paramIndex + ", "
					+ sqlType + ", " + Util.toString(typeName) + ")");
		try {
			ps.setNull(paramIndex, sqlType, typeName);
			if (data.trace >= 4)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 4)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		long begin = 0;
		// Traced at level 3, the same level as getMetaData.
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " getParameterMetaData()");
		try {
			try {
				// Unlike getMetaData, the parameter metadata is returned to the caller unwrapped,
				// so calls made on it are not traced.
				ParameterMetaData result = ps.getParameterMetaData();
				if (data.trace >= 3)
					Util.traceEnd(begin, Util.toString(result));
				return result;
			} catch(SQLException ex) {
				if (data.trace >= 3)
					Util.traceEnd(begin, ex);
				throw ex;
			}
		} finally {
			checkWarnings();
		}
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		long begin = 0;
		// setURL is traced from level 3, one level lower than the other parameter setters, so its
		// records appear at the execution level.
		if (data.trace >= 3)
			begin = Util.traceBegin(prefix + " setURL(" + parameterIndex + ", "
					+ Util.toString(x) + ")");
		try {
			ps.setURL(parameterIndex, x);
			if (data.trace >= 3)
				Util.traceEnd(begin, (String) null);
		} catch(SQLException ex) {
			if (data.trace >= 3)
				Util.traceEnd(begin, ex);
			throw ex;
		}
		finally {
			checkWarnings();
		}
	}

	// JDBC 4 methods: plain delegations

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		// Each of these JDBC 4 setters forwards straight to the driver, with no trace record and
		// no call to checkWarnings.
		ps.setAsciiStream(parameterIndex, x);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		ps.setAsciiStream(parameterIndex, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		ps.setBinaryStream(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		ps.setBinaryStream(parameterIndex, x, length);
	}

	public void setBlob(int parameterIndex, InputStream x) throws SQLException {
		ps.setBlob(parameterIndex, x);
	}

	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
		ps.setBlob(parameterIndex, x, length);
	}

	/**
	 * Length-less and long-length stream forms are delegated as they are; only the int-length
	 * forms above are traced.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		ps.setCharacterStream(parameterIndex, reader);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		ps.setCharacterStream(parameterIndex, reader, length);
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		ps.setClob(parameterIndex, reader);
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		ps.setClob(parameterIndex, reader, length);
	}

	public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		ps.setNCharacterStream(parameterIndex, reader);
	}

	public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		ps.setNCharacterStream(parameterIndex, reader, length);
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		ps.setNClob(parameterIndex, reader);
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		ps.setNClob(parameterIndex, reader, length);
	}

	/**
	 * NClob, NString, RowId and SQLXML values are bound without tracing, so they never appear in
	 * the trace output at any level.
	 */
	public void setNClob(int parameterIndex, NClob x) throws SQLException {
		ps.setNClob(parameterIndex, x);
	}

	public void setNString(int parameterIndex, String x) throws SQLException {
		ps.setNString(parameterIndex, x);
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		ps.setRowId(parameterIndex, x);
	}

	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
		ps.setSQLXML(parameterIndex, x);
	}
}
