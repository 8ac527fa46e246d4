/*
 * Static helper layer for Sybase ASA databases. initialize loads a JDBC driver, and connect then
 * opens connections with it. addDatasource stores connection settings through
 * Daemon_DatabaseManager, a group of methods reads table and column metadata from the
 * sys.systable, sys.syscolumn and sys.sysdomain catalogs, and the execute* methods run SQL.
 * getResultSet, modifyRows, insertRow and deleteRows build SQL text with ? markers and hand a
 * matching value list to executePreparedStatement or executePreparedStatementUpdate. Callers own
 * every Connection passed in, and some helpers switch its autocommit mode, so the order of calls
 * matters for transactions. Verbose console output is gated by re-reading the
 * DEBUG_verbose_console_reporting system parameter on each call.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * All members are static and hold no per-connection state, so callers use the class directly. The
 * only shared state is the driver flags and settings copied in by initialize.
 */
public class Database_SybaseASA8DB {
	/**
	 * Copied from Daemon_SystemManager.workingDirectory by initialize. "service_logs/" is appended
	 * to it directly to build the trace file path, so it has to end with a path separator.
	 */
	private static String WorkingDirectory = "";
	/**
	 * Set by initialize from the DEBUG_verbose_console_reporting parameter, default false. The
	 * methods below query that parameter again at each use rather than reading this field.
	 */
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
	/**
	 * Chooses both the driver class loaded in initialize and the URL form built in connect. It has
	 * to stay the same between those two calls, or connect builds a URL for a driver that was
	 * never loaded.
	 */
	private static boolean DEBUG_JDBC_TRACING = false;
	private static boolean SYSTEM_LICENSED = false;
	/**
	 * Stays false until initialize has loaded a driver class without an exception. connect refuses
	 * to run while it is false.
	 */
	public static boolean SYBASEASA_Driver_Available = false;
	
