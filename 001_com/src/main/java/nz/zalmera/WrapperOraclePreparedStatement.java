/*
 * Wraps an Oracle driver prepared statement so that each Oracle-specific call is forwarded to the
 * driver object while being timed in milliseconds, optionally traced, recorded in a statistic
 * object and followed by a warning check. Most methods follow one of two fixed templates. The
 * first group is traced from data.trace level 3 and reports durations to statistic.execution. The
 * second group, mostly the by-name setters, is traced only from level 4 and reports to
 * statistic.column. The last group forwards straight to the driver with no timing, tracing,
 * statistics or warning check. The data, statistic, prefix and checkWarnings members are not
 * declared here, so they come from WrapperPreparedStatement, which the constructor gives the same
 * driver object.
 */
package nz.zalmera;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import oracle.jdbc.OracleParameterMetaData;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSetCache;
import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BINARY_DOUBLE;
import oracle.sql.BINARY_FLOAT;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.CustomDatum;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.INTERVALDS;
import oracle.sql.INTERVALYM;
import oracle.sql.NUMBER;
import oracle.sql.OPAQUE;
import oracle.sql.ORAData;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;
import java.io.Reader;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;
import java.util.Calendar;
import oracle.jdbc.dcn.DatabaseChangeRegistration;

/**
 * Each timed method keeps exceptionTime at Long.MIN_VALUE as a marker meaning no duration has been
 * measured yet. Whichever path measures first overwrites the marker, and the finally block
 * measures only if the marker is still there. So every exit from a try block reports exactly one
 * duration, whether the call returned, threw SQLException or threw something else.
 */
class WrapperOraclePreparedStatement extends WrapperPreparedStatement implements OraclePreparedStatement {
	/**
	 * This is the same object that is handed to the superclass. It is kept here under its Oracle
	 * type so the Oracle-only methods below can call it without a cast. Being final, it refers to
	 * the one driver statement for the wrapper's whole life.
	 */
	final OraclePreparedStatement oraclePreparedStatement;

