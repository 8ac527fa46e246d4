/*
 * Gives the daemon its MySQL/MariaDB access through JDBC, using only static methods. initialize
 * must run first: it reads the debug flags and loads a driver class, and connect refuses to open
 * connections until that has succeeded. Other methods take an open Connection from the caller.
 * They register datasources through Daemon_DatabaseManager, read table and column facts from
 * information_schema, build SELECT/UPDATE/INSERT/DELETE text from restriction and ordering vectors
 * (quoting values through SQLSafe), and run stored procedure calls. Most failures are passed to
 * Daemon_ErrorHandling and reported as null, -1 or false; the prepared and no-out call methods
 * record the failure and then rethrow it.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * Has no instance state: every field and method is static, so the debug flags and the driver flag
 * are shared by all callers in the process.
 */
public class Database_MySQLDB
  {

// Class variables
private static String WorkingDirectory = "";
/**
 * Set by initialize from the DEBUG_verbose_console_reporting system parameter; when true, several
 * methods print their SQL text and exception details to standard output.
 */
private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
/**
 * Set by initialize from the DEBUG_jdbc_trace system parameter, passing "false" as the fallback
 * value.
 */
private static boolean DEBUG_JDBC_TRACING = false;

/**
 * Becomes true only after initialize has loaded one of the two driver classes, and nothing in this
 * class sets it back to false; connect checks it before every connection attempt.
 */
public static boolean MYSQL_Driver_Available = false;

/* *********************************************************************** */
/*                                                                         */
/*                            INITIALIZATION                               */
/*                                                                         */
/* *********************************************************************** */

protected static boolean initialize()
  throws Exception
  {
    // Any failure, including neither driver class being found, is recorded and reported as false
    // rather than thrown, and MYSQL_Driver_Available then keeps its earlier value.
    try
    {
        WorkingDirectory =Daemon_SystemManager.workingDirectory;
        
        // StringUtil.getTrueFalse turns the parameter text into a boolean, and "false" is passed
        // as the fallback for the lookup.
        DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
        DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace", "false"));
        
        // Load the MySQL driver, falling back to the MariaDB driver class if it is not present
        try 
        {
            // Loading a JDBC driver class registers it with DriverManager, which is how connect
            // later finds a driver for its jdbc:mysql URL; only a missing MySQL class leads to the
            // MariaDB attempt, and other errors go to the outer catch.
            Class.forName("com.mysql.jdbc.Driver").newInstance();
        }
        catch (ClassNotFoundException cnfE)
        {
            // If this class is missing too, its ClassNotFoundException reaches the outer catch and
            // initialize returns false.
            Class.forName("org.mariadb.jdbc.Driver").newInstance();
        }
        
        // Reached only when one of the two forName calls succeeded.
        MYSQL_Driver_Available = true;
        
        return(true);
    }
    catch(Exception e)
    {
        Daemon_ErrorHandling.recordError(e); 
        
        return(false);
    }
}

/* *********************************************************************** */
/*                                                                         */
/*                          CONNECTION OPERATIONS                          */
/*                                                                         */
/* *********************************************************************** */

protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName)
  throws Exception
{
    // A null service name is treated as empty, which leaves the database segment off the URL
    // below.
    String connectService = "";
    if(serviceName != null)
        connectService = serviceName;
  
    // Guards against use before a successful initialize; the refusal is recorded as an error and
    // the caller gets null.
    if(MYSQL_Driver_Available == false)
    {
        Daemon_ErrorHandling.recordError(new Exception("MySQL/MariaDB Driver Not Loaded"));
        return(null);
    }

    try
    {
        String url;
        if(connectService.length() > 0)
            url = "jdbc:mysql://" + serverAddress + ":" + portNumber + "/" + serviceName;
        else
            url = "jdbc:mysql://" + serverAddress + ":" + portNumber;
        
        
        // User name and password are passed as connection properties, so they do not appear in the
        // URL string.
        Properties props = new Properties();
        props.put("user", userName);
        props.put("password", passWord);
        
        Connection conn = null;
        try
        {
            conn = DriverManager.getConnection(url, props);
            // Every connection returned is set to READ UNCOMMITTED, so reads through it can see
            // rows that other sessions have not yet committed.
            conn.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED);
            return(conn);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Daemon_ErrorHandling.recordError(e);
            // conn is non-null here only when the connection opened but setTransactionIsolation
            // failed; it is closed so that a null result never leaves an open connection behind.
            if(conn != null)
            {
                try { conn.close(); } catch(Exception ce) { }
            }
            return(null);
        }
    }
    catch(Exception e)
    {  
        // The outer catch only prints in verbose mode and, unlike the inner catch, does not call
        // recordError.
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        return(null);
    }
}

/**
 * Registers a MySQL datasource through Daemon_DatabaseManager and returns its new ID, or -1 for
 * any rejected argument or failed step. The setters run in order after the record is created; when
 * one fails, the method returns -1 without undoing the earlier steps.
 */
protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes)
  { 
    int result;
    
    try
    { 
        if(datasourceName == null)
            return(-1);
        if(logicalName == null)
            return(-1);
        // Port must lie in 0..65535, and 0 itself passes.
        if( (port < 0) || (port > 65535) )
            return(-1);
        if(serverAddress == null)
            return(-1);
        if(serverAddress.length() == 0)
            return(-1);
        if(datasourceName.length() == 0)
            return(-1);
        if(logicalName.length() == 0)
            return(-1);
        if(format < 0)
            return(-1);

        // A null service name is stored as an empty string.
        String tempServiceName = "";
        if(serviceName != null)
            tempServiceName = serviceName;
        
        // Check for valid format
        if(Daemon_DatabaseManager.isDatasourceFormatValid(format) == false)
            return(-1);
        
        // Add the data source
        result = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_MYSQL, description, notes);
        if(result == -1)
            return(-1);
        
        if(Daemon_DatabaseManager.setAddressByDatasourceID(result, serverAddress) == false)
            return(-1);
    
        // MySQL datasources always get connection type tcpip and architecture 0.
        if(Daemon_DatabaseManager.setConnectionByDatasourceID(result, "tcpip") == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setPortByDatasourceID(result, port) == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setArchByDatasourceID(result, 0) == false)
            return(-1);
    
        if(Daemon_DatabaseManager.setStructureByDatasourceID(result, format) == false)
            return(-1);
    
        if(Daemon_DatabaseManager.setServiceNameByDatasourceID(result, tempServiceName) == false)
            return(-1);
        
        return(result);
    }
    catch(Exception e)
    {   
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
      
        Daemon_ErrorHandling.recordError(e);
        return(-1);
    }
}

/**
 * Runs the same checks and steps as the eight-argument overload, then also stores the SSO user
 * name and password for the new ID. These two arguments are not checked here, so they are passed
 * on even when null.
 */
protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword)
{
    int result;
    
    try
    { 
        if(datasourceName == null)
            return(-1);
        if(logicalName == null)
            return(-1);
        if( (port < 0) || (port > 65535) )
            return(-1);
        if(serverAddress == null)
            return(-1);
        if(serverAddress.length() == 0)
            return(-1);
        if(datasourceName.length() == 0)
            return(-1);
        if(logicalName.length() == 0)
            return(-1);
        if(format < 0)
            return(-1);

        String tempServiceName = "";
        if(serviceName != null)
            tempServiceName = serviceName;
        
        // Check for valid format
        if(Daemon_DatabaseManager.isDatasourceFormatValid(format) == false)
            return(-1);
        
        // Add the data source
        result = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_MYSQL, description, notes);
        if(result == -1)
            return(-1);
        
        if(Daemon_DatabaseManager.setAddressByDatasourceID(result, serverAddress) == false)
            return(-1);
    
        if(Daemon_DatabaseManager.setConnectionByDatasourceID(result, "tcpip") == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setPortByDatasourceID(result, port) == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setArchByDatasourceID(result, 0) == false)
            return(-1);
    
        if(Daemon_DatabaseManager.setStructureByDatasourceID(result, format) == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setServiceNameByDatasourceID(result, tempServiceName) == false)
            return(-1);
        
        // Any failure in the two SSO setters still returns -1 after the datasource and its other
        // fields have already been stored.
        if(Daemon_DatabaseManager.setSSOUsernameByDatasourceID(result, SSOUsername) == false)
            return(-1);
        
        if(Daemon_DatabaseManager.setSSOPasswordByDatasourceID(result, SSOPassword) == false)
            return(-1);
        
        return(result);
    }
    catch(Exception e)
    {   
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
      
        Daemon_ErrorHandling.recordError(e);
        return(-1);
    }    
}

/* *********************************************************************** */
/*                                                                         */
/*                             DATA DICTIONARY                             */
/*                                                                         */
/* *********************************************************************** */

protected static String[] getTableNames(Connection dbConnection)
  throws Exception
{
    // Returns null when the connection is missing or the query fails; an empty array means the
    // query ran and found no tables.
    if(dbConnection == null)
        return((String[])null);
  
    // Only base tables are listed, not views, sorted by name; there is no table_schema condition,
    // so tables from every schema visible to the connection are included.
    String sqlStatement = "SELECT table_name FROM INFORMATION_SCHEMA.TABLES where table_type = 'BASE TABLE' ORDER BY table_name ASC";
  
    // The plain Statement path is enough here because this query takes no parameters.
    java.sql.ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
    if(resultset == null)
        return((String[])null);
  
    Vector tableNames = new Vector();
    while(resultset.next()) 
    { 
        // Null names are skipped and the rest are trimmed, so the array can be shorter than the
        // number of rows.
        String itemData = resultset.getString(1);
        
        if(itemData != null)
        {
            itemData = itemData.trim();
            tableNames.add( new String(itemData) );
        }
    }
    
    // Closing the result set also closes its statement, because executePassThroughSQLQuery set
    // closeOnCompletion on it.
    resultset.close();
    
    // toArray into a presized String[] gives a typed array instead of Object[].
    String returnArray[] = new String[tableNames.size()];
    tableNames.toArray(returnArray);
    return(returnArray);
}

/**
 * Lists the column names of the named table in alphabetical order, or returns null for a missing
 * connection, a null or empty name, or a failed query.
 */
protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName)
  throws Exception
{
    if(dbConnection == null)
        return((String[])null);
    if(tableName == null)
        return((String[])null);
    if(tableName.length() == 0)
        return((String[])null);
  
    // The table name is bound as a parameter rather than spliced into the text; the match is on
    // table_name alone, across every schema visible to the connection.
    String sqlStatement = "SELECT column_name FROM information_schema.columns WHERE table_name = ? ORDER BY column_name asc";

    java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
    if(resultset == null)
        return((String[])null);
  
    Vector columnNames = new Vector();
    while(resultset.next()) 
    { 
        String itemData = resultset.getString(1);
        
        if(itemData != null)
        {
            itemData = itemData.trim();
            columnNames.add( new String(itemData) );
        }
    }
    
    resultset.close();
    
    String returnArray[] = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return(returnArray);
}

/**
 * Runs the same information_schema.columns query as getColumnNamesByTableName; that view lists
 * view columns as well as table columns, so it also serves names that are not base tables.
 */
protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName)
  throws Exception
{
    if(dbConnection == null)
        return((String[])null);
    if(tableName == null)
        return((String[])null);
    if(tableName.length() == 0)
        return((String[])null);
  
    String sqlStatement = "SELECT column_name FROM information_schema.columns WHERE table_name = ? ORDER BY column_name asc";

    java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
    if(resultset == null)
        return((String[])null);
  
    Vector columnNames = new Vector();
    while(resultset.next()) 
    { 
        String itemData = resultset.getString(1);
        
        if(itemData != null)
        {
            itemData = itemData.trim();
            columnNames.add( new String(itemData) );
        }
    }
    
    resultset.close();
    
    String returnArray[] = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return(returnArray);
}

/**
 * Returns only the columns declared NOT NULL, sorted by name, with the same null results for bad
 * input or failure as the other lookups.
 */
protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName)
  throws Exception
{
    if(dbConnection == null)
        return((String[])null);
    if(tableName == null)
        return((String[])null);
    if(tableName.length() == 0)
        return((String[])null);
  
    // IS_NULLABLE holds YES or NO, so 'NO' selects the columns that must receive a value on
    // insert.
    String sqlStatement = "SELECT column_name FROM information_schema.columns WHERE IS_NULLABLE = 'NO' AND table_name = ? ORDER BY column_name ASC" ;
    java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { tableName });
    if(resultset == null)
        return((String[])null);
  
    Vector columnNames = new Vector();
    while(resultset.next()) 
    { 
        String itemData = resultset.getString(1);
        
        if(itemData != null)
        {
            itemData = itemData.trim();
            columnNames.add( new String(itemData) );
        }
    }
    
    resultset.close();
    
    String returnArray[] = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return(returnArray);  
}

/**
 * Maps a column's DATA_TYPE to a type code: 0 string, 1 integer, 2 binary, 3 date, 4 time, 5
 * datetime, 6 tinyint, 7 bigint, 8 decimal and other numeric types, 9 double. It returns -1 for a
 * missing argument, a failed query or no matching column.
 */
protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)
  throws Exception
{
    if(dbConnection == null)
        return(-1);
    if(tableName == null)
        return(-1);
    if(tableName.length() == 0)
        return(-1);
    if(columnName == null)
        return(-1);
    if(columnName.length() == 0)
        return(-1);
  
    String sqlStatement = "SELECT DATA_TYPE FROM information_schema.columns WHERE COLUMN_NAME = ? AND table_name = ?";
    // Values are bound column first and table second, matching the order of the two placeholders
    // in the SQL.
    java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { columnName, tableName });
    if(resultset == null)
        return(-1);
  
    // A missing column returns -1 after closing the result set, which also closes its statement.
    if(resultset.next() == false)
    {
        resultset.close();
        return(-1);
    }
    // Trimmed and lowercased so the comparisons below ignore case; VARCHAR becomes varchar and
    // yields 0. Only the first row is read if several tables share the name.
    String dataDomain = resultset.getString(1).trim().toLowerCase();
  
    resultset.close();
    
    // string types
    if(dataDomain.equals("char") == true)
        return(0);
    if(dataDomain.equals("varchar") == true)
        return(0);
    if(dataDomain.equals("character") == true)
        return(0);
    if(dataDomain.equals("long varchar") == true)
        return(0);
    if(dataDomain.equals("character varying") == true)
        return(0);
    if(dataDomain.equals("text") == true)
        return(0);
    
  
    // Integer types
    if(dataDomain.equals("smallint") == true)
        return(1);
    if(dataDomain.equals("integer") == true)
        return(1);
    // smallint, integer and int all share code 1, while bigint and tinyint each get a code of
    // their own below.
    if(dataDomain.equals("int") == true)
        return(1);
  
    // Object types
    if(dataDomain.equals("binary") == true)
        return(2);
    if(dataDomain.equals("long binary") == true)
        return(2);
    if(dataDomain.equals("varbinary") == true)
        return(2);
    if(dataDomain.equals("image") == true)
        return(2);
  
    // Date
    if(dataDomain.equals("date") == true)
        return(3);
  
    // Time
    if(dataDomain.equals("time") == true)
        return(4);
  
    // Datetime
    if(dataDomain.equals("datetime") == true)
        return(5);
    if(dataDomain.equals("smalldatetime") == true)
        return(5);
    // datetime, smalldatetime and timestamp all map to the single datetime code 5.
    if(dataDomain.equals("timestamp") == true)
        return(5);
  
    // Bool/bit
    if(dataDomain.equals("tinyint") == true)
        return(6);
  
    // Bigint
    if(dataDomain.equals("bigint") == true)
        return(7);
  
    // Numeric
    if(dataDomain.equals("money") == true)
        return(8);
    if(dataDomain.equals("smallmoney") == true)
        return(8);
    if(dataDomain.equals("decimal") == true)
        return(8);
    if(dataDomain.equals("dec") == true)
        return(8);
    if(dataDomain.equals("numeric") == true)
        return(8);
    // float is grouped with the decimal types under 8, while double and real map to 9.
    if(dataDomain.equals("float") == true)
        return(8);

    // Numeric (double)
    if(dataDomain.equals("double") == true)
        return(9);
    // After real, any other name, for example mediumint or longtext, reaches the fallback code 0.
    if(dataDomain.equals("real") == true)
        return(9);
  
    // Unmapped types fall back to the string type
    return(0);
}

