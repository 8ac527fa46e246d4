/*
 * Wraps a JDBC Statement so that each call goes to the driver statement and, when data.trace is 3
 * or more, is logged as a begin/end trace pair joined by the key from Util.traceBegin. The
 * single-argument executeQuery, executeUpdate and execute first get a Statistic for the SQL text
 * from Util.register, then report the elapsed milliseconds to it. Result sets from executeQuery
 * and getResultSet come back wrapped in WrapperResultSet, carrying the current statistic. Most
 * traced methods call the inherited checkWarnings in their finally block, on success and failure
 * alike. The closed flag set by close makes getProxyWarnings return null instead of asking the
 * driver statement.
 */
package nz.zalmera;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

class WrapperStatement extends WarningHolder implements Statement {

    /**
     * Driver statement that every method forwards to.
     */
    private final Statement statement;
    /**
     * Replaced by Util.register at the start of each single-argument execute method, so it belongs
     * to the most recently registered SQL. The constructor's value stays in use until the first
     * such call. getResultSet hands this same object to the WrapperResultSet it builds.
     */
    Statistic statistic;
    /**
     * Shared settings: data.trace gates all tracing, and data.connection supplies both the id in
     * the prefix and the object that getConnection returns.
     */
    final Data data;
    /**
     * Set by close and read only by getProxyWarnings; isClosed does not use it and asks the driver
     * instead.
     */
    private boolean closed = false;

    protected static final String STATEMENT = "statement";
    protected static final String CALLABLE_STATEMENT = "CallableStatement";
    protected static final String PREPARED_STATEMENT = "PreparedStatement";

    /**
     * The statistic comes from the caller. The super argument is the bracketed connection id, so
     * connection id 7 passes "[7]".
     */
    WrapperStatement(Data data, Statistic statistic, Statement statement) {
        super(("[" + data.connection.id + "]"));
        this.data = data;
        this.statistic = statistic;
        this.statement = statement;
    }

