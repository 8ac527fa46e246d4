/*
 * Wraps a JDBC Connection so that each call can be traced and its warnings checked, and hands out
 * wrapped statements and metadata that carry the same Data settings. Most interface methods follow
 * one pattern: when data.trace is at least 2, Util.traceBegin records the call and Util.traceEnd
 * records its result or SQLException, then checkWarnings runs in a finally block whatever the
 * outcome. Prepared and callable statements are built through a reflectively found wrapper
 * constructor when the driver returns an instance of the matching vendor class, and through the
 * generic wrapper otherwise. One daemon Reporter thread, shared by all connections and
 * reconfigured by each new one, calls Util.report periodically, on close, or at shutdown.
 */
package nz.zalmera;

import java.lang.reflect.Constructor;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.util.Properties;
import java.util.concurrent.Executor;

/** The interposed JDBC Connection implementation class.
 *  <p>Wraps the JDBC Connection interface adding trace info.</p>
 */
public class WrapperConnection extends WarningHolder implements Connection {

  /**
   * Option key read by Reporter.check; a trimmed, case-insensitive value of yes, true, on or 1
   * turns incremental reporting on, and any other present value turns it off.
   */
  static final String INCREMENTAL_KEY = "incremental";
  /**
   * Option key read by Reporter.check; a number sets the report period in milliseconds, the word
   * close asks for a report on each connection close, and an absent key sets Util.timingsMaxSize
   * to zero.
   */
  static final String REPORT_KEY = "report";

  /**
   * Resolved once at class load; both stay null when either class lookup or the constructor lookup
   * fails, and every prepareCall then uses WrapperCallableStatement.
   */
  private static final Class sybCallableStatement;
  private static final Constructor wrapperSybCallableStatement;
  static {
    Class callable;
    Constructor constructor;
    try {
      // Any Throwable, including ClassNotFoundException or a linkage error, drops to the catch and
      // leaves both values null, so this class still loads when the named class is absent from the
      // classpath.
      callable = Class.forName("com.sybase.jdbcx.SybCallableStatement");
      Class wrapperClass = Class.forName(
        WrapperConnection.class.getPackage().getName() +
        ".WrapperSybCallableStatement");
      // The wrapper must declare a public constructor taking Data, Statistic and the vendor type
      // in that order; getConstructor finds public constructors only, and newInstance in
      // prepareCall passes its arguments in the same order.
      constructor = wrapperClass.getConstructor(new Class[] {Data.class,
        Statistic.class, callable});
    } catch (Throwable throwable) {
      // Both are cleared together so a resolved class is never paired with a missing constructor;
      // callers test the constructor for null first.
      callable = null;
      constructor = null;
    }
    // Assigned through locals because a static final field may be assigned only once, which
    // assignments in both the try and the catch would not allow.
    sybCallableStatement = callable;
    wrapperSybCallableStatement = constructor;
  }

  /**
   * Same resolution as the block above but for prepared statements; when the constructor is null,
   * every prepareStatement overload uses WrapperPreparedStatement.
   */
  private static final Class oraclePreparedStatement;
  private static final Constructor wrapperOraclePreparedStatement;
  static {
    Class prepared;
    Constructor constructor;
    try {
      // A failure here is independent of the callable lookup above, so one vendor wrapper can be
      // active while the other is not.
      prepared = Class.forName("oracle.jdbc.OraclePreparedStatement");
      Class wrapper = Class.forName(
        WrapperConnection.class.getPackage().getName() +
        ".WrapperOraclePreparedStatement");
      constructor = wrapper.getConstructor(new Class[] {Data.class,
        Statistic.class, prepared});
    } catch (Throwable throwable) {
      prepared = null;
      constructor = null;
    }
    oraclePreparedStatement = prepared;
    wrapperOraclePreparedStatement = constructor;
  }