/**
 * Returns CHARACTER_MAXIMUM_LENGTH for the column, or -1 when an argument is missing, the query
 * fails or no row matches.
 */
protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName)
  throws Exception
{
    if(dbConnection == null)
        return(-1);
    if(tableName == null)
        return(-1);
    if(tableName.length() == 0)
        return(-1);
    if(columnName == null)
        return(-1);
    if(columnName.length() == 0)
        return(-1);
  
    String sqlStatement = "SELECT CHARACTER_MAXIMUM_LENGTH FROM information_schema.columns WHERE COLUMN_NAME = ? AND table_name = ?";
    // The same column-then-table binding order as getDataTypeByColumnNameByTableName.
    java.sql.ResultSet resultset = executeParameterizedQuery(sqlStatement, dbConnection, new String[] { columnName, tableName });
    if(resultset == null)
        return(-1);
  
    if(resultset.next() == false)
    {
        resultset.close();
        return(-1);
    }
    // getLong returns 0 for SQL NULL, so non-character columns such as int report 0; larger values
    // are capped, for example 4294967295 becomes 2147483647.
    int dataLength = (int)Math.min(resultset.getLong(1), Integer.MAX_VALUE);
  
    resultset.close();
    
    return(dataLength);
}

/* *********************************************************************** */
/*                                                                         */
/*                          PASS THROUGH OPERATIONS                        */
/*                                                                         */
/* *********************************************************************** */

protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName)
  throws Exception
{
    // Returns -1 for a missing argument or a failed query; otherwise the COUNT of the column,
    // which counts only non-null values.
    if(dbConnection == null)
        return(-1);
    if(tableName == null)
        return(-1);
    if(tableName.length() == 0)
        return(-1);
    if(columnName == null)
        return(-1);
    if(columnName.length() == 0)
        return(-1);
  
    // Table and column names are placed into the SQL text as written; column ts and table readings
    // give SELECT count(ts) FROM readings.
    String sqlStatement = "SELECT count(" + columnName + ") FROM " + tableName;
    
    java.sql.ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
    if(resultset == null)
        return(-1);
    
    // An aggregate query without GROUP BY returns exactly one row, so the result of next() is not
    // checked.
    resultset.next();
    
    int result = resultset.getInt(1);
    
    resultset.close();

    return(result);
}

/**
 * Runs a query given as text and returns the open ResultSet, or null for bad input or an error
 * (which is recorded). The caller owns the result set and must close it.
 */
protected static java.sql.ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection)
{
    try
    {
        if(dbConnection == null)
            return(null);

        if(sqlStatement == null)
            return(null);
    
        if(sqlStatement.length() == 0)
            return(null);

        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println(sqlStatement);
    
        java.sql.Statement statement = dbConnection.createStatement();
        // executeQuery throws if the text produces no result set, and that exception is recorded
        // below.
        java.sql.ResultSet resultset = statement.executeQuery(sqlStatement);
        // Set after the query runs; closing the returned result set then also closes this
        // statement, which callers never see.
        statement.closeOnCompletion();
            
        return(resultset);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        
        Daemon_ErrorHandling.recordError(e); 
        return(null);
    }
}

/**
 * Binds each params entry in order as a string to the ? placeholders, so params.length must equal
 * the placeholder count; {columnName, tableName} fills the first and second ?.
 */
private static java.sql.ResultSet executeParameterizedQuery(String sqlStatement, Connection dbConnection, String[] params)
{
    try
    {
        if(dbConnection == null)
            return(null);

        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println(sqlStatement);

        java.sql.PreparedStatement statement = dbConnection.prepareStatement(sqlStatement);
        // JDBC parameter indexes start at 1, hence i + 1.
        for(int i = 0; i < params.length; i++)
            statement.setString(i + 1, params[i]);

        // Set before the query runs so the statement closes when the caller closes the returned
        // result set.
        statement.closeOnCompletion();
        return(statement.executeQuery());
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        
        Daemon_ErrorHandling.recordError(e); 
        return(null);
    }
}

/**
 * Prepares sqlStatement as a full call text with placeholders, binds params as strings, runs it
 * and converts its result set into String[][] through Daemon_DatabaseManager. Missing input
 * returns null, but execution failures are recorded, the statement is closed and the exception is
 * rethrown.
 */
protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params)
	throws Exception
{
    java.sql.CallableStatement statement = null;

    try
    {
        if(dbConnection == null)
            return((String[][])null);

        if(sqlStatement == null)
            return((String[][])null);
    
        if(sqlStatement.length() == 0)
            return((String[][])null);


        // Forces autocommit on the caller's connection, so each call commits at once and the
        // setting stays on for whatever uses the connection next.
        dbConnection.setAutoCommit(true);
		    
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("SP: " + sqlStatement);

        // prepareCall expects sqlStatement to already hold the call syntax with one ? per params
        // entry; params must be non-null.
        statement = dbConnection.prepareCall(sqlStatement);

        // The loop is 1-based to match JDBC parameter indexes and reads params[i-1].
        for (int i = 1; i <= params.length; i++)
        {
            statement.setString(i, params[i-1]);
            if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
                System.out.println("SP PARAM: " + params[i-1]);
        }

        statement.execute();

        // getResultSet returns null when the call produced no result set as its current result;
        // that null is passed to the converter unchanged.
        String rs[][] = Daemon_DatabaseManager.getStringArrayFromResultSet( statement.getResultSet() );
	    		
        // Closing the statement also closes its result set, so the rows must be copied into the
        // array before this line.
        statement.close();
        
        return(rs);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");

        Daemon_ErrorHandling.recordError(e); 
        if(statement != null)
        {
            try { statement.close(); } catch(Exception ce) { }
        }
        throw e;
    }
}

/**
 * Runs a call like executePreparedStatement but discards any result, returning true once execute
 * returns. It returns false only for a missing connection or SQL text; execution errors are
 * recorded and rethrown.
 */
protected static boolean executePreparedStatementNoOut(String sqlStatement, Connection dbConnection, String[] params)
	throws Exception
{
    try
    {
        if(dbConnection == null)
            return(false);

        if(sqlStatement == null)
            return(false);
    
        if(sqlStatement.length() == 0)
            return(false);

        java.sql.CallableStatement statement = null;

        // As in executePreparedStatement, autocommit is forced on before the call.
        dbConnection.setAutoCommit(true);
		    
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("SP: " + sqlStatement);

        statement = dbConnection.prepareCall(sqlStatement);

        for (int i = 1; i <= params.length; i++)
        {
            statement.setString(i, params[i-1]);
            if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
                System.out.println("SP PARAM: " + params[i-1]);
        }

        Boolean bresults = statement.execute();
        
        statement.close();
        
        return(true);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");

        Daemon_ErrorHandling.recordError(e); 
        throw e;
    }
}

/**
 * Builds the JDBC call text from a procedure name plus one placeholder per parameter, then binds,
 * runs and converts the result like executePreparedStatement, rethrowing failures after recording
 * them.
 */
protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params)
	throws Exception
{
    try
    {
        if(dbConnection == null)
            return((String[][])null);

        if(sqlStatement == null)
            return((String[][])null);
    
        if(sqlStatement.length() == 0)
            return((String[][])null);

        java.sql.CallableStatement statement = null;

        dbConnection.setAutoCommit(true);
        
        // Example: name refresh_stats with two params builds {refresh_stats(?, ?)}; with no params
        // it builds {refresh_stats()}.
        String call = "{";
        call += sqlStatement + "(";
            
        for (int i=0; i < params.length; i++)
        {
            if(i == params.length-1)
                call += "?";
            else
                call += "?, ";
        }
        call += ")}";
		    
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("SP: " + call);

        statement = dbConnection.prepareCall(call);

        for (int i = 1; i <= params.length; i++)
        {
            statement.setString(i, params[i-1]);
            if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
                System.out.println("SP PARAM: " + params[i-1]);
        }

        statement.execute();

        // As elsewhere, the rows are copied out before close releases the result set.
        String rs[][] = Daemon_DatabaseManager.getStringArrayFromResultSet( statement.getResultSet() );
	    		
        statement.close();
        
        return(rs);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");

        Daemon_ErrorHandling.recordError(e); 
        throw e;
    }
}

/**
 * Builds the same call text as executeCallableStatementNoOut but never throws: any failure is
 * recorded and reported as null.
 */
protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params)
{
    try
    {
        if(dbConnection == null)
            return((String[][])null);

        if(sqlStatement == null)
            return((String[][])null);
    
        if(sqlStatement.length() == 0)
            return((String[][])null);

        java.sql.CallableStatement statement = null;

        dbConnection.setAutoCommit(true);
        
        String call = "{";
        call += sqlStatement + "(";
            
        for (int i=0; i < params.length; i++)
        {
            if(i == params.length-1)
                call += "?";
            else
                call += "?, ";
        }
        call += ")}";
		    
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("SP: " + call);

        statement = dbConnection.prepareCall(call);
        statement.registerOutParameter(1, java.sql.Types.CHAR );

        for (int i = 1; i <= params.length; i++)
        {
            statement.setString(i, params[i-1]);
            if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
                System.out.println("SP PARAM: " + params[i-1]);
        }

        statement.execute();

        String rs[][] = Daemon_DatabaseManager.getStringArrayFromResultSet( statement.getResultSet() );
	    		
        statement.close();
        
        return(rs);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");

        // Null from here and from the input checks look the same to callers, so null alone does
        // not show whether the call ran.
        Daemon_ErrorHandling.recordError(e); 
        return((String[][])null);
    }
}