    /**
     * Times the driver query and returns its result wrapped in WrapperResultSet together with the
     * statistic registered for this SQL text.
     */
    @SuppressWarnings({"OverlyStrongTypeCast", "ThrowFromFinallyBlock"})
    public ResultSet executeQuery(String sql)
        throws SQLException
    {
        // Registering comes before tracing and timing, so a query that fails, or runs with tracing
        // off, is still reported to a statistic for its SQL text.
        this.statistic = Util.register(sql);
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " executeQuery(" + Util.toString(sql, 2000, 0) + ")");
        }
        // start stays zero until the try begins. Long.MIN_VALUE in stop marks that no elapsed time
        // has been measured yet.
        long start = 0L;
        long stop = Long.MIN_VALUE;
        try {
            start = System.currentTimeMillis();
            ResultSet rs = this.statement.executeQuery(sql);
            // Measured before the wrapper is built, so on success the recorded time covers only
            // the driver call; a call from 1000 to 1012 ms records 12.
            stop = System.currentTimeMillis() - start;
            WrapperResultSet result = WrapperResultSet.build(this.data, this, this.statistic, this.prefix, rs);
            if (this.data.trace >= 3) {
                // The end record carries the new result set's prefix rather than a value, linking
                // the query to the wrapper it produced.
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (SQLException e) {
            stop = System.currentTimeMillis() - start;
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            // Runs on both success and SQLException, so failed queries are timed too. When
            // building the wrapper throws, the catch block re-measures stop, and that time
            // includes the build. The sentinel is still set only when an unchecked exception
            // skipped both timing lines, so the elapsed time is taken here.
            if (stop == Long.MIN_VALUE) {
                stop = System.currentTimeMillis() - start;
            }
            this.statistic.execution(stop);
            checkWarnings();
        }
    }

    /**
     * Uses the same timing pattern as executeQuery, but with 0 as the no-measurement marker. It
     * also writes a final trace record for exceptions that neither the success path nor the
     * SQLException path handled.
     */
    @SuppressWarnings({"OverlyStrongTypeCast", "ThrowFromFinallyBlock"})
    public int executeUpdate(String sql)
        throws SQLException
    {
        this.statistic = Util.register(sql);
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ")");
        }
        long start = 0L;
        // With zero as the marker, a call that finishes within the same millisecond also leaves
        // stop at 0; the finally block then measures again and gets 0 or 1.
        long stop = 0L;
        try {
            start = System.currentTimeMillis();
            int result = this.statement.executeUpdate(sql);
            stop = System.currentTimeMillis() - start;
            if (this.data.trace >= 3) {
                Util.traceEnd(key, String.valueOf(result));
            }
            // Clearing the key tells the finally block that the end record has already been
            // written, so it does not write a second one.
            key = 0L; // stop repeat processing
            return result;
        } catch (SQLException e) {
            stop = System.currentTimeMillis() - start;
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            key = 0L; // stop repeat processing
            throw e;
        } finally {
            // stop is still 0 here when an unchecked exception left the try before either
            // measurement.
            if (stop == 0L) {
                stop = System.currentTimeMillis() - start;
            }
            // key is still non-zero only when tracing is on and neither path wrote the end record;
            // without this line the begin record would have no matching end.
            if (this.data.trace >= 3 && key != 0L) {
                Util.traceEnd(key, "!!"); // trace exception with no error info
            }
            this.statistic.execution(stop);
            checkWarnings();
        }
    }

    /**
     * Closes the driver statement; no statistic is involved.
     */
    @SuppressWarnings({"ThrowFromFinallyBlock", "ThrowFromFinallyBlock"})
    public void close()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " close()");
        }
        try {
            // Set before the driver close, so getProxyWarnings returns null from this point on,
            // even if the close below throws.
            this.closed = true;
            this.statement.close();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }

    }

    /**
     * Like the other getters below, this writes the value read from the driver to the end trace
     * record as text.
     */
    public int getMaxFieldSize()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getMaxFieldSize()");
        }
        try {
            int size = this.statement.getMaxFieldSize();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(size)));
            }
            return size;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Setters end their trace record with null because there is no result to show.
     */
    public void setMaxFieldSize(int max)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setMaxFieldSize(" + max + ")");
        }
        try {
            this.statement.setMaxFieldSize(max);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int getMaxRows()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getMaxRows()");
        }
        try {
            int rows = this.statement.getMaxRows();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(rows)));
            }
            return rows;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * The limit is passed through unchanged; the wrapper does not check the value.
     */
    public void setMaxRows(int max)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setMaxRows(" + max + ")");
        }
        try {
            this.statement.setMaxRows(max);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public void setEscapeProcessing(boolean enable)
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setEscapeProcessing(" + enable + ")");
        }
        try {
            this.statement.setEscapeProcessing(enable);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int getQueryTimeout()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getQueryTimeout()");
        }
        try {
            int queryTimeout = this.statement.getQueryTimeout();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(queryTimeout)));
            }
            return queryTimeout;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * seconds is forwarded exactly as given, with no range check in the wrapper.
     */
    public void setQueryTimeout(int seconds)
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setQueryTimeout(" + seconds + ")");
        }
        try {
            this.statement.setQueryTimeout(seconds);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public void cancel()
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " cancel()");
        }
        try {
            this.statement.cancel();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's warning chain unchanged; the end trace record shows null rather than
     * the warnings.
     */
    public SQLWarning getWarnings()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getWarnings()");
        }
        try {
            SQLWarning warning = this.statement.getWarnings();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
            return warning;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Clears the driver's warnings first and then the holder's own list, so both are emptied by
     * one call.
     */
    public void clearWarnings()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " clearWarnings()");
        }
        try {
            this.statement.clearWarnings();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
            // Reached only when the driver clear succeeded; if that call throws, the local
            // warnings list keeps its entries.
            this.warnings.clear();
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Util.toString formats the name for the trace line only; the driver receives the original
     * string.
     */
    public void setCursorName(String name)
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setCursorName(" + Util.toString(name) + ")");
        }
        try {
            this.statement.setCursorName(name);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Registers and times like executeQuery, but keeps the caught SQLException in a local variable
     * and rethrows it after the finally block.
     */
    @SuppressWarnings("ThrowFromFinallyBlock")
    public boolean execute(String sql)
        throws SQLException
    {
        this.statistic = Util.register(sql);
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " execute(" + Util.toString(sql, 8000, 0) + ")");
        }
        long start = 0L;
        long stop = Long.MIN_VALUE;
        // Stays null on the success path, which returns from inside the try; it is set only by the
        // catch.
        SQLException exception = null;
        try {
            start = System.currentTimeMillis();
            boolean result = this.statement.execute(sql);
            stop = System.currentTimeMillis() - start;
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(result)));
            }
            return result;
        } catch (SQLException e) {
            stop = System.currentTimeMillis() - start;
            exception = e;
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
        } finally {
            if (stop == Long.MIN_VALUE) {
                stop = System.currentTimeMillis() - start;
            }
            this.statistic.execution(stop);
            checkWarnings();
        }
        // An unchecked exception skips the catch and leaves through the finally block, so this
        // statement only rethrows the SQLException kept above.
        throw exception;
    }

    /**
     * Passes null through unchanged when the driver has no current result set; otherwise it wraps
     * the result set as executeQuery does.
     */
    public ResultSet getResultSet()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getResultSet()");
        }
        try {
            ResultSet realResult = this.statement.getResultSet();
            if (realResult == null) {
                if (this.data.trace >= 3) {
                    Util.traceEnd(key, "null");
                }
                return null;
            }
            // The statistic passed here is the one from the last single-argument execute method;
            // the overloads with extra arguments do not replace it.
            WrapperResultSet result = WrapperResultSet.build(this.data, this, this.statistic, this.prefix, realResult);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, result.prefix);
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's count unchanged, including -1 when the current result is a result set
     * or no results remain.
     */
    public int getUpdateCount()
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getUpdateCount()");
        }
        try {
            int count = this.statement.getUpdateCount();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(count)));
            }
            return count;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * The driver moves to the next result; the wrapper only traces the boolean it returns.
     */
    public boolean getMoreResults()
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getMoreResults()");
        }
        try {
            boolean more = this.statement.getMoreResults();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(more)));
            }
            return more;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * direction is forwarded unchanged; any check against the ResultSet fetch constants happens in
     * the driver.
     */
    public void setFetchDirection(int direction)
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setFetchDirection(" + direction + ")");
        }
        try {
            this.statement.setFetchDirection(direction);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int getFetchDirection()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getFetchDirection()");
        }
        try {
            int count = this.statement.getFetchDirection();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(count)));
            }
            return count;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * rows is passed to the driver as given and traced as a number.
     */
    public void setFetchSize(int rows)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " setFetchSize(" + rows + ")");
        }
        try {
            this.statement.setFetchSize(rows);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int getFetchSize()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getFetchSize()");
        }
        try {
            int count = this.statement.getFetchSize();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(count)));
            }
            return count;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Concurrency, like the result set type below, is traced as its raw int constant.
     */
    public int getResultSetConcurrency()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getResultSetConcurrency()");
        }
        try {
            int count = this.statement.getResultSetConcurrency();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(count)));
            }
            return count;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int getResultSetType()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getResultSetType()");
        }
        try {
            int count = this.statement.getResultSetType();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String.valueOf(count)));
            }
            return count;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * addBatch only queues SQL, so it is neither registered with Util.register nor timed.
     */
    public void addBatch(String sql)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " addBatch(" + Util.toString(sql, 4000, 0) + ")");
        }
        try {
            this.statement.addBatch(sql);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public void clearBatch()
        throws SQLException
    {
        long key = 0L;
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " clearBatch()");
        }
        try {
            this.statement.clearBatch();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (String) null);
            }
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Runs the queued batch without timing or a statistic. The trace shows only the array length,
     * such as "int[3]" for three commands.
     */
    public int[] executeBatch()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " executeBatch()");
        }
        try {
            int[] result = this.statement.executeBatch();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, (result == null ? "null" : "int[" + result.length + "]"));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public Connection getConnection()
        throws SQLException
    {
        if (this.data.trace >= 3) {
            Util.trace(this.prefix + " getConnection()");
        }
        // Returns the wrapping connection in data.connection, not the driver's. Only a single
        // trace line is written, because there is no begin/end pair to match.
        return this.data.connection;
    }

    /**
     * The overloads with generated-key or column arguments only trace and forward; they neither
     * call Util.register nor record elapsed time, so this.statistic is left unchanged.
     */
    public boolean execute(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " execute(" + Util.toString(sql, 4000, 0) + ", " + autoGeneratedKeys + ")");
        }
        try {
            boolean result = this.statement.execute(sql, autoGeneratedKeys);
            if (this.data.trace >= 3) {
                // Util.toString formats the boolean result for the end record.
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public boolean execute(String sql, int[] columnIndexes)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            // Column indexes are formatted with Util.toString so they appear in the trace line.
            key = Util.traceBegin(this.prefix + " execute(" + Util.toString(sql, 4000, 0) + ", " + Util.toString(columnIndexes) + ")");
        }
        try {
            boolean result = this.statement.execute(sql, columnIndexes);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public boolean execute(String sql, String[] columnNames)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " execute(" + Util.toString(sql, 4000, 0) + ", " + Util.toString(columnNames) + ")");
        }
        try {
            boolean result = this.statement.execute(sql, columnNames);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int executeUpdate(String sql, int autoGeneratedKeys)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", " + autoGeneratedKeys + ")");
        }
        try {
            int result = this.statement.executeUpdate(sql, autoGeneratedKeys);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int executeUpdate(String sql, int[] columnIndexes)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            // Only the text "int[]" is traced here, not the index values, unlike execute with
            // column indexes.
            key = Util.traceBegin(this.prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", int[])");
        }
        try {
            int result = this.statement.executeUpdate(sql, columnIndexes);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    public int executeUpdate(String sql, String[] columnNames)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            // Likewise, only "String[]" is traced instead of the column names.
            key = Util.traceBegin(this.prefix + " executeUpdate(" + Util.toString(sql, 4000, 0) + ", String[])");
        }
        try {
            int result = this.statement.executeUpdate(sql, columnNames);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Returns the driver's own ResultSet, not a WrapperResultSet, so no statistic or prefix is
     * attached to the generated keys.
     */
    public ResultSet getGeneratedKeys()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getGeneratedKeys()");
        }
        try {
            ResultSet result = this.statement.getGeneratedKeys();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * current tells the driver what to do with open result sets, using
     * Statement.CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS; the wrapper
     * forwards it unchanged.
     */
    public boolean getMoreResults(int current)
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getMoreResults(" + current + ")");
        }
        try {
            boolean result = this.statement.getMoreResults(current);
            if (this.data.trace >= 3) {
                Util.traceEnd(key, Util.toString(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Holdability comes back as a ResultSet constant and is traced as its int value.
     */
    public int getResultSetHoldability()
        throws SQLException
    {
        long key = 0L; // key allows mapping start and end records together
        if (this.data.trace >= 3) {
            key = Util.traceBegin(this.prefix + " getResultSetHoldability()");
        }
        try {
            int result = this.statement.getResultSetHoldability();
            if (this.data.trace >= 3) {
                Util.traceEnd(key, String.valueOf(result));
            }
            return result;
        } catch (SQLException e) {
            if (this.data.trace >= 3) {
                Util.traceEnd(key, e);
            }
            throw e;
        } finally {
            checkWarnings();
        }
    }

    /**
     * Overrides WarningHolder's source of warnings. Once close has set the flag, it returns null
     * instead of calling getWarnings on the driver statement, which JDBC allows to throw on a
     * closed statement.
     */
    @Override
    SQLWarning getProxyWarnings()
        throws SQLException
    {
        return this.closed ? null : this.statement.getWarnings();
    }

    // JDBC 4 methods: plain delegations

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // These JDBC 4 methods go straight to the driver statement: they write no trace records
        // and do not call checkWarnings. unwrap and isWrapperFor answer for the driver statement,
        // not for this wrapper.
        return statement.unwrap(iface);
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return statement.isCloseOnCompletion();
    }

    public boolean isClosed() throws SQLException {
        // Reports the driver's state; the closed field is not consulted.
        return statement.isClosed();
    }

    public boolean isPoolable() throws SQLException {
        return statement.isPoolable();
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return statement.isWrapperFor(iface);
    }

    public void closeOnCompletion() throws SQLException {
        statement.closeOnCompletion();
    }

    public void setPoolable(boolean poolable) throws SQLException {
        statement.setPoolable(poolable);
    }
}