  /**
   * Background thread that schedules Util.report calls; one instance is shared by every
   * WrapperConnection, its settings are guarded by its own monitor, and check rewrites them
   * whenever a connection is created, so the most recently opened connection's options win.
   */
  private static class Reporter extends Thread {
    /**
     * Stays true until a report option is parsed; close consults it, so with no report option at
     * all each close still produces a report.
     */
    boolean onClose = true;
    /**
     * Report interval in milliseconds; zero means no periodic report, and the run loop then sleeps
     * in long slices until check interrupts it.
     */
    long period = 0L;
    /**
     * Passed to Util.report for periodic reports; the shutdown report always passes false instead.
     */
    boolean incremental = false;
    /**
     * Loops forever; being a daemon it does not keep the JVM alive, which is why a shutdown hook
     * is registered first to cover the last report.
     */
    public void run() {
      // Starts at zero, so the first pass with a positive period computes a negative sleep and
      // reports at once; e.g. with period 60000 and a report ending at time T, the next report is
      // due at T+60000.
      long lastReport = 0L;

      /* final report on shutdown */
      Thread finalReport = new Thread() {
        // Runs during JVM shutdown and reports with incremental false, but only if a positive
        // period is set at that moment.
        public void run() {
          if (period > 0L) {
            Util.report(false);
          }
        }
      };
      finalReport.setName("ZalmeRa Report on Shutdown");
      finalReport.setDaemon(true);
      // Registered when the reporter thread starts rather than in check, so repeated
      // reconfiguration adds no further hooks.
      Runtime.getRuntime().addShutdownHook(finalReport);

      while (true) {
        boolean report;
        long sleepTime;
        boolean inc;
        // Settings are copied under the monitor so one pass works with a consistent period and
        // incremental flag even while check runs on another thread.
        synchronized (this) {
          report = (period > 0L);
          // Remaining time until the next report; e.g. lastReport 1000, period 5000 and now 4000
          // give 2000 ms of sleep. With no period the thread idles for 999999 ms per pass.
          sleepTime = (
            report ?
              (lastReport + period - System.currentTimeMillis()) :
              999999L
            );
          inc = incremental;
        }
        if (sleepTime > 0L) {
          try {
            // check interrupts this sleep; the exception is swallowed and the loop recomputes the
            // sleep time from the new settings on its next pass.
            sleep(sleepTime);
          } catch (InterruptedException ex) {
          }
        } else {
          if (report) {
            Util.report(inc);
          }
          // The clock is read after the report finishes, so the period runs from the end of one
          // report to the start of the next rather than at a fixed rate.
          lastReport = System.currentTimeMillis();
        }
      }
    }

    /**
     * Applies one connection's options to the shared reporter and then interrupts the run loop so
     * a changed period takes effect at once instead of after the current sleep.
     */
    synchronized void check(Data data) {
      // An absent key leaves incremental as it was, so an earlier connection's setting carries
      // over.
      String value = data.options.getProperty(INCREMENTAL_KEY);
      if (value != null) {
        value = value.trim().toLowerCase();
        incremental = (
          value.equals("yes") ||
          value.equals("true") ||
          value.equals("on") ||
          value.equals("1")
          );
      }

      // An absent key leaves period and onClose untouched; otherwise, e.g. "60000" gives period
      // 60000 and no on-close report, "0" or "-5" give neither, "Close" gives on-close only, and
      // any other word disables both.
      value = data.options.getProperty(REPORT_KEY);
      if (value == null) {
        // Sets the shared Util.timingsMaxSize to zero for the whole process, not only for this
        // connection.
        Util.timingsMaxSize = 0;
      } else {
        value = value.trim().toLowerCase();
        try {
          long v = Long.parseLong(value);
          onClose = false;
          // Negative numbers are clamped to zero, which the run loop treats as no periodic
          // reporting.
          period = (v > 0L ? v : 0L);
        } catch (NumberFormatException ex) {
          period = 0L;
          onClose = value.equals("close");
        }
      }

      // Called while holding the monitor; interrupting only wakes a sleep or sets the flag, and
      // the run loop reads the new values on its next pass under the same monitor.
      interrupt();
    }

    /**
     * Synchronized reads pair with the writes in check, so callers on other threads see the latest
     * setting.
     */
    synchronized boolean onClose() {
      return (onClose);
    }

    synchronized boolean incremental() {
      return(incremental);
    }
  }
  /**
   * Created lazily by the first connection and shared afterwards; the null check and creation are
   * serialized on Reporter.class.
   */
  static Reporter reporter = null;

  /**
   * Underlying driver connection; every Connection method delegates to it.
   */
  final Connection connection;
  /**
   * Trace level and options, passed on to each statement and metadata wrapper created here.
   */
  final Data data;
  /**
   * Set as close begins, before the driver call, so getProxyWarnings stops querying the connection
   * even if that close then fails.
   */
  boolean closed = false;