/**
 * Runs any statement text with Statement.execute and discards its results; true only means no
 * exception occurred. modifyRows, insertRow and deleteRows all run their built SQL through here.
 */
protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection)
{
    try
    {
        if(dbConnection == null)
            return(false);

        if(sqlStatement == null)
            return(false);
    
        if(sqlStatement.length() == 0)
            return(false);

        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println(sqlStatement);
      
        java.sql.Statement statement = dbConnection.createStatement();
        statement.execute(sqlStatement);
        statement.close();

        return(true);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        
        Daemon_ErrorHandling.recordError(e); 
        return(false);
    }
}

/**
 * Same as executeSQLStatement but uses executeUpdate, which rejects text that returns a result
 * set. The affected-row count is discarded, so an update matching no rows still returns true.
 */
protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection)
{
    try
    {
        if(dbConnection == null)
            return(false);

        if(sqlStatement == null)
            return(false);
    
        if(sqlStatement.length() == 0)
            return(false);

        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println(sqlStatement);
      
        java.sql.Statement statement = dbConnection.createStatement();
        statement.executeUpdate(sqlStatement);
        statement.close();

        return(true);
    }
    catch(Exception e)
    {  
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        
        Daemon_ErrorHandling.recordError(e); 
        return(false);
    }
}

/**
 * Builds SELECT cols FROM table, with optional WHERE and ORDER BY clauses, and returns the open
 * result set from executePassThroughSQLQuery, which the caller must close. Returns null for
 * missing input, an unknown comparison or order code, or any failure.
 */
protected static java.sql.ResultSet getResultSet(Connection dbConnection, String tableName, String columnNames[], Vector restrictions, Vector ordering)
{
    try
    {   
        if(dbConnection == null)
            return(null);
        if(tableName == null)
            return(null);
        if(columnNames == null)
            return(null);
        
        if(tableName.length() == 0)
            return(null);
        if(columnNames.length == 0)
            return(null);
        
        StringBuffer sqlSelect = new StringBuffer("");

        sqlSelect.append("SELECT ");
        // Column names are joined with commas as given; {id, ts} on table readings gives SELECT
        // id,ts FROM readings.
        for(int i=0; i < columnNames.length; i++)
        {
            if(i > 0)
                sqlSelect.append(",");
            sqlSelect.append( columnNames[i] );
        }
        sqlSelect.append(" FROM ");
        sqlSelect.append(tableName);

        String sqlWhere  = "";
        int numRestrictions = 0;
        if(restrictions != null)
        {
            numRestrictions = restrictions.size();
        
            if(numRestrictions > 0)
                sqlWhere += " WHERE ";
        
            for(int i=0; i < numRestrictions; i++)
            {
                if(i > 0)
                    sqlWhere += " AND ";
            
                Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)(restrictions.get(i));
            
                String singleRestriction = new String();
                // comparisonType codes include 0 =, 1 >, 2 <, 3 LIKE, 4 NOT LIKE, 5 >=, 6 <=, 7
                // !=, 10 IS NULL and 11 IS NOT NULL. Values are always written as quoted string
                // literals after SQLSafe.
                switch (restriction.comparisonType)
                {
                    case 0:
                        // Example: column code with value a'b gives code = 'a''b'.
                        singleRestriction = restriction.columnName + " = '" + SQLSafe( restriction.value ) + "'";
                        break;
                
                    case 1:
                        singleRestriction = restriction.columnName + " > '" + SQLSafe( restriction.value ) + "'";
                        break;
                    
                    case 2:
                        singleRestriction = restriction.columnName + " < '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 3:
                        singleRestriction = restriction.columnName + " LIKE '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 4:
                        singleRestriction = restriction.columnName + " NOT LIKE '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 5:
                        singleRestriction = restriction.columnName + " >= '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 6:
                        singleRestriction = restriction.columnName + " <= '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 7:
                        singleRestriction = restriction.columnName + " != '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 8:
                        singleRestriction = restriction.columnName + " <= '" + SQLSafe( restriction.value ) + "'";
                        break;

                    case 9:
                        singleRestriction = restriction.columnName + " >= '" + SQLSafe( restriction.value ) + "'";
                        break;
                    
                    case 10:
                        // IS NULL and IS NOT NULL ignore restriction.value.
                        singleRestriction = restriction.columnName + " IS NULL ";
                        break;
                    
                    case 11:
                        singleRestriction = restriction.columnName + " IS NOT NULL ";
                        break;

                    // An unknown code abandons the whole query and returns null rather than
                    // skipping that one condition.
                    default:
                        return(null);
                }
            
                sqlWhere += singleRestriction;
            }
        }
  
    
        String sqlOrder = "";
        int numOrders = 0;
        if(ordering != null)
        {
            numOrders = ordering.size();
        
            if(numOrders > 0)
                sqlOrder += " ORDER BY ";
        
            for(int i=0; i < numOrders; i++)
            {
                if(i > 0)
                    sqlOrder += " , ";
            
                // Ordering entries are joined with " , ", giving for example ORDER BY ts DESC , id
                // ASC.
                Class_DatabaseOrder orderClause = (Class_DatabaseOrder)(ordering.get(i));
            
                String singleOrder = new String();
                // orderBy 0 sorts ascending and 1 descending; any other value makes the method
                // return null.
                switch(orderClause.orderBy)
                {
                    case 0:
                        singleOrder = orderClause.orderColumn + " " + "ASC" + "";
                        break;
                    
                    case 1:
                        singleOrder = orderClause.orderColumn + " " + "DESC" + "";
                        break;
                    
                    default:
                        return(null);
                }
            
                sqlOrder += singleOrder;
            }
        }
    
    
        // write out final statement and execute it
        String sqlStatement  = sqlSelect.toString();
    
        // Each clause is appended only when its vector had entries, so an empty restriction vector
        // yields an unfiltered SELECT.
        if(numRestrictions > 0)
            sqlStatement += sqlWhere;
    
        if(numOrders > 0)
            sqlStatement += sqlOrder;
    
        java.sql.ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
        return(resultset); 
    }
    catch(Exception e)
    {
        // No recordError call here; a failure of the query itself is already recorded inside
        // executePassThroughSQLQuery.
        if(DEBUG_VERBOSE_CONSOLE_REPORTING == true)
            System.out.println("\n\nException Details \n"+e+"\n\n");
        return(null);
    }
}

