/*
 * Places itself between a caller and a driver's metadata object so that, when tracing is on, each
 * JDBC metadata query is logged as a begin and end pair tied to one connection and one metadata
 * instance. Each traced method builds a text from the instance prefix, the method name and its
 * arguments, and hands it to Util.traceBegin. It then calls the driver and passes the key it got
 * back to Util.traceEnd, together with either the printed result or the caught SQLException.
 * Shared state arrives through data and statistic. The trace level in data is read anew at every
 * check, and data.connection supplies the prefix id and the object getConnection returns;
 * statistic is only handed on to result set wrappers. The last group of methods forwards with no
 * tracing and no wrapping.
 */
package nz.zalmera;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.RowIdLifetime;

/**
 * Wraps a driver's DatabaseMetaData and forwards each call to it. When data.trace is 2 or more,
 * each call is bracketed with Util.traceBegin and Util.traceEnd. Results and SQLExceptions reach
 * the caller unchanged. Most row-returning metadata queries come back wrapped in a
 * WrapperResultSet, and getConnection gives the wrapping connection.
 */
class WrapperDatabaseMetaData implements DatabaseMetaData {

  /**
   * The driver's object that every call is forwarded to; this class stores no metadata answers of
   * its own, so each query reaches the driver afresh.
   */
  final DatabaseMetaData databaseMetaData;
  /**
   * Shared settings. trace is checked before and after each traced delegate call, and connection
   * gives both the id at the head of prefix and the object returned by getConnection.
   */
  final Data data;
  /**
   * Not read by any method here; it is only passed to WrapperResultSet.build for each result set
   * this class wraps.
   */
  final Statistic statistic;
  /**
   * Taken once from Util.id() when the object is built. Field initializers run before the
   * constructor body, so id already holds its value when prefix is formed below.
   */
  final long id = Util.id();

  /**
   * Fixed tag at the head of every trace text from this object. It is also passed to each
   * WrapperResultSet built here, so the wrapper's own lines can be tied back to this metadata
   * object.
   */
  final String prefix;

  /**
   * data and data.connection must be non-null, because the prefix is built from data.connection.id
   * at once; a null there fails construction with a NullPointerException.
   */
  WrapperDatabaseMetaData(Data data, Statistic statistic, DatabaseMetaData databaseMetaData) {
    this.data = data;
    this.statistic = statistic;
    this.databaseMetaData = databaseMetaData;
    // Example: a connection id of 3 and an instance id of 41 give the prefix "[3][41]", and a
    // trace text then reads like "[3][41] getURL()".
    this.prefix = "[" + data.connection.id + "][" + id + "]";
  }