  /**
   * The inherited prefix heads every trace line this wrapper writes; after tracing creation the
   * shared reporter is started if needed and then reconfigured from this connection's options.
   */
  WrapperConnection(Connection connection, Data data) {
    super("");
    this.connection = connection;
    this.data = data;
    // Creation is traced at level 1, like close; the other traced calls need level 2.
    if (data.trace >= 1) {
      Util.trace(prefix + " Created connection");
    }
    // Locking on the class ensures only one Reporter is started even when several connections open
    // concurrently.
    synchronized (Reporter.class) {
      if (reporter == null) {
        reporter = new Reporter();
        // Daemon so the endless run loop does not stop the JVM from exiting.
        reporter.setDaemon(true);
        reporter.start();
      }
    }
    // Called outside the lock on every construction, so each new connection overwrites the shared
    // report settings.
    reporter.check(data);
  }

  /**
   * Wraps the driver statement with a null second argument, since no SQL text is known yet to
   * register; the trace records the new wrapper's prefix as the result.
   */
  public Statement createStatement()
  throws SQLException {
    // Stays zero when tracing is off; traceEnd is only called under the same trace check, so the
    // zero key is never passed to it.
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix+" createStatement()");
    }
    try {
      WrapperStatement stmt;
      try {
        stmt = new WrapperStatement(data, null, connection.createStatement());
      } catch (SQLException exception) {
        // The failure is traced and rethrown unchanged; the outer finally still runs
        // checkWarnings.
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      // Runs on success and failure alike, after the trace entry has been closed.
      checkWarnings();
    }
  }

  /**
   * Registers the SQL with Util.register and wraps the driver statement, choosing the wrapper
   * class from the driver statement's runtime type.
   */
  public PreparedStatement prepareStatement(String sql)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql);
        // The constructor is tested first, so oraclePreparedStatement is only used when static
        // resolution succeeded and both values are non-null.
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            // Reflective construction errors, such as an exception thrown inside the wrapper
            // constructor and delivered as InvocationTargetException, are rethrown as
            // WrapperException carrying only the exception's text.
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          // Util.register runs only after the driver call has succeeded, once per created
          // statement in either branch.
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Mirrors prepareStatement, but tests the driver's result against sybCallableStatement and
   * otherwise uses WrapperCallableStatement.
   */
  public CallableStatement prepareCall(String sql)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareCall(" +
        Util.toString(sql, 8000, 0) + ")");
    }
    try {
      WrapperCallableStatement stmt;
      try {
        CallableStatement call = connection.prepareCall(sql);
        if (wrapperSybCallableStatement != null &&
        sybCallableStatement.isInstance(call)) {
          try {
            stmt = (WrapperCallableStatement)wrapperSybCallableStatement.newInstance(
              new Object[] {data, Util.register(sql), call});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperCallableStatement(data, Util.register(sql), call);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Traces both the SQL and the driver's translation of it; the String result needs no wrapping.
   */
  public String nativeSQL(String sql)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nativeSQL(" +
        Util.toString(sql, 8000, 0) + ")");
    }
    try {
      String result;
      try {
        result = connection.nativeSQL(sql);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, result);
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Plain delegation with level-2 tracing and a warnings check afterwards.
   */
  public void setAutoCommit(boolean autoCommit)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setAutoCommit(" + autoCommit + ")");
    }
    try {
      try {
        connection.setAutoCommit(autoCommit);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        // The cast to String is needed because a bare null would match both traceEnd overloads,
        // the String one and the exception one.
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * The boolean is traced through String.valueOf because traceEnd takes text.
   */
  public boolean getAutoCommit()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getAutoCommit()");
    }
    try {
      boolean result;
      try {
        result = connection.getAutoCommit();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Delegates; a driver SQLException is traced and rethrown, and checkWarnings runs afterwards
   * either way.
   */
  public void commit() throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " commit()");
    }
    try {
      try {
        connection.commit();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Same pattern as commit, rolling back the whole current transaction.
   */
  public void rollback() throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " rollback()");
    }
    try {
      try {
        connection.rollback();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Traced at level 1 like creation. Besides closing the driver connection it may trigger a
   * report, placed in the finally block so it runs even when close throws.
   */
  public void close() throws SQLException {
    long key = 0L;
    if (data.trace >= 1) {
      key = Util.traceBegin(prefix + " close()");
    }
    try {
      try {
        // Marked before delegating, so a failed close still counts as closed for getProxyWarnings.
        closed = true;
        connection.close();
      } catch (SQLException exception) {
        if (data.trace >= 1) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 1) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      // Reporter.onClose is true when no report option has been parsed yet or the last parsed
      // option was close.
      if (reporter.onClose()) {
        Util.report(reporter.incremental);
      }
      checkWarnings();
    }
  }

  /**
   * Asks the driver rather than the closed flag, so it also reflects closures this wrapper did not
   * perform.
   */
  public boolean isClosed()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " isClosed()");
    }
    try {
      boolean result;
      try {
        result = connection.isClosed();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Registers the fixed text getMetaData() in place of SQL and traces the metadata wrapper's
   * prefix.
   */
  public DatabaseMetaData  getMetaData()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMetaData()");
    }
    try {
      DatabaseMetaData result;
      try {
        // Arguments are evaluated left to right, so Util.register runs before
        // connection.getMetaData and is still called when that driver call throws.
        result = new WrapperDatabaseMetaData(
          data,
          Util.register("getMetaData()"),
          connection.getMetaData()
          );
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        // The cast always succeeds because result was just assigned a WrapperDatabaseMetaData.
        Util.traceEnd(key, ((WrapperDatabaseMetaData)result).prefix);
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Delegates the read-only hint to the driver with level-2 tracing.
   */
  public void setReadOnly(boolean isReadOnly)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setReadOnly(" + isReadOnly + ")");
    }
    try {
      try {
        connection.setReadOnly(isReadOnly);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Reports the driver's value, traced through String.valueOf.
   */
  public boolean isReadOnly()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " isReadOnly()");
    }
    try {
      boolean result;
      try {
        result = connection.isReadOnly();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The catalog name is rendered for the trace with Util.toString before the driver call.
   */
  public void setCatalog(String catalog)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setCatalog(" +
        Util.toString(catalog, 8000, 0) + ")");
    }
    try {
      try {
        connection.setCatalog(catalog);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * The catalog name itself is the traced result, null included.
   */
  public String getCatalog()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getCatalog()");
    }
    try {
      String result;
      try {
        result = connection.getCatalog();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, result);
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The level is traced as its raw int, e.g. 2 for Connection.TRANSACTION_READ_COMMITTED, not as a
   * constant name.
   */
  public void setTransactionIsolation(int level)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setTransactionIsolation(" + level + ")");
    }
    try {
      try {
        connection.setTransactionIsolation(level);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's isolation level; the trace shows the same raw int.
   */
  public int getTransactionIsolation()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTransactionisolation()");
    }
    try {
      int result;
      try {
        result = connection.getTransactionIsolation();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's warning chain as-is; the trace holds its String.valueOf form, which is
   * "null" when there are no warnings.
   */
  public SQLWarning  getWarnings()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getWarnings()");
    }
    try {
      SQLWarning result;
      try {
        result = connection.getWarnings();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Clears warnings both on the driver and in the inherited collection.
   */
  public void clearWarnings()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " clearWarnings()");
    }
    try {
      try {
        connection.clearWarnings();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
      // The inherited warnings collection is cleared only after the driver call succeeds, and
      // before checkWarnings runs.
      warnings.clear();
    } finally {
      checkWarnings();
    }
  }

  /**
   * Same as createStatement() but forwards type and concurrency; still no SQL to register, so the
   * second argument is null.
   */
  public Statement createStatement(
    int resultSetType,
    int resultSetConcurrency
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " createStatement(" +
        resultSetType + ", " + resultSetConcurrency + ")");
    }
    try {
      WrapperStatement stmt;
      try {
        stmt = new WrapperStatement(data, null,
          connection.createStatement(resultSetType, resultSetConcurrency)
          );
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The extra arguments go only to the driver; the chosen wrapper receives the same three values
   * as in the one-argument overload.
   */
  public PreparedStatement prepareStatement(
    String sql,
    int resultSetType,
    int resultSetConcurrency
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ", " + resultSetType + ", " +
        resultSetConcurrency + ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql,
          resultSetType, resultSetConcurrency);
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * As the plain prepareCall, with type and concurrency forwarded to the driver only.
   */
  public CallableStatement prepareCall(
    String sql,
    int resultSetType,
    int resultSetConcurrency
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareCall(" +
        Util.toString(sql, 8000, 0) + ", " +
        resultSetType + ", " + resultSetConcurrency + ")");
    }
    try {
      WrapperCallableStatement stmt;
      try {
        CallableStatement call = connection.prepareCall(sql,
          resultSetType, resultSetConcurrency);
        if (wrapperSybCallableStatement != null &&
        sybCallableStatement.isInstance(call)) {
          try {
            stmt = (WrapperCallableStatement)wrapperSybCallableStatement.newInstance(
              new Object[] {data, Util.register(sql), call});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperCallableStatement(data, Util.register(sql), call);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's map itself; the trace records no result value.
   */
  public Map getTypeMap()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTypeMap()");
    }
    try {
      Map result;
      try {
        result = connection.getTypeMap();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The map is rendered with Util.toString for the trace, then handed to the driver unchanged.
   */
  public void setTypeMap(Map map)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setTypeMap(" + Util.toString(map) + ")");
    }
    try {
      try {
        connection.setTypeMap(map);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * This overload returns the driver's statement directly, without a WrapperStatement, and traces
   * Util.toString of that statement.
   */
  public Statement createStatement(
    int resultSetType,
    int resultSetConcurrency,
    int resultSetHoldability
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " createStatement(" +
        resultSetType + ", " + resultSetConcurrency + ", " +
        resultSetHoldability + ")");
    }
    try {
      Statement result;
      try {
        result = connection.createStatement(resultSetType,
          resultSetConcurrency, resultSetHoldability);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Returns the driver's holdability as an int, traced through String.valueOf.
   */
  public int getHoldability()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getHoldability()");
    }
    try {
      int result;
      try {
        result = connection.getHoldability();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * As the other prepareCall overloads, with holdability also forwarded to the driver only.
   */
  public CallableStatement prepareCall(
    String sql,
    int resultSetType,
    int resultSetConcurrency,
    int resultSetHoldability
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareCall(" +
        Util.toString(sql, 8000, 0) + ", " +
        resultSetType + ", " + resultSetConcurrency + ", " +
        resultSetHoldability + ")");
    }
    try {
      WrapperCallableStatement stmt;
      try {
        CallableStatement call = connection.prepareCall(sql,
          resultSetType, resultSetConcurrency, resultSetHoldability);
        if (wrapperSybCallableStatement != null &&
        sybCallableStatement.isInstance(call)) {
          try {
            stmt = (WrapperCallableStatement)wrapperSybCallableStatement.newInstance(
              new Object[] {data, Util.register(sql), call});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperCallableStatement(data, Util.register(sql), call);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * As the other prepareStatement overloads; type, concurrency and holdability reach only the
   * driver.
   */
  public PreparedStatement prepareStatement(
    String sql,
    int resultSetType,
    int resultSetConcurrency,
    int resultSetHoldability
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ", " + resultSetType + ", " +
        resultSetConcurrency + ", " + resultSetHoldability + ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql,
          resultSetType, resultSetConcurrency, resultSetHoldability);
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  public PreparedStatement prepareStatement(
    String sql,
    int autoGeneratedKeys
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ", " + autoGeneratedKeys +  ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql, autoGeneratedKeys);
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The column index array is rendered by Util.toString for the trace and passed unchanged to the
   * driver.
   */
  public PreparedStatement prepareStatement(
    String sql,
    int[] columnIndexes
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ", " +
        Util.toString(columnIndexes) + ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql, columnIndexes);
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The column names are rendered by Util.toString for the trace and passed unchanged to the
   * driver.
   */
  public PreparedStatement prepareStatement(
    String sql,
    String[] columnNames
    ) throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " prepareStatement(" +
        Util.toString(sql, 8000, 0) + ", " +
        Util.toString(columnNames) + ")");
    }
    try {
      WrapperPreparedStatement stmt;
      try {
        PreparedStatement statement = connection.prepareStatement(sql, columnNames);
        if (wrapperOraclePreparedStatement != null &&
        oraclePreparedStatement.isInstance(statement)) {
          try {
            stmt = (WrapperPreparedStatement)wrapperOraclePreparedStatement.newInstance(
              new Object[] {data, Util.register(sql), statement});
          } catch (Exception exception) {
            throw new WrapperException(exception.toString());
          }
        } else {
          stmt = new WrapperPreparedStatement(data, Util.register(sql), statement);
        }
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, stmt.prefix);
      }
      return(stmt);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The savepoint object is handed to the driver as given; only its Util.toString text is traced.
   */
  public void releaseSavepoint(Savepoint savepoint)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " releaseSavepoint(" +
        Util.toString(savepoint) + ")");
    }
    try {
      try {
        connection.releaseSavepoint(savepoint);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Rolls back to the given savepoint; the traced argument text comes from Util.toString.
   */
  public void rollback(Savepoint savepoint)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " rollback(" +
        Util.toString(savepoint) + ")");
    }
    try {
      try {
        connection.rollback(savepoint);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Delegates the holdability setting with level-2 tracing.
   */
  public void setHoldability(int holdability)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setHoldability(" + holdability + ")");
    }
    try {
      try {
        connection.setHoldability(holdability);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, (String)null);
      }
    } finally {
      checkWarnings();
    }
  }

  /**
   * Savepoints are returned unwrapped, so they can be passed straight back to rollback or
   * releaseSavepoint, which hand them to the driver unchanged.
   */
  public Savepoint setSavepoint()
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setSavepoint()");
    }
    try {
      Savepoint result;
      try {
        result = connection.setSavepoint();
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * The name is traced via Util.toString and the driver's savepoint is returned unwrapped.
   */
  public Savepoint setSavepoint(String name)
  throws SQLException {
    long key = 0L;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " setSavepoint(" + Util.toString(name) + ")");
    }
    try {
      Savepoint result;
      try {
        result = connection.setSavepoint(name);
      } catch (SQLException exception) {
        if (data.trace >= 2) {
          Util.traceEnd(key, exception);
        }
        throw exception;
      }
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return(result);
    } finally {
      checkWarnings();
    }
  }

  /**
   * Exposes the underlying driver connection; calls made on it go around tracing, warnings checks
   * and the reporter.
   */
  public Connection getJdbcConnection() {
    return(connection);
  }

  /**
   * Returns null once close has been called on this wrapper, and otherwise the driver's current
   * warnings, without tracing.
   */
  SQLWarning getProxyWarnings() throws SQLException {
    return(closed ? null : connection.getWarnings());
  }

  // JDBC 4 methods: plain delegations

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Delegated straight to the driver, so unwrap and isWrapperFor answer for the driver
    // connection and not for this wrapper class.
    return connection.unwrap(iface);
  }

  /**
   * Like every method below, no tracing and no checkWarnings call.
   */
  public boolean isValid(int timeout) throws SQLException {
    return connection.isValid(timeout);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return connection.isWrapperFor(iface);
  }

  public int getNetworkTimeout() throws SQLException {
    return connection.getNetworkTimeout();
  }

  public String getClientInfo(String name) throws SQLException {
    return connection.getClientInfo(name);
  }

  public String getSchema() throws SQLException {
    return connection.getSchema();
  }

  /**
   * Objects created from here down come straight from the driver and are not wrapped.
   */
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    return connection.createArrayOf(typeName, elements);
  }

  public Blob createBlob() throws SQLException {
    return connection.createBlob();
  }

  public Clob createClob() throws SQLException {
    return connection.createClob();
  }

  public NClob createNClob() throws SQLException {
    return connection.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException {
    return connection.createSQLXML();
  }

  public Struct createStruct(String typeName, Object[] elements) throws SQLException {
    return connection.createStruct(typeName, elements);
  }

  public Properties getClientInfo() throws SQLException {
    return connection.getClientInfo();
  }

  /**
   * closed is not set here; only close sets it.
   */
  public void abort(Executor executor) throws SQLException {
    connection.abort(executor);
  }

  /**
   * Declared to throw SQLClientInfoException as the Connection interface does, so the driver's
   * exception passes through unchanged.
   */
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    connection.setClientInfo(name, value);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    connection.setClientInfo(properties);
  }

  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    connection.setNetworkTimeout(executor, milliseconds);
  }

  public void setSchema(String schema) throws SQLException {
    connection.setSchema(schema);
  }
}
