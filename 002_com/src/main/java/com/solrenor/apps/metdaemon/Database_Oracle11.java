/*
 * Wraps JDBC access to an Oracle database for the daemon. initialize loads the thin driver and
 * sets the availability flag, and connect checks that flag before opening a connection from host,
 * port and service name. The addDatasource overloads create a datasource record through
 * Daemon_DatabaseManager and then fill in its connection fields by the returned ID. Catalog
 * helpers query user_tables and all_tab_columns to list tables and columns and to map column types
 * to small integer codes. Row helpers build SELECT, UPDATE, INSERT and DELETE text from
 * restriction, ordering and column vectors, escape values with SQLSafe, and pass the text to
 * executePassThroughSQLQuery or executeSQLStatement; the call helpers turn stored-call results
 * into string tables.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Properties;
import java.util.Vector;

// ==========================================================
// ==========================================================
// ==========================================================
public class Database_Oracle11 {
	
	
	/**
	 * Stays false until initialize reads the system parameter; when true, the executors print SQL
	 * text, call parameters and exception details to the console.
	 */
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
	
	/**
	 * Driver identifier stored with every datasource record that either addDatasource overload
	 * creates.
	 */
	private static int DATABASE_DRIVER_ID = Constants.DATABASE_DRIVER_ORACLE11;
	
	/**
	 * Set only by initialize, after the driver class has loaded; while it is false, connect
	 * records an error and returns null instead of trying DriverManager.
	 */
	public static boolean ORACLE_Driver_Available = false;
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	// Initializes the driver library.
	protected static boolean initialize() throws Exception {  // Loads the Oracle Driver. 

		// Loading the class by name makes the thin driver available to DriverManager; if the class
		// is absent this throws out of initialize before the flag below is set, so connect stays
		// disabled.
		Class.forName("oracle.jdbc.OracleDriver").newInstance();
		
		// Read debug parameter.
		DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
		
		// Reached only when both steps above succeed; failure is reported by the thrown exception,
		// never by a false return.
		ORACLE_Driver_Available = true;		
			
			return true;
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	// Attempts a database connection and if it is successful,
	// returns the reference to the connection.  If unsuccessful,
	// returns null and reports the failure.
	protected static java.sql.Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception {
		
		// A null service name returns null here without recording an error, unlike the driver
		// check below.
		String connectService = "";
		
		if(serviceName == null) return null;
		
		connectService = serviceName;
		
		// Confirm that the Oracle Driver has been correctly installed.
		if(ORACLE_Driver_Available == false) {
			Daemon_ErrorHandling.recordError(new Exception("Oracle Driver Not Loaded"));
			return null;
		}
		
		// An empty service name skips the connection attempt and falls through to the final null.
		if(connectService.length() > 0) {
		
			// Example: server "db1", port 1521, service "SVC" give
			// jdbc:oracle:thin:@//db1:1521/SVC.
			String url = "jdbc:oracle:thin:@//" + serverAddress + ":" + portNumber + "/" + serviceName;

			// Credentials travel in a Properties object under the "user" and "password" keys
			// rather than in the URL text.
			Properties props = new Properties();
	        props.put("user", userName);
	        props.put("password", passWord);
			
			// A failed connection prints its stack trace and returns null rather than throwing, so
			// callers must test for null; this branch does not go to Daemon_ErrorHandling.
			try {
				return java.sql.DriverManager.getConnection(url, props);
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}

		}
		
		return null;
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	// Addes the database definition to the system.
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes) {
		
		// Any invalid argument gives -1 before anything is stored; description and notes are not
		// checked and are passed on as given.
		try {
			
			if(datasourceName == null) return -1;
			if(logicalName == null) return -1;
			// Ports 0 through 65535 inclusive are accepted, so 0 passes this check.
			if(port < 0 || port > 65535) return -1;
			if(serverAddress == null) return -1;
			if(serverAddress.length() == 0) return -1;
			if(datasourceName.length() == 0) return -1;
			if(logicalName.length() == 0) return -1;
			if(format < 0) return -1;
			
			// Ensure variables are not null.
			String tempServiceName = "";
			
			// A null service name is stored as an empty string so the setter below always gets a
			// non-null value.
			if(serviceName != null) tempServiceName = serviceName;
			
			// Confirm records are ok.
			if(Daemon_DatabaseManager.isDatasourceFormatValid(format) == false) return -1;
			
			// Add the new datasource record first to track the ID.
			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, DATABASE_DRIVER_ID, description, notes);

			// -1 from the manager means the record could not be created, and no setter runs.
			if(datasourceID == -1) return -1;
			
			// Add the various entries to the object that is now in the list.
			if(Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress) == false) return -1;
			// Connection type is always "tcpip" and arch always 0 for datasources added by this
			// class.
			if(Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip") == false) return -1;
			if(Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port) == false) return -1;
			if(Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0) == false) return -1;
			if(Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format) == false) return -1;
			if(Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName) == false) return -1;
			
			return datasourceID;

			} catch(Exception e) {
			
				// Exceptions from validation or the manager are recorded and turned into -1, so
				// this method does not throw.
				if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
				Daemon_ErrorHandling.recordError(e);
				return -1;
		}
		
	}
	


	// ----------------------------------------------------------
	// ----------------------------------------------------------
	// Addes the database definition to the system.
	// Used to add single sign on user
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword ) {
		
		// Same checks and record creation as the eight-argument overload, plus two extra setters
		// at the end for the single sign on name and password.
		try {
			
			if(datasourceName == null) return -1;
			if(logicalName == null) return -1;
			if(port < 0 || port > 65535) return -1;
			if(serverAddress == null) return -1;
			if(serverAddress.length() == 0) return -1;
			if(datasourceName.length() == 0) return -1;
			if(logicalName.length() == 0) return -1;
			if(format < 0) return -1;
			
			// Ensure variables are not null.
			String tempServiceName = "";
			
			// A null service name is stored as an empty string, as in the other overload.
			if(serviceName != null) tempServiceName = serviceName;
			
			// Confirm records are ok.
			if(Daemon_DatabaseManager.isDatasourceFormatValid(format) == false) return -1;
			
			// Add the new datasource record first to track the ID.
			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, DATABASE_DRIVER_ID, description, notes);

			// -1 from the manager means no record exists, so none of the setters below are
			// attempted.
			if(datasourceID == -1) return -1;
			
			// Add the various entries to the object that is now in the list.
			if(Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress) == false) return -1;
			if(Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip") == false) return -1;
			if(Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port) == false) return -1;
			if(Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0) == false) return -1;
			if(Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format) == false) return -1;
			if(Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName) == false) return -1;
			// The SSO values are passed to the manager as given, with no null or empty check here;
			// they are set only after all the shared fields have succeeded.
			if(Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername) == false) return -1;
			if(Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword) == false) return -1;
			
			return datasourceID;

			} catch(Exception e) {
			
			// Exceptions are recorded and reported as -1, matching the other overload.
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}
		
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static String[] getTableNames(java.sql.Connection dbConnection) throws Exception {
		

		
		// Returns null for a null connection or a failed query, and an empty array when the
		// current user owns no tables.
		if(dbConnection == null) return null;

		// user_tables lists only the tables owned by the connected user, sorted by name.
		String sqlStatement = "SELECT TABLE_NAME FROM user_tables ORDER BY TABLE_NAME ASC";
		
		java.sql.ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
		
		if(resultset == null) return null;

		// Load the resultset as a vector.
		Vector tableNames = new Vector();
		// Null names are skipped and the rest are trimmed before storing.
		while (resultset.next()) { 
			String itemData = resultset.getString(1);
			if(itemData != null) {
				itemData = itemData.trim();
				tableNames.add(new String(itemData));
			}
		}
		
		// Closing the result set also closes its statement, because executePassThroughSQLQuery set
		// closeOnCompletion on it.
		resultset.close();
			// Send the vector out in array format.
			String[] returnArray = new String[tableNames.size()];
			// Filling a presized array keeps the vector's order, so the ORDER BY sort carries into
			// the result.
			tableNames.toArray(returnArray);
			return returnArray;
				
	}
	
	
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static String[] getColumnNamesByTableName(java.sql.Connection dbConnection, String tableName) throws Exception {
		
		// Null or empty table name gives null with no query run.
		if(dbConnection == null) return null;
		if(tableName == null) return null;
		if(tableName.length() == 0) return null;
			
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT COLUMN_NAME FROM all_tab_columns WHERE TABLE_NAME = ? ORDER BY COLUMN_NAME ASC";
								
		// The table name is bound as a parameter instead of being concatenated into the SQL text.
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
		
		if(resultset == null) return null;

		// Load the resultset as a vector.
		Vector columnNames = new Vector();
		while (resultset.next()) { 
			String itemData = resultset.getString(1);
			if(itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
			
		resultset.close();
			// Send the vector out in array format.
			String[] returnArray = new String[columnNames.size()];
			columnNames.toArray(returnArray);
			return returnArray;
				
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static String[] getColumnDefinitionsByTableName(java.sql.Connection dbConnection, String tableName) throws Exception {
		
		// Null connection, null or empty table name, or a failed query give null; a table with no
		// visible columns gives an empty array.
		if(dbConnection == null) return null;
		if(tableName == null) return null;
		if(tableName.length() == 0) return null;
		
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT COLUMN_NAME, DATA_TYPE, DATA_LENGTH FROM all_tab_columns WHERE TABLE_NAME = ? ORDER BY COLUMN_NAME ASC";
								
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
		
		if(resultset == null) return null;
	
		// Load the resultset as a vector.
		Vector columnNames = new Vector();
		// Each row contributes the text of its first selected column, trimmed, with null values
		// skipped.
		while (resultset.next()) { 
			String itemData = resultset.getString(1);
			if(itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
			
		resultset.close();
			// Send the vector out in array format.
			String[] returnArray = new String[columnNames.size()];
			columnNames.toArray(returnArray);
			return returnArray;
				
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static String[] getColumnNamesByNonBaseTableName(java.sql.Connection dbConnection, String tableName) throws Exception {
		
		// Runs the same dictionary query as getColumnNamesByTableName; all_tab_columns also holds
		// view columns, so a view name is answered the same way.
		if(dbConnection == null) return null;
		if(tableName == null) return null;
		if(tableName.length() == 0) return null;
			
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT COLUMN_NAME FROM all_tab_columns WHERE TABLE_NAME = ? ORDER BY COLUMN_NAME ASC";
								
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
		
		if(resultset == null) return null;

		// Load the resultset as a vector.
		Vector columnNames = new Vector();
		while (resultset.next()) { 
			String itemData = resultset.getString(1);
			if(itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
			
		resultset.close();

		// Column names come back in ascending order, taken from the query's ORDER BY.
		String[] returnArray = new String[columnNames.size()];
		columnNames.toArray(returnArray);
		return returnArray;
				
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static String[] getRequiredColumnsByTableName(java.sql.Connection dbConnection, String tableName) throws Exception {
		
		// Returns null on bad input or query failure, and an empty array when no column is
		// declared NOT NULL.
		if(dbConnection == null) return null;
		if(tableName == null) return null;
		if(tableName.length() == 0) return null;
			
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT COLUMN_NAME FROM all_tab_columns WHERE NULLABLE = 'N' AND TABLE_NAME = ? ORDER BY COLUMN_NAME ASC";
								
		
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
		
		if(resultset == null) return null;

	
		// Load the resultset as a vector.
		Vector columnNames = new Vector();
		while (resultset.next()) { 
			String itemData = resultset.getString(1);
			if(itemData != null) {
				itemData = itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
			
		resultset.close();
			// Send the vector out in array format.
			String[] returnArray = new String[columnNames.size()];
			columnNames.toArray(returnArray);
			return returnArray;
				
	}
	
		
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static int getDataTypeByColumnNameByTableName(java.sql.Connection dbConnection, String tableName, String columnName) throws Exception {
		
		// Returns -1 for bad input, a failed query or no matching column; otherwise one of the
		// codes 0 through 9 below.
		if(dbConnection == null) return -1;
		if(tableName == null) return -1;
		if(tableName.length() == 0) return -1;
		if(columnName == null) return -1;
		if(columnName.length() == 0) return -1;
		
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT DATA_TYPE FROM all_tab_columns WHERE COLUMN_NAME = ? AND TABLE_NAME = ?";
								
		// Bind order matters: the column name fills the first placeholder and the table name the
		// second.
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { columnName, tableName });
		
		if(resultset == null) return -1;
	
		// Load the resultset as the column data type.
		if(!resultset.next()) { resultset.close(); return -1; }
		// The type name is trimmed and lowercased before matching; for example "NUMBER" becomes
		// "number" and returns 8, while "VARCHAR2" becomes "varchar2", matches none of the tests
		// and reaches the final return 0.
		String dataDomain = resultset.getString(1).trim().toLowerCase();
		resultset.close();
		
		// Character-like names give 0.
		if(dataDomain.equals("char")) return 0;
		if(dataDomain.equals("varchar")) return 0;
		if(dataDomain.equals("character")) return 0;
		if(dataDomain.equals("long varchar")) return 0;
		if(dataDomain.equals("character varying")) return 0;
		if(dataDomain.equals("text")) return 0;
		
		// smallint, integer and int give 1.
		if(dataDomain.equals("smallint")) return 1;
		if(dataDomain.equals("integer")) return 1;
		if(dataDomain.equals("int")) return 1;
		
		// Binary and image names give 2.
		if(dataDomain.equals("binary")) return 2;
		if(dataDomain.equals("long binary")) return 2;
		if(dataDomain.equals("varbinary")) return 2;
		if(dataDomain.equals("image")) return 2;
		
		// An exact "date" gives 3.
		if(dataDomain.equals("date")) return 3;
		
		if(dataDomain.equals("time")) return 4;
		
		// datetime, smalldatetime and timestamp give 5.
		if(dataDomain.equals("datetime")) return 5;
		if(dataDomain.equals("smalldatetime")) return 5;
		if(dataDomain.equals("timestamp")) return 5;
		// The prefix test catches parameterized forms such as "timestamp(6)" or "timestamp(6) with
		// time zone", which also give 5.
		if(dataDomain.startsWith("timestamp")) return 5;
		
		if(dataDomain.equals("tinyint")) return 6;
		
		if(dataDomain.equals("bigint")) return 7;
		
		if(dataDomain.equals("money")) return 8;
		if(dataDomain.equals("smallmoney")) return 8;
		// Money and fixed or floating decimal names, including "number", give 8.
		if(dataDomain.equals("number")) return 8;
		if(dataDomain.equals("decimal")) return 8;
		if(dataDomain.equals("dec")) return 8;
		if(dataDomain.equals("numeric")) return 8;		
		if(dataDomain.equals("float")) return 8;
		
		// double and real give 9.
		if(dataDomain.equals("double")) return 9;
		if(dataDomain.equals("real")) return 9;

		// If nothing else matched, treat it as a character type.
			return 0;
				
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static int getDataLengthByColumnNameByTableName(java.sql.Connection dbConnection, String tableName, String columnName) throws Exception {
	
		// Returns -1 for bad input, a failed query or no matching column; otherwise the
		// DATA_LENGTH value from the dictionary.
		if(dbConnection == null) return -1;
		if(tableName == null) return -1;
		if(tableName.length() == 0) return -1;
		if(columnName == null) return -1;
		if(columnName.length() == 0) return -1;
			
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT DATA_LENGTH FROM all_tab_columns WHERE COLUMN_NAME = ? AND TABLE_NAME = ?";
		
		// Column name binds to the first placeholder and table name to the second, in the order of
		// the WHERE clause.
		java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { columnName, tableName });
		
		if(resultset == null) return -1;
	
		// Load the resultset as the column data length.
		if(!resultset.next()) { resultset.close(); return -1; }
		// getInt reads the length of the first matching row only.
		int dataLength = resultset.getInt(1);
		resultset.close();
		
			return dataLength;
				
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static int getCountByTableByColumn(java.sql.Connection dbConnection, String tableName, String columnName) throws Exception {
		
		// Returns -1 for null or empty names or a failed query.
		if(dbConnection == null) return -1;
		if(tableName == null) return -1;
		if(tableName.length() == 0) return -1;
		if(columnName == null) return -1;
		if(columnName.length() == 0) return -1;
		
		// Setup the SQL command for accessing the server information.
		String sqlStatement = "SELECT count(".concat(columnName).concat(") FROM ").concat(tableName);
								
		java.sql.ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
		if(resultset == null) return -1;

		// Read the count.
		resultset.next();
		// An aggregate without GROUP BY yields exactly one row, so the single next() above
		// positions on it.
		int result = resultset.getInt(1);
		resultset.close();

			return result;
				
	}

		// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static java.sql.ResultSet executePassThroughSQLQuery(String sqlStatement, java.sql.Connection dbConnection) {
		
		// Returns an open ResultSet that the caller must close; that close also closes the
		// statement. Empty or null input and any failure give null, with failures recorded.
		try {
			if(dbConnection == null) return null;
			if(sqlStatement == null) return null;
			if(sqlStatement.length() == 0) return null;
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println(sqlStatement);
			java.sql.Statement statement = dbConnection.createStatement();
			java.sql.ResultSet resultset = statement.executeQuery(sqlStatement);
			// Set after executeQuery, it still takes effect: the statement closes itself once the
			// returned result set is closed, so callers never see the statement.
			statement.closeOnCompletion();
			return resultset;
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Binds params as strings at positions 1, 2, ... in array order, so the array length must
	 * match the placeholder count; any failure, including a null array, is recorded and gives
	 * null.
	 */
	private static java.sql.ResultSet executeParameterizedQuery(String sqlStatement, java.sql.Connection dbConnection, String[] params) {
		
		try {
			if(dbConnection == null) return null;
			if(sqlStatement == null) return null;
			if(sqlStatement.length() == 0) return null;
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println(sqlStatement);
			java.sql.PreparedStatement statement = dbConnection.prepareStatement(sqlStatement);
			for(int i = 0; i < params.length; i++) {
				statement.setString(i + 1, params[i]);
			}
			// As in executePassThroughSQLQuery, closing the returned result set closes this
			// prepared statement too.
			statement.closeOnCompletion();
			return statement.executeQuery();
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * sqlStatement is passed to prepareCall unchanged, so it must be complete call text; null or
	 * empty input gives null, while failures are recorded and rethrown.
	 */
	protected static String[][] executePreparedStatement(String sqlStatement, java.sql.Connection dbConnection, String[] params) throws Exception {
		
		java.sql.CallableStatement statement = null;
		try {
			if(dbConnection == null) return (String[][]) null;
			if(sqlStatement == null) return (String[][]) null;
			if(sqlStatement.length() == 0) return (String[][]) null;
			
			
			// Autocommit is switched on for the shared connection, so each call commits by itself
			// and the setting stays on afterwards.
			dbConnection.setAutoCommit(true);
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP: "+sqlStatement);
			
			statement = dbConnection.prepareCall(sqlStatement);
			// Position 1 is registered as a CHAR output and also receives params[0] below, so the
			// first placeholder acts as an in-out parameter.
			statement.registerOutParameter(1, java.sql.Types.CHAR);
	
			for(int i=1;i<=params.length;i++) {
				statement.setString(i, params[i-1]);
				if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP PARAM: "+params[i-1]);
			}

            statement.execute();
            
            // The rows come from getResultSet, not from the registered output parameter.
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            
            statement.close();
            
            return rs;
            
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			// The statement is closed before the exception is rethrown; a failure during that
			// close is ignored so the original exception is the one thrown.
			try { if(statement != null) statement.close(); } catch(Exception ce) {}
			throw e;
		}
	}
	
	/**
	 * Returns what execute reports: true when the first result is a ResultSet, false for an update
	 * count or no result. Null or empty input also gives false, so only a thrown exception signals
	 * a failed call.
	 */
	protected static boolean executePreparedStatementNoOut(String sqlStatement, java.sql.Connection dbConnection, String[] params) throws Exception {
		java.sql.CallableStatement statement = null;
		try {
			if(dbConnection == null) return false;
			if(sqlStatement == null) return false;
			if(sqlStatement.length() == 0) return false;
			
			
			// Autocommit is turned on for the connection before the call, as in the other call
			// helpers.
			dbConnection.setAutoCommit(true);
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP: "+sqlStatement);
			
			statement = dbConnection.prepareCall(sqlStatement);
	
			// params fill placeholders 1 to n in array order; nothing is registered as output
			// here.
			for(int i=1;i<=params.length;i++) {
				statement.setString(i, params[i-1]);
				if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP PARAM: "+params[i-1]);
			}
			
			Boolean resultset = statement.execute();
			
			statement.close();
			
			return resultset;
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			// Close errors are ignored so the original exception is the one rethrown.
			try { if(statement != null) statement.close(); } catch(Exception ce) {}
			throw e;
		}
	}
	
	/**
	 * Builds the call text from a procedure name and one placeholder per parameter, then runs it
	 * and converts any returned result set; null or empty input gives null, failures are recorded
	 * and rethrown.
	 */
	protected static String[][] executeCallableStatementNoOut(String sqlStatement, java.sql.Connection dbConnection, String[] params) throws Exception {
		java.sql.CallableStatement statement = null;
		try {
			if(dbConnection == null) return (String[][]) null;
			if(sqlStatement == null) return (String[][]) null;
			if(sqlStatement.length() == 0) return (String[][]) null;
			
			
			dbConnection.setAutoCommit(true);
			
			// Build the call escape with one placeholder per parameter.
			String call = "{";
			call += sqlStatement+"(";
			
			for(int i = 0; i < params.length; i++) {
				
				// The last placeholder gets no trailing separator so the list closes cleanly.
				if(i == (params.length-1)) {
					call += "?";
					
				} else { call += "?, "; }
			}
			call += ")}";
			
						
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP: "+call);
			
			statement = dbConnection.prepareCall(call);
	
			// Bind positions run from 1 to params.length, matching the placeholders just
			// generated.
			for(int i=1;i<=params.length;i++) {
				statement.setString(i, params[i-1]);
				if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP PARAM: "+params[i-1]);
			}

            statement.execute();
            
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            
            statement.close();
            
            return rs;
            
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			try { if(statement != null) statement.close(); } catch(Exception ce) {}
			throw e;
		}
	}
	
	
	/**
	 * Builds the same call text as executeCallableStatementNoOut but also registers position 1 as
	 * a CHAR output; unlike the other call helpers it records the failure and returns null instead
	 * of rethrowing.
	 */
	protected static String[][] executeCallableStatement(String sqlStatement, java.sql.Connection dbConnection, String[] params) {
		java.sql.CallableStatement statement = null;
		try {
			if(dbConnection == null) return (String[][]) null;
			if(sqlStatement == null) return (String[][]) null;
			if(sqlStatement.length() == 0) return (String[][]) null;
			
			
			dbConnection.setAutoCommit(true);
			
			// Build the call escape with one placeholder per parameter.
			String call = "{";
			call += sqlStatement+"(";
			
			for(int i = 0; i < params.length; i++) {
				
				if(i == (params.length-1)) {
					call += "?";
					
				} else { call += "?, "; }
			}
			call += ")}";
			
						
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP: "+call);
			
			statement = dbConnection.prepareCall(call);
			// Registering position 1 as output while params[0] is also bound there makes the first
			// placeholder in-out.
			statement.registerOutParameter(1, java.sql.Types.CHAR);
	
			for(int i=1;i<=params.length;i++) {
				statement.setString(i, params[i-1]);
				if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("SP PARAM: "+params[i-1]);
			}

            statement.execute();
            
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            
            statement.close();
            
            return rs;
            
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			try { if(statement != null) statement.close(); } catch(Exception ce) {}
			// Null is returned both here and for null or empty input, so callers cannot tell a
			// failed call from a skipped one.
			return (String[][]) null;
		}
	}
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static boolean executeSQLStatement(String sqlStatement, java.sql.Connection dbConnection) {
		
		// Runs any statement text, closes the statement, and returns true; modifyRows, insertRow
		// and deleteRows all finish here. Null or empty input gives false, and failures are
		// recorded and give false.
		try {
			if(dbConnection == null || sqlStatement == null) return false;
			if(sqlStatement.length() == 0) return false;

			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println(sqlStatement);
			java.sql.Statement statement = dbConnection.createStatement();
			statement.execute(sqlStatement);
			statement.close();
			return true;
		} catch(Exception e) {
			
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static boolean executeSQLStatementUpdate(String sqlStatement, java.sql.Connection dbConnection) {
		
		// Same contract as executeSQLStatement but uses executeUpdate; the affected-row count is
		// discarded, so true means only that no exception occurred.
		try {
			if(dbConnection == null || sqlStatement == null) return false;
			if(sqlStatement.length() == 0) return false;

			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println(sqlStatement);
			java.sql.Statement statement = dbConnection.createStatement();
			statement.executeUpdate(sqlStatement);
			statement.close();
			return true;
		} catch(Exception e) {
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	
	
	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static java.sql.ResultSet getResultSet(java.sql.Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering) {
		
		// Builds "SELECT cols FROM table", adds WHERE and ORDER BY clauses from the vectors, and
		// runs it. Example: table T, columns A and B, restriction (A, 0, "x'y"), ordering (B, 1)
		// give SELECT A,B FROM T WHERE A = 'x''y' ORDER BY B DESC.
		try {
			if(dbConnection == null) return null;
			if(tableName == null) return null;
			if(columnNames == null) return null;
			if(tableName.length() == 0) return null;
			if(columnNames.length == 0) return null;
			
				StringBuffer sqlSelect = new StringBuffer("");
				sqlSelect.append("SELECT ");
				
				// Columns are joined with commas only, no spaces, and inserted as given.
				for(int i = 0; i < columnNames.length;i++) {
					if(i > 0) sqlSelect.append(",");
					sqlSelect.append(columnNames[i]);
				}
				
				sqlSelect.append(" FROM ");
				
				sqlSelect.append(tableName);
				
			String sqlWhere = "";
			int numRestrictions = 0;
			
			// A null vector and an empty vector both leave the query without a WHERE clause.
			if(restrictions != null) {
				
				 numRestrictions = restrictions.size();
				
				if(numRestrictions > 0) sqlWhere += " WHERE ";
				
				for(int i = 0; i < numRestrictions; i++) {
					
					if(i > 0) sqlWhere += " AND ";
					Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
					
					String singleRestriction = new String();
					
					// Codes: 0 =, 1 >, 2 <, 3 LIKE, 4 NOT LIKE, 5 >=, 6 <=, 7 !=, 8 <=, 9 >=, 10
					// IS NULL, 11 IS NOT NULL.
					switch(restriction.comparisonType) {
					
					case 0: 
						// The value is escaped with SQLSafe and placed in single quotes, so each
						// comparison is against a string literal; the column name is inserted as
						// given.
						singleRestriction = (restriction.columnName + " = '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 1:
						singleRestriction =(restriction.columnName + " > '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 2:
						singleRestriction =(restriction.columnName + " < '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 3:
						singleRestriction =(restriction.columnName + " LIKE '" + SQLSafe(restriction.value) + "'"); 
						break;
						
					case 4:
						singleRestriction = (restriction.columnName + " NOT LIKE '" + SQLSafe(restriction.value) + "'");
						break;
													
					case 5:
						singleRestriction = (restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 6:   
						singleRestriction = (restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 7:
						singleRestriction = (restriction.columnName + " != '" + SQLSafe(restriction.value) + "'");
						break;
								
					case 8:   
						singleRestriction = (restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 9:
						singleRestriction = (restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'");
						break;
						
					case 10:
						// The null tests ignore the restriction value.
						singleRestriction = restriction.columnName + " IS NULL ";
						break;
						
					case 11:
						singleRestriction = restriction.columnName + " IS NOT NULL ";
						break;						
						
					default:
						// An unknown code abandons the whole query and returns null before any SQL
						// is run.
						return null;
						}	
					
					sqlWhere += singleRestriction;
				}
			}
			
			String sqlOrder = "";
			int numOrders = 0;
			
			if(ordering != null) {
				
				 numOrders = ordering.size();
				
				if(numOrders > 0) sqlOrder += " ORDER BY ";
				
				for(int i = 0; i < numOrders; i++) {
					
					if(i > 0) sqlOrder += " , ";
					Class_DatabaseOrder orderClause = (Class_DatabaseOrder) ordering.get(i);
					
					String singleOrder = new String();
					
					// orderBy 0 sorts ascending and 1 descending; any other value returns null for
					// the whole query.
					switch(orderClause.orderBy) {
					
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
			
			String sqlStatement = sqlSelect.toString();
			// The clauses are appended only when their vectors had entries, so the WHERE and ORDER
			// BY keywords never appear empty.
			if(numRestrictions > 0) sqlStatement += sqlWhere;
			if(numOrders > 0) sqlStatement += sqlOrder;
			
			return executePassThroughSQLQuery(sqlStatement, dbConnection);
			
		} catch(Exception e) {
			// Exceptions here, such as a ClassCastException from a vector element of another type,
			// only print under debug and give null; failures inside executePassThroughSQLQuery are
			// recorded there.
			if(DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("\n\nException Details \n" + e + "\n\n");
			return null;
		}
	}

	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static boolean modifyRows(java.sql.Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception {
		
		if(dbConnection == null || tableName == null || columnData == null) return false; 
		if(tableName.length() == 0) return false;
		// At least one restriction is required, so this method never builds an UPDATE without a
		// WHERE clause.
		if(restrictions == null || restrictions.size() == 0) return false;
	
		int numColumnsToModify = columnData.size();
		// An empty column list returns false with no SQL run.
		if(numColumnsToModify == 0) return false;
			
		// Example: table T, columns (A, "1") and (B, ""), restriction (K, 0, "7") give UPDATE T
		// SET A = '1',B = null WHERE K = '7'.
		String sqlStart = "UPDATE " + tableName + " SET ";
		
		String sqlUpdate = "";
		for(int i = 0; i < numColumnsToModify; i++) {
			
			
			Class_SimpleParameter columnToModify = (Class_SimpleParameter) columnData.get(i);
			
			if(i > 0) sqlUpdate += (",");
			
			// An empty value becomes SQL NULL, since concatenating a null reference yields the
			// text "null".
			if(columnToModify.value.length() < 1) {
				sqlUpdate += (columnToModify.name + " = " + null);
			} else {
				// Non-empty values are escaped and single-quoted.
				sqlUpdate += (columnToModify.name + " = '" + SQLSafe(columnToModify.value) + "'");
			}
		}
		
		String sqlWhere = "";
		
		if(restrictions != null) {
		
		int numRestrictions = restrictions.size();
		
		for(int i = 0; i < numRestrictions; i++) {
			
			Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
			
			if(i == 0) sqlWhere += " WHERE ";
			if(i > 0) sqlWhere += " AND ";
							
			sqlWhere += restriction.columnName;
			
			// Same comparison codes as getResultSet, but an unknown code returns false with no SQL
			// run.
			switch(restriction.comparisonType) {
			
			case 0: 
				sqlWhere += (" = '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 1:
				sqlWhere += (" > '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 2:
				sqlWhere += (" < '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 3:
				sqlWhere += (" LIKE '" + SQLSafe(restriction.value) + "'"); 
				break;
				
			case 4:
				sqlWhere += (" NOT LIKE '" + SQLSafe(restriction.value) + "'");
				break;
											
			case 5:
				sqlWhere += (" >= '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 6:   
				sqlWhere += (" <= '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 7:
				sqlWhere += (" != '" + SQLSafe(restriction.value) + "'");
				break;
						
			case 8:   
				sqlWhere += (" <= '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 9:
				sqlWhere += (" >= '" + SQLSafe(restriction.value) + "'");
				break;
				
			case 10:
				// The null tests append no value.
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
		
		String sqlCommit = "";
		
		String sqlStatement = sqlStart + sqlUpdate + sqlWhere + sqlCommit;
						
		// The result is executeSQLStatement's success flag; the row count is not reported.
		return executeSQLStatement(sqlStatement, dbConnection);
	}

	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static boolean insertRow(java.sql.Connection dbConnection, String tableName, Vector columnData) throws Exception {
		
		// Null connection, table or column list, or an empty table name, give false.
		if(dbConnection == null || tableName == null || columnData == null) return false; 
		if(tableName.length() == 0) return false;
		
		int numColumns = columnData.size();
		
		// An empty column list returns false with no SQL run.
		if(numColumns == 0) return false;
			
		String sqlStart = "INSERT INTO ".concat(tableName).concat(" (");
		
		String sqlInsertColumns = "";
		String sqlInsertData = "";
		
		for(int i = 0; i < numColumns; i++) {
			Class_SimpleParameter columnToInsert = (Class_SimpleParameter) columnData.get(i);
			
			if(i > 0) {
				sqlInsertColumns += ",";
				sqlInsertData	+= ",";
			}
			
			sqlInsertColumns += columnToInsert.name;
			
			 // A null or empty value is inserted as unquoted null.
			 if(columnToInsert.value == null || columnToInsert.value.length() < 1) {
				 
				 sqlInsertData	+= null;
			 } else {
				 sqlInsertData += "'".concat(SQLSafe(columnToInsert.value)).concat("'");
			}
		}
		

		
		sqlInsertColumns += ")";
		sqlInsertData += ")";
			
		// Example: table T, columns (A, "x") and (B, null) give INSERT INTO T (A,B) VALUES
		// ('x',null).
		String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;
		return executeSQLStatement(sqlStatement, dbConnection);
	}

	
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	protected static boolean deleteRows(java.sql.Connection dbConnection, String tableName, Vector restrictions) throws Exception {
	
		// Null restrictions give false here, before the size is read on the next lines.
		if(dbConnection == null || tableName == null || restrictions == null) return false;
			if(tableName.length() == 0) return false;

			int numRestrictions = restrictions.size();
			
			// An empty list also returns false, so the DELETE text always carries a WHERE clause.
			if(restrictions == null || restrictions.size() == 0) return false;
				
			String sqlStart = "DELETE FROM " + tableName;
			
			String sqlWhere = "";
			
			if(restrictions != null) {
							
			for(int i = 0; i < numRestrictions; i++) {
				
				Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
				
				if(i == 0) sqlWhere += " WHERE ";
				if(i > 0) sqlWhere += " AND ";
								
				sqlWhere += restriction.columnName;
				
				// Same comparison codes as getResultSet; an unknown code returns false and nothing
				// is deleted.
				switch(restriction.comparisonType) {
				
				case 0: 
					sqlWhere += (" = '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 1:
					sqlWhere += (" > '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 2:
					sqlWhere += (" < '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 3:
					sqlWhere += (" LIKE '" + SQLSafe(restriction.value) + "'"); 
					break;
					
				case 4:
					sqlWhere += (" NOT LIKE '" + SQLSafe(restriction.value) + "'");
					break;
												
				case 5:
					sqlWhere += (" >= '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 6:   
					sqlWhere += (" <= '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 7:
					sqlWhere += (" != '" + SQLSafe(restriction.value) + "'");
					break;
							
				case 8:   
					sqlWhere += (" <= '" + SQLSafe(restriction.value) + "'");
					break;
					
				case 9:
					sqlWhere += (" >= '" + SQLSafe(restriction.value) + "'");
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
				
			// Example: table T, restrictions (K, 0, "7") and (D, 10) give DELETE FROM T WHERE K =
			// '7' AND D IS NULL with a trailing space.
			String sqlStatement = sqlStart + sqlWhere;
			return executeSQLStatement(sqlStatement, dbConnection);
	}
		

	// ----------------------------------------------------------
	// ----------------------------------------------------------
	
	protected static String getModPassString(String userID, String password) {
		
		// Missing user or password gives an empty string rather than null.
		if(userID == null) return new String();
		if(userID == "") return new String();
		if(password == null) return new String();
		if(password == "") return new String();
		
		
		
		// Builds the statement without running it. The password goes inside double quotes with
		// embedded double quotes doubled; for example user U and password p"q give GRANT CONNECT
		// TO U IDENTIFIED BY "p""q". The user ID is inserted as given.
		String sql = "GRANT CONNECT TO ".concat(userID).concat(" IDENTIFIED BY \"").concat(password.replace("\"", "\"\"")).concat("\"");
		
		return sql;
	}
	
	
	// ==========================================================
	// ==========================================================
	// Escapes single quotes so a value can be placed inside a quoted SQL literal.
	protected static String SQLSafe(String sqltext) {
		
		// Null passes through unchanged, so callers receive null rather than an empty string.
		if(sqltext == null) return null;
		
		// Each single quote is doubled so the value cannot end the literal early; for example it's
		// becomes it''s.
		return sqltext.replace("'", "''");		
		
	}


}
