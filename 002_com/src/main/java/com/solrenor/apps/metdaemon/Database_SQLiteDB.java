/*
 * Provides the SQLite layer of the daemon: loading the JDBC driver, opening connections to a
 * database file or to the settings database, reading schema details, and running queries, updates
 * and prepared or callable statements. initialize must run first, because it copies the working
 * directory and debug flags from Daemon_SystemManager and sets the driver flag that both connect
 * methods check. Helpers such as getResultSet, modifyRows, insertRow and deleteRows build SQL text
 * from column names and from Class_DatabaseRestriction and Class_DatabaseOrder objects, escape
 * literal values through SQLSafe, and hand the text to executePassThroughSQLQuery or
 * executeSQLStatement. Most failures are recorded through Daemon_ErrorHandling and returned as
 * null, false or -1, though the prepared-statement methods and executeCallableStatementNoOut
 * rethrow.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Every member is static, so the working directory, debug flags and driver flag are shared by all
 * callers in the process and are fixed at whatever the last initialize call loaded.
 */
public class Database_SQLiteDB {

	/**
	 * Prefix for the settings database path; it stays empty until initialize copies
	 * Daemon_SystemManager.workingDirectory into it.
	 */
	private static String WorkingDirectory = "";

	// SET DEBUG FLAGS
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING;
	/**
	 * Both debug flags default to false until initialize parses the system parameters; only the
	 * verbose flag gates console output in this class.
	 */
	private static boolean DEBUG_JDBC_TRACING;

	// SET DATABASE DRIVER ID
	private static int DATABASE_DRIVER_ID = Constants.DATABASE_DRIVER_SQLITE;

	// AVAILABILITY FLAGS
	public static boolean SQLITE_Driver_Available = false;