  /**
   * Shows the shape the traced methods follow. When tracing is on, key holds what traceBegin
   * returned and is handed back to traceEnd so the end can be matched to its begin. The driver's
   * value is logged with String.valueOf and returned unchanged. A caught SQLException is logged
   * and rethrown as the same object.
   */
  public boolean allProceduresAreCallable() throws SQLException {
    // The 0 is there because Java requires key to be definitely assigned before the traceEnd
    // calls. Those calls sit inside conditions the compiler cannot link to the one that set key.
    long key = 0;
    // Tracing starts at level 2. At 0 or 1 no Util method is called, and the only extra work is
    // reading data.trace.
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " allProceduresAreCallable()");
    }
    try {
      // The driver is called whether or not tracing is on; the level decides only what is logged,
      // never whether the query runs.
      boolean result = databaseMetaData.allProceduresAreCallable();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      // Rethrowing e itself keeps the driver's SQLState, vendor code and any chained exceptions
      // for the caller.
      throw e;
    }
  }

  /**
   * Follows the shape of allProceduresAreCallable. A false answer from the driver is traced as the
   * text "false" and returned as is, so the wrapper never changes a capability answer.
   */
  public boolean allTablesAreSelectable() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " allTablesAreSelectable()");
    }
    try {
      boolean result = databaseMetaData.allTablesAreSelectable();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * A null URL is not an error here. String.valueOf on a null String reference yields "null", so
   * the end record reads "null" and null is returned to the caller.
   */
  public String getURL() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getURL()");
    }
    try {
      String result = databaseMetaData.getURL();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The user name is passed to traceEnd exactly as the driver returned it whenever the level is 2
   * or more.
   */
  public String getUserName() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getUserName()");
    }
    try {
      String result = databaseMetaData.getUserName();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The answer comes from the driver; the wrapper keeps no read-only flag. With prefix [3][41], a
   * true answer gives the begin text "[3][41] isReadOnly()" and the end text "true".
   */
  public boolean isReadOnly() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " isReadOnly()");
    }
    try {
      boolean result = databaseMetaData.isReadOnly();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the three null-ordering queries after it are separate driver calls, each traced under
   * its own method name, so their answers can be told apart in the log.
   */
  public boolean nullsAreSortedHigh() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nullsAreSortedHigh()");
    }
    try {
      boolean result = databaseMetaData.nullsAreSortedHigh();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from nullsAreSortedHigh; the wrapper does not derive one answer from the
   * other, so each is whatever the driver reports.
   */
  public boolean nullsAreSortedLow() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nullsAreSortedLow()");
    }
    try {
      boolean result = databaseMetaData.nullsAreSortedLow();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * At level 2 the log shows the begin "[3][41] nullsAreSortedAtStart()" and then the end "true"
   * or "false"; nothing is cached, so a second call asks the driver again.
   */
  public boolean nullsAreSortedAtStart() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nullsAreSortedAtStart()");
    }
    try {
      boolean result = databaseMetaData.nullsAreSortedAtStart();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * If the driver throws, the end record carries the exception in place of a value, and the same
   * exception object leaves this method.
   */
  public boolean nullsAreSortedAtEnd() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nullsAreSortedAtEnd()");
    }
    try {
      boolean result = databaseMetaData.nullsAreSortedAtEnd();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The product name goes back unchanged and is traced in full; a null from the driver is traced
   * as "null".
   */
  public String getDatabaseProductName() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDatabaseProductName()");
    }
    try {
      String result = databaseMetaData.getDatabaseProductName();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned as the driver's text with no parsing. The numeric parts come separately from
   * getDatabaseMajorVersion and getDatabaseMinorVersion further down.
   */
  public String getDatabaseProductVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDatabaseProductVersion()");
    }
    try {
      String result = databaseMetaData.getDatabaseProductVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The call goes straight to databaseMetaData, so the name describes the driver behind this
   * wrapper, not the wrapper itself.
   */
  public String getDriverName() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDriverName()");
    }
    try {
      String result = databaseMetaData.getDriverName();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Like getDriverName, this is the driver's own version text, traced and returned unchanged.
   */
  public String getDriverVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDriverVersion()");
    }
    try {
      String result = databaseMetaData.getDriverVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * DatabaseMetaData declares no SQLException for this method, so there is no try block. The begin
   * and end bracket the call directly, and an exception thrown by the driver leaves with no
   * traceEnd call.
   */
  public int getDriverMajorVersion() {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDriverMajorVersion()");
    }
    int result = databaseMetaData.getDriverMajorVersion();
    if (data.trace >= 2) {
      Util.traceEnd(key, String.valueOf(result));
    }
    return result;
  }

  /**
   * Bracketed without a try block, as in getDriverMajorVersion; an int result such as 4 is traced
   * as the text "4".
   */
  public int getDriverMinorVersion() {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDriverMinorVersion()");
    }
    int result = databaseMetaData.getDriverMinorVersion();
    if (data.trace >= 2) {
      Util.traceEnd(key, String.valueOf(result));
    }
    return result;
  }

  /**
   * Two calls in a row make two begin and end pairs, each ended with the key its own traceBegin
   * returned, since no state is kept between calls.
   */
  public boolean usesLocalFiles() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " usesLocalFiles()");
    }
    try {
      boolean result = databaseMetaData.usesLocalFiles();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked independently of usesLocalFiles; the wrapper never combines or checks the two answers
   * against each other.
   */
  public boolean usesLocalFilePerTable() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " usesLocalFilePerTable()");
    }
    try {
      boolean result = databaseMetaData.usesLocalFilePerTable();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next seven identifier-case queries are separate driver calls, each logged under
   * its own name with its own begin and end pair.
   */
  public boolean supportsMixedCaseIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMixedCaseIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.supportsMixedCaseIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * A caller that folds identifiers by this answer sees exactly the driver's value. With prefix
   * [3][41], the begin text is "[3][41] storesUpperCaseIdentifiers()".
   */
  public boolean storesUpperCaseIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesUpperCaseIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesUpperCaseIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * With tracing below level 2, the only work beyond the driver call is reading data.trace, once
   * before the call and once after it.
   */
  public boolean storesLowerCaseIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesLowerCaseIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesLowerCaseIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Each check reads data.trace anew rather than holding one value for the call, so the begin and
   * end records are each decided by the level at that moment.
   */
  public boolean storesMixedCaseIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesMixedCaseIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesMixedCaseIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The quoted-identifier group mirrors the unquoted one above, under distinct names, so a log
   * shows which of the two the caller asked.
   */
  public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMixedCaseQuotedIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.supportsMixedCaseQuotedIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * A failure here is logged against the key from this call's own traceBegin, then rethrown
   * unchanged.
   */
  public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesUpperCaseQuotedIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesUpperCaseQuotedIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is; with prefix [3][41], a false answer shows as the begin text "[3][41]
   * storesLowerCaseQuotedIdentifiers()" followed by the end text "false".
   */
  public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesLowerCaseQuotedIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesLowerCaseQuotedIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the eight case queries; like the others, its answer is never cached or checked
   * against its siblings.
   */
  public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " storesMixedCaseQuotedIdentifiers()");
    }
    try {
      boolean result = databaseMetaData.storesMixedCaseQuotedIdentifiers();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The wrapper passes the quote text to traceEnd and returns it unaltered; whatever the driver
   * gives, including a single space or null, is what the caller gets.
   */
  public String getIdentifierQuoteString() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getIdentifierQuoteString()");
    }
    try {
      String result = databaseMetaData.getIdentifierQuoteString();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's keyword list is handed to traceEnd whole; this class does not shorten or split
   * it.
   */
  public String getSQLKeywords() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSQLKeywords()");
    }
    try {
      String result = databaseMetaData.getSQLKeywords();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The function list is forwarded as one string; the caller splits it if needed, since the
   * wrapper does no parsing.
   */
  public String getNumericFunctions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getNumericFunctions()");
    }
    try {
      String result = databaseMetaData.getNumericFunctions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Same forwarding as getNumericFunctions, logged under its own name so the two lists can be told
   * apart in the log.
   */
  public String getStringFunctions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getStringFunctions()");
    }
    try {
      String result = databaseMetaData.getStringFunctions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The returned text is traced and returned unchanged; a driver exception is logged and rethrown.
   */
  public String getSystemFunctions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSystemFunctions()");
    }
    try {
      String result = databaseMetaData.getSystemFunctions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the four function-list queries; each reaches the driver separately, and nothing
   * here merges them.
   */
  public String getTimeDateFunctions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTimeDateFunctions()");
    }
    try {
      String result = databaseMetaData.getTimeDateFunctions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The escape text is returned unchanged, so a caller building name patterns for getTables or
   * getColumns below gets the driver's own value.
   */
  public String getSearchStringEscape() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSearchStringEscape()");
    }
    try {
      String result = databaseMetaData.getSearchStringEscape();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The extra name characters are forwarded as is, with the begin text "[3][41]
   * getExtraNameCharacters()" under prefix [3][41].
   */
  public String getExtraNameCharacters() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getExtraNameCharacters()");
    }
    try {
      String result = databaseMetaData.getExtraNameCharacters();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The ALTER TABLE queries here and below are traced one per call; the wrapper never checks a
   * statement against these answers.
   */
  public boolean supportsAlterTableWithAddColumn() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsAlterTableWithAddColumn()");
    }
    try {
      boolean result = databaseMetaData.supportsAlterTableWithAddColumn();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Separate from the add-column query above, with its own begin and end pair in the log.
   */
  public boolean supportsAlterTableWithDropColumn() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsAlterTableWithDropColumn()");
    }
    try {
      boolean result = databaseMetaData.supportsAlterTableWithDropColumn();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is passed through, traced as "true" or "false".
   */
  public boolean supportsColumnAliasing() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsColumnAliasing()");
    }
    try {
      boolean result = databaseMetaData.supportsColumnAliasing();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is; the wrapper makes no change to how nulls combine in expressions.
   */
  public boolean nullPlusNonNullIsNull() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " nullPlusNonNullIsNull()");
    }
    try {
      boolean result = databaseMetaData.nullPlusNonNullIsNull();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The no-argument overload has empty parentheses in its trace text, so it can be told apart from
   * supportsConvert(int, int) below.
   */
  public boolean supportsConvert() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsConvert()");
    }
    try {
      boolean result = databaseMetaData.supportsConvert();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The two type codes are joined as plain ints. A call with 4 and 12 traces as "[3][41]
   * supportsConvert(4, 12)", and the types are not named.
   */
  public boolean supportsConvert(int fromType, int toType) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsConvert(" + fromType + ", " + toType + ")");
    }
    try {
      boolean result = databaseMetaData.supportsConvert(fromType, toType);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is logged and returned; a refusal by the driver surfaces as a
   * SQLException, rethrown as the same object.
   */
  public boolean supportsTableCorrelationNames() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsTableCorrelationNames()");
    }
    try {
      boolean result = databaseMetaData.supportsTableCorrelationNames();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from supportsTableCorrelationNames, so one may be true while the other is
   * false, exactly as the driver reports.
   */
  public boolean supportsDifferentTableCorrelationNames() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsDifferentTableCorrelationNames()");
    }
    try {
      boolean result = databaseMetaData.supportsDifferentTableCorrelationNames();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Each ORDER BY and GROUP BY capability query below is a separate traced call; none is derived
   * from another.
   */
  public boolean supportsExpressionsInOrderBy() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsExpressionsInOrderBy()");
    }
    try {
      boolean result = databaseMetaData.supportsExpressionsInOrderBy();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded under its own name, so the log tells it apart from supportsExpressionsInOrderBy.
   */
  public boolean supportsOrderByUnrelated() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOrderByUnrelated()");
    }
    try {
      boolean result = databaseMetaData.supportsOrderByUnrelated();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * With tracing off, the answer comes straight from the driver after two reads of data.trace.
   */
  public boolean supportsGroupBy() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsGroupBy()");
    }
    try {
      boolean result = databaseMetaData.supportsGroupBy();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Logged and returned like supportsGroupBy, with no link drawn between the two answers.
   */
  public boolean supportsGroupByUnrelated() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsGroupByUnrelated()");
    }
    try {
      boolean result = databaseMetaData.supportsGroupByUnrelated();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The begin text is "[3][41] supportsGroupByBeyondSelect()" under prefix [3][41]; the end
   * carries the boolean.
   */
  public boolean supportsGroupByBeyondSelect() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsGroupByBeyondSelect()");
    }
    try {
      boolean result = databaseMetaData.supportsGroupByBeyondSelect();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded unchanged; callers escaping LIKE patterns pair this with getSearchStringEscape
   * above.
   */
  public boolean supportsLikeEscapeClause() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsLikeEscapeClause()");
    }
    try {
      boolean result = databaseMetaData.supportsLikeEscapeClause();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is returned; this wrapper does not itself track multiple results.
   */
  public boolean supportsMultipleResultSets() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMultipleResultSets()");
    }
    try {
      boolean result = databaseMetaData.supportsMultipleResultSets();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded and traced; nothing about open transactions is tracked in this class.
   */
  public boolean supportsMultipleTransactions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMultipleTransactions()");
    }
    try {
      boolean result = databaseMetaData.supportsMultipleTransactions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's boolean is passed to traceEnd through String.valueOf and then returned.
   */
  public boolean supportsNonNullableColumns() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsNonNullableColumns()");
    }
    try {
      boolean result = databaseMetaData.supportsNonNullableColumns();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the two grammar-level queries after it are separate calls, each with its own trace
   * pair.
   */
  public boolean supportsMinimumSQLGrammar() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMinimumSQLGrammar()");
    }
    try {
      boolean result = databaseMetaData.supportsMinimumSQLGrammar();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from the minimum grammar query, so the log shows each answer on its own.
   */
  public boolean supportsCoreSQLGrammar() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCoreSQLGrammar()");
    }
    try {
      boolean result = databaseMetaData.supportsCoreSQLGrammar();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last grammar-level query; the wrapper adds no rule linking the three answers.
   */
  public boolean supportsExtendedSQLGrammar() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsExtendedSQLGrammar()");
    }
    try {
      boolean result = databaseMetaData.supportsExtendedSQLGrammar();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next two ANSI-level queries are each traced under their own name.
   */
  public boolean supportsANSI92EntryLevelSQL() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsANSI92EntryLevelSQL()");
    }
    try {
      boolean result = databaseMetaData.supportsANSI92EntryLevelSQL();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is, logged like supportsANSI92EntryLevelSQL.
   */
  public boolean supportsANSI92IntermediateSQL() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsANSI92IntermediateSQL()");
    }
    try {
      boolean result = databaseMetaData.supportsANSI92IntermediateSQL();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's value is returned unchanged; a SQLException ends the trace pair before it is
   * rethrown.
   */
  public boolean supportsANSI92FullSQL() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsANSI92FullSQL()");
    }
    try {
      boolean result = databaseMetaData.supportsANSI92FullSQL();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced and forwarded with no local state.
   */
  public boolean supportsIntegrityEnhancementFacility() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsIntegrityEnhancementFacility()");
    }
    try {
      boolean result = databaseMetaData.supportsIntegrityEnhancementFacility();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next two outer-join queries are distinct driver calls with distinct trace texts.
   */
  public boolean supportsOuterJoins() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOuterJoins()");
    }
    try {
      boolean result = databaseMetaData.supportsOuterJoins();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked on its own; the wrapper does not infer it from supportsOuterJoins.
   */
  public boolean supportsFullOuterJoins() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsFullOuterJoins()");
    }
    try {
      boolean result = databaseMetaData.supportsFullOuterJoins();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last outer-join query, forwarded the same way.
   */
  public boolean supportsLimitedOuterJoins() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsLimitedOuterJoins()");
    }
    try {
      boolean result = databaseMetaData.supportsLimitedOuterJoins();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The vendor's term is returned as text; null is traced as "null" and returned as null.
   */
  public String getSchemaTerm() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSchemaTerm()");
    }
    try {
      String result = databaseMetaData.getSchemaTerm();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned as given by the driver, with the begin text "[3][41] getProcedureTerm()" under prefix
   * [3][41].
   */
  public String getProcedureTerm() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getProcedureTerm()");
    }
    try {
      String result = databaseMetaData.getProcedureTerm();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like getSchemaTerm; the text is used unchanged by the caller.
   */
  public String getCatalogTerm() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getCatalogTerm()");
    }
    try {
      String result = databaseMetaData.getCatalogTerm();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Read together with getCatalogSeparator below when a caller composes qualified names; each is a
   * separate traced call.
   */
  public boolean isCatalogAtStart() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " isCatalogAtStart()");
    }
    try {
      boolean result = databaseMetaData.isCatalogAtStart();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The separator text is passed to traceEnd and returned exactly as the driver gave it.
   */
  public String getCatalogSeparator() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getCatalogSeparator()");
    }
    try {
      String result = databaseMetaData.getCatalogSeparator();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next four schema queries ask where schema names may appear; each is one traced
   * driver call.
   */
  public boolean supportsSchemasInDataManipulation() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSchemasInDataManipulation()");
    }
    try {
      boolean result = databaseMetaData.supportsSchemasInDataManipulation();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded under its own name; procedure calls made through other wrappers are not checked
   * against it here.
   */
  public boolean supportsSchemasInProcedureCalls() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSchemasInProcedureCalls()");
    }
    try {
      boolean result = databaseMetaData.supportsSchemasInProcedureCalls();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged and traced as "true" or "false".
   */
  public boolean supportsSchemasInTableDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSchemasInTableDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsSchemasInTableDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Separate from the table-definition query, with its own trace pair.
   */
  public boolean supportsSchemasInIndexDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSchemasInIndexDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsSchemasInIndexDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the five schema-placement queries.
   */
  public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSchemasInPrivilegeDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsSchemasInPrivilegeDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next four catalog queries mirror the schema group above, one traced driver call
   * each.
   */
  public boolean supportsCatalogsInDataManipulation() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCatalogsInDataManipulation()");
    }
    try {
      boolean result = databaseMetaData.supportsCatalogsInDataManipulation();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is; an exception is logged against this call's key before being rethrown.
   */
  public boolean supportsCatalogsInProcedureCalls() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCatalogsInProcedureCalls()");
    }
    try {
      boolean result = databaseMetaData.supportsCatalogsInProcedureCalls();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged, logged as its string form.
   */
  public boolean supportsCatalogsInTableDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCatalogsInTableDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsCatalogsInTableDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked independently of the other catalog-placement answers.
   */
  public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCatalogsInIndexDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsCatalogsInIndexDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last catalog-placement query, traced the same way.
   */
  public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCatalogsInPrivilegeDefinitions()");
    }
    try {
      boolean result = databaseMetaData.supportsCatalogsInPrivilegeDefinitions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and supportsPositionedUpdate below are separate calls; the wrapper tracks no cursor
   * state.
   */
  public boolean supportsPositionedDelete() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsPositionedDelete()");
    }
    try {
      boolean result = databaseMetaData.supportsPositionedDelete();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like supportsPositionedDelete, under its own name in the log.
   */
  public boolean supportsPositionedUpdate() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsPositionedUpdate()");
    }
    try {
      boolean result = databaseMetaData.supportsPositionedUpdate();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is returned; nothing here rewrites SELECT statements.
   */
  public boolean supportsSelectForUpdate() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSelectForUpdate()");
    }
    try {
      boolean result = databaseMetaData.supportsSelectForUpdate();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced and forwarded; stored-procedure calls themselves go through other classes.
   */
  public boolean supportsStoredProcedures() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsStoredProcedures()");
    }
    try {
      boolean result = databaseMetaData.supportsStoredProcedures();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next four subquery queries are separate traced calls with no shared state.
   */
  public boolean supportsSubqueriesInComparisons() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSubqueriesInComparisons()");
    }
    try {
      boolean result = databaseMetaData.supportsSubqueriesInComparisons();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded under its own name so it can be told apart from the other subquery answers.
   */
  public boolean supportsSubqueriesInExists() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSubqueriesInExists()");
    }
    try {
      boolean result = databaseMetaData.supportsSubqueriesInExists();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged from the driver.
   */
  public boolean supportsSubqueriesInIns() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSubqueriesInIns()");
    }
    try {
      boolean result = databaseMetaData.supportsSubqueriesInIns();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Logged as "true" or "false" when the level is 2 or more.
   */
  public boolean supportsSubqueriesInQuantifieds() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSubqueriesInQuantifieds()");
    }
    try {
      boolean result = databaseMetaData.supportsSubqueriesInQuantifieds();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last subquery query; a driver failure is rethrown after its end record.
   */
  public boolean supportsCorrelatedSubqueries() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsCorrelatedSubqueries()");
    }
    try {
      boolean result = databaseMetaData.supportsCorrelatedSubqueries();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from supportsUnionAll; the two answers are not compared here.
   */
  public boolean supportsUnion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsUnion()");
    }
    try {
      boolean result = databaseMetaData.supportsUnion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is, with the begin text "[3][41] supportsUnionAll()" under prefix [3][41].
   */
  public boolean supportsUnionAll() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsUnionAll()");
    }
    try {
      boolean result = databaseMetaData.supportsUnionAll();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next three ask what survives commit and rollback; the wrapper itself keeps no
   * cursors or statements open.
   */
  public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOpenCursorsAcrossCommit()");
    }
    try {
      boolean result = databaseMetaData.supportsOpenCursorsAcrossCommit();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like supportsOpenCursorsAcrossCommit, under its own name.
   */
  public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOpenCursorsAcrossRollback()");
    }
    try {
      boolean result = databaseMetaData.supportsOpenCursorsAcrossRollback();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged and traced per call.
   */
  public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOpenStatementsAcrossCommit()");
    }
    try {
      boolean result = databaseMetaData.supportsOpenStatementsAcrossCommit();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the commit and rollback queries, forwarded the same way.
   */
  public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsOpenStatementsAcrossRollback()");
    }
    try {
      boolean result = databaseMetaData.supportsOpenStatementsAcrossRollback();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The int limits from here on are traced through String.valueOf, so a driver answer of 0 appears
   * as "0" and goes back to the caller unchanged.
   */
  public int getMaxBinaryLiteralLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxBinaryLiteralLength()");
    }
    try {
      int result = databaseMetaData.getMaxBinaryLiteralLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is; the wrapper never enforces this limit on statement text.
   */
  public int getMaxCharLiteralLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxCharLiteralLength()");
    }
    try {
      int result = databaseMetaData.getMaxCharLiteralLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * A limit such as 128 is traced as the text "128" and returned as the int.
   */
  public int getMaxColumnNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxColumnNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Each limit query is its own driver call; nothing is cached across them.
   */
  public int getMaxColumnsInGroupBy() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnsInGroupBy()");
    }
    try {
      int result = databaseMetaData.getMaxColumnsInGroupBy();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged from the driver.
   */
  public int getMaxColumnsInIndex() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnsInIndex()");
    }
    try {
      int result = databaseMetaData.getMaxColumnsInIndex();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced under its own name; the wrapper applies no ORDER BY limit itself.
   */
  public int getMaxColumnsInOrderBy() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnsInOrderBy()");
    }
    try {
      int result = databaseMetaData.getMaxColumnsInOrderBy();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is, with its end record holding the int as decimal text.
   */
  public int getMaxColumnsInSelect() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnsInSelect()");
    }
    try {
      int result = databaseMetaData.getMaxColumnsInSelect();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's limit is returned with no clamping or adjustment.
   */
  public int getMaxColumnsInTable() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxColumnsInTable()");
    }
    try {
      int result = databaseMetaData.getMaxColumnsInTable();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The wrapper does not count connections itself; it reports the driver's figure.
   */
  public int getMaxConnections() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxConnections()");
    }
    try {
      int result = databaseMetaData.getMaxConnections();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged; a SQLException is traced and rethrown.
   */
  public int getMaxCursorNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxCursorNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxCursorNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is.
   */
  public int getMaxIndexLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxIndexLength()");
    }
    try {
      int result = databaseMetaData.getMaxIndexLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced as its decimal text and returned.
   */
  public int getMaxSchemaNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxSchemaNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxSchemaNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like the other name-length limits.
   */
  public int getMaxProcedureNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxProcedureNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxProcedureNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged from the driver.
   */
  public int getMaxCatalogNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxCatalogNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxCatalogNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Read with doesMaxRowSizeIncludeBlobs below; the two answers are separate traced calls.
   */
  public int getMaxRowSize() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxRowSize()");
    }
    try {
      int result = databaseMetaData.getMaxRowSize();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * A boolean qualifier for getMaxRowSize, forwarded on its own.
   */
  public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " doesMaxRowSizeIncludeBlobs()");
    }
    try {
      boolean result = databaseMetaData.doesMaxRowSizeIncludeBlobs();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The wrapper does not check statement lengths against this value.
   */
  public int getMaxStatementLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxStatementLength()");
    }
    try {
      int result = databaseMetaData.getMaxStatementLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Statements are not counted here; the driver's figure goes back as is.
   */
  public int getMaxStatements() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxStatements()");
    }
    try {
      int result = databaseMetaData.getMaxStatements();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged and traced as text.
   */
  public int getMaxTableNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxTableNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxTableNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is.
   */
  public int getMaxTablesInSelect() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxTablesInSelect()");
    }
    try {
      int result = databaseMetaData.getMaxTablesInSelect();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last name-length limit, traced the same way.
   */
  public int getMaxUserNameLength() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getMaxUserNameLength()");
    }
    try {
      int result = databaseMetaData.getMaxUserNameLength();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The isolation level comes back as the driver's int and is traced as its number, with no
   * mapping to a name.
   */
  public int getDefaultTransactionIsolation() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDefaultTransactionIsolation()");
    }
    try {
      int result = databaseMetaData.getDefaultTransactionIsolation();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded; this class does not start or end transactions.
   */
  public boolean supportsTransactions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsTransactions()");
    }
    try {
      boolean result = databaseMetaData.supportsTransactions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * level is printed as a raw int. A call with 8 traces as "[3][41]
   * supportsTransactionIsolationLevel(8)".
   */
  public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsTransactionIsolationLevel(" + level + ")");
    }
    try {
      boolean result = databaseMetaData.supportsTransactionIsolationLevel(level);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next three transaction and DDL queries are separate traced calls.
   */
  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsDataDefinitionAndDataManipulationTransactions()");
    }
    try {
      boolean result = databaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from supportsDataDefinitionAndDataManipulationTransactions; the two are not
   * compared here.
   */
  public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsDataManipulationTransactionsOnly()");
    }
    try {
      boolean result = databaseMetaData.supportsDataManipulationTransactionsOnly();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged; the wrapper does not commit anything in response.
   */
  public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " dataDefinitionCausesTransactionCommit()");
    }
    try {
      boolean result = databaseMetaData.dataDefinitionCausesTransactionCommit();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the transaction and DDL queries, forwarded the same way.
   */
  public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " dataDefinitionIgnoredInTransactions()");
    }
    try {
      boolean result = databaseMetaData.dataDefinitionIgnoredInTransactions();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Row-returning queries end differently. The driver's result set goes straight into
   * WrapperResultSet.build, and the end record carries the new wrapper's prefix in place of row
   * data, which links this call to the lines that wrapper logs later.
   */
  public ResultSet getProcedures(String catalog, String schemaPattern,
                                 String procedureNamePattern) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      // Arguments are joined by string concatenation, so nulls print as "null". A call with null,
      // "A%" and "P" traces as "[3][41] getProcedures(null, A%, P)".
      key = Util.traceBegin(prefix + " getProcedures(" + catalog + ", " + schemaPattern + ", " + procedureNamePattern + ")");
    }
    try {
      // The driver call is evaluated inside the argument list, so if it throws, build never runs
      // and the catch below logs the driver's exception. build receives null in its second
      // position and this object's prefix.
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern));
      if (data.trace >= 2) {
        // resultSet.prefix is read only when tracing is on; the wrapper's tag appears in the log
        // but is not otherwise used here.
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The four pattern arguments are traced in call order; a null column pattern appears as "null"
   * in the begin text.
   */
  public ResultSet getProcedureColumns(String catalog, String schemaPattern,
                                       String procedureNamePattern, String columnNamePattern)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getProcedureColumns(" + catalog + ", " + schemaPattern + ", " + procedureNamePattern + ", " + columnNamePattern + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The result comes back as a WrapperResultSet built from the driver's table list.
   */
  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern,
                             String[] types) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      // Only the array's length is traced, so an array holding "TABLE" and "VIEW" prints as
      // "types[2]". The null test comes first, so types.length is never read on a null array,
      // which prints as "null".
      key = Util.traceBegin(prefix + " getTables(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + (types == null ? "null" : "types[" + types.length + "]") + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTables(catalog, schemaPattern, tableNamePattern, types));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The no-argument getSchemas is traced and wrapped, unlike the two-argument overload near the
   * end, which returns the driver's result set directly.
   */
  public ResultSet getSchemas() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSchemas()");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getSchemas());
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Wrapped like getSchemas; the end record names the wrapper's prefix, not the catalogs.
   */
  public ResultSet getCatalogs() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getCatalogs()");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getCatalogs());
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The list of table types comes back wrapped, and its rows are read through the wrapper.
   */
  public ResultSet getTableTypes() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTableTypes()");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTableTypes());
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Four pattern arguments, comma-space joined; getColumns(null, "S", "T%", "%") traces as
   * "[3][41] getColumns(null, S, T%, %)".
   */
  public ResultSet getColumns(String catalog, String schemaPattern,
                              String tableNamePattern, String columnNamePattern)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getColumns(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + columnNamePattern + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Wrapped the same way as the queries above.
   */
  public ResultSet getColumnPrivileges(String catalog, String schema,
                                       String table, String columnNamePattern)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      // This query, the argument-taking ones through getIndexInfo, and getUDTs join arguments with
      // a bare comma. getColumnPrivileges(null, "S", "T", "%") traces as "(null,S,T,%)", so a
      // reader of the log must accept both separators.
      key = Util.traceBegin(prefix + " getColumnPrivileges(" + catalog + "," + schema + "," + table + "," + columnNamePattern + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getColumnPrivileges(catalog, schema, table, columnNamePattern));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Three arguments traced bare-comma joined, then the driver's rows are wrapped.
   */
  public ResultSet getTablePrivileges(String catalog, String schemaPattern,
                                      String tableNamePattern) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTablePrivileges(" + catalog + "," + schemaPattern + "," + tableNamePattern + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTablePrivileges(catalog, schemaPattern, tableNamePattern));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * scope is printed as its int and nullable as "true" or "false"; getBestRowIdentifier(null, "S",
   * "T", 1, false) traces as "getBestRowIdentifier(null,S,T,1,false)" after the prefix.
   */
  public ResultSet getBestRowIdentifier(String catalog, String schema,
                                        String table, int scope, boolean nullable)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getBestRowIdentifier(" + catalog + "," + schema + "," + table + "," + scope + "," + nullable + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getBestRowIdentifier(catalog, schema, table, scope, nullable));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Wrapped like the other table-level queries; the end record holds the wrapper's prefix.
   */
  public ResultSet getVersionColumns(String catalog, String schema, String table)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getVersionColumns(" + catalog + "," + schema + "," + table + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getVersionColumns(catalog, schema, table));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The primary key rows come back inside a WrapperResultSet that carries this object's prefix.
   */
  public ResultSet getPrimaryKeys(String catalog, String schema, String table)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getPrimaryKeys(" + catalog + "," + schema + "," + table + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getPrimaryKeys(catalog, schema, table));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Same shape as getPrimaryKeys, under its own name in the log.
   */
  public ResultSet getImportedKeys(String catalog, String schema, String table)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getImportedKeys(" + catalog + "," + schema + "," + table + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getImportedKeys(catalog, schema, table));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded and wrapped like getImportedKeys; the two are separate driver calls.
   */
  public ResultSet getExportedKeys(String catalog, String schema, String table)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getExportedKeys(" + catalog + "," + schema + "," + table + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getExportedKeys(catalog, schema, table));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The six arguments, primary side first and then foreign side, are traced in call order, so the
   * two halves can be read off the begin text.
   */
  public ResultSet getCrossReference(String primaryCatalog,
                                     String primarySchema, String primaryTable, String foreignCatalog,
                                     String foreignSchema, String foreignTable) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getCrossReference(" + primaryCatalog + "," + primarySchema + "," + primaryTable + "," + foreignCatalog + "," + foreignSchema + "," + foreignTable + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getCrossReference(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * No arguments, so the begin text is just "[3][41] getTypeInfo()"; the rows come back wrapped.
   */
  public ResultSet getTypeInfo() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getTypeInfo()");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTypeInfo());
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * unique and approximate print as "true" or "false"; getIndexInfo(null, "S", "T", true, false)
   * traces as "getIndexInfo(null,S,T,true,false)" after the prefix.
   */
  public ResultSet getIndexInfo(String catalog, String schema, String table,
                                boolean unique, boolean approximate) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getIndexInfo(" + catalog + "," + schema + "," + table + "," + unique + "," + approximate + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getIndexInfo(catalog, schema, table, unique, approximate));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * type is printed as the raw int the caller passed, and the boolean answer goes back unchanged.
   */
  public boolean supportsResultSetType(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsResultSetType(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.supportsResultSetType(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Both ints are traced in order, comma-space joined, before the driver is asked.
   */
  public boolean supportsResultSetConcurrency(int type, int concurrency)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsResultSetConcurrency(" + type + ", " + concurrency + ")");
    }
    try {
      boolean result = databaseMetaData.supportsResultSetConcurrency(type, concurrency);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next eight queries take a result set type and are traced with that int in
   * parentheses, such as "ownUpdatesAreVisible(1003)" for 1003.
   */
  public boolean ownUpdatesAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " ownUpdatesAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.ownUpdatesAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like ownUpdatesAreVisible, under its own name.
   */
  public boolean ownDeletesAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " ownDeletesAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.ownDeletesAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The type argument is printed raw and passed unchanged to the driver.
   */
  public boolean ownInsertsAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " ownInsertsAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.ownInsertsAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Asked separately from the own-changes queries; the wrapper relates none of these answers.
   */
  public boolean othersUpdatesAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " othersUpdatesAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.othersUpdatesAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is, with the type int in the begin text.
   */
  public boolean othersDeletesAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " othersDeletesAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.othersDeletesAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged from the driver.
   */
  public boolean othersInsertsAreVisible(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " othersInsertsAreVisible(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.othersInsertsAreVisible(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * This and the next two detection queries each take the same type int and are traced separately.
   */
  public boolean updatesAreDetected(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " updatesAreDetected(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.updatesAreDetected(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like updatesAreDetected.
   */
  public boolean deletesAreDetected(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " deletesAreDetected(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.deletesAreDetected(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last of the type-taking visibility and detection queries.
   */
  public boolean insertsAreDetected(int type) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " insertsAreDetected(" + type + ")");
    }
    try {
      boolean result = databaseMetaData.insertsAreDetected(type);
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is returned; batching itself happens in other classes.
   */
  public boolean supportsBatchUpdates() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsBatchUpdates()");
    }
    try {
      boolean result = databaseMetaData.supportsBatchUpdates();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Wrapped like getTables.
   */
  public ResultSet getUDTs(String catalog, String schemaPattern,
                           String typeNamePattern, int[] types) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      // As in getTables, only the length of the int array is logged, so an array of three codes
      // prints as "types[3]" and a null one as "null".
      key = Util.traceBegin(prefix + " getUDTs(" + catalog + "," + schemaPattern + "," + typeNamePattern + "," + (types == null ? "null" : "types[" + types.length + "]") + ")");
    }
    try {
      WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getUDTs(catalog, schemaPattern, typeNamePattern, types));
      if (data.trace >= 2) {
        Util.traceEnd(key, resultSet.prefix);
      }
      return resultSet;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  public Connection getConnection() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getConnection()");
    }
    try {
      // The driver is still asked, so its failures reach the caller, but the wrapping connection
      // is returned, as WrapperStatement.getConnection does.
      databaseMetaData.getConnection();
      // data.connection is the same object whose id opens prefix, so the connection returned
      // matches the first bracket of every trace text here.
      Connection result = data.connection;
      if (data.trace >= 2) {
        // Unlike the boolean and number queries, the connection is logged through Util.toString.
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced but not wrapped. The driver's result set goes back as is, so later calls on it do not
   * pass through WrapperResultSet, and the end record is Util.toString of that object, not a
   * wrapper prefix.
   */
  public ResultSet getAttributes(String catalog, String schemaPattern,
                                 String typeNamePattern, String attributeNamePattern)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getAttributes(" + catalog + ", " + schemaPattern + ", " + typeNamePattern + ", " + attributeNamePattern + ")");
    }
    try {
      java.sql.ResultSet result = databaseMetaData.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The numeric major version comes straight from the driver and is traced as its decimal text.
   */
  public int getDatabaseMajorVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDatabaseMajorVersion()");
    }
    try {
      int result = databaseMetaData.getDatabaseMajorVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Paired with getDatabaseMajorVersion; each is its own driver call.
   */
  public int getDatabaseMinorVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getDatabaseMinorVersion()");
    }
    try {
      int result = databaseMetaData.getDatabaseMinorVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The JDBC version reported is the driver's, not one set by this wrapper.
   */
  public int getJDBCMajorVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getJDBCMajorVersion()");
    }
    try {
      int result = databaseMetaData.getJDBCMajorVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded like getJDBCMajorVersion.
   */
  public int getJDBCMinorVersion() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getJDBCMinorVersion()");
    }
    try {
      int result = databaseMetaData.getJDBCMinorVersion();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The default holdability comes back as the driver's int, traced as a number.
   */
  public int getResultSetHoldability() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getResultSetHoldability()");
    }
    try {
      int result = databaseMetaData.getResultSetHoldability();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The int returned says which SQLState convention the driver uses; the wrapper passes it through
   * unchanged.
   */
  public int getSQLStateType() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSQLStateType()");
    }
    try {
      int result = databaseMetaData.getSQLStateType();
      if (data.trace >= 2) {
        Util.traceEnd(key, String.valueOf(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Like getAttributes, the driver's result set is returned unwrapped and logged through
   * Util.toString.
   */
  public ResultSet getSuperTables(String catalog, String schemaPattern,
                                  String tableNamePattern) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSuperTables(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ")");
    }
    try {
      java.sql.ResultSet result = databaseMetaData.getSuperTables(catalog, schemaPattern, tableNamePattern);
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Same as getSuperTables: traced, then returned without a WrapperResultSet around it.
   */
  public ResultSet getSuperTypes(String catalog, String schemaPattern,
                                 String typeNamePattern) throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " getSuperTypes(" + catalog + ", " + schemaPattern + ", " + typeNamePattern + ")");
    }
    try {
      java.sql.ResultSet result = databaseMetaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * From here to supportsStatementPooling the boolean is logged through Util.toString instead of
   * String.valueOf; what is printed is up to Util.
   */
  public boolean locatorsUpdateCopy() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " locatorsUpdateCopy()");
    }
    try {
      boolean result = databaseMetaData.locatorsUpdateCopy();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Forwarded as is; generated keys themselves are read through other classes.
   */
  public boolean supportsGetGeneratedKeys() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsGetGeneratedKeys()");
    }
    try {
      boolean result = databaseMetaData.supportsGetGeneratedKeys();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Returned unchanged, with the end record made by Util.toString.
   */
  public boolean supportsMultipleOpenResults() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsMultipleOpenResults()");
    }
    try {
      boolean result = databaseMetaData.supportsMultipleOpenResults();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * Traced under its own name and forwarded.
   */
  public boolean supportsNamedParameters() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsNamedParameters()");
    }
    try {
      boolean result = databaseMetaData.supportsNamedParameters();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * holdability is printed as a raw int, such as "supportsResultSetHoldability(1)" for 1.
   */
  public boolean supportsResultSetHoldability(int holdability)
      throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsResultSetHoldability(" + holdability + ")");
    }
    try {
      boolean result = databaseMetaData.supportsResultSetHoldability(holdability);
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The driver's answer is returned; savepoints are not managed in this class.
   */
  public boolean supportsSavepoints() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsSavepoints()");
    }
    try {
      boolean result = databaseMetaData.supportsSavepoints();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

  /**
   * The last traced method; the methods after it make no Util calls at all.
   */
  public boolean supportsStatementPooling() throws SQLException {
    long key = 0;
    if (data.trace >= 2) {
      key = Util.traceBegin(prefix + " supportsStatementPooling()");
    }
    try {
      boolean result = databaseMetaData.supportsStatementPooling();
      if (data.trace >= 2) {
        Util.traceEnd(key, Util.toString(result));
      }
      return result;
    } catch (SQLException e) {
      if (data.trace >= 2) {
        Util.traceEnd(key, e);
      }
      throw e;
    }
  }

    // JDBC 4 methods: plain delegations

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Asked of the driver's object, so unwrap and isWrapperFor below answer about the driver's
        // metadata, not about this wrapper class.
        return databaseMetaData.unwrap(iface);
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        // No trace is written for this call at any level.
        return databaseMetaData.autoCommitFailureClosesAllResultSets();
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        // The driver's answer is returned with no begin or end record.
        return databaseMetaData.generatedKeyAlwaysReturned();
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // As with unwrap, the question is put to databaseMetaData, so the answer reflects the
        // driver's object.
        return databaseMetaData.isWrapperFor(iface);
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        // Forwarded with no trace records.
        return databaseMetaData.supportsStoredFunctionsUsingCallSyntax();
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        // The result set goes back unwrapped, so calls on it are not routed through
        // WrapperResultSet.
        return databaseMetaData.getClientInfoProperties();
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        // Returned straight from the driver, neither traced nor wrapped.
        return databaseMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern);
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        // Same as getFunctionColumns: the driver's result set reaches the caller unwrapped.
        return databaseMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        // Forwarded directly, with no trace records and no wrapper.
        return databaseMetaData.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        // Unlike the traced no-argument getSchemas, this overload returns the driver's result set
        // directly, so rows read from it leave no wrapper trace.
        return databaseMetaData.getSchemas(catalog, schemaPattern);
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        // The driver's RowIdLifetime value is returned directly with no trace.
        return databaseMetaData.getRowIdLifetime();
    }
}