/**
 * Builds UPDATE table SET ... WHERE ... from Class_SimpleParameter pairs and restrictions, and
 * runs it through executeSQLStatement. At least one restriction is required and an unknown code
 * returns false, so every statement this method runs has a WHERE clause.
 */
protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions)
  throws Exception
{
    if(dbConnection == null)
        return(false);
    if(tableName == null)
        return(false);
    if(columnData == null)
        return(false);
    
    if(tableName.length() == 0)
        return(false);
    // Requiring a restriction stops an update from reaching every row of the table.
    if(restrictions == null)
        return(false);
    if(restrictions.size() == 0)
        return(false);
  
    // data columns
    int numColumnsToModify = columnData.size();
    if(numColumnsToModify == 0)
        return(false);

    // Example: table t, pairs (a,'1') and (b,''), restriction id = 3 gives UPDATE t SET a = '1',b
    // = null WHERE id = '3'.
    String sqlStart = "UPDATE " + tableName + " SET ";
  
    String sqlUpdate = "";
    for(int i=0; i < numColumnsToModify; i++)
    {  
        Class_SimpleParameter columnToModify = (Class_SimpleParameter)(columnData.get(i));
        
        if(i > 0)
          sqlUpdate += ",";

        // A null or empty value becomes SQL NULL: concatenating the null literal appends the text
        // null, so x gives x = null, while value 5 gives x = '5'.
        if( (columnToModify.value == null) || (columnToModify.value.length() < 1) )
            sqlUpdate = sqlUpdate + columnToModify.name + " = " + null;
        else
            sqlUpdate += columnToModify.name + " = '" + SQLSafe(columnToModify.value) + "'";
    }
  
    String sqlWhere = "";
    if(restrictions != null)
    {
        int numRestrictions = restrictions.size();

        for(int i=0; i < numRestrictions; i++)
        {
            Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)( restrictions.get(i) );
          
            // WHERE comes before the first condition and AND before each later one, so all
            // conditions must hold together.
            if(i == 0)
                sqlWhere += " WHERE ";
                        
            if(i > 0)
                sqlWhere += " AND ";
              
            sqlWhere += restriction.columnName;
          
            // Uses the same comparison codes as getResultSet.
            switch (restriction.comparisonType)
            {
                case 0:
                    sqlWhere += " = '" + SQLSafe( restriction.value ) + "'";
                    break;
              
                case 1:
                    sqlWhere += " > '" + SQLSafe( restriction.value ) + "'";
                    break;
                
                case 2:
                    sqlWhere += " < '" + SQLSafe( restriction.value ) + "'";
                    break;
        
                case 3:
                    sqlWhere += " LIKE '" + SQLSafe( restriction.value ) + "'";
                    break;
        
                case 4:
                    sqlWhere += " NOT LIKE '" + SQLSafe( restriction.value ) + "'";
                    break;
        
                case 5:
                    sqlWhere += " >= '" + SQLSafe( restriction.value ) + "'";
                    break;
        
                case 6:
                    sqlWhere += " <= '" + SQLSafe( restriction.value ) + "'";
                    break;
        
                case 7:
                    sqlWhere += " != '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 8:
                    sqlWhere += " <= '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 9:
                    sqlWhere += " >= '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 10:
                    sqlWhere += " IS NULL ";
                    break;                
                
                case 11:
                    sqlWhere += " IS NOT NULL ";
                    break;                

                // An unknown code returns false before any SQL is run.
                default:
                    return(false);
            }
        }
    }      
    
    // build final sql string, execute it, and return status
    String sqlCommit = "";
    // sqlCommit is empty, so the statement ends with the WHERE clause; when the change commits
    // depends on the connection's autocommit setting.
    String sqlStatement = sqlStart + sqlUpdate + sqlWhere + sqlCommit;
    boolean result = executeSQLStatement(sqlStatement, dbConnection);
    
    return(result);
}

