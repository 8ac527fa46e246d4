package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Static JDBC helpers for SQL Server through the jTDS driver. Call initialize() once before
 * connect(). Table and column names reach SQL text only through quoteIdentifier and values only as
 * bound parameters, except in the pass-through, executeSQLStatement, executeSQLStatementUpdate and
 * callable methods, which run caller-supplied text as given.
 */
public class Database_SQLServer 
{
	private static String WorkingDirectory= "";
		
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING= false;
	private static boolean DEBUG_JDBC_TRACING= false;
	
	public static boolean SQLSERVER_Driver_Available= false;
		
	private static String dateFormatString= "EEE MMM d HH:mm:ss z yyyy";
	private static SimpleDateFormat dateFormat= new SimpleDateFormat(dateFormatString);

	/**
	 * Call before using other functions
	 */
	protected static boolean initialize() throws Exception
	{
		// Loading the jTDS class registers it with DriverManager, which connect() relies on. If
		// the class is missing, the error is recorded, false is returned, and
		// SQLSERVER_Driver_Available stays false, so every later connect() returns null.
		try
		{
			WorkingDirectory= Daemon_SystemManager.workingDirectory;
			
			DEBUG_VERBOSE_CONSOLE_REPORTING= StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
			DEBUG_JDBC_TRACING= StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace","false"));
			
			// Attempt to load the SQLServer driver
			// making a register unnecessary
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
			
			SQLSERVER_Driver_Available= true;
			
			return true;
		}
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	/**
	 * Attempt to connect to a database
	 * @param userName
	 * @param passWord
	 * @param serverAddress sql server host address
	 * @param portNumber sql server port to use
	 * @param serviceName sql server database name, optional
	 * @return
	 */
	protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception
	{
		String connectService= "";
		if(serviceName!=null)
			connectService= serviceName;
		// Returns null instead of throwing when initialize() has not loaded the driver, so callers
		// must check for null.
		if(!SQLSERVER_Driver_Available)
		{
			Daemon_ErrorHandling.recordError(new Exception("SQLServer Driver Not Loaded"));
			return null;
		}
		
		try
		{
			// URL Example: jdbc:jtds:sqlserver://sqlserverhost:1433/databasename
			String url;
			// A null or empty serviceName leaves the database out of the URL, and the server then
			// uses the login's default database.
			if(connectService.length()>0)
				url= "jdbc:jtds:sqlserver://" + serverAddress + ":" + portNumber + "/" + serviceName;
			else
				url= "jdbc:jtds:sqlserver://" + serverAddress + ":" + portNumber;
			
			Properties props = new Properties();
		    props.put("user", userName);
		    props.put("password", passWord);
			 try
			 {
			     // A failed connection prints its stack trace, records the error and returns null
			     // rather than throwing.
			     return DriverManager.getConnection(url, props);
			 } 
			 catch (Exception ex)
			 {
			     ex.printStackTrace();
			     Daemon_ErrorHandling.recordError(ex);
			     return null;
			 }
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			
			return null;
		}
	}
	
	/**
	 * Registers a remote SQL datasource and returns its id, or -1 on failure
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes)
	{
		// All arguments are checked before anything is written, so invalid input leaves no
		// datasource behind. port may be 0 to 65535 inclusive, and format must be non-negative and
		// accepted by isDatasourceFormatValid.
		try
		{
			if(datasourceName==null)
				return -1;
			
			if(logicalName==null)
				return -1;
		
			if(port<0||port>65535)
				return -1;
			
			if(serverAddress==null)
				return -1;
			
			if(serverAddress.length()==0)
				return -1;
			
			if(datasourceName.length()==0)
				return -1;
			
			if(logicalName.length()==0)
				return -1;
			
			if(format<0)
				return -1;
			
			// A null serviceName is stored as an empty string.
			String tempServiceName= "";
			if(serviceName!=null)
				tempServiceName= serviceName;

			if(!Daemon_DatabaseManager.isDatasourceFormatValid(format))
				return -1;
			
			int datasourceID= Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SQLSERVER, description, notes);
			
			if(datasourceID==-1)
				return -1;
			else
			{
				// A failing setter returns -1 without removing the datasource created above, so
				// that id can remain with only some fields set.
				if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress))
					return -1;
				if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip"))
					return -1;
				if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID,port))
					return -1;
				if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0))
					return -1;
				if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format))
					return -1;
				if(!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName))
					return -1;
				
				return datasourceID;
			}
		}
		catch(Exception e)
		{
			try
			{
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
				{
					System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
					System.out.println("Exception Details \n" + e + "\n\n");
				}
			}
			catch(Exception exception){}
			
			Daemon_ErrorHandling.recordError(e);
			
			return -1;
		}
	}
	
	/**
	 * Registers a remote SQL datasource with SSO credentials and returns its id, or -1 on failure
	 */
	protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword)
	{
		try
		{
			if(datasourceName==null)
				return -1;
			
			if(logicalName==null)
				return -1;
		
			if(port<0||port>65535)
				return -1;
			
			if(serverAddress==null)
				return -1;
			
			if(serverAddress.length()==0)
				return -1;
			
			if(datasourceName.length()==0)
				return -1;
			
			if(logicalName.length()==0)
				return -1;
			
			if(format<0)
				return -1;

			String tempServiceName= "";
			if(serviceName!=null)
				tempServiceName= serviceName;
			
			if(!Daemon_DatabaseManager.isDatasourceFormatValid(format))
				return -1;

			int datasourceID= Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SQLSERVER, description, notes);
			
			if(datasourceID==-1)
				return -1;
			else
			{
				if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress))
					return -1;
				if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip"))
					return -1;
				if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port))
					return -1;
				if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0))
					return -1;
				if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format))
					return -1;
				if(!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName))
					return -1;
				// SSO values are stored as given. Unlike the other fields, they are not checked
				// for null or empty here.
				if(!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername))
					return -1;
				if(!Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword))
					return -1;
				
				return datasourceID;
			}
		}
		catch(Exception e)
		{
			try
			{
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
				{
					System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
					System.out.println("Exception Details \n" + e + "\n\n");
				}
			}
			catch(Exception exception){}
			
			Daemon_ErrorHandling.recordError(e);
			
			return -1;
		}
	}	
	
	/**
	 * Returns an array of all tablenames in a dataset. 
	 */
	protected static String[] getTableNames(Connection dbConnection) throws Exception
	{
		if(dbConnection==null)
			return null;
		
		String sqlStatement;
		// Only BASE TABLE rows are listed, so views are left out. Names from every schema are
		// returned without their schema prefix.
		sqlStatement= "SELECT table_name FROM information_schema.tables WHERE table_type = 'BASE TABLE'";
		ResultSet resultset= Database_SQLServer.executePassThroughSQLQuery(sqlStatement, dbConnection);
		if(resultset==null)
			return null;
		
		String itemData;	
		Vector<String> tableNames= new Vector<String>();
		
		// Null names are skipped and the rest trimmed. A database with no tables gives an empty
		// array, while null means no connection or no result set.
		while(resultset.next())
		{
			itemData= resultset.getString(1);
			if(itemData!=null)
			{
				itemData= itemData.trim();
				tableNames.add(new String(itemData));
			}
		}
		Statement statement= resultset.getStatement();
		resultset.close();
		if(statement!=null)
			statement.close();
		
		String[] returnArray= new String[tableNames.size()];
		tableNames.toArray(returnArray);
		
		return returnArray;
	}
	
	/**
	 * Returns an array of all columnnames in a single specified table
	 */
	protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws Exception
	{
		if(dbConnection==null)
			return null;
		
		if(tableName==null)
			return null;
		
		if(tableName.length()==0)
			return null;
		
		PreparedStatement pStat= null;
		String sqlStatement;

		// Matches on table name alone across all schemas and has no ORDER BY, so names come in
		// whatever order the server returns. An unknown table gives an empty array.
		sqlStatement= "SELECT column_name FROM information_schema.columns WHERE table_name= ?";
		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return null;
		}
		
		String itemData;	
		Vector<String> columnNames= new Vector<String>();
		
		while(resultset.next())
		{
			itemData= resultset.getString(1);
			if(itemData!=null)
			{
				itemData= itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		String[] returnArray= new String[columnNames.size()];
		columnNames.toArray(returnArray);
		
		return returnArray;
	}

	/**
	 * Returns an array of all columnnames in a single specified table
	 */
	protected static String[] getColumnDefinitionsByTableName(Connection dbConnection, String tableName) throws Exception
	{
		if(dbConnection==null)
			return null;
		
		if(tableName==null)
			return null;
		
		if(tableName.length()==0)
			return null;
		
		PreparedStatement pStat= null;
		String sqlStatement;

		// The returned array holds column names only, sorted ascending.
		sqlStatement= "SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH FROM information_schema.columns WHERE table_name= ? ORDER BY COLUMN_NAME ASC";
		
		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return null;
		}
		
		String itemData;	
		Vector<String> columnNames= new Vector<String>();
		
		while(resultset.next())
		{
			itemData= resultset.getString(1);
			if(itemData!=null)
			{
				itemData= itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		String[] returnArray= new String[columnNames.size()];
		columnNames.toArray(returnArray);
		
		return returnArray;
	}
	
	/**
	 * Returns an array of all columnnames in a single specified table
	 */
	protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws Exception
	{
		if(dbConnection==null)
			return null;
		
		if(tableName==null)
			return null;
		
		if(tableName.length()==0)
			return null;
		
		PreparedStatement pStat= null;
		String sqlStatement;

		sqlStatement= "SELECT column_name FROM information_schema.columns WHERE table_name= ? ORDER BY column_name ASC";
		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return null;
		}
		
		String itemData;	
		Vector<String> columnNames= new Vector<String>();
		
		while(resultset.next())
		{
			itemData= resultset.getString(1);
			if(itemData!=null)
			{
				itemData= itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		String[] returnArray= new String[columnNames.size()];
		columnNames.toArray(returnArray);
		
		return returnArray;
	}
	
	
	/**
	 * Returns an array of all required columnnames in a single specified table
	 */
	protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName) throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null)
			return null;
		
		// Make sure we have a valid tableName
		if(tableName==null)
			return null;
		
		// Make sure we have a valid tableName
		if(tableName.length()==0)
			return null;
		
		PreparedStatement pStat= null;
		String sqlStatement;

		// NOT NULL columns include identity and defaulted ones, so a name listed here need not be
		// supplied on insert.
		sqlStatement= "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME= ? AND IS_NULLABLE='NO' ORDER BY column_name ASC";
		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return null;
		}
		
		String itemData;	
		Vector<String> columnNames= new Vector<String>();
		
		while(resultset.next())
		{
			itemData= resultset.getString(1);
			if(itemData!=null)
			{
				itemData= itemData.trim();
				columnNames.add(new String(itemData));
			}
		}
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		String[] returnArray= new String[columnNames.size()];
		columnNames.toArray(returnArray);
		
		return returnArray;
	}
	
	
	
	/**
	  * Returns a value based on the data type of a column within a table.
	  * @param tableName
	  * @param columnName
	  * @return
	  */
	protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)  throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null)
			return -1;
		
		// Make sure we have a valid tablename
		if(tableName==null)
			return -1;
		
		// Make sure we have a valid tablename length
		if(tableName.length()==0)
			return -1;
		
		// Make sure we have a valid columnname
		if(columnName==null)
			return -1;
		
		// Make sure we have a valid columname length
		if(columnName.length()==0)
			return -1;

		PreparedStatement pStat= null;
		String sqlStatement;
		// Returned codes are 0 string, 1 smallint or int, 2 binary, 3 date, 4 time, 5 datetime
		// family, 6 tinyint, 7 bigint, 8 money, decimal, numeric and float, and 9 real or double.
		// -1 comes from invalid arguments, a null result set or a column that is not found.
		sqlStatement= "SELECT DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME= ? AND COLUMN_NAME = ?";

		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		pStat.setString(2,columnName);
		
		ResultSet resultset= pStat.executeQuery();

		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return -1;
		}
		
		// Only the first matching row is read. TABLE_NAME and COLUMN_NAME are matched without a
		// schema, so when same-named tables exist in several schemas, the first row the server
		// returns decides.
		if(!resultset.next())
		{
			resultset.close();
			pStat.close();
			return -1;
		}
		
		// The type name is trimmed and lowercased before the comparisons below, so the server's
		// casing does not matter.
		String dataDomain= resultset.getString(1).trim().toLowerCase();

		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		
		// Determine field data type
		
		// String types
		if(dataDomain.equals("char"))
			return 0;
		if(dataDomain.equals("varchar"))
			return 0;
		if(dataDomain.equals("character"))
			return 0;
		if(dataDomain.equals("long varchar"))
			return 0;
		if(dataDomain.equals("character varying"))
			return 0;
		if(dataDomain.equals("text"))
			return 0;
		
		// Integer types
		if(dataDomain.equals("smallint"))
			return 1;
		if(dataDomain.equals("integer"))
			return 1;
		if(dataDomain.equals("int"))
			return 1;

		// Binary types
		if(dataDomain.equals("binary"))
			return 2;
		if(dataDomain.equals("long binary"))
			return 2;
		if(dataDomain.equals("varbinary"))
			return 2;
		if(dataDomain.equals("image"))
			return 2;
		
		// Date
		if(dataDomain.equals("date"))
			return 3;
		
		// Time
		if(dataDomain.equals("time"))
			return 4;
		
		// Date and time
		if(dataDomain.equals("datetime"))
			return 5;
		if(dataDomain.equals("smalldatetime"))
			return 5;
		if(dataDomain.equals("timestamp"))
			return 5;

		// Byte
		if(dataDomain.equals("tinyint"))
			return 6;
		
		// Long
		if(dataDomain.equals("bigint"))
			return 7;

		// Money and exact numerics
		if(dataDomain.equals("money"))
			return 8;
		if(dataDomain.equals("smallmoney"))
			return 8;
		
		if(dataDomain.equals("decimal"))
			return 8;
		if(dataDomain.equals("dec"))
			return 8;
		if(dataDomain.equals("numeric"))
			return 8;
		// float is grouped with the exact numerics under 8, while real maps to 9.
		if(dataDomain.equals("float"))
			return 8;

		// Double
		if(dataDomain.equals("double"))
			return 9;
		if(dataDomain.equals("real"))
			return 9;
		
		// Any type not listed, such as nvarchar, uniqueidentifier, xml or bit, falls through to 0
		// and is treated like a string.
		return 0;
	}
	
	/**
	  * Returns a value representing the maximum length for the requested column.
	  * @param tableName
	  * @param columnName
	  * @return
	  */
	protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null)
			return -1;
		
		// Make sure we have a valid tablename
		if(tableName==null)
			return -1;
		
		// Make sure we have a valid tablename length
		if(tableName.length()==0)
			return -1;
		
		// Make sure we have a valid columnname
		if(columnName==null)
			return -1;
		
		// Make sure we have a valid columname length
		if(columnName.length()==0)
			return -1;

		PreparedStatement pStat= null;
		String sqlStatement;
		sqlStatement= "SELECT CHARACTER_MAXIMUM_LENGTH FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME= ? AND COLUMN_NAME= ?";

		pStat= dbConnection.prepareStatement(sqlStatement);
		pStat.setString(1,tableName);
		pStat.setString(2,columnName);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return -1;
		}
		
		// As in the type lookup, only the first row matching table and column name is read,
		// whatever its schema.
		if(!resultset.next())
		{
			resultset.close();
			pStat.close();
			return -1;
		}
		int dataLength= resultset.getInt(1);
		// CHARACTER_MAXIMUM_LENGTH is -1 for (max) types such as varchar(max) and NULL for
		// non-character columns. getInt reads NULL as 0, so both cases come out as 0.
		if(dataLength==-1)
			dataLength=0;
		
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		return dataLength;
	}
	
	/**
	  * Returns the number of non-null values of the column in the requested table.
	  * @param tableName
	  * @param columnName
	  * @return
	  */
	protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName)  throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null)
			return -1;
		
		// Make sure we have a valid tablename
		if(tableName==null)
			return -1;
		
		// Make sure we have a valid tablename length
		if(tableName.length()==0)
			return -1;
		
		// Make sure we have a valid columnname
		if(columnName==null)
			return -1;
		
		// Make sure we have a valid columname length
		if(columnName.length()==0)
			return -1;

		PreparedStatement pStat= null;
		String sqlStatement;
		sqlStatement= "SELECT count(" + quoteIdentifier(columnName) + ") FROM " + quoteIdentifier(tableName);

		pStat= dbConnection.prepareStatement(sqlStatement);
		
		ResultSet resultset= pStat.executeQuery();
		if(resultset==null)
		{
			if(pStat!=null)
				pStat.close();
			
			return -1;
		}
		
		resultset.next();
		int result= resultset.getInt(1);
		
		resultset.close();
		if(pStat!=null)
			pStat.close();
		
		return result;
	}
	
	/**
	 * Executes a direct SQL query of the provided dataset and returns the resultset
	 */
	protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return null;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return null;

			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println(sqlStatement);
			}
			
			// The caller owns the returned ResultSet and must close it and its statement.
			Statement statement = dbConnection.createStatement();
			ResultSet resultset= statement.executeQuery(sqlStatement);

			return resultset;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a prepared SQL statement with auto-commit on and returns the resultset
	 */
	protected static ResultSet executePreparedStatement(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return null;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return null;

			PreparedStatement statement= null;
			
			// Turning auto-commit on commits any transaction left open on this connection by the
			// NoCommit methods, as JDBC requires when the mode changes mid-transaction.
			dbConnection.setAutoCommit(true);
			
			// Verbose Console Reporting
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("PS: " + sqlStatement);
			}
			
			statement= dbConnection.prepareStatement(sqlStatement);

			String pv= "";
			
			int i= 0;
			for(i= 0; i<prepVals.size(); i++)
			{
				pv= prepVals.get(i);
				
				// Both a Java null and the text "null" in any case are bound as SQL NULL, so the
				// string "null" cannot be stored through this method. JDBC parameter indexes start
				// at 1, hence i+1. prepVals must not be null and must hold one entry per
				// placeholder, in placeholder order.
				if(pv!=null && !(pv.equalsIgnoreCase("null")))
				{
					statement.setString(i+1, prepVals.get(i));
				}
				else
				{
					 statement.setNull(i+1, Types.VARCHAR);
				}

										
				// Verbose Console Reporting
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
					System.out.println("PS PARAM: " + prepVals.get(i));
			}

			statement.execute();

			// getResultSet gives null when the statement produced an update count instead of rows,
			// for example for INSERT or UPDATE. The caller owns a returned set and must close it
			// and its statement.
			ResultSet rs= statement.getResultSet();
			if(rs==null)
				statement.close();
			
			return rs;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	
	
	/**
	 * Executes a prepared SQL statement with auto-commit off and returns the resultset
	 */
	protected static ResultSet executePreparedStatementNoCommit(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return null;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return null;

			PreparedStatement statement= null;
			
			// Auto-commit stays off after this returns. The work remains pending until
			// executeSQLCommit or executeSQLRollback, or until a method that switches auto-commit
			// back on commits it.
			dbConnection.setAutoCommit(false);
			
			// Verbose Console Reporting
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("PS: " + sqlStatement);
			}
			
			statement= dbConnection.prepareStatement(sqlStatement);

			String pv= "";
			
			int i= 0;
			for(i= 0; i<prepVals.size(); i++)
			{
				pv= prepVals.get(i);
				
				if(pv!=null && !(pv.equalsIgnoreCase("null")))
				{
					statement.setString(i+1, prepVals.get(i));
				}
				else
				{
					 statement.setNull(i+1, Types.VARCHAR);
				}

										
				// Verbose Console Reporting
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
					System.out.println("PS PARAM: " + prepVals.get(i));
			}

			statement.execute();

			ResultSet rs= statement.getResultSet();
			
			return rs;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a prepared SQL update statement
	 */
	protected static boolean executePreparedStatementUpdate(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return false;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return false;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return false;
	
			PreparedStatement statement= null;
			
			// Same auto-commit effect as in executePreparedStatement: pending NoCommit work on
			// this connection is committed here.
			dbConnection.setAutoCommit(true);
	
			// Verbose Console Reporting
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("PS: " + sqlStatement);
			}
			
			statement= dbConnection.prepareStatement(sqlStatement);
	
			String pv= "";
			
			for(int i= 0; i<prepVals.size(); i++)
			{
					pv= prepVals.get(i);
					
					if(pv!=null && !(pv.equalsIgnoreCase("null")))
					{
						statement.setString(i+1, prepVals.get(i));
					}
					else
					{
						 statement.setNull(i+1, Types.VARCHAR);
					}
								
				// Verbose Console Reporting
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
					System.out.println("PS PARAM: " + prepVals.get(i));
			}
			
			statement.executeUpdate();

			statement.close();
			return true;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a call of the provided stored procedure
	 */
	protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return null;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return null;

			CallableStatement statement= null;
			
			// Switching auto-commit on here also commits any open NoCommit transaction on this
			// connection.
			dbConnection.setAutoCommit(true);
			String call= "";
			call+=sqlStatement;
			// Placeholders are appended straight after sqlStatement with no parentheses or braces,
			// so the caller supplies the rest. "EXEC dbo.p " with two params gives "EXEC dbo.p ?,
			// ?", and with none the text is unchanged. params must not be null.
			for(int i= 0; i<params.length; i++)
			{
				if(i==params.length-1)
					call+="?";
				else
					call+="?, ";
			}
			
			// Verbose Console Reporting
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("SP: " + call);
			}
			
			statement= dbConnection.prepareCall(call);
	
			String pv= "";
			
			for(int i= 1; i<=params.length; i++)
			{
				// Every argument is bound as a string, in array order.
				statement.setString(i, params[i-1]);
				
				// Verbose Console Reporting
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
					System.out.println("SP PARAM: " + params[i-1]);
			}
			statement.execute();

			// The result set is converted before close() because closing a statement also closes
			// its current result set.
			String[][] rs= Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
			statement.close();
			return rs;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a call of the provided stored procedure
	 */
	protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return null;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return null;
			
			CallableStatement statement= null;
			
			// Switching auto-commit on here also commits any open NoCommit transaction on this
			// connection.
			dbConnection.setAutoCommit(true);
			// Builds the JDBC call escape, with sqlStatement filling the gap between the brace and
			// the parenthesis. "call dbo.p" with three params gives "{call dbo.p(?, ?, ?)}", and
			// with none it gives "{call dbo.p()}".
			String call= "{";
			call+=sqlStatement+"(";
			for(int i= 0; i<params.length; i++)
			{
				if(i==params.length-1)
					call+="?";
				else
					call+="?, ";
			}
			call+=")}";
			
			// Verbose Console Reporting
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("SP: " + call);
			}
			
			statement= dbConnection.prepareCall(call);
	
			for(int i= 1; i<=params.length; i++)
			{
				statement.setString(i, params[i-1]);
				
				// Verbose Console Reporting
				if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
					System.out.println("SP PARAM: " + params[i-1]);
			}
			statement.execute();

			// Converted before close() for the same reason as in executeCallableStatement.
			String[][] rs= Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
			statement.close();
			return rs;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a direct SQL query of the provided dataset
	 */
	protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return false;
			
			// Make sure we have a valid sql statement
			if(sqlStatement==null)
				return false;

			// Make sure we have a valid sql statement length
			if(sqlStatement.length()==0)
				return false;
			
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println(sqlStatement);
			}
			
			Statement statement = dbConnection.createStatement();
			statement.execute(sqlStatement);

			statement.close();
			return true;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Executes a direct SQL query of the provided dataset
	 */
	protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null||sqlStatement==null)
				return false;
			
			// Make sure we have a valid sql statement
			if(sqlStatement.length()==0)
				return false;
			
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println(sqlStatement);
			}
			
			Statement statement = dbConnection.createStatement();
			statement.executeUpdate(sqlStatement);
	
			statement.close();
			return true;
		}
		catch(Exception e)
		{
			
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * This method does not execute commit, and should be used in cases where we need to make several related SQL updates that should all be on the same transaction.
	 *   Use executeSQLCommit() when done with updates.
	 */
	protected static boolean executeSQLStatementUpdateNoCommit(String sqlStatement, Connection dbConnection) throws Exception
	{
		// Switches the connection to manual commit and leaves it that way, so later statements
		// join the same transaction until executeSQLCommit or executeSQLRollback.
		// executeSQLStatement and executeSQLStatementUpdate do not touch auto-commit, so they join
		// it too. The methods that set auto-commit to true commit it.
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null||sqlStatement==null)
				return false;
			
			// Make sure we have a valid sql statement
			if(sqlStatement.length()==0)
				return false;
			
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println(sqlStatement);
			}
			
			// Set Autocommit to FALSE so that we can issue several statements until program ends in commit or rollback
			dbConnection.setAutoCommit(false);
			
			Statement statement = dbConnection.createStatement();
			statement.executeUpdate(sqlStatement);
	
			statement.close();
			return true;
		}
		catch(Exception e)
		{
			
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * This method executes commit. See rollback also for use in hierarchical database operations requiring transactioned control
	 *   NOTE: DON'T USE THIS WITHOUT UNDERSTANDING EQUAL USE OF executeSQLStatementUpdateNoCommit
	 */
	protected static boolean executeSQLCommit(Connection dbConnection) throws Exception
	{
		try
		{
			// Commit does not restore auto-commit, so the connection stays in manual mode until
			// another method switches it. A null connection throws here, and the exception is
			// rethrown.
			dbConnection.commit();
			
			return true;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * This method executes rollback. See commit also for use in hierarchical database operations requiring transactioned control
	 *   NOTE: DON'T USE THIS WITHOUT UNDERSTANDING EQUAL USE OF executeSQLStatementUpdateNoCommit
	 */
	protected static boolean executeSQLRollback(Connection dbConnection) throws Exception
	{
		try
		{
			// Discards everything since the last commit on this connection. Auto-commit stays off
			// afterwards.
			dbConnection.rollback();
			
			return true;
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	
	
	/**
	 * Retrieves a resultset set based on filtering
	 * @param dbConnection
	 * @param tableName
	 * @param columnNames
	 * @param restrictions
	 * @param ordering
	 * @return
	 */
	protected static ResultSet getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering) throws Exception
	{
		try
		{
			// Make sure we have a valid connection
			if(dbConnection==null)
				return null;
	
			// Make sure we have a valid tableName
			if(tableName==null)
				return null;
	
			// Make sure we have some columnNames
			if(columnNames==null)
				return null;
	
			// Make sure tableName is not empty
			if(tableName.length()==0)
				return null;
			
			// Make sure we have some columnNames to get
			if(columnNames.length==0)
				return null;

			List<String> prepVals= new ArrayList<String>();
 			
			StringBuffer sqlSelect= new StringBuffer("");
			sqlSelect.append("SELECT ");
			
			
			for(int i=0; i<columnNames.length; i++)
			{
				if(i>0)
					sqlSelect.append(",");
				
				// "*" is passed through unquoted because quoting would produce "[*]", a column
				// literally named *. A null entry reaches quoteIdentifier and throws.
				if(columnNames[i]!=null && columnNames[i].trim().equals("*"))
					sqlSelect.append("*");
				else
					sqlSelect.append(quoteIdentifier(columnNames[i]));
			}
			sqlSelect.append(" FROM ");
			sqlSelect.append(quoteIdentifier(tableName));
			
			// Prep where clause
			String sqlWhere= "";
			int numRestrictions= 0;
			if(restrictions!=null)
			{
				numRestrictions= restrictions.size();
				if(numRestrictions>0)
					sqlWhere+= " WHERE ";
				
				for(int i= 0; i<numRestrictions; i++)
				{
					if(i>0)
						sqlWhere+= " AND ";
					
					// Values are added to prepVals in the same order as their placeholders are
					// written, and IS NULL and IS NOT NULL add none. "!>" and "!<" are the SQL
					// Server forms of "not greater than" and "not less than".
					Class_DatabaseRestriction restriction= (Class_DatabaseRestriction)restrictions.get(i);
					String singleRestriction= new String();
					String restrictionColumn= quoteIdentifier(restriction.columnName);
					switch(restriction.comparisonType)
					{
					case 0:
						singleRestriction= restrictionColumn + " = " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 1:
						singleRestriction= restrictionColumn + " > " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 2:
						singleRestriction= restrictionColumn + " < " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 3:
						singleRestriction= restrictionColumn + " LIKE " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 4:
						singleRestriction= restrictionColumn + " NOT LIKE " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 5:
						singleRestriction= restrictionColumn + " >= " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 6:
						singleRestriction= restrictionColumn + " <= " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 7:
						singleRestriction= restrictionColumn + " != " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 8:
						singleRestriction= restrictionColumn + " !> " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;
					case 9:
						singleRestriction= restrictionColumn + " !< " + "?";
						prepVals.add(SQLSafe(restriction.value));
						break;		
					case 10:
						singleRestriction= restrictionColumn + " IS NULL ";
						break;
					case 11:
						singleRestriction= restrictionColumn + " IS NOT NULL ";
						break;
					// An unknown comparison type abandons the whole query and returns null rather
					// than dropping that one condition.
					default:
						return null;
					}
					sqlWhere+= singleRestriction;
				}
			}
	
			String sqlOrder= "";
			int numOrders= 0;
			if(ordering!=null)
			{
				numOrders= ordering.size();
				if(numOrders>0)
					sqlOrder+= " ORDER BY ";
				
				for(int i= 0; i<numOrders; i++)
				{
					if(i>0)
						sqlOrder+= " , ";
					
					Class_DatabaseOrder orderClause= (Class_DatabaseOrder)ordering.get(i);
					String singleOrder= new String();
					switch(orderClause.orderBy)
					{
					case 0:
						singleOrder=  quoteIdentifier(orderClause.orderColumn) + " " + "ASC";
						break;
					case 1:
						singleOrder=  quoteIdentifier(orderClause.orderColumn) + " " + "DESC";
						break;
					// An unknown order direction likewise abandons the whole query and returns
					// null.
					default:
						return null;
					}
					sqlOrder+= singleOrder;
				}
			}
	
			String sqlStatement= sqlSelect.toString();
			if(numRestrictions>0)
				sqlStatement+= sqlWhere;
			if(numOrders>0)
				sqlStatement+= sqlOrder;
			
			return executePreparedStatement(sqlStatement, dbConnection, prepVals);
		}
		catch(Exception e)
		{
			if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				System.out.println("\n--" + dateFormat.format(new java.util.Date()) + "--");
				System.out.println("Exception Details \n" + e + "\n\n");
			}
			throw e;
		}
	}
	
	/**
	 * Modify rows in a table based on vector of simple restrictions
	 * @param dbConnection
	 * @param tableName
	 * @param columnData
	 * @param restrictions
	 * @return
	 */
	protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception
	{
		
		// Make sure we have a valid connection
		if(dbConnection==null || tableName==null || columnData==null)
			return false;

		// Make sure we have a valid tableName
		if(tableName.length()==0)
			return false;
			
		// Make sure we have some restrictions
		if(restrictions==null||restrictions.size()==0)
			return false; 
		
		// restrictions must be non-empty, as checked above, so an UPDATE is never sent without a
		// WHERE clause.
		int numColumnsToModify= columnData.size();

		// Make sure we have some columnData to modify
		if(numColumnsToModify==0)
			return false;
			
		List<String> prepVals= new ArrayList<String>();
			
		String sqlStart= "UPDATE " + quoteIdentifier(tableName) + " SET ";
			
		// Prep update section
		String sqlUpdate= "";
		for(int i= 0; i < numColumnsToModify; i++)
		{
			Class_SimpleParameter columnToModify= (Class_SimpleParameter)columnData.get(i);
			
			if(i>0)
				sqlUpdate+= ",";
			
			
			// An empty value writes the SQL keyword NULL into the text instead of a placeholder,
			// since concatenating the Java null gives "[Status] = null". value must not be null
			// because length() is called on it. prepVals receives the SET values first and the
			// WHERE values after, matching placeholder order.
			if(columnToModify.value.length()<1)
			{
				sqlUpdate+= quoteIdentifier(columnToModify.name) + " = " + null;
			}
			else
			{
				sqlUpdate+= quoteIdentifier(columnToModify.name) + " = " + "?";	
				
				prepVals.add(SQLSafe(columnToModify.value));
			}
		}
		
		// Prep where clause
		String sqlWhere= "";
		if(restrictions!=null)
		{
			int numRestrictions= restrictions.size();
			
			for(int i= 0; i<numRestrictions; i++)
			{
				Class_DatabaseRestriction restriction= (Class_DatabaseRestriction)restrictions.get(i);
				
				if(i==0)
					sqlWhere+= " WHERE ";
				if(i>0)
					sqlWhere+= " AND ";
				
				sqlWhere+= quoteIdentifier(restriction.columnName);
				
				switch(restriction.comparisonType)
				{
				case 0:
					sqlWhere+= " = " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 1:
					sqlWhere+= " > " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 2:
					sqlWhere+= " < " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 3:
					sqlWhere+= " LIKE " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 4:
					sqlWhere+= " NOT LIKE " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 5:
					sqlWhere+= " >= " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 6:
					sqlWhere+= " <= " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 7:
					sqlWhere+= " != " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 8:
					sqlWhere+= " !> " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 9:
					sqlWhere+= " !< " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 10:
					sqlWhere+= " IS NULL ";
					break;
				case 11:
					sqlWhere+= " IS NOT NULL ";
					break;
				default:
					// An unknown comparison type returns false before anything is sent.
					return false;
				}
			}
		}
		
		String sqlCommit= "";
		String sqlStatement= sqlStart + sqlUpdate + sqlWhere + sqlCommit;
		return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
	}
	
	/**
	 * Insert a single row into a table
	 * @param dbConnection
	 * @param tableName
	 * @param columnData
	 * @return
	 */
	protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null || tableName==null || columnData==null)
			return false;

		// Make sure we have a valid tableName
		if(tableName.length()==0)
			return false;
		
		int numColumns= columnData.size();

		// Make sure we have column data
		if(numColumns==0)
			return false;
		
		List<String> prepVals= new ArrayList<String>();
			
		String sqlStart= "INSERT INTO " + quoteIdentifier(tableName) + " (";
		String sqlInsertColumns= "";
		String sqlInsertData= "";
		for(int i= 0; i<numColumns; i++)
		{
			Class_SimpleParameter columnToInsert= (Class_SimpleParameter)columnData.get(i);
			
			if(i>0)
			{
				sqlInsertColumns+= ",";
				sqlInsertData+= ",";
			}
			
			sqlInsertColumns+= quoteIdentifier(columnToInsert.name);
			
			// A null or empty value becomes a literal null in VALUES with no placeholder. For
			// example, columns a="x" and b="" give "INSERT INTO [t] ([a],[b]) VALUES ( ?,null)",
			// with only "x" bound.
			if(columnToInsert.value!=null && columnToInsert.value.length()>=1)
			{
				sqlInsertData+= " ?";
				prepVals.add(SQLSafe(columnToInsert.value));
				
			}
			else
			{
				sqlInsertData+= null;
			}
		}

		sqlInsertColumns+= ")";
		sqlInsertData+= ")";
			
		String sqlStatement= sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;

		String sqlCommit= "";
		sqlStatement+= sqlCommit;
		return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
	}
	
	/**
	 * Delete all rows matching input within a table
	 * @param dbConnection
	 * @param tableName
	 * @param restrictions
	 * @return
	 */
	protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception
	{
		// Make sure we have a valid connection
		if(dbConnection==null || tableName==null || restrictions==null)
			return false;

		// Make sure we have a valid tableName
		if(tableName.length()==0)
			return false;
		
		int numRestrictions= restrictions.size();

		// Make sure we have some restrictions
		if(restrictions==null||restrictions.size()==0)
			return false;
			
		// Empty restrictions return false above, so a DELETE never runs without a WHERE clause and
		// cannot clear the whole table.
		List<String> prepVals= new ArrayList<String>();
			
		String sqlStart= "DELETE FROM " + quoteIdentifier(tableName);
			
		// Prep where clause
		String sqlWhere= "";
		if(restrictions!=null)
		{
			for(int i= 0; i<numRestrictions; i++)
			{
				Class_DatabaseRestriction restriction= (Class_DatabaseRestriction)restrictions.get(i);
				
				if(i==0)
					sqlWhere+= " WHERE ";
				if(i>0)
					sqlWhere+= " AND ";
				
				sqlWhere+= quoteIdentifier(restriction.columnName);
				
				switch(restriction.comparisonType)
				{
				case 0:
					sqlWhere+= " = " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 1:
					sqlWhere+= " > " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 2:
					sqlWhere+= " < " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 3:
					sqlWhere+= " LIKE " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 4:
					sqlWhere+= " NOT LIKE " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 5:
					sqlWhere+= " >= " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 6:
					sqlWhere+= " <= " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 7:
					sqlWhere+= " != " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 8:
					sqlWhere+= " !> " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 9:
					sqlWhere+= " !< " + "?";
					prepVals.add(SQLSafe(restriction.value));
					break;
				case 10:
					sqlWhere+= " IS NULL ";
					break;
				case 11:
					sqlWhere+= " IS NOT NULL ";
					break;
				default:
					return false;
				}
			}
		}
		
		String sqlStatement= sqlStart + sqlWhere;
		String sqlCommit= "";
		sqlStatement+= sqlCommit;
		return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
	}
	
	/**
	 * Generate database specific string to modify user password
	 * @param userID
	 * @param password
	 * @return
	 */
	protected static String getModPassString(String userID, String password)
	{	
		// Make sure we have a valid userName
		if(userID==null)
			return new String();
		
		// Make sure we have a valid userName
		if(userID.length()==0)
			return new String();
		
		// Make sure we have a valid password
		if(password==null)
			return new String();
		
		// Make sure we have a valid password
		if(password.length()==0)
			return new String();

		// The arguments are only checked, not placed in the text, and an empty string signals
		// invalid input. Both values are left for the caller to bind to the two placeholders;
		// ALTER USER takes none, so the server quotes them into the statement it runs.
		return "DECLARE @s nvarchar(max)= N'ALTER USER [' + REPLACE(?, N']', N']]') + N'] WITH PASSWORD= N''' + REPLACE(?, N'''', N'''''') + N''''; EXEC (@s)";
	}
	
	/**
	 * Quotes a possibly schema-qualified identifier using SQL Server bracket delimiters
	 */
	private static String quoteIdentifier(String name)
	{
		// Splits on every dot, so "dbo.Orders" has each part quoted separately. The -1 limit keeps
		// empty parts, so a trailing dot yields an empty "[]" part rather than vanishing. name
		// must not be null.
		String[] parts= name.split("\\.", -1);
		StringBuilder quoted= new StringBuilder();
		for(int i= 0; i<parts.length; i++)
		{
			String part= parts[i].trim();
			// An already bracketed part is unwrapped and its doubled "]]" collapsed first, so
			// quoting an identifier twice gives the same result as quoting it once.
			if(part.length()>=2 && part.startsWith("[") && part.endsWith("]"))
				part= part.substring(1, part.length()-1).replace("]]", "]");
			if(i>0)
				quoted.append('.');
			// A closing bracket inside a name is doubled, which is how SQL Server escapes it. For
			// example, "dbo.[My]]Table]" comes out as "[dbo].[My]]Table]" and "Order]s" as
			// "[Order]]s]".
			quoted.append('[').append(part.replace("]", "]]")).append(']');
		}
		return quoted.toString();
	}
	
	/**
	 * Returns its input unchanged. Every value passed through it in this class is then bound as a
	 * parameter, so no text escaping is applied.
	 */
	protected static String SQLSafe(String sqltext)
	{
		return sqltext;
	}
}
