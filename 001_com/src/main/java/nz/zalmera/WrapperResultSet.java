/*
 * Wraps a JDBC ResultSet so that most calls can be traced and so that row fetches and column reads
 * are timed, while the driver's cursor does the real work. A static block looks up an
 * Oracle-specific driver interface and a matching wrapper subclass by reflection. The factory
 * method build then chooses that subclass for Oracle cursors and this class for all others. Most
 * methods follow one pattern: when data.trace reaches the method's level, open an entry with
 * Util.traceBegin; call the wrapped cursor; close the entry with the result or the exception; and
 * call checkWarnings in finally. next and the column getters also measure the driver call in
 * milliseconds and pass that time to statistic.fetch or statistic.column.
 */
package nz.zalmera;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.sql.NClob;
import java.sql.RowId;
import java.sql.SQLXML;

/**
 * Takes prefix, the warnings collection and checkWarnings from WarningHolder, and overrides
 * getProxyWarnings to supply the driver cursor's warnings while it is open. Trace levels are fixed
 * per method: 3 for getMetaData, 5 for navigation, cursor properties, warnings and close, and 6
 * for column reads and most updates. With data.trace at 5, for example, next() is traced but
 * getString(1) is not.
 */
@SuppressWarnings("deprecation")  // because of InputStream methods
class WrapperResultSet extends WarningHolder implements ResultSet
{
    /**
     * The driver cursor that every method delegates to. It is assigned once in the constructor,
     * and the constructor throws when it is null, so the methods below dereference it without
     * checking.
     */
    private final ResultSet resultSet;
    /**
     * The wrapper statement handed back by getStatement instead of the driver's own statement. Its
     * prefix also appears in the getStatement trace line.
     */
    private final WrapperStatement statement;
    /**
     * Receives the duration of each next() call through fetch and the duration of each timed
     * column read through column. It is package-visible rather than private.
     */
    final Statistic statistic;
    /**
     * Supplies the trace level that every traced method compares against before it builds a trace
     * string. It is also handed on to the wrappers this class creates for metadata, clobs, refs
     * and arrays.
     */
    final Data data;
    /**
     * Becomes true as the first step of close, before the driver is asked to close.
     * getProxyWarnings reads it so that it stops querying the driver cursor once close has
     * started, even if the driver's close then fails.
     */
    private boolean closed = false;

    /**
     * The Oracle driver's result set interface, loaded by name, or null when the class cannot be
     * loaded. build uses it with isInstance to decide which wrapper class to create.
     */
    private static final Class<ResultSet> oracleResultSet;
    /**
     * A public constructor of the Oracle wrapper subclass. Its parameters match this class's
     * constructor, except that the last one is typed as the Oracle interface. The static block
     * leaves it null unless both classes load and the constructor is found.
     */
    private static final Constructor<WrapperResultSet> wrapperOracleResultSet;

    /**
     * Runs once when the class is initialised. It tries to resolve the Oracle types, and any
     * failure at all (ClassNotFoundException, NoClassDefFoundError, NoSuchMethodException) falls
     * through to the catch, which disables the Oracle path instead of failing class loading.
     */
    static
    {
        // Locals are filled first and copied to the static finals once, after try/catch. A blank
        // final assigned in both the try and the catch would be rejected by the compiler as
        // possibly assigned twice.
        Class<ResultSet> callable;
        Constructor<WrapperResultSet> constructor;
        try
        {
            // The cast is unchecked. Class.forName throws ClassNotFoundException here when the
            // Oracle driver is not on the classpath, which sends control straight to the catch.
            callable = (Class<ResultSet>) Class.forName("oracle.jdbc.OracleResultSet");
            // The subclass name is built from this class's package name, so WrapperOracleResultSet
            // must sit in the same package for the lookup to succeed.
            Class<WrapperResultSet> wrapperClass =
                (Class<WrapperResultSet>) Class.forName(WrapperResultSet.class.getPackage().getName() + ".WrapperOracleResultSet");
            // getConstructor only finds a public constructor whose parameter types match exactly
            // in this order. Any mismatch throws NoSuchMethodException, which the catch turns into
            // the non-Oracle path.
            constructor = wrapperClass.getConstructor(Data.class, WrapperStatement.class, Statistic.class, String.class, callable);
        }
        catch (Throwable e)
        {
            // Both values are reset, including callable when its own lookup succeeded but a later
            // step failed. This keeps the rule that both fields are null or both are set, which
            // build relies on when it tests only the constructor.
            callable = null;
            constructor = null;
        }
        // Each static final is assigned exactly once here, from whichever branch ran above.
        oracleResultSet = callable;
        wrapperOracleResultSet = constructor;
    }

    /**
     * Factory used instead of the constructor so that Oracle cursors get the subclass wrapper.
     * Callers receive the plain type either way. It throws WrapperException when reflection fails
     * or when resultSet is null.
     */
    static WrapperResultSet build(Data data, WrapperStatement statement, Statistic statistic, String parentPrefix,
        ResultSet resultSet) throws WrapperException
    {
        // The null test on the constructor comes first. Because of the both-or-neither rule from
        // the static block, oracleResultSet is then non-null, so isInstance cannot fail.
        // isInstance(null) is false, so a null cursor goes to the plain constructor, whose null
        // check throws.
        if (wrapperOracleResultSet != null && oracleResultSet.isInstance(resultSet))
        {
            try
            {
                // Reflection wraps any exception from the subclass constructor in
                // InvocationTargetException. Even a WrapperException raised there therefore
                // reaches the catch below wrapped, as do IllegalAccessException and
                // InstantiationException.
                return wrapperOracleResultSet.newInstance(data, statement, statistic, parentPrefix, resultSet);
            }
            catch (Exception e)
            {
                // The new WrapperException carries only the text of e.toString(), that is, the
                // exception class name followed by its message if it has one.
                throw new WrapperException(e.toString());
            }
        }
        else
        {
            // Non-Oracle cursors, and every cursor when the Oracle classes did not load, get this
            // base wrapper directly.
            return new WrapperResultSet(data, statement, statistic, parentPrefix, resultSet);
        }
    }