	/**
	 * Loads configuration and registers the SQLite JDBC driver, returning true on success. On any
	 * exception it records the error and returns false, leaving SQLITE_Driver_Available unchanged,
	 * so a later connect still refuses to open a connection.
	 */
	protected static boolean initialize() throws Exception {
		try {
			// The working directory must be captured before connectSettings runs, because that
			// method builds its file path from it.
			WorkingDirectory = Daemon_SystemManager.workingDirectory;
			// LOAD STATUS FLAGS
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue(
					"DEBUG_verbose_console_reporting", "false"));
			DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue(
					"DEBUG_jdbc_trace", "false"));
			// Class.forName loads org.sqlite.JDBC so DriverManager can resolve "jdbc:sqlite:"
			// URLs; if the driver jar is absent this throws and the flag below is never set.
			Class.forName("org.sqlite.JDBC");
			// Set only after the driver class has loaded, so the connect methods can trust it as
			// proof that the driver is present.
			SQLITE_Driver_Available = true;
			return true;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Opens a SQLite connection whose URL is built only from serviceName, which is used as the
	 * database file path. It returns null when the driver is not loaded, when serviceName is null
	 * or empty, or when DriverManager fails; the inner failure is printed and recorded rather than
	 * thrown.
	 */
	protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName)
			throws Exception {
		
		String connectService = "";
		if (serviceName != null) {
			connectService = serviceName;
		}

		// Checked before any URL is built, so calling this before a successful initialize yields
		// null and a recorded "SQLite Driver Not Loaded" error.
		if (SQLITE_Driver_Available == false) {
			Daemon_ErrorHandling.recordError(new Exception("SQLite Driver Not Loaded"));
			return null;
		}

		try {
			Connection conn = null;
			// A null serviceName was turned into "" above, so null and empty both end here with no
			// connection and no recorded error.
			if (connectService.length() <= 0) {
				return null;
			} else {
				// For example, serviceName "/data/metrics.db" gives the URL
				// "jdbc:sqlite:/data/metrics.db".
				String url = "jdbc:sqlite:" + serviceName;
				try {
					// A failed open is printed, recorded and turned into a null return, so callers
					// must null-check the result instead of catching an exception.
					conn = java.sql.DriverManager.getConnection(url);
				} catch (Exception e) {
					e.printStackTrace();
					Daemon_ErrorHandling.recordError(e);
					conn = null;
				}
			}
			return conn;
		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			return null;
		}
	}
	
	/**
	 * Opens the daemon's own settings database, a file named settings.db under WorkingDirectory.
	 * It returns null if the driver is not loaded or the open fails; unlike connect, an open
	 * failure is printed but not recorded.
	 */
	protected static Connection connectSettings() throws Exception {
		
		String connectService = "";

		if (SQLITE_Driver_Available == false) {
			Daemon_ErrorHandling.recordError(new Exception("SQLite Driver Not Loaded"));
			return null;
		}

		try {
			Connection conn = null;
			// The directory and file name are joined with no separator, so WorkingDirectory must
			// end with one: "/opt/daemon/" gives "jdbc:sqlite:/opt/daemon/settings.db". With the
			// initial empty value the URL is "jdbc:sqlite:settings.db", a path relative to the
			// process's current directory.
			String url = "jdbc:sqlite:" + WorkingDirectory + "settings.db";
			try {
				conn = java.sql.DriverManager.getConnection(url);
			} catch (Exception e) {
				e.printStackTrace();
				conn = null;
			}
			return conn;
		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			return null;
		}
	}		

	/**
	 * Registers a SQLite datasource through Daemon_DatabaseManager and returns its new ID, or -1.
	 * Inputs are validated first; then the record is created and each attribute is stored in turn,
	 * and the first setter that returns false ends the method with -1. Exceptions are recorded and
	 * also give -1.
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName,
			int port, int format, String description, String notes) {
		try {
			if (datasourceName == null) {
				return -1;
			}
			if (logicalName == null) {
				return -1;
			}
			// Accepts ports from 0 to 65535 inclusive; 65536 or -1 returns -1 before anything is
			// stored.
			if ((port < 0) || (port > 65535)) {
				return -1;
			}
			if (serverAddress == null) {
				return -1;
			}
			if (serverAddress.length() == 0) {
				return -1;
			}
			if (datasourceName.length() == 0) {
				return -1;
			}
			if (logicalName.length() == 0) {
				return -1;
			}
			if (format < 0) {
				return -1;
			}

			// A null service name is stored as an empty string, so the setter below never receives
			// null.
			String tempServiceName = "";
			if (serviceName != null) {
				tempServiceName = serviceName;
			}

			// Format must pass both the non-negative check above and the manager's own validity
			// test before any record is created.
			if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) {
				return -1;
			}

			// The datasource is always registered with the normal class and this class's SQLite
			// driver ID; -1 from the manager signals that creation failed.
			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, DATABASE_DRIVER_ID,
					description, notes);
			if (datasourceID == -1) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) {
				return -1;
			}
			// The connection type is fixed to "tcpip" and the architecture value to 0 for every
			// datasource added here.
			if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) {
				return -1;
			}
			// Reached only when creation and all six setters succeeded.
			return datasourceID;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}

	}

	/**
	 * Same validation and storage sequence as the overload above, with two more steps at the end
	 * that store the SSO username and password exactly as passed, null included.
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName,
			int port, int format, String description, String notes, String SSOUsername, String SSOPassword) {
		try {
			if (datasourceName == null) {
				return -1;
			}
			if (logicalName == null) {
				return -1;
			}
			if ((port < 0) || (port > 65535)) {
				return -1;
			}
			if (serverAddress == null) {
				return -1;
			}
			if (serverAddress.length() == 0) {
				return -1;
			}
			if (datasourceName.length() == 0) {
				return -1;
			}
			if (logicalName.length() == 0) {
				return -1;
			}
			if (format < 0) {
				return -1;
			}

			String tempServiceName = "";
			if (serviceName != null) {
				tempServiceName = serviceName;
			}

			if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) {
				return -1;
			}

			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, DATABASE_DRIVER_ID,
					description, notes);
			if (datasourceID == -1) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) {
				return -1;
			}
			// The SSO values are stored last, so a failure here returns -1 after the address,
			// port, format and service name are already stored.
			if (!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername)) {
				return -1;
			}
			if (!Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword)) {
				return -1;
			}
			return datasourceID;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}

	}

	/**
	 * Lists the names of all tables in the connected SQLite database, sorted ascending, by reading
	 * sqlite_master rows whose type is 'table'. It returns null for a null connection or a failed
	 * query, and a zero-length array for a database with no tables.
	 */
	protected static String[] getTableNames(Connection dbConnection) throws Exception {
		if (dbConnection == null) {
			return null;
		}
		// BUILD STATMENT
		String sqlStatement = "SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name ASC";

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
		// executePassThroughSQLQuery records its own errors and returns null, so null here means
		// the query could not run.
		if (resultset == null) {
			return null;
		}
		// Null names are skipped and the rest are trimmed, so the array can be shorter than the
		// number of rows returned.
		Vector tableNames = new Vector();
		while (resultset.next()) {
			String itemData = resultset.getString(1);
			if (itemData != null) {
				itemData = itemData.trim();
				tableNames.add(new String(itemData));
			}
		}
		resultset.close();

		// Closing the result set above also closes its statement, because
		// executePassThroughSQLQuery marked it closeOnCompletion.
		String[] returnArray = new String[tableNames.size()];
		tableNames.toArray(returnArray);
		return returnArray;
	}

	protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws Exception {
		if (dbConnection == null) {
			return null;
		}
		if (tableName == null) {
			return null;
		}
		if (tableName.length() == 0) {
			return null;
		}

		// BUILD STATMENT
		PreparedStatement statement = dbConnection.prepareStatement("SELECT name FROM pragma_table_info(?)");
		statement.setString(1, tableName);

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = statement.executeQuery();
		if (resultset == null) {
			return null;
		}
		// Entries are trimmed and null entries dropped, as in getTableNames.
		Vector columnNames = new Vector();
		while (resultset.next()) {
			String itemData = resultset.getString(1);
			if (itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		statement.close();

		String[] returnArray = new String[columnNames.size()];
		columnNames.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Same query as getColumnNamesByTableName except that the names are sorted ascending; the
	 * result is the same set of columns in alphabetical order.
	 */
	protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws Exception {
		if (dbConnection == null) {
			return null;
		}
		if (tableName == null) {
			return null;
		}
		if (tableName.length() == 0) {
			return null;
		}

		// BUILD STATMENT
		PreparedStatement statement = dbConnection.prepareStatement("SELECT name FROM pragma_table_info(?) ORDER BY name ASC");
		statement.setString(1, tableName);

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = statement.executeQuery();
		if (resultset == null) {
			return null;
		}
		Vector columnNames = new Vector();
		while (resultset.next()) {
			String itemData = resultset.getString(1);
			if (itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		statement.close();

		String[] returnArray = new String[columnNames.size()];
		columnNames.toArray(returnArray);
		return returnArray;
	}

	protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName) throws Exception {
		if (dbConnection == null) {
			return null;
		}
		if (tableName == null) {
			return null;
		}
		if (tableName.length() == 0) {
			return null;
		}

		// BUILD STATMENT
		PreparedStatement statement = dbConnection.prepareStatement("SELECT name FROM pragma_table_info(?) WHERE \"notnull\" = 1 ORDER BY name ASC");
		// Only the table name is bound; the filter and ordering are fixed in the SQL text.
		statement.setString(1, tableName);

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = statement.executeQuery();
		if (resultset == null) {
			return null;
		}
		Vector columnNames = new Vector();
		while (resultset.next()) {
			String itemData = resultset.getString(1);
			if (itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		statement.close();

		String[] returnArray = new String[columnNames.size()];
		columnNames.toArray(returnArray);
		return returnArray;
	}

	protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)
			throws Exception {
		if (dbConnection == null) {
			return -1;
		}
		if (tableName == null) {
			return -1;
		}
		if (tableName.length() == 0) {
			return -1;
		}
		if (columnName == null) {
			return -1;
		}
		if (columnName.length() == 0) {
			return -1;
		}

		// BUILD STATMENT
		PreparedStatement statement = dbConnection.prepareStatement("SELECT type FROM pragma_table_info(?) WHERE name = ?");
		statement.setString(1, tableName);
		statement.setString(2, columnName);

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = statement.executeQuery();
		if (resultset == null) {
			return -1;
		}
		// An unknown column returns no row, so next() is false and both the result set and the
		// statement are closed before -1 is returned.
		if (!resultset.next() || resultset.getString(1) == null) {
			resultset.close();
			statement.close();
			return -1;
		}
		// Matching is done on the trimmed, lower-cased text and must be exact: "INTEGER" becomes
		// "integer" and gives 1, but "VARCHAR(50)" becomes "varchar(50)", matches none of the
		// names below and falls through to 0.
		String dataDomain = resultset.getString(1).trim().toLowerCase();
		resultset.close();
		statement.close();

		// DEFINE DATA TYPE CODES

		// 0 = Character
		// 1 = Number
		// 2 = Binary
		// 3 = Date
		// 4 = Time
		// 5 = Date/Time
		// 6 = ByteInt
		// 7 = BigInt
		// 8 = Money
		// 9 = Float

		if (dataDomain.equals("char")) {
			// The tests run top to bottom and the first equal name wins; each name appears only
			// once, so their order does not change the result.
			return 0;
		}
		if (dataDomain.equals("varchar")) {
			return 0;
		}
		if (dataDomain.equals("character")) {
			return 0;
		}
		if (dataDomain.equals("long varchar")) {
			return 0;
		}
		if (dataDomain.equals("character varying")) {
			return 0;
		}
		if (dataDomain.equals("text")) {
			return 0;
		}

		// Only these three integer spellings map to 1; "tinyint" and "bigint" have codes of their
		// own below.
		if (dataDomain.equals("smallint")) {
			return 1;
		}
		if (dataDomain.equals("integer")) {
			return 1;
		}
		if (dataDomain.equals("int")) {
			return 1;
		}

		if (dataDomain.equals("binary")) {
			return 2;
		}
		if (dataDomain.equals("long binary")) {
			return 2;
		}
		if (dataDomain.equals("varbinary")) {
			return 2;
		}
		if (dataDomain.equals("image")) {
			return 2;
		}

		if (dataDomain.equals("date")) {
			return 3;
		}

		if (dataDomain.equals("time")) {
			return 4;
		}

		if (dataDomain.equals("datetime")) {
			return 5;
		}
		if (dataDomain.equals("smalldatetime")) {
			return 5;
		}
		if (dataDomain.equals("timestamp")) {
			return 5;
		}

		if (dataDomain.equals("tinyint")) {
			return 6;
		}

		if (dataDomain.equals("bigint")) {
			return 7;
		}

		if (dataDomain.equals("money")) {
			return 8;
		}
		if (dataDomain.equals("smallmoney")) {
			return 8;
		}
		// Besides the two money names, "decimal", "dec", "numeric" and "float" all map to 8.
		if (dataDomain.equals("decimal")) {
			return 8;
		}
		if (dataDomain.equals("dec")) {
			return 8;
		}
		if (dataDomain.equals("numeric")) {
			return 8;
		}
		if (dataDomain.equals("float")) {
			return 8;
		}

		if (dataDomain.equals("double")) {
			return 9;
		}
		if (dataDomain.equals("real")) {
			return 9;
		}

		// Fallback for every unlisted type name.
		return 0;
	}

	/**
	 * Returns the largest width recorded for the named column in tables of type 'BASE', read from
	 * sys.syscolumn and sys.systable. Both names are escaped with SQLSafe before being placed
	 * inside quoted literals. Null or empty arguments, or a failed query, return -1.
	 */
	protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)
			throws Exception {
		if (dbConnection == null) {
			return -1;
		}
		if (tableName == null) {
			return -1;
		}
		if (tableName.length() == 0) {
			return -1;
		}
		if (columnName == null) {
			return -1;
		}
		if (columnName.length() == 0) {
			return -1;
		}

		// BUILD STATMENT
		String sqlStatement = "SELECT max(width) FROM sys.syscolumn WHERE column_name='" + SQLSafe(columnName)
				+ "' AND table_id in (SELECT table_id FROM sys.systable WHERE table_name='" + SQLSafe(tableName) + "' AND table_type = 'BASE')";

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
		if (resultset == null) {
			return -1;
		}
		// The first row is read without checking next(); a NULL max() reads as 0 through getInt.
		resultset.next();
		int dataLength = resultset.getInt(1);
		resultset.close();

		return dataLength;
	}

	/**
	 * Counts the non-null values in one column of a table with count(column). The table and column
	 * names are concatenated into the SQL without escaping, so they must be valid identifiers as
	 * written. It returns -1 for null or empty names or a failed query.
	 */
	protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName) throws Exception {
		if (dbConnection == null) {
			return -1;
		}
		if (tableName == null) {
			return -1;
		}
		if (tableName.length() == 0) {
			return -1;
		}
		if (columnName == null) {
			return -1;
		}
		if (columnName.length() == 0) {
			return -1;
		}

		// BUILD STATMENT
		String sqlStatement = "SELECT count(" + columnName + ") FROM " + tableName;

		// EXECUTE STATMENT & CLEAN-UP
		ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
		if (resultset == null) {
			return -1;
		}
		// An aggregate query without GROUP BY returns exactly one row, so the single next() call
		// positions on the count.
		resultset.next();
		int result = resultset.getInt(1);
		resultset.close();

		return result;
	}

	/**
	 * Runs a SELECT and returns the open ResultSet for the caller to read and close. Null or empty
	 * SQL, a null connection, or any exception gives null; exceptions are also recorded. The SQL
	 * is printed first when verbose reporting is on.
	 */
	protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) {
		try {
			if (dbConnection == null) {
				return null;
			}
			if (sqlStatement == null) {
				return null;
			}
			if (sqlStatement.length() == 0) {
				return null;
			}

			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println(sqlStatement);
			}

			Statement statement = dbConnection.createStatement();
			ResultSet resultset = statement.executeQuery(sqlStatement);
			// closeOnCompletion ties the statement to its result set, so closing the returned
			// ResultSet also releases the statement; callers need not hold the statement at all.
			statement.closeOnCompletion();
			return resultset;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	/**
	 * Same checks, logging and error handling as executePassThroughSQLQuery, and also returns an
	 * open ResultSet for the caller to read.
	 */
	protected static ResultSet executeSettingsPassThroughSQLQuery(String sqlStatement, Connection dbConnection) {
		try {
			if (dbConnection == null) {
				return null;
			}
			if (sqlStatement == null) {
				return null;
			}
			if (sqlStatement.length() == 0) {
				return null;
			}

			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println(sqlStatement);
			}

			// closeOnCompletion is not set here, so closing the returned result set does not close
			// this statement.
			Statement statement = dbConnection.createStatement();
			return statement.executeQuery(sqlStatement);

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Prepares sqlStatement, binds every entry of params as a string, executes it in auto-commit
	 * mode, and returns its result set as a String[][] built by Daemon_DatabaseManager. Null or
	 * empty input returns null; an execution error is printed when verbose, recorded, and
	 * rethrown.
	 */
	protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
		try {
			if (dbConnection == null) {
				return (String[][]) null;
			}
			if (sqlStatement == null) {
				return (String[][]) null;
			}
			if (sqlStatement.length() == 0) {
				return (String[][]) null;
			}

			PreparedStatement statement = null;
			// Auto-commit is switched on for the shared connection before executing, so the
			// statement is committed on its own and the setting stays on for later users of the
			// connection.
			dbConnection.setAutoCommit(true);
			
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("SP: " + sqlStatement);
			}

			statement = dbConnection.prepareStatement(sqlStatement);
			// JDBC parameters are 1-based while the array is 0-based: params {"a","b"} binds "a"
			// to ?1 and "b" to ?2. The number of entries must match the placeholders in the SQL.
			for (int i = 1; i <= params.length; i++) {
				statement.setString(i, params[i - 1]);
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING){
					System.out.println("SP PARAM: " + params[i - 1]);
				}
			}
			try {
				statement.execute();
				// The rows are copied into strings before the finally block closes the statement,
				// so the returned array stays valid after the close.
				return Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
			} finally {
				statement.close();
			}

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}

	/**
	 * Executes a prepared statement with string parameters and returns the JDBC execute() flag:
	 * true when the first result is a result set, false when it is an update count or there is no
	 * result. So false after a successful INSERT or UPDATE is normal, and failures are shown by
	 * the rethrown exception, not by false.
	 */
	protected static boolean executePreparedStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
		try {
			if (dbConnection == null) {
				return false;
			}
			if (sqlStatement == null) {
				return false;
			}
			if (sqlStatement.length() == 0) {
				return false;
			}

			PreparedStatement statement = null;
			dbConnection.setAutoCommit(true);

			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("SP: " + sqlStatement);
			}
			
			statement = dbConnection.prepareStatement(sqlStatement);
			for (int i = 1; i <= params.length; i++) {
				statement.setString(i, params[i - 1]);

				if (DEBUG_VERBOSE_CONSOLE_REPORTING){
					System.out.println("SP PARAM: " + params[i - 1]);
				}
			}
			Boolean resultset;
			// The primitive boolean from execute() is boxed into the Boolean and unboxed again on
			// return.
			resultset = statement.execute();
			statement.close();
			return resultset;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}
	
	/**
	 * Calls a routine with string arguments and returns its result set as a String[][]. The call
	 * text is built from sqlStatement, placed after the opening brace as given, plus one
	 * placeholder per parameter. Validation gives null; execution errors are recorded and
	 * rethrown.
	 */
	protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
		try {
			if (dbConnection == null) {
				return (String[][]) null;
			}
			if (sqlStatement == null) {
				return (String[][]) null;
			}
			if (sqlStatement.length() == 0) {
				return (String[][]) null;
			}

			CallableStatement statement = null;
			dbConnection.setAutoCommit(true);

			// For sqlStatement "proc" and three params the text becomes "{proc(?, ?, ?)}"; with no
			// params it is "{proc()}".
			String call = "{";
			call += sqlStatement + "(";
			// Placeholders are comma-separated, and only the last one has no trailing ", ".
			for(int i = 0; i < params.length; i++) {
				if (i == (params.length -1)) {
					call += "?";
				} else {
					call += "?, ";
				}
			}
			call += ")}";	
			
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("SP: " + call);
			}
			
			statement = dbConnection.prepareCall(call);
			for (int i = 1; i <= params.length; i++) {
				statement.setString(i, params[i - 1]);
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING){
					System.out.println("SP PARAM: " + params[i - 1]);
				}
			}
			// The result set is read before the statement is closed, because closing the statement
			// closes its result set.
			statement.execute();
			String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
			statement.close();
			return rs;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}

	/**
	 * Builds the same call text as executeCallableStatementNoOut, and also registers parameter 1
	 * as a CHAR output before binding the input strings from index 1. Unlike that method it never
	 * throws: any exception is recorded and returned as null.
	 */
	protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) {
		try {
			if (dbConnection == null) {
				return (String[][]) null;
			}
			if (sqlStatement == null) {
				return (String[][]) null;
			}
			if (sqlStatement.length() == 0) {
				return (String[][]) null;
			}

			CallableStatement statement = null;
			dbConnection.setAutoCommit(true);

			String call = "{";
			call += sqlStatement + "(";
			for(int i = 0; i < params.length; i++) {
				if (i == (params.length -1)) {
					call += "?";
				} else {
					call += "?, ";
				}
			}
			call += ")}";

			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("SP: " + call);
			}
			
			statement = dbConnection.prepareCall(call);
			statement.registerOutParameter(1, java.sql.Types.CHAR);
			for (int i = 1; i <= params.length; i++) {
				statement.setString(i, params[i - 1]);
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING){
					System.out.println("SP PARAM: " + params[i - 1]);
				}
			}
			statement.execute();
			String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
			statement.close();
			return rs;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			// Callers cannot tell a recorded failure from a validation refusal, since both return
			// null.
			return (String[][]) null;
		}
	}
	
	/**
	 * Runs any SQL text through a plain Statement and returns true if no exception occurred,
	 * whatever the statement returned. It is the common executor for modifyRows, insertRow and
	 * deleteRows. Failures are recorded and give false.
	 */
	protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) {
		try {
			if (dbConnection == null) {
				return false;
			}
			if (sqlStatement == null) {
				return false;
			}
			if (sqlStatement.length() == 0) {
				return false;
			}

			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println(sqlStatement);
			}

			Statement statement = dbConnection.createStatement();
			statement.execute(sqlStatement);
			statement.close();
			return true;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Runs SQL through executeUpdate and returns true when no exception occurred; the affected row
	 * count is discarded, so true does not mean any row changed.
	 */
	protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) {
		try {
			if (dbConnection == null) {
				return false;
			}
			if (sqlStatement == null) {
				return false;
			}
			if (sqlStatement.length() == 0) {
				return false;
			}
			
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println(sqlStatement);
			}

			Statement statement = dbConnection.createStatement();
			statement.executeUpdate(sqlStatement);
			return true;

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Builds and runs a SELECT from a table name, column list, restriction objects and order
	 * objects, returning the open ResultSet from executePassThroughSQLQuery. Column and table
	 * names are inserted as given, while restriction values are escaped with SQLSafe. Any unknown
	 * comparison or order code returns null without running a query; exceptions give null without
	 * being recorded.
	 */
	protected static ResultSet getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions,
			Vector ordering) {
		try {
			if (dbConnection == null) {
				return null;
			}
			if (tableName == null) {
				return null;
			}
			if (columnNames == null) {
				return null;
			}
			if (tableName.length() == 0) {
				return null;
			}
			if (columnNames.length == 0) {
				return null;
			}

			// Columns {"id","name"} on table "t" give "SELECT id,name FROM t"; a WHERE or ORDER BY
			// clause is appended only when at least one entry exists.
			StringBuffer sqlSelect = new StringBuffer("");
			sqlSelect.append("SELECT ");
			for (int i = 0; i < columnNames.length; i++) {
				if (i > 0) {
					sqlSelect.append(",");
				}
				sqlSelect.append(columnNames[i]);
			}
			sqlSelect.append(" FROM ");
			sqlSelect.append(tableName);

			String sqlWhere = "";
			int numRestrictions = 0;
			// Restrictions are combined only with AND, in the order of the Vector.
			if (restrictions != null) {
				numRestrictions = restrictions.size();
				if (numRestrictions > 0) {
					sqlWhere += " WHERE ";
				}
				for (int i = 0; i < numRestrictions; i++) {
					if (i > 0) {
						sqlWhere += " AND ";
					}
					Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
					String singleRestriction = new String();
					// Codes 0 to 7 give =, >, <, LIKE, NOT LIKE, >=, <= and !=; code 8 gives <=
					// and 9 gives >=; 10 and 11 test IS NULL and IS NOT NULL and ignore the value.
					// For example, column "id", code 1 and value "5" give "id > '5'".
					switch (restriction.comparisonType) {
					case 0:
						singleRestriction = restriction.columnName + " = '" + SQLSafe(restriction.value) + "'";
						break;
					case 1:
						singleRestriction = restriction.columnName + " > '" + SQLSafe(restriction.value) + "'";
						break;
					case 2:
						singleRestriction = restriction.columnName + " < '" + SQLSafe(restriction.value) + "'";
						break;
					case 3:
						singleRestriction = restriction.columnName + " LIKE '" + SQLSafe(restriction.value) + "'";
						break;
					case 4:
						singleRestriction = restriction.columnName + " NOT LIKE '" + SQLSafe(restriction.value) + "'";
						break;
					case 5:
						singleRestriction = restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'";
						break;
					case 6:
						singleRestriction = restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'";
						break;
					case 7:
						singleRestriction = restriction.columnName + " != '" + SQLSafe(restriction.value) + "'";
						break;
					case 8:
						singleRestriction = restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'";
						break;
					case 9:
						singleRestriction = restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'";
						break;
					case 10:
						singleRestriction = restriction.columnName + " IS NULL ";
						break;
					case 11:
						singleRestriction = restriction.columnName + " IS NOT NULL ";
						break;
					default:
						// A single bad code discards the whole query, so no partly filtered SELECT
						// ever runs.
						return null;
					}
					sqlWhere += singleRestriction;
				}
			}

			String sqlOrder = "";
			int numOrders = 0;
			// Order code 0 gives ASC and 1 gives DESC; several columns join as "a ASC , b DESC".
			if (ordering != null) {
				numOrders = ordering.size();
				if (numOrders > 0) {
					sqlOrder += " ORDER BY ";
				}
				for (int i = 0; i < numOrders; i++) {
					if (i > 0) {
						sqlOrder += " , ";
					}
					Class_DatabaseOrder orderClause = (Class_DatabaseOrder) ordering.get(i);
					String singleOrder = new String();
					switch (orderClause.orderBy) {
					case 0:
						singleOrder = orderClause.orderColumn + " " + "ASC";
						break;
					case 1:
						singleOrder = orderClause.orderColumn + " " + "DESC";
						break;
					default:
						return null;
					}
					sqlOrder += singleOrder;
				}
			}

			// With two restrictions and one order the final text reads "SELECT ... FROM t WHERE x
			// = '1' AND y IS NULL  ORDER BY x ASC".
			String sqlStatement = sqlSelect.toString();
			if (numRestrictions > 0) {
				sqlStatement += sqlWhere;
			}
			if (numOrders > 0) {
				sqlStatement += sqlOrder;
			}

			// Ownership of the returned ResultSet passes to the caller, who must close it to
			// release the statement as well.
			return executePassThroughSQLQuery(sqlStatement, dbConnection);

		} catch (Exception e) {
			if (DEBUG_VERBOSE_CONSOLE_REPORTING){
				System.out.println("\n\nException Details \n" + e + "\n\n");
			}
			return null;
		}
	}

	/**
	 * Builds an UPDATE from Class_SimpleParameter name and value pairs and restriction objects,
	 * then runs it through executeSQLStatement. It refuses, by returning false, a null or empty
	 * table, null or empty column data, or missing restrictions. Comparison codes map to the same
	 * operators as in getResultSet, and an unknown code returns false before anything runs.
	 */
	protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions)
			throws Exception {
		if (dbConnection == null) {
			return false;
		}
		if (tableName == null) {
			return false;
		}
		if (columnData == null) {
			return false;
		}
		if (tableName.length() == 0) {
			return false;
		}
		if (restrictions == null) {
			return false;
		}
		// Requiring at least one restriction keeps the UPDATE from ever running without a WHERE
		// clause.
		if (restrictions.size() == 0) {
			return false;
		}// Safety catch. Do not allow updates without at least one logical
			// restriction.

		int numColumnsToModify = columnData.size();
		if (numColumnsToModify == 0) {
			return false;
		}

		String sqlStart = "UPDATE " + tableName + " SET ";
		String sqlUpdate = "";
		for (int i = 0; i < numColumnsToModify; i++) {
			Class_SimpleParameter columnToModify = (Class_SimpleParameter) columnData.get(i);
			if (i > 0) {
				sqlUpdate += ",";
			}
			// An empty value is written as SQL NULL, not as an empty string literal.
			if (columnToModify.value.length() < 1) {
				// Concatenating a null Object appends the text "null", so the clause reads "col =
				// null".
				sqlUpdate += columnToModify.name + " = " + (Object) null;
			} else {
				sqlUpdate += columnToModify.name + " = '" + SQLSafe(columnToModify.value) + "'";
			}
		}

		String sqlWhere = "";
		if (restrictions != null) {
			int numRestrictions = restrictions.size();
			for (int i = 0; i < numRestrictions; i++) {
				Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
				// Column {status:"ok"} with restriction id = 7 gives "UPDATE t SET status = 'ok'
				// WHERE id = '7'" before the commit suffix is added.
				if (i == 0) {
					sqlWhere += " WHERE ";
				}
				if (i > 0) {
					sqlWhere += " AND ";
				}
				sqlWhere += restriction.columnName;
				switch (restriction.comparisonType) {
				case 0:
					sqlWhere += " = '" + SQLSafe(restriction.value) + "'";
					break;
				case 1:
					sqlWhere += " > '" + SQLSafe(restriction.value) + "'";
					break;
				case 2:
					sqlWhere += " < '" + SQLSafe(restriction.value) + "'";
					break;
				case 3:
					sqlWhere += " LIKE '" + SQLSafe(restriction.value) + "'";
					break;
				case 4:
					sqlWhere += " NOT LIKE '" + SQLSafe(restriction.value) + "'";
					break;
				case 5:
					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
					break;
				case 6:
					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
					break;
				case 7:
					sqlWhere += " != '" + SQLSafe(restriction.value) + "'";
					break;
				case 8:
					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
					break;
				case 9:
					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
					break;
				case 10:
					sqlWhere += " IS NULL ";
					break;
				case 11:
					sqlWhere += " IS NOT NULL ";
					break;
				default:
					return false;
				}
			}
		}

		// ";commit;" is appended to the statement text, so the UPDATE and a COMMIT are sent in one
		// string to executeSQLStatement.
		String sqlCommit = ";commit;";
		String sqlStatement = sqlStart + sqlUpdate + sqlWhere + sqlCommit;

		return executeSQLStatement(sqlStatement, dbConnection);
	}

	/**
	 * Builds an INSERT from Class_SimpleParameter pairs and runs it through executeSQLStatement
	 * with the commit suffix appended. A null or empty value is inserted as SQL NULL, and other
	 * values are escaped and quoted. It returns false for missing arguments or an empty column
	 * list.
	 */
	protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception {
		if (dbConnection == null) {
			return false;
		}
		if (tableName == null) {
			return false;
		}
		if (columnData == null) {
			return false;
		}
		if (tableName.length() == 0) {
			return false;
		}

		int numColumns = columnData.size();
		if (numColumns == 0) {
			return false;
		}

		String sqlStart = "INSERT INTO " + tableName + " (";
		String sqlInsertColumns = "";
		String sqlInsertData = "";

		for (int i = 0; i < numColumns; i++) {
			Class_SimpleParameter columnToInsert = (Class_SimpleParameter) columnData.get(i);
			if (i > 0) {
				sqlInsertColumns += ",";
				sqlInsertData += ",";
			}
			sqlInsertColumns += columnToInsert.name;
			// This is the only builder that also treats a null value as NULL; modifyRows tests the
			// length alone.
			if ((columnToInsert.value != null) && (columnToInsert.value.length() >= 1)) {
				sqlInsertData += "'" + SQLSafe(columnToInsert.value) + "'";
			} else {
				sqlInsertData += (Object) null;
			}
		}
		sqlInsertColumns += ")";
		sqlInsertData += ")";

		// Pairs {a:"1", b:""} give "INSERT INTO t (a,b) VALUES ('1',null);commit;", and the column
		// order matches the Vector order.
		String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;
		sqlStatement += ";commit;";

		return executeSQLStatement(sqlStatement, dbConnection);
	}

	/**
	 * Builds a DELETE whose WHERE clause joins all restrictions with AND, using the same operator
	 * codes as modifyRows, and runs it with the commit suffix appended. It returns false for a
	 * null table or restrictions, an empty restriction list, or an unknown comparison code.
	 */
	protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception {
		if (dbConnection == null) {
			return false;
		}
		if (tableName == null) {
			return false;
		}
		if (restrictions == null) {
			return false;
		}
		if (tableName.length() == 0) {
			return false;
		}

		int numRestrictions = restrictions.size();
		if (restrictions == null) {
			return false;
		}
		// Requiring at least one restriction keeps the DELETE from ever running without a WHERE
		// clause and clearing the whole table.
		if (restrictions.size() == 0) {
			return false;
		}// Safety catch. Do not allow deletes without at least one logical
			// restriction.

		String sqlStart = "DELETE FROM " + tableName;
		String sqlWhere = "";

		if (restrictions != null) {
			for (int i = 0; i < numRestrictions; i++) {
				Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
				if (i == 0) {
					sqlWhere += " WHERE ";
				}
				if (i > 0) {
					sqlWhere += " AND ";
				}
				sqlWhere += restriction.columnName;
				switch (restriction.comparisonType) {
				case 0:
					sqlWhere += " = '" + SQLSafe(restriction.value) + "'";
					break;
				case 1:
					sqlWhere += " > '" + SQLSafe(restriction.value) + "'";
					break;
				case 2:
					sqlWhere += " < '" + SQLSafe(restriction.value) + "'";
					break;
				case 3:
					sqlWhere += " LIKE '" + SQLSafe(restriction.value) + "'";
					break;
				case 4:
					sqlWhere += " NOT LIKE '" + SQLSafe(restriction.value) + "'";
					break;
				case 5:
					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
					break;
				case 6:
					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
					break;
				case 7:
					sqlWhere += " != '" + SQLSafe(restriction.value) + "'";
					break;
				case 8:
					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
					break;
				case 9:
					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
					break;
				case 10:
					sqlWhere += " IS NULL ";
					break;
				case 11:
					sqlWhere += " IS NOT NULL ";
					break;
				default:
					return false;
				}
			}
		}

		// Restriction id = 3 on table t gives "DELETE FROM t WHERE id = '3';commit;".
		String sqlStatement = sqlStart + sqlWhere;
		sqlStatement += ";commit;";

		return executeSQLStatement(sqlStatement, dbConnection);
	}

	/**
	 * Returns, without running it, a GRANT CONNECT ... IDENTIFIED BY statement for the user and
	 * password. Any null or empty argument gives an empty string. Only the password is escaped;
	 * the user ID is inserted as given.
	 */
	protected static String getModPassString(String userID, String password) {
		if (userID == null) {
			return new String();
		}
		if (userID.length() == 0) {
			return new String();
		}
		if (password == null) {
			return new String();
		}
		if (password.length() == 0) {
			return new String();
		}

		// For user "app" and password "it's" the text is "GRANT CONNECT TO app IDENTIFIED BY
		// 'it''s';".
		String sql = "GRANT CONNECT TO " + userID + " IDENTIFIED BY '" + SQLSafe(password) + "';";

		return sql;
	}

	/**
	 * Doubles each single quote so the value stays inside the quoted SQL literal it is placed in:
	 * it's becomes it''s. Null is returned unchanged, so a null value concatenated by a caller
	 * becomes the text null inside the quotes.
	 */
	protected static String SQLSafe(String sqltext) {
		if (sqltext == null) {
			return sqltext;
		}
		// Double single quotes so values cannot break out of their literal
		return sqltext.replace("'", "''");
	}
	
}