	/**
	 * The driver statement goes to super and is also stored in the field, so inherited methods and
	 * the methods here act on one driver object. The d and statistic arguments are only passed on
	 * to the superclass here.
	 */
	public WrapperOraclePreparedStatement(Data d, Statistic statistic, OraclePreparedStatement oraclePreparedStatement) {
		super(d, statistic, oraclePreparedStatement);
		this.oraclePreparedStatement = oraclePreparedStatement;
	}
	/**
	 * This method uses the first template and is traced only when data.trace is 3 or more. The
	 * boolean from the driver is traced as its text, for example "true", and is then returned
	 * unchanged.
	 */
	public boolean isNCHAR(int i) throws SQLException {
		long start=0;
		// A real elapsed time can never equal Long.MIN_VALUE, so this value means that nothing has
		// been measured yet.
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		// traceStart stays 0 when tracing is below level 3. traceEnd is then never called, because
		// each traceEnd sits behind the same level test as its traceBegin.
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" isNCHAR(...)");
		try {
			// start is the first assignment inside the try. Whatever fails afterwards, the catch
			// and the finally block therefore always subtract a real start time and never the
			// initial 0.
			start=System.currentTimeMillis();
			boolean result=oraclePreparedStatement.isNCHAR(i);
			// The duration is taken before traceEnd runs, so the time spent writing the trace is
			// not counted. For example, a start of 1000 and a return at 1004 record 4 ms.
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			// The normal path and the SQLException catch both measure the duration already. So the
			// marker survives only when something other than SQLException escapes, such as a
			// RuntimeException. For example, if start was 1000 and the failure happens at 1007, 7
			// ms is recorded here.
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			// When statistic is null, this template counts nothing, but tracing and checkWarnings
			// still happen.
			if (statistic!=null)
				statistic.execution(exceptionTime);
			// checkWarnings runs on every exit from the try, after the duration has been recorded.
			// If it throws, Java drops any exception already in flight and the caller sees the new
			// one.
			checkWarnings();
		}
	}
	/**
	 * The cache key goes to the driver unchanged. As a void call, its trace end passes (String)
	 * null. The cast selects the String overload of traceEnd, because a bare null would match both
	 * that overload and the exception overload used in the catch.
	 */
	public void closeWithKey(String cacheKey) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" closeWithKey(...)");
		try {
			start=System.currentTimeMillis();
			// The close is handled entirely by the driver statement. Afterwards the finally block
			// still records the duration and calls checkWarnings.
			oraclePreparedStatement.closeWithKey(cacheKey);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This overload and the next two all trace under the same label "defineColumnType(...)", so a
	 * trace cannot tell them apart. They differ only in the extra argument given to the driver.
	 */
	public void defineColumnType(int columnIndex, int type) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineColumnType(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnType(columnIndex,type);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * In this variant, typeName is passed to the driver exactly as received, with no check in this
	 * wrapper. A SQLException from the driver is traced at level 3 with its duration already
	 * measured, then rethrown.
	 */
	public void defineColumnType(int columnIndex, int type, String typeName) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineColumnType(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnType(columnIndex,type,typeName);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The wrapper never looks at maxLength, so 0, a negative number or a large value reaches the
	 * driver as given. Any rejection comes back from the driver as the rethrown SQLException.
	 */
	public void defineColumnType(int columnIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineColumnType(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnType(columnIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the byte-length form of the length-limited define. It uses the same single-duration
	 * accounting, reported to statistic.execution only when statistic is set.
	 */
	public void defineColumnTypeBytes(int columnIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineColumnTypeBytes(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnTypeBytes(columnIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This character-length form differs from defineColumnTypeBytes only in the driver method it
	 * calls and the trace label it writes.
	 */
	public void defineColumnTypeChars(int columnIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineColumnTypeChars(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnTypeChars(columnIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the parameter-side counterpart of defineColumnType(int, int, int). parameterIndex,
	 * type and maxLength pass straight through, and the call is timed and counted although no
	 * value is bound.
	 */
	public void defineParameterType(int parameterIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineParameterType(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineParameterType(parameterIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the byte-length form for parameters. Its three ints are forwarded in the same order
	 * as received, with no range check here.
	 */
	public void defineParameterTypeBytes(int parameterIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineParameterTypeBytes(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineParameterTypeBytes(parameterIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the character-length form for parameters. It follows the same path as
	 * defineParameterTypeBytes, under its own trace label.
	 */
	public void defineParameterTypeChars(int parameterIndex, int type, int maxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" defineParameterTypeChars(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineParameterTypeChars(parameterIndex,type,maxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle ARRAY by position. This wrapper neither copies nor inspects the value, so
	 * the driver gets the caller's own instance. An out-of-range parameterIndex is left for the
	 * driver to reject.
	 */
	public void setARRAY(int parameterIndex, ARRAY value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setARRAY(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setARRAY(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * setBFILE and setBfile below call separate driver methods, and each wrapper writes its own
	 * trace label. A level-3 trace therefore shows which spelling the caller used.
	 */
	public void setBFILE(int parameterIndex, BFILE value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setBFILE(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBFILE(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle BLOB by position. The duration goes to statistic.execution, while the
	 * by-name form setBLOBAtName is counted through statistic.column.
	 */
	public void setBLOB(int parameterIndex, BLOB value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setBLOB(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBLOB(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the mixed-case twin of setBFILE and calls the driver's setBfile. Apart from the
	 * label, its timing and trace path are identical.
	 */
	public void setBfile(int parameterIndex, BFILE value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setBfile(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBfile(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle CHAR by position. Only the reference is passed on, and nothing about the
	 * value appears in the trace, which records just the method label and the outcome.
	 */
	public void setCHAR(int parameterIndex, CHAR value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setCHAR(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCHAR(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle CLOB by position. On failure, the duration measured in the catch is the one
	 * recorded, and the finally block leaves it as is.
	 */
	public void setCLOB(int parameterIndex, CLOB value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setCLOB(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCLOB(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The driver method declares no SQLException, so this wrapper has no catch. A runtime failure
	 * leaves the marker in exceptionTime, the finally block measures it, and no traceEnd is
	 * written for that call.
	 */
	public void setCheckBindTypes(boolean checkBindTypes) {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setCheckBindTypes(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCheckBindTypes(checkBindTypes);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a result set as a cursor parameter at position i. The ResultSet object is passed on as
	 * received and is not wrapped or unwrapped here.
	 */
	public void setCursor(int i, ResultSet resultSet) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setCursor(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCursor(i,resultSet);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a CustomDatum by position. It follows the same template as setORAData further down,
	 * under a separate trace label.
	 */
	public void setCustomDatum(int parameterIndex, CustomDatum value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setCustomDatum(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCustomDatum(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle DATE by position. This setter is traced at level 3, whereas the by-name
	 * setDATEAtName needs level 4.
	 */
	public void setDATE(int parameterIndex, DATE value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setDATE(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setDATE(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * There is no catch because the driver method declares no SQLException. If a runtime exception
	 * escapes, a level-3 trace shows this method's begin with no matching end, while the statistic
	 * still gets the duration.
	 */
	public void setDisableStmtCaching(boolean disable) {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setDisableStmtCaching(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setDisableStmtCaching(disable);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The value i is passed unchanged. getExecuteBatch below reads back whatever the driver then
	 * reports, through the same timing template.
	 */
	public void setExecuteBatch(int i) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setExecuteBatch(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setExecuteBatch(i);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The plain String is forwarded as given. Padding or comparison rules are left entirely to the
	 * driver, since this wrapper only times and traces the call.
	 */
	public void setFixedCHAR(int parameterIndex, String value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setFixedCHAR(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setFixedCHAR(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * formOfUse is handed over as a short without interpretation. As with the other setters that
	 * throw no checked exception, there is no catch, and runtime failures are timed in the finally
	 * block.
	 */
	public void setFormOfUse(int parameterIndex, short formOfUse) {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setFormOfUse(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setFormOfUse(parameterIndex,formOfUse);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This positional setter is in the first group and is traced from level 3. Its neighbour
	 * setINTERVALDS sits in the second group and appears only from level 4.
	 */
	public void setINTERVALYM(int parameterIndex, INTERVALYM value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setINTERVALYM(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setINTERVALYM(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The NUMBER value and the index i are passed unchanged. The elapsed milliseconds go to
	 * statistic.execution whether the driver succeeds or throws.
	 */
	public void setNUMBER(int i, NUMBER number) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setNUMBER(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setNUMBER(i,number);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an OPAQUE value by position. The failure path traces the SQLException itself, not its
	 * message text, and then rethrows the same object.
	 */
	public void setOPAQUE(int parameterIndex, OPAQUE value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setOPAQUE(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setOPAQUE(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an ORAData object by position. The wrapper calls nothing on oraData itself, so any
	 * conversion the driver performs falls inside the measured time.
	 */
	public void setORAData(int parameterIndex, ORAData oraData) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setORAData(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setORAData(parameterIndex,oraData);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds any Oracle Datum by position. The argument's declared type is Datum, so the driver
	 * receives the object exactly as the caller typed it.
	 */
	public void setOracleObject(int parameterIndex, Datum value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setOracleObject(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setOracleObject(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * All six arguments are forwarded in the same order they were received. array is an untyped
	 * Object, and the wrapper relies on the driver to check that it matches elementSqlType and the
	 * two lengths.
	 */
	public void setPlsqlIndexTable(int parameterIndex, Object array, int maxLength, int currentLength, int elementSqlType, int elementMaxLength) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setPlsqlIndexTable(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setPlsqlIndexTable(parameterIndex,array,maxLength,currentLength,elementSqlType,elementMaxLength);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds RAW bytes by position. The single driver call is the whole measured interval, because
	 * tracing sits outside the start-to-end window on success.
	 */
	public void setRAW(int parameterIndex, RAW value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setRAW(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRAW(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * setREF and setRefType below take the same REF type but call different driver methods. The
	 * trace labels keep the two apart.
	 */
	public void setREF(int parameterIndex, REF ref) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setREF(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setREF(parameterIndex,ref);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle ROWID by position. The by-name form of this binding is counted by
	 * setROWIDAtName in the second group.
	 */
	public void setROWID(int parameterIndex, ROWID value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setROWID(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setROWID(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This passes the REF through the driver's setRefType, not setREF. Apart from that driver call
	 * and its label, the template is unchanged.
	 */
	public void setRefType(int parameterIndex, REF ref) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setRefType(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRefType(parameterIndex,ref);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The cache object is registered on the driver as given. This wrapper keeps no reference to
	 * it.
	 */
	public void setResultSetCache(OracleResultSetCache oracleResultSetCache) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setResultSetCache(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setResultSetCache(oracleResultSetCache);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Forwards the prefetch count unchanged. getRowPrefetch reads it back through a timed call,
	 * while setLobPrefetchSize near the end of the class is forwarded untimed.
	 */
	public void setRowPrefetch(int i) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setRowPrefetch(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRowPrefetch(i);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a STRUCT by position. Like every first-group method, it ends by calling checkWarnings,
	 * even after a rethrown SQLException.
	 */
	public void setSTRUCT(int parameterIndex, STRUCT value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setSTRUCT(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setSTRUCT(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Passes a StructDescriptor for the parameter position. The descriptor object is not examined
	 * here.
	 */
	public void setStructDescriptor(int parameterIndex, StructDescriptor value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setStructDescriptor(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setStructDescriptor(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle TIMESTAMP by position. Its time-zone variants follow as two separate
	 * wrappers with their own labels.
	 */
	public void setTIMESTAMP(int parameterIndex, TIMESTAMP value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMP(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMP(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the local-time-zone timestamp setter. Its path is identical to setTIMESTAMP apart
	 * from the driver method and the trace text.
	 */
	public void setTIMESTAMPLTZ(int parameterIndex, TIMESTAMPLTZ value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMPLTZ(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMPLTZ(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the explicit-time-zone timestamp setter. The value object goes to the driver
	 * untouched.
	 */
	public void setTIMESTAMPTZ(int parameterIndex, TIMESTAMPTZ value) throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMPTZ(...)");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMPTZ(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The metadata object is traced through String.valueOf, so a null result is written as "null"
	 * and any other result as its toString text. The driver's object is returned as is, not
	 * wrapped.
	 */
	public OracleParameterMetaData OracleGetParameterMetaData() throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" OracleGetParameterMetaData()");
		try {
			start=System.currentTimeMillis();
			OracleParameterMetaData result=oraclePreparedStatement.OracleGetParameterMetaData();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Returns the driver's int unchanged, traced as decimal text such as "0". The driver method
	 * declares no SQLException, so there is no catch and only the finally block handles failures.
	 */
	public int creationState() {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" creationState()");
		try {
			start=System.currentTimeMillis();
			int result=oraclePreparedStatement.creationState();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Reads back the value set through setExecuteBatch. It has no catch, for the same reason as
	 * creationState.
	 */
	public int getExecuteBatch() {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" getExecuteBatch()");
		try {
			start=System.currentTimeMillis();
			int result=oraclePreparedStatement.getExecuteBatch();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Like getExecuteBatch, this has no catch. The int from the driver is traced and returned
	 * without change.
	 */
	public int getRowPrefetch() {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" getRowPrefetch(...)");
		try {
			start=System.currentTimeMillis();
			int result=oraclePreparedStatement.getRowPrefetch();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The int the driver returns is both traced, for example as "3", and returned. If the driver
	 * throws instead, the duration up to the failure is still recorded through
	 * statistic.execution.
	 */
	public int sendBatch() throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" sendBatch()");
		try {
			start=System.currentTimeMillis();
			int result=oraclePreparedStatement.sendBatch();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,String.valueOf(result));
			return result;
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the last method of the first template. From here on, methods are traced only from
	 * level 4 and are counted through statistic.column.
	 */
	public void clearDefines() throws SQLException {
		long start=0;
		long exceptionTime=Long.MIN_VALUE;
		long traceStart=0;
		if (data.trace>=3)
			traceStart=Util.traceBegin(prefix+" clearDefines()");
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.clearDefines();
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=3)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) { exceptionTime=System.currentTimeMillis()-start; if (data.trace>=3) Util.traceEnd(traceStart,e); throw e; }
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			if (statistic!=null)
				statistic.execution(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This method starts the second template. Its trace label spells out the parameter types, such
	 * as "(int, int, int, short)", so overloads can be told apart, unlike the shared
	 * "defineColumnType(...)" label of the first group.
	 */
	public void defineColumnType(int columnIndex, int type, int maxLength, short formOfUse) throws SQLException {
		// Here traceStart is declared before the timing locals. The order does not matter, because
		// none of them is read before start is assigned.
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" defineColumnType(int, int, int, short)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.defineColumnType(columnIndex,type,maxLength,formOfUse);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			// This catch does not set exceptionTime, so the finally block measures the duration
			// after traceEnd has run. For example, with a start of 1000, a failure at 1005 and
			// tracing done at 1006, 6 ms is recorded.
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			// In this group the elapsed time goes to statistic.column instead of
			// statistic.execution, so by-name bindings are tallied apart from the first group's
			// calls.
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle ARRAY by parameter name. The name string is passed on untouched, and
	 * matching it to a placeholder is left to the driver.
	 */
	public void setARRAYAtName(String parameterName, ARRAY value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setARRAYAtName(String, ARRAY)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setARRAYAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the java.sql.Array form of the by-name array binding. Its label
	 * "setArrayAtName(String, Array)" keeps it distinct from setARRAYAtName in traces.
	 */
	public void setArrayAtName(String parameterName, Array value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setArrayAtName(String, Array)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setArrayAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the only setAsciiStreamAtName overload that is timed and traced. This wrapper
	 * neither reads nor closes the stream, and the int length is forwarded as given.
	 */
	public void setAsciiStreamAtName(String parameterName, InputStream stream, int length) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setAsciiStreamAtName(String, InputStream, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setAsciiStreamAtName(parameterName,stream,length);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle BFILE by name. Tracing needs data.trace of at least 4, so at level 3 this
	 * call leaves no trace lines, though its duration is still recorded.
	 */
	public void setBFILEAtName(String parameterName, BFILE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBFILEAtName(String, BFILE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBFILEAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle BLOB by name. The call is timed as a single driver invocation and counted
	 * with statistic.column.
	 */
	public void setBLOBAtName(String parameterName, BLOB value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBLOBAtName(String, BLOB)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBLOBAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the mixed-case counterpart of setBFILEAtName, routed to the driver's setBfileAtName
	 * under its own label.
	 */
	public void setBfileAtName(String parameterName, BFILE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBfileAtName(String, BFILE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBfileAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The BigDecimal is passed on without rounding or scale changes in this wrapper.
	 */
	public void setBigDecimalAtName(String parameterName, BigDecimal value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBigDecimalAtName(String, BigDecimal)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBigDecimalAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Although this binding is positional, it belongs to the second group. It is traced only from
	 * level 4 and counted by statistic.column.
	 */
	public void setBinaryDouble(int parameterIndex, BINARY_DOUBLE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryDouble(int, BINARY_DOUBLE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryDouble(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the primitive double overload. The label "(int, double)" separates it from the
	 * BINARY_DOUBLE form above, because both call a driver method of the same name.
	 */
	public void setBinaryDouble(int parameterIndex, double value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryDouble(int, double)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryDouble(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the by-name BINARY_DOUBLE binding. The value object is forwarded and its contents
	 * are not traced.
	 */
	public void setBinaryDoubleAtName(String parameterName, BINARY_DOUBLE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryDoubleAtName(String, BINARY_DOUBLE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryDoubleAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the by-name primitive double binding. NaN or infinities pass through unchanged, with
	 * no check here.
	 */
	public void setBinaryDoubleAtName(String parameterName, double value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryDoubleAtName(String, double)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryDoubleAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the positional BINARY_FLOAT binding, which is also in the level-4 group, like
	 * setBinaryDouble.
	 */
	public void setBinaryFloat(int parameterIndex, BINARY_FLOAT value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryFloat(int, BINARY_FLOAT)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryFloat(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the primitive float overload. Its label "(int, float)" distinguishes it from the
	 * BINARY_FLOAT form in traces.
	 */
	public void setBinaryFloat(int parameterIndex, float value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryFloat(int, float)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryFloat(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the by-name BINARY_FLOAT binding, with the same single-duration accounting as the
	 * rest of this group.
	 */
	public void setBinaryFloatAtName(String parameterName, BINARY_FLOAT value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryFloatAtName(String, BINARY_FLOAT)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryFloatAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the by-name primitive float binding. The value is forwarded unchanged.
	 */
	public void setBinaryFloatAtName(String parameterName, float value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryFloatAtName(String, float)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryFloatAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Only this int-length form of setBinaryStreamAtName is timed. The no-length and long-length
	 * overloads near the end of the class go straight to the driver.
	 */
	public void setBinaryStreamAtName(String parameterName, InputStream stream, int length) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBinaryStreamAtName(String, InputStream, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBinaryStreamAtName(parameterName,stream,length);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The java.sql.Blob overload is timed here, while setBlobAtName with an InputStream further
	 * down is forwarded without timing or tracing.
	 */
	public void setBlobAtName(String parameterName, Blob value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBlobAtName(String, Blob)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBlobAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a boolean by name. The value itself is never traced, only the label and the outcome.
	 */
	public void setBooleanAtName(String parameterName, boolean value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBooleanAtName(String, boolean)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBooleanAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a single byte by name. The byte goes to the driver as given.
	 */
	public void setByteAtName(String parameterName, byte value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setByteAtName(String, byte)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setByteAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a byte array by name. This wrapper passes the array reference and neither copies nor
	 * reads it.
	 */
	public void setBytesAtName(String parameterName, byte[] value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setBytesAtName(String, byte[])");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setBytesAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle CHAR by name. On SQLException the trace records the exception before it is
	 * rethrown.
	 */
	public void setCHARAtName(String parameterName, CHAR value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setCHARAtName(String, CHAR)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCHARAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle CLOB by name. The java.sql.Clob form follows as a separate timed wrapper.
	 */
	public void setCLOBAtName(String parameterName, CLOB value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setCLOBAtName(String, CLOB)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCLOBAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * The java.sql.Clob overload is timed. The Reader-based setClobAtName overloads further down
	 * are plain forwards.
	 */
	public void setClobAtName(String parameterName, Clob value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setClobAtName(String, Clob)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setClobAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a ResultSet as a cursor by name. The object is passed through without wrapping.
	 */
	public void setCursorAtName(String parameterName, ResultSet value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setCursorAtName(String, ResultSet)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCursorAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a CustomDatum by name. It mirrors the positional setCustomDatum but is counted by
	 * statistic.column.
	 */
	public void setCustomDatumAtName(String parameterName, CustomDatum value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setCustomDatumAtName(String, CustomDatum)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setCustomDatumAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle DATE by name, which is a distinct driver call from setDateAtName with
	 * java.sql.Date below.
	 */
	public void setDATEAtName(String parameterName, DATE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setDATEAtName(String, DATE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setDATEAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Only this two-argument setDateAtName is timed. The overload with a Calendar near the end
	 * goes directly to the driver.
	 */
	public void setDateAtName(String parameterName, Date value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setDateAtName(String, Date)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setDateAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a primitive double by name. It is counted separately from setBinaryDoubleAtName
	 * because the label and driver method differ.
	 */
	public void setDoubleAtName(String parameterName, double value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setDoubleAtName(String, double)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setDoubleAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a fixed CHAR string by name. The String is forwarded without trimming or padding here.
	 */
	public void setFixedCHARAtName(String parameterName, String value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setFixedCHARAtName(String, String)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setFixedCHARAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a primitive float by name, with the same template as setDoubleAtName.
	 */
	public void setFloatAtName(String parameterName, float value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setFloatAtName(String, float)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setFloatAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This positional interval binding belongs to the second group. In contrast, setINTERVALYM in
	 * the first group is traced from level 3.
	 */
	public void setINTERVALDS(int parameterIndex, INTERVALDS value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setINTERVALDS(int, INTERVALDS)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setINTERVALDS(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a day-second interval by name. The value is forwarded as given.
	 */
	public void setINTERVALDSAtName(String parameterName, INTERVALDS value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setINTERVALDSAtName(String, INTERVALDS)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setINTERVALDSAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a year-month interval by name. It is counted through statistic.column, whereas the
	 * positional setINTERVALYM uses statistic.execution.
	 */
	public void setINTERVALYMAtName(String parameterName, INTERVALYM value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setINTERVALYMAtName(String, INTERVALYM)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setINTERVALYMAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an int by name. A SQLException, for example for a name the driver does not know, is
	 * traced at level 4 and rethrown unchanged.
	 */
	public void setIntAtName(String parameterName, int value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setIntAtName(String, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setIntAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a long by name. The full 64-bit value goes to the driver without narrowing here.
	 */
	public void setLongAtName(String parameterName, long value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setLongAtName(String, long)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setLongAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle NUMBER by name, the by-name partner of setNUMBER.
	 */
	public void setNUMBERAtName(String parameterName, NUMBER value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setNUMBERAtName(String, NUMBER)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setNUMBERAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * sqlType is passed as a plain int with no lookup or validation in this wrapper.
	 */
	public void setNullAtName(String parameterName, int sqlType) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setNullAtName(String, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setNullAtName(parameterName,sqlType);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This typeName variant forwards all three arguments in order. A null typeName is not checked
	 * here.
	 */
	public void setNullAtName(String parameterName, int sqlType, String typeName) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setNullAtName(String, int, String)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setNullAtName(parameterName,sqlType,typeName);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an OPAQUE value by name, with the usual level-4 trace and statistic.column recording.
	 */
	public void setOPAQUEAtName(String parameterName, OPAQUE value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setOPAQUEAtName(String, OPAQUE)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setOPAQUEAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an ORAData object by name. Any conversion the driver does inside the call is part of
	 * the measured time.
	 */
	public void setORADataAtName(String parameterName, ORAData value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setORADataAtName(String, ORAData)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setORADataAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the first of three setObjectAtName overloads. Each has a label listing its parameter
	 * types, so a trace shows which one ran.
	 */
	public void setObjectAtName(String parameterName, Object value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setObjectAtName(String, Object)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setObjectAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This overload adds an explicit sqlType, which is forwarded unchanged.
	 */
	public void setObjectAtName(String parameterName, Object value, int sqlType) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setObjectAtName(String, Object, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setObjectAtName(parameterName,value,sqlType);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This overload adds both sqlType and scale, which go to the driver in the order received.
	 */
	public void setObjectAtName(String parameterName, Object value, int sqlType, int scale) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setObjectAtName(String, Object, int, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setObjectAtName(parameterName,value,sqlType,scale);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds any Oracle Datum by name. It is the by-name partner of setOracleObject.
	 */
	public void setOracleObjectAtName(String parameterName, Datum value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setOracleObjectAtName(String, Datum)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setOracleObjectAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds RAW bytes by name. The trace records only the label and the outcome.
	 */
	public void setRAWAtName(String parameterName, RAW value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setRAWAtName(String, RAW)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRAWAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle REF by name. Its label differs from setRefAtName, which takes java.sql.Ref.
	 */
	public void setREFAtName(String parameterName, REF value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setREFAtName(String, REF)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setREFAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle ROWID by name. The java.sql.RowId form, setRowIdAtName, is one of the
	 * untimed forwards at the end.
	 */
	public void setROWIDAtName(String parameterName, ROWID value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setROWIDAtName(String, ROWID)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setROWIDAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the java.sql.Ref form of the by-name reference binding, timed under its own label.
	 */
	public void setRefAtName(String parameterName, Ref value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setRefAtName(String, Ref)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRefAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This passes the REF to the driver's setRefTypeAtName. It is distinct from setREFAtName,
	 * although both take the same type.
	 */
	public void setRefTypeAtName(String parameterName, REF value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setRefTypeAtName(String, REF)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setRefTypeAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a STRUCT by name. The finally block calls checkWarnings after the duration has been
	 * recorded, as it does for every method in this group.
	 */
	public void setSTRUCTAtName(String parameterName, STRUCT value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setSTRUCTAtName(String, STRUCT)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setSTRUCTAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a short by name. The value goes through unchanged.
	 */
	public void setShortAtName(String parameterName, short value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setShortAtName(String, short)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setShortAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a String by name. A null string reaches the driver as null, with no check in this
	 * wrapper.
	 */
	public void setStringAtName(String parameterName, String value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setStringAtName(String, String)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setStringAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This positional setter is part of the level-4 group. The String is passed through without
	 * any length check here.
	 */
	public void setStringForClob(int parameterIndex, String value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setStringForClob(int, String)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setStringForClob(parameterIndex,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the by-name form of setStringForClob, using the same template.
	 */
	public void setStringForClobAtName(String parameterName, String value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setStringForClobAtName(String, String)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setStringForClobAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Hands a StructDescriptor to the driver for a named parameter. The descriptor is not examined
	 * here.
	 */
	public void setStructDescriptorAtName(String parameterName, StructDescriptor value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setStructDescriptorAtName(String, StructDescriptor)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setStructDescriptorAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds an Oracle TIMESTAMP by name. It is counted separately from the java.sql.Timestamp
	 * form, setTimestampAtName.
	 */
	public void setTIMESTAMPAtName(String parameterName, TIMESTAMP value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMPAtName(String, TIMESTAMP)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMPAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the local-time-zone timestamp by name, a separate driver method and label from
	 * setTIMESTAMPAtName.
	 */
	public void setTIMESTAMPLTZAtName(String parameterName, TIMESTAMPLTZ value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMPLTZAtName(String, TIMESTAMPLTZ)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMPLTZAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the explicit-time-zone timestamp by name. The value object is forwarded untouched.
	 */
	public void setTIMESTAMPTZAtName(String parameterName, TIMESTAMPTZ value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setTIMESTAMPTZAtName(String, TIMESTAMPTZ)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTIMESTAMPTZAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Only this two-argument setTimeAtName is timed. The Calendar overload at the end of the class
	 * is a plain forward.
	 */
	public void setTimeAtName(String parameterName, Time value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setTimeAtName(String, Time)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTimeAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Only this two-argument setTimestampAtName is timed. The Calendar overload at the end is
	 * forwarded without statistics.
	 */
	public void setTimestampAtName(String parameterName, Timestamp value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setTimestampAtName(String, Timestamp)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setTimestampAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * Binds a java.net.URL by name. The wrapper neither opens nor resolves the URL.
	 */
	public void setURLAtName(String parameterName, URL value) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setURLAtName(String, URL)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setURLAtName(parameterName,value);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}
	/**
	 * This is the last timed method. The stream and its int length are forwarded, and this wrapper
	 * neither reads nor closes the stream.
	 */
	public void setUnicodeStreamAtName(String parameterName, InputStream stream, int length) throws SQLException {
		long traceStart=0;
		if (data.trace>=4)
			traceStart=Util.traceBegin(prefix+" setUnicodeStreamAtName(String, InputStream, int)");
		long exceptionTime=Long.MIN_VALUE;
		long start=0;
		try {
			start=System.currentTimeMillis();
			oraclePreparedStatement.setUnicodeStreamAtName(parameterName,stream,length);
			exceptionTime=System.currentTimeMillis()-start;
			if (data.trace>=4)
				Util.traceEnd(traceStart,(String) null);
		}
		catch (SQLException e) {
			if (data.trace>=4)
				Util.traceEnd(traceStart,e);
			throw e;
		}
		finally {
			if (exceptionTime==Long.MIN_VALUE)
				exceptionTime=System.currentTimeMillis()-start;
			statistic.column(exceptionTime);
			checkWarnings();
		}
	}

	// JDBC 4 methods: plain delegations

	public int getLobPrefetchSize() {
		// Unlike getRowPrefetch, this getter is not timed or traced and is not followed by
		// checkWarnings. The driver's value comes back directly.
		return oraclePreparedStatement.getLobPrefetchSize();
	}

	public String[] getRegisteredTableNames() throws SQLException {
		// The array from the driver is returned as is. Nothing here catches, so a SQLException
		// reaches the caller with no trace line and no recorded duration.
		return oraclePreparedStatement.getRegisteredTableNames();
	}

	public ResultSet getReturnResultSet() throws SQLException {
		// The driver's result set is returned directly. Calls made on it later go straight to the
		// driver object and not through this class.
		return oraclePreparedStatement.getReturnResultSet();
	}

	public long getRegisteredQueryId() throws SQLException {
		// The id from the driver is returned without timing. Failures propagate untouched.
		return oraclePreparedStatement.getRegisteredQueryId();
	}

	public void registerReturnParameter(int parameterIndex, int externalType) throws SQLException {
		// This and the next two registerReturnParameter overloads are direct forwards. None of
		// them is counted in statistic or traced at any level.
		oraclePreparedStatement.registerReturnParameter(parameterIndex, externalType);
	}

	public void registerReturnParameter(int parameterIndex, int externalType, int maxSize) throws SQLException {
		// This overload adds maxSize, which is passed to the driver unchanged.
		oraclePreparedStatement.registerReturnParameter(parameterIndex, externalType, maxSize);
	}

	public void registerReturnParameter(int parameterIndex, int externalType, String typeName) throws SQLException {
		// This overload adds typeName, which is passed to the driver unchanged.
		oraclePreparedStatement.registerReturnParameter(parameterIndex, externalType, typeName);
	}

	public void setAsciiStreamAtName(String parameterName, InputStream x) throws SQLException {
		// This no-length form bypasses timing and tracing, unlike the timed int-length overload.
		// The overload a caller picks therefore changes what statistic records.
		oraclePreparedStatement.setAsciiStreamAtName(parameterName, x);
	}

	public void setAsciiStreamAtName(String parameterName, InputStream x, long length) throws SQLException {
		// The long-length form is likewise forwarded directly. Only setAsciiStreamAtName with an
		// int length is measured.
		oraclePreparedStatement.setAsciiStreamAtName(parameterName, x, length);
	}

	public void setBinaryStreamAtName(String parameterName, InputStream x) throws SQLException {
		// This no-length binary stream binding goes straight to the driver without a warning
		// check.
		oraclePreparedStatement.setBinaryStreamAtName(parameterName, x);
	}

	public void setBinaryStreamAtName(String parameterName, InputStream x, long length) throws SQLException {
		// The long-length binary stream binding is not timed. The int-length overload earlier is
		// timed.
		oraclePreparedStatement.setBinaryStreamAtName(parameterName, x, length);
	}

	public void setBlobAtName(String parameterName, InputStream x) throws SQLException {
		// This binds a Blob from an InputStream without timing. setBlobAtName with a java.sql.Blob
		// is the timed form.
		oraclePreparedStatement.setBlobAtName(parameterName, x);
	}

	public void setBlobAtName(String parameterName, InputStream x, long length) throws SQLException {
		// This stream-with-length Blob binding is forwarded as is, and the long length is not
		// checked here.
		oraclePreparedStatement.setBlobAtName(parameterName, x, length);
	}

	public void setBytesForBlob(int parameterIndex, byte[] x) throws SQLException {
		// This positional byte-array Blob binding is a direct forward, even though other
		// positional setters in this class are timed.
		oraclePreparedStatement.setBytesForBlob(parameterIndex, x);
	}

	public void setBytesForBlobAtName(String parameterName, byte[] x) throws SQLException {
		// This by-name byte-array Blob binding is a direct forward.
		oraclePreparedStatement.setBytesForBlobAtName(parameterName, x);
	}

	public void setCharacterStreamAtName(String parameterName, Reader reader) throws SQLException {
		// This character-stream binding by name is not timed or traced.
		oraclePreparedStatement.setCharacterStreamAtName(parameterName, reader);
	}

	public void setCharacterStreamAtName(String parameterName, Reader reader, long length) throws SQLException {
		// This long-length character-stream binding is forwarded without any accounting.
		oraclePreparedStatement.setCharacterStreamAtName(parameterName, reader, length);
	}

	public void setClobAtName(String parameterName, Reader reader) throws SQLException {
		// This binds a Clob from a Reader without timing. setClobAtName with a java.sql.Clob is
		// the timed overload.
		oraclePreparedStatement.setClobAtName(parameterName, reader);
	}

	public void setClobAtName(String parameterName, Reader reader, long length) throws SQLException {
		// This Reader-with-length Clob binding goes straight to the driver.
		oraclePreparedStatement.setClobAtName(parameterName, reader, length);
	}

	public void setDatabaseChangeRegistration(DatabaseChangeRegistration registration) throws SQLException {
		// The registration object is handed to the driver without timing or tracing.
		oraclePreparedStatement.setDatabaseChangeRegistration(registration);
	}

	public void setDateAtName(String parameterName, Date x, Calendar cal) throws SQLException {
		// The Calendar overload skips timing. The two-argument setDateAtName is the one counted by
		// statistic.column.
		oraclePreparedStatement.setDateAtName(parameterName, x, cal);
	}

	public void setLobPrefetchSize(int size) throws SQLException {
		// The size is forwarded untimed, unlike setRowPrefetch in the first group.
		oraclePreparedStatement.setLobPrefetchSize(size);
	}

	public void setNCharacterStreamAtName(String parameterName, Reader reader) throws SQLException {
		// This national-character stream binding by name is a direct forward.
		oraclePreparedStatement.setNCharacterStreamAtName(parameterName, reader);
	}

	public void setNCharacterStreamAtName(String parameterName, Reader reader, long length) throws SQLException {
		// This national-character stream binding with a long length is a direct forward.
		oraclePreparedStatement.setNCharacterStreamAtName(parameterName, reader, length);
	}

	public void setNClobAtName(String parameterName, Reader reader) throws SQLException {
		// This binds an NClob from a Reader by name, with no accounting.
		oraclePreparedStatement.setNClobAtName(parameterName, reader);
	}

	public void setNClobAtName(String parameterName, Reader reader, long length) throws SQLException {
		// This Reader-with-length NClob binding is forwarded unchanged.
		oraclePreparedStatement.setNClobAtName(parameterName, reader, length);
	}

	public void setNClobAtName(String parameterName, NClob x) throws SQLException {
		// This binds a java.sql.NClob object by name directly on the driver.
		oraclePreparedStatement.setNClobAtName(parameterName, x);
	}

	public void setNStringAtName(String parameterName, String x) throws SQLException {
		// This national String binding by name is not timed. setStringAtName is the timed
		// plain-String form.
		oraclePreparedStatement.setNStringAtName(parameterName, x);
	}

	public void setRowIdAtName(String parameterName, RowId x) throws SQLException {
		// This java.sql.RowId form is untimed, while the Oracle ROWID form setROWIDAtName is
		// timed.
		oraclePreparedStatement.setRowIdAtName(parameterName, x);
	}

	public void setSQLXMLAtName(String parameterName, SQLXML x) throws SQLException {
		// The SQLXML value is handed to the driver with no timing or warning check.
		oraclePreparedStatement.setSQLXMLAtName(parameterName, x);
	}

	public void setTimeAtName(String parameterName, Time x, Calendar cal) throws SQLException {
		// This Calendar overload of setTimeAtName bypasses timing. Only the two-argument form is
		// recorded.
		oraclePreparedStatement.setTimeAtName(parameterName, x, cal);
	}

	public void setTimestampAtName(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		// This Calendar overload of setTimestampAtName is a direct forward, so only the
		// two-argument form appears in traces and statistics.
		oraclePreparedStatement.setTimestampAtName(parameterName, x, cal);
	}
}