	/**
	 * SimpleDateFormat pattern giving weekday, month, day, 24-hour time, time zone and four-digit
	 * year. It is used only for the timestamp banner in debug console output.
	 */
	private static String dateFormatString = "EEE MMM d HH:mm:ss z yyyy";
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);

	/**
	 * Must run before connect. It reads the two debug parameters first, because the tracing flag
	 * decides which driver class is loaded. If loading throws, the exception propagates and
	 * SYBASEASA_Driver_Available stays false.
	 */
	protected static boolean initialize()throws Exception{
		WorkingDirectory = Daemon_SystemManager.workingDirectory;
		
		DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));

		DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace","false"));

		// With tracing off, the Sybase JDBC driver class is loaded directly. With tracing on, the
		// wrapper driver is loaded instead, and connect later names the real driver inside the
		// wrapper URL.
		if (DEBUG_JDBC_TRACING == false){
			Class.forName( "com.sybase.jdbc4.jdbc.SybDriver" ).newInstance();
		}else{
			//create a new instance of the wrapper driver("nz.zalmera.WrapperDriver")
			Class.forName("nz.zalmera.WrapperDriver").newInstance();	
		}
		
		// Set only after newInstance has returned, so a ClassNotFoundException or instantiation
		// failure above never marks the driver as available.
		SYBASEASA_Driver_Available = true;
		return true;
	}

	/*
	 * Sample Connection paramaters for a TCPIP connection:
	 * 	"jdbc:sybase:Tds:203.0.113.35:2052"
	 * 
	 */	
	protected  static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception{
		// A null serviceName becomes "" so the length test below can decide between the two URL
		// forms without a null check.
		String connectService = "";
		if (serviceName != null) connectService = serviceName;
		
		//driver check
		if (SYBASEASA_Driver_Available == false){
			//throw exception
			Daemon_ErrorHandling.recordError(new Exception("Sybase ASA Driver Not Loaded"));
			// The error is first recorded through Daemon_ErrorHandling and then thrown, so the
			// caller still sees a failure.
			throw new Exception("Sybase ASA Driver Not Loaded");
		}	
		
		// Four URL forms come from two choices: service name present or not, and tracing on or
		// off. Example: address "db1", port 2638, service "metdb", tracing off gives
		// "jdbc:sybase:Tds:db1:2638?ServiceName=metdb".
		try{
					Connection conn = null;
					String url = "";
					if (connectService.length() > 0){
						//connect with servicename
						if(DEBUG_JDBC_TRACING == false){
								url = "jdbc:sybase:Tds:"+serverAddress+":"+portNumber+"?ServiceName="+serviceName;
						}else{
								// The tracing form names the real driver class and the trace
								// settings, and carries the ordinary URL after "url=". The trace
								// file goes under WorkingDirectory/service_logs, and the braces
								// hold a date pattern for the file name.
								url = "jdbc:wrapper:class=com.sybase.jdbc4.jdbc.SybDriver;" +
																	"trace=6;" +
																	"tracefile="+WorkingDirectory+"service_logs/jdbc-trace{yyyy-MM-dd}.log;" +
																	"items=5;" +
																	"printLength=50;" +
																	"report=3600000;" +
																	"url=jdbc:sybase:Tds:"+serverAddress+":"+portNumber+"?ServiceName="+serviceName;
						}
					}else{
						//connect without a servicename
						if(DEBUG_JDBC_TRACING == false){
							// Without a service name the URL ends at the port, for example
							// "jdbc:sybase:Tds:db1:2638".
							url = "jdbc:sybase:Tds:"+serverAddress+":"+portNumber;
						}else{
							url = "jdbc:wrapper:class=com.sybase.jdbc4.jdbc.SybDriver;" +
																"trace=6;" +
																"tracefile="+WorkingDirectory+"service_logs/jdbc-trace{yyyy-MM-dd}.log;" +
																"items=5;" +
																"printLength=50;" +
																"report=3600000;" +
																"url=jdbc:sybase:Tds:"+serverAddress+":"+portNumber;
						}
					}

					
					// Credentials go in Properties rather than in the URL, so the URL printed in
					// debug output never contains the password.
					Properties props = new Properties();
					props.put( "user", userName );
					props.put( "password", passWord );
					// This driver property is passed through as the string "true" together with
					// the credentials.
					props.put( "IGNORE_DONE_IN_PROC", "true" );

					// DriverManager picks the loaded driver that accepts this URL. A refused login
					// or an unreachable host throws, which reaches the catch below.
					conn = DriverManager.getConnection( url, props );
					
					return conn;	
			

		}catch(Exception e){
			// In verbose mode this prints the address, service name and user name, but not the
			// password, and then rethrows the same exception unchanged.
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Address: " + serverAddress);
				System.out.println("Servicename: " + serviceName);
				System.out.println("Username: " + userName);
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Registers a Sybase ASA datasource and returns its new ID. Invalid input returns -1 without
	 * throwing. The record is created first and then filled in field by field. If any setter
	 * reports false, the method returns -1 at that point and does not remove the record already
	 * added.
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes)throws Exception{
		try{
			//error checking
			if (datasourceName== null) return -1;
			if (logicalName == null) return -1;
			// Accepts ports 0 to 65535 inclusive. For example, 70000 or -1 returns -1 before
			// anything is stored.
			if (port < 0 || port > 65535 ) return -1;
			if (serverAddress == null ) return -1;
			if (serverAddress.length() == 0) return -1;
			if (datasourceName.length() == 0) return -1;
			if (logicalName.length() == 0) return -1;
			// Negative formats are rejected here. Non-negative ones must still pass
			// isDatasourceFormatValid below.
			if (format < 0) return -1;
			
			String tempServiceName = "";
			if (serviceName != null) tempServiceName = serviceName;
			
			//Check to see if valid format
			if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;

			//Creating the data
			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASA8, description, notes);
			if (datasourceID == -1) return -1;
			if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
			// The connection type is always stored as "tcpip" and the arch as 0. Only the address,
			// port, format and service name come from the arguments.
			if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
			if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
			if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
			if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;
			// Stores "" instead of null when no service name was given, matching how connect
			// treats a missing service name.
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) return -1;
			return datasourceID;
		}catch(Exception e){
			// In verbose mode every argument is printed on one line before the exception is
			// rethrown.
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				String errorString = "\n--" + dateFormat.format(new Date()) + 
				"--\naddDatasource: " + datasourceName + ", " + logicalName + ", " + serverAddress + ", " + serviceName + ", " + port + ", " + format + ", " + description + ", " + notes + "\nException Details \n" + e + "\n\n";
				System.out.println(errorString);
			}
			throw e;
		}			
	}

	/**
	 * Same as the eight-argument overload, plus SSO credentials stored after all the other fields.
	 * The SSO values are not validated here and are passed to the setters as given.
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword)throws Exception{
		try{
			//error checking
			if (datasourceName== null) return -1;
			if (logicalName == null) return -1;
			if (port < 0 || port > 65535 ) return -1;
			if (serverAddress == null ) return -1;
			if (serverAddress.length() == 0) return -1;
			if (datasourceName.length() == 0) return -1;
			if (logicalName.length() == 0) return -1;
			if (format < 0) return -1;
			
			String tempServiceName = "";
			if (serviceName != null) tempServiceName = serviceName;
			
			//Check to see if valid format
			if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;

			//Creating the data
			int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASA8, description, notes);
			if (datasourceID == -1) return -1;
			if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
			if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
			if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
			if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
			if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) return -1;
			// The two SSO setters run last, so a failure in them returns -1 after every other
			// field has already been written.
			if (!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername)) return -1;
			if (!Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword)) return -1;
			return datasourceID;
		}catch(Exception e){
			// Unlike the other overload, this one prints only the timestamp and the exception, not
			// the arguments, so the SSO password does not reach the console.
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}
	
	/**
	 * Returns the names of all base tables, sorted ascending and trimmed. It returns null for a
	 * null connection or when the pass-through query returns null. NULL names are skipped.
	 */
	protected static String[] getTableNames( Connection dbConnection) throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return null;

			String sqlStatement = "SELECT table_name FROM sys.systable WHERE table_type = 'BASE' ORDER BY table_name ASC";
			ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
			if(resultset == null) return null;
			// The Statement is fetched from the result set before the result set is closed.
			// executePassThroughSQLQuery leaves that statement open, so this method is what closes
			// it.
			Statement statement = resultset.getStatement();
			
			Vector tableNames = new Vector();
	        while (resultset.next()){
	        	String itemData = resultset.getString(1);
	        	if (itemData != null){
	        		itemData = itemData.trim();
	        		tableNames.add(new String(itemData));
	        	}
	        }
	        resultset.close();
	        
	        if (statement != null) statement.close();
	        // With no tables, this yields a zero-length array rather than null.
	        String[] returnArray = new String[tableNames.size()];
	        tableNames.toArray(returnArray);
	        return returnArray;
			
		}catch(Exception e){
			throw e;
		}						
	}

	/**
	 * Returns the column names of the named base table, trimmed. The query has no ORDER BY, so the
	 * order is whatever the server returns. Empty or null input returns null.
	 */
	protected static String[] getColumnNamesByTableName( Connection dbConnection, String tableName) throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return null;
			if (tableName == null) return null;
			if (tableName.length() == 0) return null;

			// The debug text shows the table name written into the query for readability. The
			// query actually run below binds the name as a parameter.
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = " + "'" + tableName + "' AND table_type = 'BASE')");
			}
			
			// The subquery must yield at most one table_id because of the "=" comparison. A name
			// that matches no base table gives no rows and so an empty array.
			String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = ? AND table_type = 'BASE')";
			PreparedStatement colNames=null;
			colNames = dbConnection.prepareStatement(sqlStatement);
			colNames.setString(1,tableName);
			ResultSet resultset = colNames.executeQuery();
			if(resultset == null) {
				if (colNames != null)colNames.close();
				return null;
			}
			
			
			Vector<String> columnNames = new Vector<String>();
	        while (resultset.next()){
	        	String itemData = resultset.getString(1);
	        	if (itemData != null){
	        		itemData = itemData.trim();
	        		columnNames.add(new String(itemData));
	        	}
	        }
	        resultset.close();
	        if (colNames != null)colNames.close();
	        
	        String[] returnArray = new String[columnNames.size()];
	        columnNames.toArray(returnArray);
	        return returnArray;
			
		}catch(Exception e){
			throw e;
		}						
	}
	
	/**
	 * Joins syscolumn, sysdomain and systable for the named base table and orders the rows by
	 * column name. Only the first selected column, the column name, is read into the result, so
	 * the array holds the sorted names.
	 */
	protected static String[] getColumnDefinitionsByTableName( Connection dbConnection, String tableName) throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return null;
			if (tableName == null) return null;
			if (tableName.length() == 0) return null;

			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = " + "'" + tableName + "' AND table_type = 'BASE')");
			}
			
			String sqlStatement = "SELECT sc.column_name, sd.domain_name, sc.width FROM sys.syscolumn AS sc, sys.sysdomain AS sd, sys.systable AS st WHERE sc.table_id=st.table_id AND sc.domain_id=sd.domain_id AND (sc.table_id IN (SELECT table_id FROM sys.systable AS st WHERE st.table_name= ? AND st.table_type = 'BASE')) ORDER BY sc.column_name ASC";
			PreparedStatement colNames=null;
			colNames = dbConnection.prepareStatement(sqlStatement);
			// The table name is bound to the single ? marker inside the IN subquery.
			colNames.setString(1,tableName);
			ResultSet resultset = colNames.executeQuery();
			if(resultset == null) {
				if (colNames != null)colNames.close();
				return null;
			}
			
			
			Vector<String> columnNames = new Vector<String>();
	        while (resultset.next()){
	        	String itemData = resultset.getString(1);
	        	if (itemData != null){
	        		itemData = itemData.trim();
	        		columnNames.add(new String(itemData));
	        	}
	        }
	        resultset.close();
	        if (colNames != null)colNames.close();
	        
	        String[] returnArray = new String[columnNames.size()];
	        columnNames.toArray(returnArray);
	        return returnArray;
			
		}catch(Exception e){
			throw e;
		}						
	}	
	
	
	/**
	 * Same as getColumnNamesByTableName, but without the table_type filter, so any catalog table
	 * type with that name matches. Results are sorted ascending.
	 */
	protected static String[] getColumnNamesByNonBaseTableName( Connection dbConnection, String tableName) throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return null;
			if (tableName == null) return null;
			if (tableName.length() == 0) return null;

			String sqlStatement =  
				"SELECT column_name FROM sys.syscolumn WHERE table_id = " + 
				"(SELECT table_id FROM sys.systable WHERE table_name = ?) " +
				"ORDER BY column_name ASC";
			
			PreparedStatement colNames=null;
			colNames = dbConnection.prepareStatement(sqlStatement);
			colNames.setString(1,tableName);
			ResultSet resultset = colNames.executeQuery();
			if(resultset == null) {
				if (colNames != null)colNames.close();
				return null;
			}
			
			
			Vector<String> columnNames = new Vector<String>();
	        while (resultset.next()){
	        	String itemData = resultset.getString(1);
	        	if (itemData != null){
	        		itemData = itemData.trim();
	        		columnNames.add(new String(itemData));
	        	}
	        }
	        resultset.close();
	        if (colNames != null)colNames.close();
	        
	        String[] returnArray = new String[columnNames.size()];
	        columnNames.toArray(returnArray);
	        return returnArray;
			
		}catch(Exception e){
			throw e;
		}						
	}

	
	/**
	 * Returns the columns declared NOT NULL (nulls = 'N') in the named base table, sorted
	 * ascending. Callers can check these before an insert.
	 */
	protected static String[] getRequiredColumnsByTableName( Connection dbConnection, String tableName) throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return null;
			if (tableName == null) return null;
			if (tableName.length() == 0) return null;

			String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE nulls = 'N' AND table_id = (SELECT table_id FROM sys.systable WHERE table_type = 'BASE' AND table_name = ?) ORDER BY column_name ASC";
			PreparedStatement colNames=null;
			colNames = dbConnection.prepareStatement(sqlStatement);
			colNames.setString(1,tableName);
			ResultSet resultset = colNames.executeQuery();
			if(resultset == null) {
				if (colNames != null)colNames.close();
				return null;
			}
			
			
			Vector<String> columnNames = new Vector<String>();
	        while (resultset.next()){
	        	String itemData = resultset.getString(1);
	        	if (itemData != null){
	        		itemData = itemData.trim();
	        		columnNames.add(new String(itemData));
	        	}
	        }
	        resultset.close();
	        if (colNames != null)colNames.close();
	        
	        String[] returnArray = new String[columnNames.size()];
	        columnNames.toArray(returnArray);
	        return returnArray;
			
		}catch(Exception e){
			throw e;
		}						
	}
	
	/**
	 * Maps a column's catalog domain name to a small type code: 0 for character types, 1 for
	 * smallint and int, 2 for binary types, 3 for date, 4 for time, 5 for datetime types, 6 for
	 * tinyint, 7 for bigint, 8 for decimal-like types, 9 for double and real. It returns -1 for
	 * bad input or when no domain is found.
	 */
	protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return -1;
			if (tableName == null) return -1;
			if (tableName.length() == 0) return -1;
			if (columnName == null) return -1;
			if (columnName.length() == 0) return -1;

			// max(domain_id) reduces the matches to one value even when tables of that name under
			// different owners have the column. Unlike the other lookups, the table subquery has
			// no table_type filter.
			String sqlStatement = "SELECT domain_name FROM sys.sysdomain WHERE domain_id=(SELECT max(domain_id) " +
			"FROM sys.syscolumn WHERE column_name= ? AND table_id in (select table_id " +
			"FROM sys.systable WHERE table_name= ?))";
			
			PreparedStatement pStat=null;
			pStat = dbConnection.prepareStatement(sqlStatement);
			// The column name goes to marker 1 and the table name to marker 2, which is the
			// reverse of the argument order.
			pStat.setString(1,columnName);
			pStat.setString(2,tableName);
			
			ResultSet resultset = pStat.executeQuery();
			if(resultset == null) {
				if (pStat != null)pStat.close();
				return -1;
			}
			
			String dataDomain = null;
			// If the column is missing, max() yields NULL, so dataDomain stays null and the method
			// returns -1.
			if (resultset.next()) dataDomain = resultset.getString(1);
			if (dataDomain == null) {
				resultset.close();
				if (pStat != null)pStat.close();
				return -1;
			}
			// Trimming and lowercasing make the comparisons below case-insensitive. For example,
			// "INTEGER " becomes "integer", which returns 1.
			dataDomain = dataDomain.trim().toLowerCase();
		    resultset.close();
		    if (pStat != null)pStat.close();
			
			
			if (dataDomain.equals("char")) return 0;
			if (dataDomain.equals("varchar")) return 0;
			if (dataDomain.equals("character")) return 0;
			if (dataDomain.equals("long varchar")) return 0;
			if (dataDomain.equals("character varying")) return 0;
			if (dataDomain.equals("text")) return 0;
			
			if (dataDomain.equals("smallint")) return 1;
			if (dataDomain.equals("integer")) return 1;
			if (dataDomain.equals("int")) return 1;
			
			if (dataDomain.equals("binary")) return 2;
			if (dataDomain.equals("long binary")) return 2;
			if (dataDomain.equals("varbinary")) return 2;
			if (dataDomain.equals("image")) return 2;
			
			if (dataDomain.equals("date")) return 3;
			
			if (dataDomain.equals("time")) return 4;
			if (dataDomain.equals("datetime")) return 5;
			if (dataDomain.equals("smalldatetime")) return 5;
			if (dataDomain.equals("timestamp")) return 5;
			
			if (dataDomain.equals("tinyint")) return 6;
			if (dataDomain.equals("bigint")) return 7;
			
			if (dataDomain.equals("money")) return 8;
			if (dataDomain.equals("smallmoney")) return 8;
			if (dataDomain.equals("decimal")) return 8;
			if (dataDomain.equals("dec")) return 8;
			if (dataDomain.equals("numeric")) return 8;
			if (dataDomain.equals("float")) return 8;
			
			if (dataDomain.equals("double")) return 9;			
			if (dataDomain.equals("real")) return 9;

			// Any domain not listed above, such as bit, falls back to 0, the same code as
			// character data.
			return 0;
			
		}catch(Exception e){
			throw e;
		}						
	}

	/**
	 * Returns the largest declared width for the column across base tables of that name. Because
	 * max() always yields one row, an unknown column gives SQL NULL, which getInt reads as 0, so
	 * the result is 0 rather than -1.
	 */
	protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return -1;
			if (tableName == null) return -1;
			if (tableName.length() == 0) return -1;
			if (columnName == null) return -1;
			if (columnName.length() == 0) return -1;

			String sqlStatement = "SELECT max(width) FROM sys.syscolumn WHERE column_name= ? AND table_id in (SELECT table_id FROM sys.systable WHERE table_name= ? AND table_type = 'BASE')";
			PreparedStatement pStat=null;
			pStat = dbConnection.prepareStatement(sqlStatement);
			pStat.setString(1,columnName);
			pStat.setString(2,tableName);
			
			ResultSet resultset = pStat.executeQuery();
			if(resultset == null) {
				if (pStat != null)pStat.close();
				return -1;
			}
			
			// The return value of next() is not tested. This relies on the aggregate query always
			// producing exactly one row.
			resultset.next();
			int dataLength = resultset.getInt(1);
			resultset.close();
		    if (pStat != null)pStat.close();
			
			return dataLength;

			
		}catch(Exception e){
			throw e;
		}						
	}

	/**
	 * Returns the catalog default text for the column, or "" for null or empty input. A column
	 * with no default yields null. The result of next() is not checked, so a column that is not
	 * found surfaces as the driver's exception from getString.
	 */
	protected static String getDefaultValueByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return "";
			if (tableName == null) return "";
			if (tableName.length() == 0) return "";
			if (columnName == null) return "";
			if (columnName.length() == 0) return "";

			// default is a reserved word, so it is written as a quoted identifier to select the
			// syscolumn column of that name.
			String sqlStatement = "SELECT \"default\" FROM sys.syscolumn WHERE column_name= ? AND table_id in (SELECT table_id FROM sys.systable WHERE table_name= ? AND table_type = 'BASE')";
			PreparedStatement pStat=null;
			pStat = dbConnection.prepareStatement(sqlStatement);
			pStat.setString(1,columnName);
			pStat.setString(2,tableName);
			
			ResultSet resultset = pStat.executeQuery();
			if(resultset == null) {
				if (pStat != null)pStat.close();
				return "";
			}
			
			resultset.next();
			String defaultValue = resultset.getString(1);
			resultset.close();
		    if (pStat != null)pStat.close();
			return defaultValue;
			
		}catch(Exception e){
			throw e;
		}						
	}

	/**
	 * Returns count(column), which counts only non-NULL values in that column. Identifiers cannot
	 * be bound as parameters, so both names are placed into the SQL text exactly as given. For
	 * example, table "obs" and column "temp" give "SELECT count(temp) FROM obs".
	 */
	protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName)throws Exception{
		try{
			//error checking
			if (dbConnection == null ) return -1;
			if (tableName == null) return -1;
			if (tableName.length() == 0) return -1;
			if (columnName == null) return -1;
			if (columnName.length() == 0) return -1;

			String sqlStatement = "SELECT count("+columnName+") FROM "+tableName;
			PreparedStatement pStat=null;
			pStat = dbConnection.prepareStatement(sqlStatement);
			ResultSet resultset = pStat.executeQuery();
			if(resultset == null) {
				if (pStat != null)pStat.close();
				return -1;
			}
			
			resultset.next();
			int result = resultset.getInt(1);
			resultset.close();
		    if (pStat != null)pStat.close();
			
			return result;

			
		}catch(Exception e){
			throw e;
		}						
	}
	
	/**
	 * Runs a query and returns the live ResultSet. The Statement it creates stays open, so the
	 * caller must close both, as getTableNames does through getStatement(). It returns null for a
	 * null connection or a null or empty query.
	 */
	protected  static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) throws SQLException{
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (sqlStatement == null) return null;
			if (sqlStatement.length() == 0) return null;

			// The debug print has its own try block, so a failure looking up the parameter cannot
			// stop the query from running.
			try{
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("\n--" + dateFormat.format(new Date()) + "--");
					System.out.println(sqlStatement);
				}
			}catch(Exception e){
				//Do Nothing, this is for debugging only			
			}
			Statement statement = dbConnection.createStatement();
			ResultSet resultset = statement.executeQuery(sqlStatement);
			
			return resultset;
		}catch(SQLException e){
			try{
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					//Prepare error recording
					System.out.println("\n--" + dateFormat.format(new Date()) + "--");
					System.out.println("Exception Details \n" + e + "\n\n");
				}
			}catch(Exception e1){
				//Do Nothing, this is for debugging only			
			}
			throw e;
		}						
	}
	
	/**
	 * Calls a stored procedure using JDBC escape syntax. The text after "{" is used as given, so
	 * sqlStatement must carry the keyword, as in "call proc". Each element of params becomes one
	 * string parameter, and the first result set is returned as a String array.
	 */
	protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception{
		CallableStatement statement = null;
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (sqlStatement == null) return null;
			if (sqlStatement.length() == 0) return null;

            // Autocommit is switched on for the caller's connection and stays on after this
            // returns. Under JDBC, changing the mode in the middle of a transaction commits that
            // transaction.
            dbConnection.setAutoCommit(true);
            
            String call = "{";
            call += sqlStatement + "(";
            
            // Builds one marker per parameter with ", " between them. For example, three params
            // and "call proc" give "{call proc(?, ?, ?)}", and zero params give "{call proc()}".
            for(int i=0; i<params.length; i++) {
				if(i == params.length - 1) {
					call += "?";
				} else {
					call += "?, ";
				}
            }
            
            call += ")}";
            
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
            	System.out.println("\n--" + dateFormat.format(new Date()) + "--");
            	System.out.println("SP: " + call);
            }          
            
            statement = dbConnection.prepareCall(call);
            // Parameter 1 is registered as an OUT CHAR and also given an input value by the loop
            // below, so the procedure's first parameter acts as in/out. This requires params to
            // have at least one element.
            statement.registerOutParameter(1, Types.CHAR);
            
            // JDBC parameter indexes start at 1, so index i takes params[i-1].
            for(int i=1; i<=params.length; i++) {
				statement.setString(i, params[i-1]);
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("SP PARAM: "+params[i-1]); 
				}
            } 
            
            // The boolean from execute() is discarded. The result is always read through
            // getResultSet, which is null when the first result is an update count.
            Boolean.valueOf(statement.execute());
            
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            // The conversion has to finish before close, because closing a statement also closes
            // its result set.
            statement.close();

            return rs;
	} catch(Exception e) {
			// A failure while closing is ignored, so the exception that is rethrown is the one
			// from the call itself.
			if (statement != null) {
				try{
					statement.close();
				}catch(Exception e1){
					//Do Nothing, the original exception is rethrown below
				}
			}
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){    
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			
			String[][] dbexception = new String[1][2];
			dbexception[0][0] = "METDAEMON_DATABASE_ERROR";
			dbexception[0][1] = e.getMessage();
			
			throw e;
		}
	}
	
	/**
	 * Same call building as executeCallableStatement, but no OUT parameter is registered, so it
	 * also works with an empty params array. Autocommit is likewise left on.
	 */
	protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (sqlStatement == null) return null;
			if (sqlStatement.length() == 0) return null;

			CallableStatement statement = null;
            dbConnection.setAutoCommit(true);
            
            String call = "{";
            call += sqlStatement + "(";
            
            for(int i=0; i<params.length; i++) {
				if(i == params.length - 1) {
					call += "?";
				} else {
					call += "?, ";
				}
            }
            
            call += ")}";
            
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
            	System.out.println("\n--" + dateFormat.format(new Date()) + "--");
            	System.out.println("SP: " + call);
            }
            
            // Every parameter is bound with setString. The server converts the strings to the
            // procedure's declared types.
            statement = dbConnection.prepareCall(call);

            for(int i=1; i<=params.length; i++) {
				statement.setString(i, params[i-1]);
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("SP PARAM: "+params[i-1]); 
				}
            } 
            
            Boolean.valueOf(statement.execute());
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            statement.close();
            return rs;
			
		}catch(Exception e){

			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}
	
	/**
	 * Runs a parameterized statement with autocommit on and returns its first result set converted
	 * by Daemon_DatabaseManager.getStringArrayFromResultSet. The finally block closes the
	 * statement on both success and failure. The early null returns happen before a statement
	 * exists, so the finally sees null and skips the close.
	 */
	protected  static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
		PreparedStatement statement = null;
		ResultSet rs = null;
		String[][] returnArray = null;
		
		try {
			//Error Checking
			if (dbConnection == null) 	return null;
			if (sqlStatement == null) 	return null;
			if (sqlStatement.length() == 0) return null;
			dbConnection.setAutoCommit(true);
			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("PS: " + sqlStatement); 
			}
		    
			statement = dbConnection.prepareStatement(sqlStatement);
			
			// prepVals must hold exactly one value per ? marker, in order. Every value is bound as
			// a string at index i+1.
			for (int i = 0;	i < prepVals.size(); i++) {
				statement.setString(i+1, prepVals.get(i));
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("PS PARAM: "+prepVals.get(i));
				}
		    }
			
			// execute() suits both queries and updates. For an update, rs is null and is passed on
			// unchanged for the conversion to handle.
			Boolean.valueOf(statement.execute());
			rs = statement.getResultSet();
		    returnArray = Daemon_DatabaseManager.getStringArrayFromResultSet(rs); 
		    
		    return returnArray;
		    
		}catch (Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}finally {
				if (statement != null) statement.close();
		}
	}
	
	/**
	 * Like executePreparedStatement, but it returns the live ResultSet. The statement is not
	 * closed here, so the caller must close it, for example through rs.getStatement().
	 */
	protected  static ResultSet executePreparedStatementRS(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
		PreparedStatement statement = null;
		ResultSet rs = null;
		String[][] returnArray = null;
		
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (sqlStatement == null) return null;
			if (sqlStatement.length() == 0) return null;

			dbConnection.setAutoCommit(true);
			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("PS: " + sqlStatement); 
			}
		    
			statement = dbConnection.prepareStatement(sqlStatement);
			
			for (int i = 0;	i < prepVals.size(); i++) {
				statement.setString(i+1, prepVals.get(i));
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("PS PARAM: "+prepVals.get(i));
				}
		    }
			
			Boolean.valueOf(statement.execute());
		    return statement.getResultSet();

		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}

	/**
	 * Turns autocommit off on the caller's connection before executing. The work stays uncommitted
	 * until executeSQLCommit or executeSQLRollback. Calling any helper that turns autocommit back
	 * on first commits the open transaction, as JDBC does on a mode change. The returned ResultSet
	 * and its statement are left open.
	 */
	protected  static ResultSet executePreparedStatementNoCommit(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (sqlStatement == null) return null;
			if (sqlStatement.length() == 0) return null;
			PreparedStatement statement = null;
			dbConnection.setAutoCommit(false);

			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("PS: " + sqlStatement); 
			}
		    statement = dbConnection.prepareStatement(sqlStatement);
			for (int i = 0;	i < prepVals.size(); i++) {
				statement.setString(i+1, prepVals.get(i));
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("PS PARAM: "+prepVals.get(i));
				}
		    }


			Boolean.valueOf(statement.execute());
		    return statement.getResultSet();
		    

		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE with bound string values and autocommit on. The affected
	 * row count is discarded. It returns true once the update runs, false only for a null
	 * connection or a null or empty statement, and propagates any SQL error.
	 */
	protected  static boolean executePreparedStatementUpdate(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return false;
			if (sqlStatement == null) return false;
			if (sqlStatement.length() == 0) return false;
			PreparedStatement statement = null;
			dbConnection.setAutoCommit(true);
			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("PS: " + sqlStatement); 
			}
		    statement = dbConnection.prepareStatement(sqlStatement);
			for (int i = 0;	i < prepVals.size(); i++) {
				statement.setString(i+1, prepVals.get(i));
				
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("PS PARAM: "+prepVals.get(i).toString());
				}
		    }


			// The inner finally closes the statement even when executeUpdate throws, before the
			// outer catch logs and rethrows.
			try{
				statement.executeUpdate();
			}finally{
				statement.close();
			}
		    return true;
		    

		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}
	
	/**
	 * Runs arbitrary SQL on a plain Statement without changing autocommit, so it takes part in
	 * whatever mode the connection is already in. Only SQLException is caught and rethrown.
	 */
	protected  static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) throws SQLException{
		try{
			//Error Checking
			if (dbConnection == null ) return false;
			if (sqlStatement == null) return false;
			if (sqlStatement.length() == 0) return false;
			// The debug print is isolated in its own try block so that a parameter lookup failure
			// cannot block execution.
			try{
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					System.out.println("\n--" + dateFormat.format(new Date()) + "--");
					System.out.println(sqlStatement);
				}
			}catch(Exception e){
				//Do Nothing, this is for debugging only			
			}
			Statement statement = dbConnection.createStatement();
			try{
				statement.execute(sqlStatement);
			}finally{
				statement.close();
			}
			return true;
		}catch(SQLException e){
			try{
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
					//Prepare error recording
					System.out.println("\n--" + dateFormat.format(new Date()) + "--");
					System.out.println("Exception Details \n" + e + "\n\n");
				}
			}catch(Exception e1){
				//Do Nothing, this is for debugging only			
			}
			throw e;
		}						
	}
	
	/**
	 * Runs a non-parameterized update without touching autocommit. The row count is discarded, and
	 * true means the statement ran.
	 */
	protected  static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return false;
			if (sqlStatement == null) return false;
			if (sqlStatement.length() == 0) return false;
			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println(sqlStatement);
			}
			Statement statement = dbConnection.createStatement();
			try{
				statement.executeUpdate(sqlStatement);
			}finally{
				statement.close();
			}
			return true;
		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}

	
	/**
	 * Same as executeSQLStatementUpdate, but it sets autocommit off first. A sequence of these
	 * calls therefore forms one transaction, closed by executeSQLCommit or executeSQLRollback.
	 */
	protected  static boolean executeSQLStatementUpdateNoCommit(String sqlStatement, Connection dbConnection) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return false;
			if (sqlStatement == null) return false;
			if (sqlStatement.length() == 0) return false;
			
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println(sqlStatement);
			}
			// Set after the input checks, so rejected input leaves the connection's mode
			// unchanged.
			dbConnection.setAutoCommit(false);
			Statement statement = dbConnection.createStatement();
			try{
				statement.executeUpdate(sqlStatement);
			}finally{
				statement.close();
			}
			return true;
		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}

	/**
	 * Commits the connection's current transaction. This is only meaningful after a NoCommit
	 * helper has turned autocommit off, because JDBC commit throws when autocommit is on. A null
	 * connection fails with an exception that is rethrown.
	 */
	protected  static boolean executeSQLCommit(Connection dbConnection) throws Exception{
		try{
			
			dbConnection.commit();
			return true;
		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}

	/**
	 * Discards uncommitted work from the NoCommit helpers. Like commit, JDBC rollback throws if
	 * the connection is in autocommit mode.
	 */
	protected  static boolean executeSQLRollback(Connection dbConnection) throws Exception{
		try{
			
			dbConnection.rollback();
			return true;
		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}

	/**
	 * Builds and runs a SELECT from column names, Class_DatabaseRestriction objects joined with
	 * AND, and Class_DatabaseOrder objects. Example: columns {id,name} on table obs, restriction
	 * site code 0 value "A", restriction temp code 10, order id code 1 give "SELECT id,name FROM
	 * obs WHERE site = ? AND temp IS NULL  ORDER BY id DESC" with prepVals ["A"].
	 */
	protected static String[][] getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null ) return null;
			if (tableName == null) return null;
			if (columnNames == null) return null;
			if (tableName.length() == 0) return null;
			if (columnNames.length == 0) return null;
			// Values are appended in the same order as their ? markers are written, which keeps
			// the positional binding in executePreparedStatement correct.
			List<String> prepVals = new ArrayList<String>();
			
			
			//Prepare SELECT
			StringBuffer sqlSelect = new StringBuffer("");
			sqlSelect.append("SELECT ");
			// Column and table names go into the text verbatim and are not bound, so they must
			// already be valid identifiers.
			for (int i = 0; i < columnNames.length; i++) {
				if (i > 0) sqlSelect.append(",");
				sqlSelect.append(columnNames[i]);
			}
			sqlSelect.append(" FROM ");
			sqlSelect.append(tableName);
		
			
			//**** Start ADD WHERE's			
			String sqlWhere ="";
			int numRestrictions = 0;
			if (restrictions != null){
				numRestrictions = restrictions.size();
				if (numRestrictions > 0) sqlWhere = sqlWhere + " WHERE ";
				for (int i = 0; i < numRestrictions; i++){
					if (i>0) sqlWhere = sqlWhere + " AND ";
					Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);	
	  				
					String singleRestriction = new String();

					// Comparison codes: 0 is =, 1 is >, 2 is <, 3 is LIKE, 4 is NOT LIKE, 5 is >=,
					// 6 is <=, 7 is !=, 8 is !> (not greater), 9 is !< (not less), 10 is IS NULL,
					// 11 is IS NOT NULL. This same table is repeated in modifyRows and deleteRows.
					switch (restriction.comparisonType){
						case 0:{
							singleRestriction = restriction.columnName + " = ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 1:{
							singleRestriction = restriction.columnName + " > ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 2:{
							singleRestriction = restriction.columnName + " < ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 3:{
							singleRestriction = restriction.columnName + " LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 4:{
							singleRestriction = restriction.columnName + " NOT LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 5:{
							singleRestriction = restriction.columnName + " >= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 6:{
							singleRestriction = restriction.columnName + " <= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 7:{
							singleRestriction = restriction.columnName + " != ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 8:{
							singleRestriction = restriction.columnName + " !> ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 9:{
							singleRestriction = restriction.columnName + " !< ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 10:{
							// The null tests add no marker, so no value is added, which keeps
							// prepVals aligned with the markers.
							singleRestriction = restriction.columnName + " IS NULL ";
							break;
						}
						case 11:{
							singleRestriction = restriction.columnName + " IS NOT NULL ";
							break;
						}
						// An unknown comparison code returns null before any SQL runs.
						default: return null;
					}	
					sqlWhere = sqlWhere + singleRestriction;
							
				}
			}
			//**** End ADD WHERE's
			
			//**** Start ADD ORDER's			
			String sqlOrder ="";
			int numOrders = 0;
			if (ordering != null){
				numOrders = ordering.size();
				if (numOrders > 0) sqlOrder = sqlOrder + " ORDER BY ";
				for (int i = 0; i < numOrders; i++){
					if (i>0) sqlOrder = sqlOrder + " , ";
					Class_DatabaseOrder orderClause = (Class_DatabaseOrder) ordering.get(i);	
					
					String singleOrder = new String();
					// Order codes: 0 is ASC and 1 is DESC. Any other value returns null without
					// querying.
					switch (orderClause.orderBy){
						case 0:{
							singleOrder = orderClause.orderColumn + " " + "ASC";
							break;
						}
						case 1:{
							singleOrder = orderClause.orderColumn + " " + "DESC";
							break;
						}
						default: return null;
					}
					sqlOrder = sqlOrder + singleOrder;
	 
				}				
			}
			//**** End ADD ORDER's
									
			
			//Get the results
			String sqlStatement = sqlSelect.toString();
			if (numRestrictions > 0) sqlStatement = sqlStatement + sqlWhere;
			if (numOrders > 0) sqlStatement = sqlStatement + sqlOrder;
			// Runs through executePreparedStatement, so the connection is left with autocommit on.
			return executePreparedStatement(sqlStatement,dbConnection, prepVals);			
		}catch(Exception e){
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))){
				//Prepare error recording
				System.out.println("\n--" + dateFormat.format(new Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}			
	}
	
	/**
	 * Builds "UPDATE table SET ... WHERE ..." from Class_SimpleParameter name/value pairs. At
	 * least one restriction is required, so this never updates a whole table. Example: temp "21"
	 * and note "" with restriction site = "A" give "UPDATE obs SET temp = ?,note = null WHERE site
	 * = ?" with prepVals ["21","A"].
	 */
	protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null || tableName == null || columnData==null) return false;
			if (tableName.length() == 0) return false;

			if (restrictions == null || restrictions.size() == 0) return false;
			int numColumnsToModify = columnData.size();
			if (numColumnsToModify == 0) return false;
			List<String> prepVals = new ArrayList<String>();
			
			
			String sqlStart = "UPDATE " + tableName + " SET ";
			String sqlUpdate = "";
			for (int i = 0; i < numColumnsToModify; i++){
				Class_SimpleParameter columnToModify = (Class_SimpleParameter) columnData.get(i);
				if (i > 0 ) sqlUpdate += ",";
				
				// An empty value writes a SQL NULL literal and adds no bound value. A null value
				// is not tested here, so values must be non-null strings.
				if (columnToModify.value.length() < 1) {
					sqlUpdate += columnToModify.name + " = " + "null";
				} else {
					sqlUpdate += columnToModify.name + " = ?";
					prepVals.add(SQLSafe(columnToModify.value));
				}
			}

			String sqlWhere ="";
			if (restrictions != null){
				int numRestrictions = restrictions.size();
				for (int i = 0; i < numRestrictions; i++){
					Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);	
					// The first restriction opens the WHERE clause and later ones are joined with
					// AND. Values for the SET clause come first in prepVals, matching the marker
					// order.
					if (i == 0) sqlWhere = sqlWhere + " WHERE ";
					if (i>0) sqlWhere = sqlWhere + " AND ";
					sqlWhere = sqlWhere + restriction.columnName; 
					switch (restriction.comparisonType){
						case 0:{
							sqlWhere = sqlWhere + " = ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 1:{
							sqlWhere = sqlWhere + " > ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 2:{
							sqlWhere = sqlWhere + " < ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 3:{
							sqlWhere = sqlWhere + " LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 4:{
							sqlWhere = sqlWhere + " NOT LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 5:{
							sqlWhere = sqlWhere + " >= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 6:{
							sqlWhere = sqlWhere + " <= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 7:{
							sqlWhere = sqlWhere + " != ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 8:{
							sqlWhere = sqlWhere + " !> ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 9:{
							sqlWhere = sqlWhere + " !< ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 10:{
							sqlWhere = sqlWhere + " IS NULL ";
							break;
						}
						case 11:{
							sqlWhere = sqlWhere + " IS NOT NULL ";
							break;
						}
						// An unknown comparison code returns false before anything is executed.
						default: return false;
					}	
				}			
			}


			String sqlStatement = sqlStart + sqlUpdate + sqlWhere;
			// Runs with autocommit on, so the update is committed immediately.
			return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
			
		}catch(Exception e){
			throw e;
		}			
		
	}

	/**
	 * Builds "INSERT INTO table (cols) VALUES (...)". Both a null and an empty value become a NULL
	 * literal with no bound value. Example: id "7" and note null give "INSERT INTO obs (id,note)
	 * VALUES (?,null)" with prepVals ["7"].
	 */
	protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null || tableName == null || columnData==null) return false;
			if (tableName.length() == 0) return false;

			int numColumns = columnData.size();
			if (numColumns == 0) return false;
			List<String> prepVals = new ArrayList<String>();


			String sqlStart = "INSERT INTO " + tableName + " (";
			String sqlInsertColumns = "";
			String sqlInsertData = "";
			for (int i = 0; i < numColumns; i++){
				Class_SimpleParameter columnToInsert = (Class_SimpleParameter) columnData.get(i);
				if (i > 0 ){
					sqlInsertColumns += ",";
					sqlInsertData += ",";
				}
				sqlInsertColumns += columnToInsert.name;
				
				if (columnToInsert.value == null || columnToInsert.value.length() < 1) {
					sqlInsertData += "null";
				} else {
					sqlInsertData += "?";
					prepVals.add(SQLSafe(columnToInsert.value));
				}
			}
			// The closing parenthesis of each list is added after the loop. The opening ones come
			// from sqlStart and from " VALUES (".
			sqlInsertColumns += ")";
			sqlInsertData += ")";
			
			String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;
			return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
			
		}catch(Exception e){
			throw e;
		}			
		
	}
	
	/**
	 * Builds "DELETE FROM table WHERE ..." using the same comparison codes as getResultSet. A null
	 * or empty restriction list returns false, so this never deletes every row of a table.
	 */
	protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception{
		try{
			//Error Checking
			if (dbConnection == null || tableName == null || restrictions==null) return false;
			if (tableName.length() == 0) return false;

			int numRestrictions = restrictions.size();
			if (restrictions == null || restrictions.size() == 0) return false;
			List<String> prepVals = new ArrayList<String>();
			
			String sqlStart = "DELETE FROM " + tableName;
			
			String sqlWhere ="";
			if (restrictions != null){
				for (int i = 0; i < numRestrictions; i++){
					Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);	
					if (i == 0) sqlWhere = sqlWhere + " WHERE ";
					if (i>0) sqlWhere = sqlWhere + " AND ";
					sqlWhere = sqlWhere + restriction.columnName; 
					switch (restriction.comparisonType){
						case 0:{
							sqlWhere = sqlWhere + " = ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 1:{
							sqlWhere = sqlWhere + " > ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 2:{
							sqlWhere = sqlWhere + " < ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 3:{
							sqlWhere = sqlWhere + " LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 4:{
							sqlWhere = sqlWhere + " NOT LIKE ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 5:{
							sqlWhere = sqlWhere + " >= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 6:{
							sqlWhere = sqlWhere + " <= ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 7:{
							sqlWhere = sqlWhere + " != ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 8:{
							sqlWhere = sqlWhere + " !> ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 9:{
							sqlWhere = sqlWhere + " !< ?";
							prepVals.add(SQLSafe(restriction.value));
							break;
						}
						case 10:{
							sqlWhere = sqlWhere + " IS NULL ";
							break;
						}
						case 11:{
							sqlWhere = sqlWhere + " IS NOT NULL ";
							break;
						}
						// An unknown comparison code returns false and deletes nothing.
						default: return false;
					}	
				}			
			}


			String sqlStatement = sqlStart + sqlWhere;
			// Runs with autocommit on, so the delete is committed immediately.
			return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
			
		}catch(Exception e){
			throw e;
		}			
		
	}
	
	
	
	/**
	 * Only builds the text of a GRANT CONNECT ... IDENTIFIED BY statement for changing a user's
	 * password, and does not execute it. A null or empty user ID or password returns "".
	 */
	protected static String getModPassString(String userID, String password)throws Exception{
		try{
			if (userID == null) return new String();
			if (userID.length() == 0) return new String();
			if (password == null) return new String();
			if (password.length() == 0) return new String();
			//The user ID is delimited as an identifier with closing brackets doubled,
			//and quotes in the password are doubled so it stays inside the string literal
			String sql = "GRANT CONNECT TO [" + userID.replace("]", "]]") + "] IDENTIFIED BY '" + password.replace("'", "''") + "';";

			return sql;
	
		}catch(Exception e){
			throw e;
		}			
	}
	
	//Returns the text unchanged
    protected static String SQLSafe( String sqltext )
    {
        // Every bound value in getResultSet, modifyRows, insertRow and deleteRows passes through
        // here before binding, so a change here affects all of them. A null value passes through
        // as null.
        return sqltext;
    }
}