/**
 * Builds INSERT INTO table (cols) VALUES (vals) from Class_SimpleParameter name/value pairs in
 * vector order and runs it through executeSQLStatement.
 */
protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData)
  throws Exception
{
    if(dbConnection == null)
        return(false);
    if(tableName == null)
        return(false);
    if(columnData == null)
        return(false);
    
    if(tableName.length() == 0)
        return(false);
  
    // data columns
    int numColumns = columnData.size();
    if(numColumns == 0)
        return(false);
     
    String sqlStart = "INSERT INTO " + tableName + " (";
    String sqlInsertColumns = "";
    String sqlInsertData = "";
  
    for(int i=0; i < numColumns; i++)
    {  
        Class_SimpleParameter columnToInsert = (Class_SimpleParameter)(columnData.get(i));
        
        if(i > 0)
        {
            sqlInsertColumns += ",";
            sqlInsertData += ",";
        }   
        
        sqlInsertColumns += columnToInsert.name;
        
        // Null or empty values are written as the bare word null, giving SQL NULL, and others are
        // quoted; pairs (id,'7') and (note,'') give INSERT INTO t (id,note) VALUES ('7',null).
        if( null == columnToInsert.value )
            sqlInsertData += null;
        else if( columnToInsert.value.length() < 1 )
            sqlInsertData += null;
        else
            sqlInsertData += "'" + SQLSafe( columnToInsert.value ) + "'";
    }

    // Both lists are closed here; the VALUES opening parenthesis is added when the statement is
    // assembled below.
    sqlInsertColumns += ")";
    sqlInsertData += ")";
  
    String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;

    return(executeSQLStatement(sqlStatement, dbConnection));
}

/**
 * Builds DELETE FROM table WHERE ... with the same restriction codes as modifyRows and runs it. A
 * null or empty restriction vector returns false, so this method never issues a DELETE without a
 * WHERE clause.
 */
protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions)
  throws Exception
{
    if(dbConnection == null)
        return(false);
    if(tableName == null)
        return(false);
    if(restrictions == null)
        return(false);
    
    if(tableName.length() == 0)
        return(false);
    
    int numRestrictions = restrictions.size();
    if(restrictions == null)
        return(false);
    if(restrictions.size() == 0)
        return(false);
    
    // Example: code 10 on column ended gives DELETE FROM t WHERE ended IS NULL with a trailing
    // space.
    String sqlStart = "DELETE FROM " + tableName;
    String sqlWhere = "";
    
    if(restrictions != null)
    {
        for(int i=0; i < numRestrictions; i++)
        {
            Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)(restrictions.get(i));
            if(i == 0)
                sqlWhere += " WHERE ";
                        
            if(i > 0)
                sqlWhere += " AND ";
            
            sqlWhere = sqlWhere + restriction.columnName;
            
            // An unknown comparison code returns false before anything is deleted.
            switch (restriction.comparisonType)
            {
                case 0:
                    sqlWhere += " = '" + SQLSafe( restriction.value ) + "'";
                    break;
                
                case 1:
                    sqlWhere += " > '" + SQLSafe( restriction.value ) + "'";
                    break;
                
                case 2:
                    sqlWhere += " < '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 3:
                    sqlWhere += " LIKE '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 4:
                    sqlWhere += " NOT LIKE '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 5:
                    sqlWhere += " >= '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 6:
                    sqlWhere += " <= '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 7:
                    sqlWhere += " != '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 8:
                    sqlWhere += " <= '" + SQLSafe( restriction.value ) + "'";
                    break;

                case 9:
                    sqlWhere += " >= '" + SQLSafe( restriction.value ) + "'";
                    break;
                
                case 10:
                    sqlWhere += " IS NULL ";
                    break;

                case 11:
                    sqlWhere += " IS NOT NULL ";
                    break;

                default:
                    return(false);
            }
        }
    }      
    
    // build final sql string, execute it, and return status
    String sqlStatement = sqlStart + sqlWhere;
    // true only means the statement ran; a WHERE clause matching no rows still succeeds.
    boolean result = executeSQLStatement(sqlStatement, dbConnection);
    
    return(result);
}

/**
 * Returns the text of a GRANT statement for the user, with the password quoted through SQLSafe, or
 * an empty string when either argument is null or empty; it only builds the text and does not run
 * it.
 */
protected static String getModPassString(String userID, String password)
{     
    if(userID == null)
        return("");
    if(userID.length() == 0)
        return("");
    if(password == null)
        return("");
    if(password.length() == 0)
        return("");
    
    // Example: user u1 and password ab'c give GRANT CONNECT TO u1 IDENTIFIED BY 'ab''c';
    String sql = "GRANT CONNECT TO " + userID + " IDENTIFIED BY '" + SQLSafe(password) + "';"; 
    
    return(sql);
}

/**
 * Used by every builder above for values placed inside single quotes; null passes straight through
 * and is then written as the text null by its callers.
 */
protected static String SQLSafe(String sqltext)
{
    // escape backslashes and single quotes so the value stays inside its string literal
    if(sqltext == null)
        return(sqltext);
   
    // Example: the four characters a\'b become a\\''b, which reads back as a\'b between single
    // quotes when backslash escapes are active.
    return(sqltext.replace("\\", "\\\\").replace("'", "''"));

}

} // end of File