    /**
     * Package-visible, and meant to be reached through build or from a subclass. It stores the
     * shared tracing, statistics and statement objects, and then refuses a null driver cursor.
     */
    WrapperResultSet(Data data, WrapperStatement statement, Statistic statistic,
        String parentPrefix, ResultSet resultSet) throws WrapperException
    {
        // The WarningHolder constructor must run first. The prefix it leaves in the inherited
        // field is used by the error message below and by every trace line.
        super(parentPrefix);
        this.data = data;
        this.statement = statement;
        this.statistic = statistic;
        this.resultSet = resultSet;

        // The check runs after the fields are set, but the throw means no half-built wrapper is
        // ever returned to a caller. The message starts with the prefix so it can be matched with
        // trace output.
        if (resultSet == null)
        {
            throw new WrapperException(prefix + " Null ResultSet passed to WrapperResultSet");
        }
    }

    /**
     * Advances the driver cursor and records how long the step took through statistic.fetch, the
     * only method here that uses fetch. It is traced at level 5, so row movement shows up at a
     * lower level than the level-6 column reads.
     */
    public boolean next() throws SQLException
    {
        // Zero is only a placeholder. traceEnd is called under the same level test as traceBegin,
        // so the placeholder never reaches Util.
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " next()");
        }

        // Long.MIN_VALUE marks the duration as not yet measured. A real difference between two
        // currentTimeMillis readings will not produce it, so finally can tell whether try or catch
        // already stored a duration.
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            // The start time is taken inside try, just before the driver call. The measured
            // interval therefore covers only the driver's next and not the trace call above it.
            start = System.currentTimeMillis();
            boolean next = resultSet.next();
            // The duration is taken before the trace call, so time spent writing the trace is not
            // charged to the fetch.
            duration = System.currentTimeMillis() - start;

            if (data.trace >= 5)
            {
                // The trace entry ends with the boolean as "true" or "false". "false" means the
                // cursor moved past the last row.
                Util.traceEnd(key, String.valueOf(next));
            }

            return next;
        }
        catch (SQLException e)
        {
            // On an SQLException the time up to the failure is measured here, so finally sees a
            // real value and does not measure again. For example, start 2000 and a failure at 2015
            // give a duration of 15.
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            // The original exception is rethrown unchanged, so callers see the driver's
            // SQLException with its SQLState and vendor code.
            throw e;
        }
        finally
        {
            // This covers exits that neither try nor catch measured, such as a RuntimeException or
            // Error from the driver. For example, start 1000 and an unchecked failure at 1007 give
            // 7.
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            // Each call counts toward the fetch statistic whether it succeeds or fails, since the
            // call sits in finally.
            statistic.fetch(duration);
            // Warnings are checked after every call, including failed ones, as in every traced
            // method of this class.
            checkWarnings();
        }
    }

    /**
     * Closes the driver cursor with a level-5 trace. No duration is recorded. After this,
     * getProxyWarnings returns null.
     */
    public void close() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " close()");
        }
        try
        {
            // The flag is set before the driver call. If the driver's close throws, the wrapper
            // still counts as closed, and the checkWarnings in finally no longer asks the driver
            // for warnings.
            closed = true;
            resultSet.close();
            if (data.trace >= 5)
            {
                // The null is cast to String to choose the String overload of traceEnd. A bare
                // null would be ambiguous against the overloads that take an exception.
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        catch (RuntimeException e)
        {
            // Unlike most methods here, close also ends its trace entry for unchecked driver
            // failures, so the entry opened above is closed before the exception propagates.
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            // This runs after closed is set, so it sees the closed state whichever way the driver
            // call ended.
            checkWarnings();
        }
    }

    /**
     * Reports whether the last column read returned SQL NULL. It is traced at level 6 with the
     * column getters but is not timed. Call it right after the getter it refers to.
     */
    public boolean wasNull() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " wasNull()");
        }
        try
        {
            // The answer concerns the most recent getter call on the driver cursor. Column getters
            // on this wrapper pass straight through to that cursor, so they set the state this
            // method reads.
            boolean wasNull = resultSet.wasNull();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(wasNull));
            }
            return wasNull;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reads a column by 1-based index, traced at level 6. The driver time goes to
     * statistic.column. Every timed column getter below repeats this shape, differing only in the
     * driver call and in how the result is turned into trace text.
     */
    public String getString(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getString(" + columnIndex + ")");
        }

        // As in next, MIN_VALUE means not measured yet. Here the SQLException catch does not
        // measure, so failures are timed in finally: start 5000 and a failure at 5003 give a
        // duration of 3.
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // A null result for SQL NULL passes straight through to the caller. The wrapper does
            // not change it.
            String result = resultSet.getString(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                // Object results are turned into trace text through Util.toString, while the
                // primitive getters use String.valueOf.
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            // The catch only ends the trace entry and rethrows. Timing and the warning check are
            // left to finally so that they happen on every exit.
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            // Failed reads are recorded as well, so the column statistic covers both failed and
            // successful getter calls.
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a boolean column by index. The driver's value is traced as "true" or "false", and the
     * read is timed into statistic.column.
     */
    public boolean getBoolean(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBoolean(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // For SQL NULL the driver returns false. Only wasNull tells that apart from a stored
            // false.
            boolean result = resultSet.getBoolean(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a byte column by index. The trace shows the signed decimal value, so a stored 0xFF
     * byte appears as "-1".
     */
    public byte getByte(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getByte(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // The driver handles any narrowing or conversion. The wrapper only times and traces
            // the call.
            byte result = resultSet.getByte(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a short column by index, traced as its decimal value and timed like every indexed
     * getter.
     */
    public short getShort(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getShort(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            short result = resultSet.getShort(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads an int column by index. SQL NULL comes back as 0 from the driver, so callers that need
     * to tell the difference must call wasNull next.
     */
    public int getInt(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getInt(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            int result = resultSet.getInt(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a long column by index, traced through String.valueOf and timed into statistic.column.
     */
    public long getLong(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getLong(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            long result = resultSet.getLong(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a float column by index. String.valueOf gives the trace text, so 1.5f is logged as
     * "1.5".
     */
    public float getFloat(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getFloat(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            float result = resultSet.getFloat(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a double column by index. As with the other primitive getters, the time of a failed
     * read still goes to statistic.column in finally.
     */
    public double getDouble(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDouble(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            double result = resultSet.getDouble(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The older overload that takes a scale, which is one source of the deprecation warnings
     * suppressed on the class. The scale goes to the driver unchanged, while the trace line shows
     * only the column index.
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBigDecimal(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            BigDecimal result = resultSet.getBigDecimal(columnIndex, scale);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                // String.valueOf renders a null BigDecimal as the text "null", so SQL NULL is
                // still visible in the trace.
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads raw bytes by index. Util.toString formats the array for the trace.
     */
    public byte[] getBytes(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBytes(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            byte[] result = resultSet.getBytes(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a java.sql.Date by index with the driver's default calendar. The trace text comes from
     * Util.toString.
     */
    public Date getDate(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDate(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Date result = resultSet.getDate(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a java.sql.Time by index. Timing and warnings follow the shared getter pattern.
     */
    public Time getTime(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTime(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Time result = resultSet.getTime(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a Timestamp by index, timed into statistic.column.
     */
    public Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTimestamp(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Timestamp result = resultSet.getTimestamp(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Returns the driver's ASCII stream for the column as it is. Only obtaining the stream is
     * timed and traced. Reading from it later goes straight to the driver's stream and is not
     * counted.
     */
    public InputStream getAsciiStream(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getAsciiStream(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getAsciiStream(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The deprecated Unicode stream getter named in the class-level annotation comment. The stream
     * is returned unwrapped, so only the call that obtains it is measured.
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getUnicodeStream(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getUnicodeStream(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Returns the driver's binary stream unwrapped. Bytes read from it later bypass this wrapper's
     * timing and tracing.
     */
    public InputStream getBinaryStream(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBinaryStream(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getBinaryStream(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a column by label instead of index. The driver resolves the label. The trace line
     * shows the label, for example getString(NAME), so entries can be matched to columns without
     * the metadata.
     */
    public String getString(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getString(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // A label the driver cannot resolve raises SQLException here. The time up to that
            // failure is still recorded in finally.
            String result = resultSet.getString(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getBoolean, timed and traced exactly like the index form.
     */
    public boolean getBoolean(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBoolean(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            boolean result = resultSet.getBoolean(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getByte, with the value traced in signed decimal.
     */
    public byte getByte(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getByte(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            byte result = resultSet.getByte(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getShort.
     */
    public short getShort(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getShort(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            short result = resultSet.getShort(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getInt. SQL NULL again reads as 0 unless wasNull is checked.
     */
    public int getInt(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getInt(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            int result = resultSet.getInt(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getLong.
     */
    public long getLong(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getLong(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            long result = resultSet.getLong(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getFloat.
     */
    public float getFloat(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getFloat(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            float result = resultSet.getFloat(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getDouble.
     */
    public double getDouble(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDouble(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            double result = resultSet.getDouble(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The deprecated label overload with a scale, passed through unchanged. The scale is not part
     * of the trace text.
     */
    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBigDecimal(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            BigDecimal result = resultSet.getBigDecimal(columnName, scale);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getBytes, traced through Util.toString.
     */
    public byte[] getBytes(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBytes(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            byte[] result = resultSet.getBytes(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getDate, using the driver's default calendar.
     */
    public Date getDate(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDate(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Date result = resultSet.getDate(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getTime.
     */
    public Time getTime(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTime(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Time result = resultSet.getTime(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getTimestamp.
     */
    public Timestamp getTimestamp(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTimestamp(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Timestamp result = resultSet.getTimestamp(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getAsciiStream. As with the index form, reading the returned stream is not
     * timed.
     */
    public InputStream getAsciiStream(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getAsciiStream(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getAsciiStream(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of the deprecated getUnicodeStream.
     */
    public InputStream getUnicodeStream(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getUnicodeStream(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getUnicodeStream(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getBinaryStream. The returned stream comes straight from the driver.
     */
    public InputStream getBinaryStream(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBinaryStream(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            InputStream result = resultSet.getBinaryStream(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Returns the driver cursor's own warning chain, traced at level 5. It does not read the
     * inherited warnings collection, so the two can hold different entries.
     */
    public SQLWarning getWarnings() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getWarnings()");
        }

        try
        {
            // The chain may be null when the driver has no warnings. Util.toString formats
            // whatever comes back for the trace.
            SQLWarning warning = resultSet.getWarnings();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, Util.toString(warning));
            }
            return warning;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Clears warnings in two places: first on the driver cursor, then in the inherited warnings
     * collection.
     */
    public void clearWarnings() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " clearWarnings()");
        }

        try
        {
            resultSet.clearWarnings();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
            // The inherited collection is cleared only after the driver call succeeds. If the
            // driver throws, both sets of warnings stay as they were.
            warnings.clear();
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            // Runs after the clear, so only warnings that the driver call itself produced would be
            // picked up again.
            checkWarnings();
        }
    }

    /**
     * Returns the driver's cursor name, traced at level 5. It is not timed.
     */
    public String getCursorName() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getCursorName()");
        }
        try
        {
            String result = resultSet.getCursorName();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Wraps the driver's metadata in WrapperResultSetMetaData, which gets this cursor's data and
     * prefix. It is traced at level 3, lower than any other method here.
     */
    public ResultSetMetaData getMetaData() throws SQLException
    {
        long key = 0;
        if (data.trace >= 3)
        {
            key = Util.traceBegin(prefix + " getMetaData()");
        }

        try
        {
            // The driver's getMetaData is called while building the wrapper's arguments, so a
            // driver failure throws before any wrapper object exists.
            WrapperResultSetMetaData result = new
                WrapperResultSetMetaData(data, prefix, resultSet.getMetaData());
            if (data.trace >= 3)
            {
                // The trace ends with the new wrapper's prefix rather than a value, which ties
                // later metadata trace lines back to this call.
                Util.traceEnd(key, result.prefix);
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 3)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reads a column as an Object by index, using the driver's default type mapping. It is timed
     * and traced at level 6.
     */
    public Object getObject(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getObject(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Object result = resultSet.getObject(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of getObject, timed and traced like the index form.
     */
    public Object getObject(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getObject(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Object result = resultSet.getObject(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Maps a column label to its 1-based index through the driver. It is traced at level 5 and not
     * timed, since it reads no column value.
     */
    public int findColumn(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " findColumn(" + columnName + ")");
        }
        try
        {
            int result = resultSet.findColumn(columnName);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's character stream for a column. Unlike the other column readers, it
     * traces at level 5 and records no duration in statistic.
     */
    public Reader getCharacterStream(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getCharacterStream(" + columnIndex + ")");
        }
        try
        {
            Reader result = resultSet.getCharacterStream(columnIndex);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * The label form of getCharacterStream, likewise traced at level 5 and not timed.
     */
    public Reader getCharacterStream(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getCharacterStream(" + columnName + ")");
        }
        try
        {
            Reader result = resultSet.getCharacterStream(columnName);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * The BigDecimal getter without a scale, keeping whatever scale the driver gives. It is timed
     * and traced at level 6.
     */
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBigDecimal(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            BigDecimal result = resultSet.getBigDecimal(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The label form of the BigDecimal getter without a scale.
     */
    public BigDecimal getBigDecimal(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBigDecimal(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            BigDecimal result = resultSet.getBigDecimal(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * The position tests from here on pass straight to the driver and are traced at level 5. They
     * are not timed and do not touch statistic.
     */
    public boolean isBeforeFirst() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " isBeforeFirst()");
        }
        try
        {
            boolean result = resultSet.isBeforeFirst();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the driver cursor is past the last row.
     */
    public boolean isAfterLast() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " isAfterLast()");
        }
        try
        {
            boolean result = resultSet.isAfterLast();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the driver cursor is on the first row.
     */
    public boolean isFirst() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " isFirst()");
        }
        try
        {
            boolean result = resultSet.isFirst();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the driver cursor is on the last row. Some drivers have to read ahead to
     * answer, and that cost is not timed here.
     */
    public boolean isLast() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " isLast()");
        }
        try
        {
            boolean result = resultSet.isLast();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Moves the driver cursor before the first row. Only statistic.fetch in next records movement
     * time, so this jump is not counted.
     */
    public void beforeFirst() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " beforeFirst()");
        }
        try
        {

            resultSet.beforeFirst();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Moves the driver cursor after the last row, traced at level 5 and not timed.
     */
    public void afterLast() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " afterLast()");
        }
        try
        {

            resultSet.afterLast();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Jumps to the first row. The trace ends with the driver's boolean, which is false when there
     * are no rows.
     */
    public boolean first() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " first()");
        }
        try
        {
            boolean result = resultSet.first();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Jumps to the last row. Unlike next, it is not counted in the fetch statistic.
     */
    public boolean last() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " last()");
        }
        try
        {
            boolean result = resultSet.last();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's current row number. Drivers report 0 when there is no current row.
     */
    public int getRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getRow()");
        }
        try
        {
            int result = resultSet.getRow();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Positions on an absolute row. The value is passed through, so negative numbers count from
     * the end as JDBC defines, and the driver's boolean result is traced.
     */
    public boolean absolute(int row) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " absolute(" + row + ")");
        }
        try
        {
            boolean result = resultSet.absolute(row);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Moves by a relative number of rows, which may be negative. The row count appears in the
     * trace line.
     */
    public boolean relative(int rows) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " relative(" + rows + ")");
        }
        try
        {
            boolean result = resultSet.relative(rows);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Moves back one row. Like the other scroll calls, it bypasses the fetch timing used by next.
     */
    public boolean previous() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " previous()");
        }
        try
        {
            boolean result = resultSet.previous();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Passes a fetch direction hint to the driver. The raw int constant is what appears in the
     * trace.
     */
    public void setFetchDirection(int direction) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " setFetchDirection(" + direction + ")");
        }
        try
        {
            resultSet.setFetchDirection(direction);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's fetch direction, traced as its int value.
     */
    public int getFetchDirection() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getFetchDirection()");
        }
        try
        {
            int result = resultSet.getFetchDirection();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Passes a fetch size hint to the driver, with the row count shown in the trace.
     */
    public void setFetchSize(int rows) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " setFetchSize(" + rows + ")");
        }
        try
        {
            resultSet.setFetchSize(rows);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's current fetch size.
     */
    public int getFetchSize() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getFetchSize()");
        }
        try
        {
            int result = resultSet.getFetchSize();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the cursor type constant. This method catches Throwable rather than SQLException so
     * that every kind of failure ends the trace entry before it is rethrown as its own kind.
     */
    public int getType() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + "getType()");
        }
        try
        {
            int result = resultSet.getType();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (Throwable e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }

            // SQLException, RuntimeException and Error are rethrown as they are, so callers see
            // the same types they would see without the wrapper.
            if (e instanceof SQLException)
            {
                throw (SQLException) e;
            }
            else
            {
                if (e instanceof RuntimeException)
                {
                    throw (RuntimeException) e;
                }
                else
                {
                    if (e instanceof Error)
                    {
                        throw (Error) e;
                    }
                    else
                    {
                        // Any other Throwable would be a checked exception that getType cannot
                        // declare, so it is wrapped in a RuntimeException with the original as its
                        // cause.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        finally
        {
            // As elsewhere, warnings are checked on every exit, including the rethrow paths above.
            checkWarnings();
        }
    }

    /**
     * Returns the driver's concurrency constant, traced at level 5.
     */
    public int getConcurrency() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " getConcurrency()");
        }
        try
        {
            int result = resultSet.getConcurrency();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the driver detected an update of the current row. It passes through with a
     * level-5 trace.
     */
    public boolean rowUpdated() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " rowUpdated()");
        }
        try
        {
            boolean result = resultSet.rowUpdated();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the current row was inserted, as the driver sees it.
     */
    public boolean rowInserted() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " rowInserted()");
        }
        try
        {
            boolean result = resultSet.rowInserted();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reports whether the current row was deleted, as the driver sees it.
     */
    public boolean rowDeleted() throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " rowDeleted()");
        }
        try
        {
            boolean result = resultSet.rowDeleted();
            if (data.trace >= 5)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Sets a column to SQL NULL in the pending row by index. It is traced at level 6 with the
     * column index and is not timed. The change reaches the database only through updateRow or
     * insertRow.
     */
    public void updateNull(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateNull(" + columnIndex + ")");
        }
        try
        {
            resultSet.updateNull(columnIndex);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a boolean for the column by index. This and the following indexed update methods
     * trace only the method name, without the column or value, at level 6, and record no duration.
     */
    public void updateBoolean(int columnIndex, boolean x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBoolean()");
        }
        try
        {
            resultSet.updateBoolean(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a byte value. The driver checks the type and range.
     */
    public void updateByte(int columnIndex, byte x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateByte()");
        }
        try
        {
            resultSet.updateByte(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a short value by index.
     */
    public void updateShort(int columnIndex, short x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateShort()");
        }
        try
        {
            resultSet.updateShort(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages an int value by index.
     */
    public void updateInt(int columnIndex, int x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateInt()");
        }
        try
        {
            resultSet.updateInt(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a long value by index.
     */
    public void updateLong(int columnIndex, long x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateLong()");
        }
        try
        {
            resultSet.updateLong(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a float value by index.
     */
    public void updateFloat(int columnIndex, float x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateFloat()");
        }
        try
        {
            resultSet.updateFloat(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a double value by index.
     */
    public void updateDouble(int columnIndex, double x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateDouble()");
        }
        try
        {
            resultSet.updateDouble(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a BigDecimal by index. A null argument is passed to the driver as it is.
     */
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBigDecimal()");
        }
        try
        {
            resultSet.updateBigDecimal(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a String by index. The value is not written to the trace, so long or sensitive
     * strings stay out of it.
     */
    public void updateString(int columnIndex, String x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateString()");
        }
        try
        {
            resultSet.updateString(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a byte array by index. The array is passed through without being formatted for the
     * trace.
     */
    public void updateBytes(int columnIndex, byte[] x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBytes()");
        }
        try
        {
            resultSet.updateBytes(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a java.sql.Date by index.
     */
    public void updateDate(int columnIndex, Date x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateDate()");
        }
        try
        {
            resultSet.updateDate(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a java.sql.Time by index.
     */
    public void updateTime(int columnIndex, Time x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateTime()");
        }
        try
        {
            resultSet.updateTime(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a Timestamp by index.
     */
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateTimestamp()");
        }
        try
        {
            resultSet.updateTimestamp(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages an ASCII stream of the given length. The driver reads the caller's stream; the
     * wrapper does not touch it.
     */
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateAsciiStream()");
        }
        try
        {
            resultSet.updateAsciiStream(columnIndex, x, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a binary stream of the given int length, passed through untimed.
     */
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBinaryStream()");
        }
        try
        {
            resultSet.updateBinaryStream(columnIndex, x, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a character stream of the given length by index.
     */
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateCharacterStream()");
        }
        try
        {
            resultSet.updateCharacterStream(columnIndex, x, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages an object with a scale by index. The driver applies the scale to decimal and numeric
     * values.
     */
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateObject()");
        }
        try
        {
            resultSet.updateObject(columnIndex, x, scale);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages an object by index with the driver's default mapping.
     */
    public void updateObject(int columnIndex, Object x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateObject()");
        }
        try
        {
            resultSet.updateObject(columnIndex, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Sets a labelled column to SQL NULL. Unlike the other label updates, its trace line includes
     * the label.
     */
    public void updateNull(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateNull(" + columnName + ")");
        }
        try
        {
            resultSet.updateNull(columnName);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateBoolean. The column name is not in the trace text, so successive label
     * updates show the same line.
     */
    public void updateBoolean(String columnName, boolean x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBoolean()");
        }
        try
        {
            resultSet.updateBoolean(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateByte.
     */
    public void updateByte(String columnName, byte x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateByte()");
        }
        try
        {
            resultSet.updateByte(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateShort.
     */
    public void updateShort(String columnName, short x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateShort()");
        }
        try
        {
            resultSet.updateShort(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateInt.
     */
    public void updateInt(String columnName, int x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateInt()");
        }
        try
        {
            resultSet.updateInt(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateLong.
     */
    public void updateLong(String columnName, long x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateLong()");
        }
        try
        {
            resultSet.updateLong(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateFloat.
     */
    public void updateFloat(String columnName, float x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateFloat()");
        }
        try
        {
            resultSet.updateFloat(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateDouble.
     */
    public void updateDouble(String columnName, double x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateDouble()");
        }
        try
        {
            resultSet.updateDouble(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateBigDecimal.
     */
    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBigDecimal()");
        }
        try
        {
            resultSet.updateBigDecimal(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateString. As with the index form, the value is kept out of the trace.
     */
    public void updateString(String columnName, String x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateString()");
        }
        try
        {
            resultSet.updateString(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateBytes.
     */
    public void updateBytes(String columnName, byte[] x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBytes()");
        }
        try
        {
            resultSet.updateBytes(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateDate.
     */
    public void updateDate(String columnName, Date x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateDate()");
        }
        try
        {
            resultSet.updateDate(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateTime.
     */
    public void updateTime(String columnName, Time x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateTime()");
        }
        try
        {
            resultSet.updateTime(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateTimestamp.
     */
    public void updateTimestamp(String columnName, Timestamp x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateTimestamp()");
        }
        try
        {
            resultSet.updateTimestamp(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateAsciiStream with an int length.
     */
    public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateAsciiStream()");
        }
        try
        {
            resultSet.updateAsciiStream(columnName, x, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateBinaryStream with an int length.
     */
    public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateBinaryStream()");
        }
        try
        {
            resultSet.updateBinaryStream(columnName, x, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateCharacterStream. The parameter is named reader here but is passed
     * through just like the index form.
     */
    public void updateCharacterStream(String columnName, Reader reader, int length)
        throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateCharacterStream()");
        }
        try
        {
            resultSet.updateCharacterStream(columnName, reader, length);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateObject with a scale.
     */
    public void updateObject(String columnName, Object x, int scale) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateObject()");
        }
        try
        {
            resultSet.updateObject(columnName, x, scale);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateObject without a scale.
     */
    public void updateObject(String columnName, Object x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateObject()");
        }
        try
        {
            resultSet.updateObject(columnName, x);
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Writes the staged insert row to the database through the driver. Call moveToInsertRow and
     * the update methods first. It is traced at level 6 and not timed.
     */
    public void insertRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " insertRow()");
        }
        try
        {
            resultSet.insertRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Writes the staged column changes of the current row through the driver.
     */
    public void updateRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " updateRow()");
        }
        try
        {
            resultSet.updateRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Deletes the current row through the driver.
     */
    public void deleteRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " deleteRow()");
        }
        try
        {
            resultSet.deleteRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Reloads the current row from the database. Any staged updates on it are lost on the driver
     * side.
     */
    public void refreshRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " refreshRow()");
        }
        try
        {
            resultSet.refreshRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Discards staged column changes on the current row. It must be called before updateRow to
     * have any effect.
     */
    public void cancelRowUpdates() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " cancelRowUpdates()");
        }
        try
        {
            resultSet.cancelRowUpdates();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Moves the driver cursor to its insert row so that update calls stage a new row.
     */
    public void moveToInsertRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " moveToInsertRow()");
        }
        try
        {
            resultSet.moveToInsertRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns from the insert row to the row that was current before moveToInsertRow.
     */
    public void moveToCurrentRow() throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " moveToCurrentRow()");
        }
        try
        {
            resultSet.moveToCurrentRow();
            if (data.trace >= 6)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Returns the wrapper statement passed at construction, not resultSet.getStatement(), so
     * callers stay inside the wrapper layer. It writes a single trace line with Util.trace instead
     * of a begin/end pair and skips checkWarnings, because it makes no driver call.
     */
    public Statement getStatement() throws SQLException
    {
        if (data.trace >= 5)
        {
            Util.trace(prefix + " getStatement() -> " + statement.prefix);
        }
        return statement;
    }

    /**
     * Reads a column with a caller-supplied type map by index. The map is the raw Map type from
     * the JDBC signature and is passed through unchanged.
     */
    public Object getObject(int columnIndex, Map map) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getObject(" + columnIndex + ", Map)");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Object result = resultSet.getObject(columnIndex, map);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a REF column and wraps the driver's Ref in WrapperRef with this cursor's data,
     * statistic and prefix. Building the wrapper happens inside the timed interval.
     */
    public java.sql.Ref getRef(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getRef(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // The wrapper is built around whatever the driver returns, including null.
            java.sql.Ref result = new WrapperRef(data, statistic, resultSet.getRef(columnIndex), prefix);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a BLOB column and wraps it in WrapperBlob. That wrapper takes only the driver object,
     * not the trace data or prefix that the other wrappers receive.
     */
    public java.sql.Blob getBlob(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBlob(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // Both the driver call and the wrapper construction count toward the duration measured
            // here.
            java.sql.Blob result = new WrapperBlob(resultSet.getBlob(columnIndex));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a CLOB column and wraps it in WrapperClob with this cursor's data and prefix.
     */
    public java.sql.Clob getClob(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getClob(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // The driver object is fetched first and then wrapped, so a driver failure leaves no
            // wrapper behind.
            java.sql.Clob result = new WrapperClob(data, prefix, resultSet.getClob(columnIndex));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads an ARRAY column and wraps it in WrapperArray, which also gets the statistic object.
     */
    public java.sql.Array getArray(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getArray(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            // The wrapper receives the same statistic instance as this cursor, so array reads can
            // be counted in the same place.
            java.sql.Array result = new WrapperArray(data, statistic, prefix, resultSet.getArray(columnIndex));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getObject with a type map.
     */
    public Object getObject(String colName, Map map) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getObject(" + colName + ", Map)");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Object result = resultSet.getObject(colName, map);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getRef, wrapped like the index form.
     */
    public java.sql.Ref getRef(String colName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getRef(" + colName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Ref result = new WrapperRef(data, statistic, resultSet.getRef(colName), prefix);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getBlob, wrapped in WrapperBlob.
     */
    public java.sql.Blob getBlob(String colName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getBlob(" + colName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Blob result = new WrapperBlob(resultSet.getBlob(colName));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getClob, wrapped with data and prefix.
     */
    public java.sql.Clob getClob(String colName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getClob(" + colName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Clob result = new WrapperClob(data, prefix, resultSet.getClob(colName));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getArray, wrapped with data, statistic and prefix.
     */
    public java.sql.Array getArray(String colName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getArray(" + colName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Array result = new WrapperArray(data, statistic, prefix, resultSet.getArray(colName));
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a Date using the caller's Calendar for time-zone handling by index. Unlike the getDate
     * without a calendar, the result is traced through String.valueOf, so null shows as "null".
     */
    public java.sql.Date getDate(int columnIndex, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDate(" + columnIndex + ", Calendar))");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Date result = resultSet.getDate(columnIndex, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getDate with a Calendar.
     */
    public java.sql.Date getDate(String columnName, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getDate(" + columnName + ", Calendar))");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            java.sql.Date result = resultSet.getDate(columnName, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a Time using the given Calendar by index, timed into statistic.column.
     */
    public Time getTime(int columnIndex, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTime(" + columnIndex + ", Calendar))");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Time result = resultSet.getTime(columnIndex, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getTime with a Calendar.
     */
    public Time getTime(String columnName, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTime(" + columnName + ", Calendar))");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Time result = resultSet.getTime(columnName, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a Timestamp using the given Calendar by index.
     */
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTimestamp(" + columnIndex + ", Calendar))");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Timestamp result = resultSet.getTimestamp(columnIndex, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getTimestamp with a Calendar.
     */
    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getTimestamp(" + columnName + ", Calendar)");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            Timestamp result = resultSet.getTimestamp(columnName, cal);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Reads a DATALINK column as a URL by index. A value that is not a valid URL makes the driver
     * throw SQLException, and that time is still recorded.
     */
    public URL getURL(int columnIndex) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getURL(" + columnIndex + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            URL result = resultSet.getURL(columnIndex);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Label form of getURL.
     */
    public URL getURL(String columnName) throws SQLException
    {
        long key = 0;
        if (data.trace >= 6)
        {
            key = Util.traceBegin(prefix + " getURL(" + columnName + ")");
        }
        long duration = Long.MIN_VALUE;
        long start = 0;
        try
        {
            start = System.currentTimeMillis();
            URL result = resultSet.getURL(columnName);
            duration = System.currentTimeMillis() - start;
            if (data.trace >= 6)
            {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        }
        catch (SQLException e)
        {
            if (data.trace >= 6)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            if (duration == Long.MIN_VALUE)
            {
                duration = System.currentTimeMillis() - start;
            }
            statistic.column(duration);
            checkWarnings();
        }
    }

    /**
     * Stages an Array value by index. Unlike the scalar updates, it traces at level 5 and names
     * the column and argument type.
     */
    public void updateArray(int columnIndex, Array x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateArray(" + columnIndex + ", Array)");
        }
        try
        {
            resultSet.updateArray(columnIndex, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateArray, traced with the label at level 5.
     */
    public void updateArray(String columnName, Array x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateArray(" + columnName + ", Array)");
        }
        try
        {
            resultSet.updateArray(columnName, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a Blob by index. The object is handed to the driver as it is, even when it is one of
     * this package's wrappers.
     */
    public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateBlob(" + columnIndex + ", Blob)");
        }
        try
        {
            resultSet.updateBlob(columnIndex, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateBlob with a Blob.
     */
    public void updateBlob(String columnName, java.sql.Blob x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateBlob(" + columnName + ", Blob)");
        }
        try
        {
            resultSet.updateBlob(columnName, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a Clob by index, traced at level 5.
     */
    public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateClob(" + columnIndex + ", Clob)");
        }
        try
        {
            resultSet.updateClob(columnIndex, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateClob with a Clob.
     */
    public void updateClob(String columnName, java.sql.Clob x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateClob(" + columnName + ", Clob)");
        }
        try
        {
            resultSet.updateClob(columnName, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Stages a Ref by index, traced at level 5.
     */
    public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateRef(" + columnIndex + ", Ref)");
        }
        try
        {
            resultSet.updateRef(columnIndex, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }

    /**
     * Label form of updateRef.
     */
    public void updateRef(String columnName, java.sql.Ref x) throws SQLException
    {
        long key = 0;
        if (data.trace >= 5)
        {
            key = Util.traceBegin(prefix + " updateRef(" + columnName + ", Ref)");
        }
        try
        {
            resultSet.updateRef(columnName, x);
            if (data.trace >= 5)
            {
                Util.traceEnd(key, (String) null);
            }
        }
        catch (SQLException e)
        {
            if (data.trace >= 5)
            {
                Util.traceEnd(key, e);
            }
            throw e;
        }
        finally
        {
            checkWarnings();
        }
    }
    
    /**
     * Supplies the driver's warning chain to the inherited holder logic. After close has set
     * closed, it answers null without calling the driver.
     */
    @Override
    SQLWarning getProxyWarnings() throws SQLException
    {
        // Checking the flag first means a closed driver cursor is never asked for warnings through
        // this path. Before close, the driver's chain may itself be null.
        return closed ? null : resultSet.getWarnings();
    }

    // JDBC 4 methods: plain delegations

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
    {
        // This and the methods below call the driver directly. They open no trace entry, record no
        // duration in statistic, and do not call checkWarnings.
        return resultSet.getObject(columnIndex, type);
    }

    /**
     * Label form of the typed getObject. The driver does the conversion to the requested class.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
    {
        return resultSet.getObject(columnLabel, type);
    }

    /**
     * The answer comes entirely from the driver, so this wrapper's own type is never considered
     * when unwrapping.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        return resultSet.unwrap(iface);
    }

    public boolean isClosed() throws SQLException
    {
        // Asks the driver rather than the closed flag. The two can differ when the driver cursor
        // is closed without going through close here.
        return resultSet.isClosed();
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        // As with unwrap, only the driver cursor's types are checked.
        return resultSet.isWrapperFor(iface);
    }

    public int getHoldability() throws SQLException
    {
        // Returns the driver's holdability constant without tracing it.
        return resultSet.getHoldability();
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException
    {
        // Returns the driver's national character stream, untraced and untimed, unlike
        // getCharacterStream above.
        return resultSet.getNCharacterStream(columnIndex);
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException
    {
        // Label form of getNCharacterStream.
        return resultSet.getNCharacterStream(columnLabel);
    }

    public String getNString(int columnIndex) throws SQLException
    {
        // Reads an NCHAR or NVARCHAR value by index. Unlike getString, it is not recorded in
        // statistic.column.
        return resultSet.getNString(columnIndex);
    }

    public String getNString(String columnLabel) throws SQLException
    {
        // Label form of getNString.
        return resultSet.getNString(columnLabel);
    }

    public NClob getNClob(int columnIndex) throws SQLException
    {
        // Returns the driver's NClob unwrapped, unlike getClob, which wraps its result.
        return resultSet.getNClob(columnIndex);
    }

    public NClob getNClob(String columnLabel) throws SQLException
    {
        // Label form of getNClob.
        return resultSet.getNClob(columnLabel);
    }

    public RowId getRowId(int columnIndex) throws SQLException
    {
        // Returns the driver's RowId by index as it is.
        return resultSet.getRowId(columnIndex);
    }

    public RowId getRowId(String columnLabel) throws SQLException
    {
        // Label form of getRowId.
        return resultSet.getRowId(columnLabel);
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException
    {
        // Returns the driver's SQLXML object by index.
        return resultSet.getSQLXML(columnIndex);
    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException
    {
        // Label form of getSQLXML.
        return resultSet.getSQLXML(columnLabel);
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException
    {
        // Stages an ASCII stream of unknown length. The driver reads it until the end.
        resultSet.updateAsciiStream(columnIndex, x);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException
    {
        // Stages an ASCII stream with a long length. The int-length overload above is the traced
        // one.
        resultSet.updateAsciiStream(columnIndex, x, length);
    }

    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException
    {
        // Label form of updateAsciiStream without a length.
        resultSet.updateAsciiStream(columnLabel, x);
    }

    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException
    {
        // Label form of updateAsciiStream with a long length.
        resultSet.updateAsciiStream(columnLabel, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException
    {
        // Stages a binary stream of unknown length by index.
        resultSet.updateBinaryStream(columnIndex, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException
    {
        // Stages a binary stream with a long length by index.
        resultSet.updateBinaryStream(columnIndex, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException
    {
        // Label form of updateBinaryStream without a length.
        resultSet.updateBinaryStream(columnLabel, x);
    }

    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException
    {
        // Label form of updateBinaryStream with a long length.
        resultSet.updateBinaryStream(columnLabel, x, length);
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException
    {
        // Stages BLOB content from a stream by index. The driver reads the stream.
        resultSet.updateBlob(columnIndex, x);
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException
    {
        // Stages BLOB content from a stream of the given long length.
        resultSet.updateBlob(columnIndex, x, length);
    }

    public void updateBlob(String columnLabel, InputStream x) throws SQLException
    {
        // Label form of updateBlob from a stream.
        resultSet.updateBlob(columnLabel, x);
    }

    public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException
    {
        // Label form of updateBlob from a stream with a length.
        resultSet.updateBlob(columnLabel, x, length);
    }

    public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException
    {
        // Stages a character stream of unknown length by index.
        resultSet.updateCharacterStream(columnIndex, reader);
    }

    public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException
    {
        // Stages a character stream with a long length by index.
        resultSet.updateCharacterStream(columnIndex, reader, length);
    }

    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException
    {
        // Label form of updateCharacterStream without a length.
        resultSet.updateCharacterStream(columnLabel, reader);
    }

    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
    {
        // Label form of updateCharacterStream with a long length.
        resultSet.updateCharacterStream(columnLabel, reader, length);
    }

    public void updateClob(int columnIndex, Reader reader) throws SQLException
    {
        // Stages CLOB content from a Reader by index.
        resultSet.updateClob(columnIndex, reader);
    }

    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException
    {
        // Stages CLOB content from a Reader with a long length.
        resultSet.updateClob(columnIndex, reader, length);
    }

    public void updateClob(String columnLabel, Reader reader) throws SQLException
    {
        // Label form of updateClob from a Reader.
        resultSet.updateClob(columnLabel, reader);
    }

    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException
    {
        // Label form of updateClob from a Reader with a length.
        resultSet.updateClob(columnLabel, reader, length);
    }

    public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException
    {
        // Stages a national character stream by index.
        resultSet.updateNCharacterStream(columnIndex, reader);
    }

    public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException
    {
        // Stages a national character stream with a long length.
        resultSet.updateNCharacterStream(columnIndex, reader, length);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException
    {
        // Label form of updateNCharacterStream.
        resultSet.updateNCharacterStream(columnLabel, reader);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
    {
        // Label form of updateNCharacterStream with a length.
        resultSet.updateNCharacterStream(columnLabel, reader, length);
    }

    public void updateNClob(int columnIndex, Reader reader) throws SQLException
    {
        // Stages NCLOB content from a Reader by index.
        resultSet.updateNClob(columnIndex, reader);
    }

    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException
    {
        // Stages NCLOB content from a Reader with a long length.
        resultSet.updateNClob(columnIndex, reader, length);
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException
    {
        // Stages an NClob object by index.
        resultSet.updateNClob(columnIndex, x);
    }

    public void updateNClob(String columnLabel, Reader reader) throws SQLException
    {
        // Label form of updateNClob from a Reader.
        resultSet.updateNClob(columnLabel, reader);
    }

    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException
    {
        // Label form of updateNClob from a Reader with a length.
        resultSet.updateNClob(columnLabel, reader, length);
    }

    public void updateNClob(String columnLabel, NClob x) throws SQLException
    {
        // Label form of updateNClob with an NClob object.
        resultSet.updateNClob(columnLabel, x);
    }

    public void updateNString(int columnIndex, String x) throws SQLException
    {
        // Stages an NString value by index. Unlike updateString, it is not traced.
        resultSet.updateNString(columnIndex, x);
    }

    public void updateNString(String columnLabel, String x) throws SQLException
    {
        // Label form of updateNString.
        resultSet.updateNString(columnLabel, x);
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException
    {
        // Stages a RowId by index.
        resultSet.updateRowId(columnIndex, x);
    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException
    {
        // Label form of updateRowId.
        resultSet.updateRowId(columnLabel, x);
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException
    {
        // Stages an SQLXML value by index.
        resultSet.updateSQLXML(columnIndex, x);
    }

    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException
    {
        // Label form of updateSQLXML, the last of the untraced pass-through methods.
        resultSet.updateSQLXML(columnLabel, x);
    }
}
