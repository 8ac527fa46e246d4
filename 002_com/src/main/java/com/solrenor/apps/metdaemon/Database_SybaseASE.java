package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class Database_SybaseASE
{

  /*----------------------- Begin Static Class Parameters -----------------------*/

  private static String WorkingDirectory = ""; // this is the base directory
  private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING; // flag to output verbose system messages to the console
  private static boolean DEBUG_JDBC_TRACING; // flag to control JDBC tracing
  
  
  public static boolean SYBASEASE_Driver_Available = false; // set using initialize() method


  /*----------------------- End Static Class Parameters -----------------------*/


  /**
   * This method creates some necessary paramater settings and loads the jTDS JDBC driver.
   * @return boolean - True = successful, False = failure.
   */
  protected static boolean initialize() throws Exception
  {
    try
    {
        // Create some needed parameter settings.
        WorkingDirectory = Daemon_SystemManager.workingDirectory;
        DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
        DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace","false"));
        
        
      // Load the JDBC Driver class
    	Class.forName("net.sourceforge.jtds.jdbc.Driver");
      // Set up variable to enable or disable the driver.
      SYBASEASE_Driver_Available = true;

      return true;
    } catch (Exception e)
    {
      Daemon_ErrorHandling.recordError(e);
      return false;
    }
  }


  /**
   * This method connects to a given database and returns the created database connection.
   * @param userName - User Name of the account used to log in.
   * @param passWord - Password of the account used to log in.
   * @param serverAddress - IP or DNS Address of database server.
   * @param portNumber - Port # of database server listener.
   * @param serviceName - Database name appended to the connection URL (may be null or an empty string).
   * @return Connection - database connection, returns null if any error.
   */
  protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception
  {
    Connection dbConnection = null; // initialize the return value to null

    String connectService = "";
    if (serviceName != null)
    {
      connectService = serviceName;
    } // check for null service name - possible with non service based connection
    //
    // CHECK FOR JDBC DRIVER
    //
    if (SYBASEASE_Driver_Available == false) { return null; } // not going to be able to connect to database

    try
    {
      String url;
      //
      // format the connection string
      //
      if (connectService.length() > 0) url = "jdbc:jtds:sqlserver://" + serverAddress + ":" + portNumber + "/" + serviceName;
      else url = "jdbc:jtds:sqlserver://" + serverAddress + ":" + portNumber;

      Properties props = new Properties();
      props.put("user", userName);
      props.put("password", passWord);

      try
      {
        dbConnection = DriverManager.getConnection(url, props);
      } catch (Exception e)
      {
        e.printStackTrace();
        Daemon_ErrorHandling.recordError(e);
        dbConnection = null;
      }
    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      dbConnection = null; // just in case

    }

    //
    // return a valid connection - or null if not successful
    //
    return dbConnection;
  }


  /**
   * This method adds a new datasource through the Daemon_DatabaseManager.
   *
   * @param datasourceName  The unique name to be given to the datasource.
   * @param logicalName  The logical name of the datasource.
   * @param serverAddress  The address of the server the datasource exists on.
   * @param serviceName  The database name or service name of the datasource.
   * @param port  The port number the datasource listens on.
   * @param format  The format of the datasource.
   * @param description  A description of the datasource.
   * @param notes  Notes pertaining to the datasource.
   * @return int  Returns the new datasource id number, or -1 on error.
   */
  protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes)
  {

    try
    {
      if (datasourceName == null)
      {
        return -1;
      } // need a valid datasource name
      if (logicalName == null)
      {
        return -1;
      } // need a valid logical name
      if ((port < 0) || (port > 65535))
      {
        return -1;
      }
      if (serverAddress == null)
      {
        return -1;
      }
      if (serverAddress.length() == 0)
      {
        return -1;
      }
      if (datasourceName.length() == 0)
      {
        return -1;
      } // need a valid datasource name
      if (logicalName.length() == 0)
      {
        return -1;
      } // need a valid logical name
      if (format < 0)
      {
        return -1;
      } // need a correct format setting
      String tempServiceName = "";
      if (serviceName != null)
      {
        tempServiceName = serviceName;
      } // check for null service name - possible with non service based connection

      if (Daemon_DatabaseManager.isDatasourceFormatValid(format) == false)
      {
        return -1;
      } // not a proper datasource format

      int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASE, description, notes);

      if (datasourceID == -1)
      {
        return -1;
      } // error adding datasource  - datasourceID of -1 means error

      if (Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress) == false)
      {
        return -1;
      }
      if (Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip") == false)
      {
        return -1;
      }
      if (Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port) == false)
      {
        return -1;
      }
      if (Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0) == false)
      {
        return -1;
      } // architecture is always set to 0 here
      if (Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format) == false)
      {
        return -1;
      }
      if (Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName) == false)
      {
        return -1;
      }

      // all done - returning record datasourceID that was added
      return datasourceID;

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      return -1;
    }
  }



  protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword)
   {

     try
     {
       if (datasourceName == null)
       {
         return -1;
       } // need a valid datasource name
       if (logicalName == null)
       {
         return -1;
       } // need a valid logical name
       if ((port < 0) || (port > 65535))
       {
         return -1;
       }
       if (serverAddress == null)
       {
         return -1;
       }
       if (serverAddress.length() == 0)
       {
         return -1;
       }
       if (datasourceName.length() == 0)
       {
         return -1;
       } // need a valid datasource name
       if (logicalName.length() == 0)
       {
         return -1;
       } // need a valid logical name
       if (format < 0)
       {
         return -1;
       } // need a correct format setting
       String tempServiceName = "";
       if (serviceName != null)
       {
         tempServiceName = serviceName;
       } // check for null service name - possible with non service based connection

       if (Daemon_DatabaseManager.isDatasourceFormatValid(format) == false)
       {
         return -1;
       } // not a proper datasource format

       int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASE, description, notes);

       if (datasourceID == -1)
       {
         return -1;
       } // error adding datasource  - datasourceID of -1 means error

       if (Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress) == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip") == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port) == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0) == false)
       {
         return -1;
       } // architecture is always set to 0 here
       if (Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format) == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName) == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername) == false)
       {
         return -1;
       }
       if (Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword) == false)
       {
         return -1;
       }

       // all done - returning record datasourceID that was added
       return datasourceID;

     } catch (Exception e)
     {
       if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
       {
         System.out.println("\n\nException Details \n" + e + "\n\n");
       }
       Daemon_ErrorHandling.recordError(e);
       return -1;
     }
   }


  /**
   * This method returns the names of all the base tables in the database.
   * @param dbConnection - database connection returned by connect method.
   * @return String[] - an array of strings containing the names of the tables
   */
  protected static String[] getTableNames(Connection dbConnection) throws Exception
  {
    if (dbConnection == null)
    {
      return null;
    }
    String sqlStatement = "SELECT table_name FROM information_schema.tables WHERE table_type = 'BASE TABLE'";

    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return null;
    }
    Statement statement = resultset.getStatement();

    Vector tableNames = new Vector();
    //
    // loop through the result set and load the table name(s)
    //
    while (resultset.next())
    {
      String itemData = resultset.getString(1);
      if (itemData != null)
      {
        itemData = itemData.trim();
        tableNames.add(new String(itemData));
      }
    }

    // release the result set when finished
    resultset.close();
    statement.close();

    // now return all the table names that were acquired
    String[] returnArray = new String[tableNames.size()];
    tableNames.toArray(returnArray);
    return returnArray;
  }


  /**
   * This method returns the column names of a given table (view).
   * @param dbConnection - database connection returned by connect method.
   * @param tableName - name of table or view.
   * @return String[] - an array of strings containing the names of the columns.
   */
  protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws Exception
  {
    if (dbConnection == null)
    {
      return null;
    }
    if (tableName == null)
    {
      return null;
    }
    if (tableName.length() == 0)
    {
      return null;
    }
    String sqlStatement = "SELECT column_name FROM information_schema.columns WHERE table_name='" + SQLSafe(tableName) + "'";

    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return null;
    }
    Statement statement = resultset.getStatement();

    Vector columnNames = new Vector();
    //
    // loop through the result set and load the column name(s)
    //
    while (resultset.next())
    {
      String itemData = resultset.getString(1);
      if (itemData != null)
      {
        itemData = itemData.trim();
        columnNames.add(new String(itemData));
      }
    }

    // release the result set when finished
    resultset.close();
    statement.close();

    // now return all the column names that were acquired
    String[] returnArray = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return returnArray;
  }


  /**
   * This method returns the column names of a given table, sorted by column name.
   * @param dbConnection - database connection returned by connect method.
   * @param tableName - name of table or view.
   * @return String[] - an array of strings containing the names of the columns.
   */
  protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws Exception
  {
    if (dbConnection == null)
    {
      return null;
    }
    if (tableName == null)
    {
      return null;
    }
    if (tableName.length() == 0)
    {
      return null;
    }
    String sqlStatement = "SELECT column_name FROM information_schema.columns"
                            + " WHERE table_name='" + SQLSafe(tableName) + "' ORDER BY column_name ASC";

    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return null;
    }
    Statement statement = resultset.getStatement();

    Vector columnNames = new Vector();
    //
    // loop through the result set and load the column name(s)
    //
    while (resultset.next())
    {
      String itemData = resultset.getString(1);
      if (itemData != null)
      {
        itemData = itemData.trim();
        columnNames.add(new String(itemData));
      }
    }

    // release the result set when finished
    resultset.close();
    statement.close();

    // now return all the column names that were acquired
    String[] returnArray = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return returnArray;
  }

  /**
   * This method returns the required(NOT NULL) column names of a given table (view).
   * @param dbConnection - database connection returned by connect method.
   * @param tableName - name of table or view.
   * @return String[] - an array of strings containing the names of the columns.
   */
  protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName) throws Exception
  {
    if (dbConnection == null)
    {
      return null;
    }
    if (tableName == null)
    {
      return null;
    }
    if (tableName.length() == 0)
    {
      return null;
    }
    String sqlStatement = "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME='" + SQLSafe(tableName) + "' AND IS_NULLABLE='NO' ORDER BY column_name ASC";

    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return null;
    }
    Statement statement = resultset.getStatement();

    Vector columnNames = new Vector();
    //
    // loop through the result set and load the column name(s)
    //
    while (resultset.next())
    {
      String itemData = resultset.getString(1);
      if (itemData != null)
      {
        itemData = itemData.trim();
        columnNames.add(new String(itemData));
      }
    }

    // release the result set when finished
    resultset.close();
    statement.close();

    // now return all the column names that were acquired
    String[] returnArray = new String[columnNames.size()];
    columnNames.toArray(returnArray);
    return returnArray;
  }

 /**
  * This method returns the type of a specified column of a table.
  * @param dbConnection - database connection returned by connect method.
  * @param tableName - name of table or view.
  * @param columnName - name of column in table or view.
  * @return int - the datatype of the column
  */
  protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
      if (dbConnection == null)
      {
        return -1;
      }
      if (tableName == null)
      {
        return -1;
      }
      if (tableName.length() == 0)
      {
        return -1;
      }
      if (columnName == null)
      {
        return -1;
      }
      if (columnName.length() == 0)
      {
        return -1;
      }
      String sqlStatement = "SELECT DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME='" + SQLSafe(tableName) + "' AND COLUMN_NAME='" + SQLSafe(columnName) + "'";
      ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
      if (resultset == null)
      {
        return -1;
      }
      Statement statement = resultset.getStatement();
      if (!resultset.next()) { resultset.close(); statement.close(); return -1; } // move to the 1st record in the result set

      String dataDomain = resultset.getString(1).trim().toLowerCase();// get the server data type string

      resultset.close(); // release the result set when finished
      statement.close();

	  // 0 = string
	  if (dataDomain.equals("char")) { return 0; }
	  if (dataDomain.equals("varchar")) { return 0; }
	  if (dataDomain.equals("character")) { return 0; }
	  if (dataDomain.equals("long varchar")) { return 0; }
	  if (dataDomain.equals("character varying")) { return 0; }
	  
	  if (dataDomain.equals("text")) { return 0; }

	  // 1 = integer
	  if (dataDomain.equals("smallint")) { return 1; }
	  if (dataDomain.equals("integer")) { return 1; }
	  if (dataDomain.equals("int")) { return 1; }

	  // 2 = binary
	  if (dataDomain.equals("binary")) { return 2; }
	  if (dataDomain.equals("long binary")) { return 2; }
	  if (dataDomain.equals("varbinary")) { return 2; }
	  
	  if (dataDomain.equals("image")) { return 2; }

	  // 3 = date, 4 = time, 5 = timestamp
	  if (dataDomain.equals("date")) { return 3; }
	  if (dataDomain.equals("time")) { return 4; }
	  if (dataDomain.equals("datetime")) { return 5; }
	  if (dataDomain.equals("smalldatetime")) { return 5; }
	  if (dataDomain.equals("timestamp")) { return 5; }
	  

	  // 6 = tinyint, 7 = bigint
	  if (dataDomain.equals("tinyint")) { return 6; }
	  if (dataDomain.equals("bigint")) { return 7; }
	  
	  // 8 = decimal
	  if (dataDomain.equals("money")) { return 8; }
	  if (dataDomain.equals("smallmoney")) { return 8; }
	  if (dataDomain.equals("decimal")) { return 8; }
	  if (dataDomain.equals("dec")) { return 8; }
	  if (dataDomain.equals("numeric")) { return 8; }
	  if (dataDomain.equals("float")) { return 8; }
	  
	  // 9 = double
	  if (dataDomain.equals("double")) { return 9; }
	  if (dataDomain.equals("real")) { return 9; }

	  //
	  // unrecognized data type - default to String
	  //
	  return 0;
  }


  /**
   * This method returns the maximum character length of a column in a table (view).
   *
   * @param dbConnection	- database connection returned by connect method.
   * @param tableName - name of table or view.
   * @param columnName - name of column in the table.
   * @return int - length of column
   */
  protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception
  {
    if (dbConnection == null)
    {
      return -1;
    }
    if (tableName == null)
    {
      return -1;
    }
    if (tableName.length() == 0)
    {
      return -1;
    }
    if (columnName == null)
    {
      return -1;
    }
    if (columnName.length() == 0)
    {
      return -1;
    }


    String sqlStatement = "SELECT CHARACTER_MAXIMUM_LENGTH FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME='" + SQLSafe(tableName) + "' AND COLUMN_NAME='" + SQLSafe(columnName) + "'";

    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return -1;
    }
    Statement statement = resultset.getStatement();
    if (!resultset.next()) { resultset.close(); statement.close(); return -1; } // move to the first record
    //
    // get the first row in the result set for the length field
    //
    int dataLength = resultset.getInt(1);
    if (dataLength == -1) { dataLength = 0; } // length is unspecified - but still need to return a numeric, so return 0
    // release the result set when finished
    resultset.close();
    statement.close();

    return dataLength;
  }


  /**
   * This method returns the count of rows on the given column.
   * @param dbConnection - database connection returned by connect method.
   * @param tableName - table being queried.
   * @param columnName - name of column being queried.
   * @return int - the count
   */
  protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName) throws Exception
  {
    if (dbConnection == null)
    {
      return -1;
    }
    if (tableName == null)
    {
      return -1;
    }
    if (tableName.length() == 0)
    {
      return -1;
    }
    if (columnName == null)
    {
      return -1;
    }
    if (columnName.length() == 0)
    {
      return -1;
    }

    String sqlStatement = "SELECT count(" + columnName + ") FROM \"" + tableName + "\"";

    //
    // execute the count query on the given table/column, the result set contains # of records
    //
    ResultSet resultset = Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);
    if (resultset == null)
    {
      return -1;
    }
    Statement statement = resultset.getStatement();
    resultset.next(); // move to the first record
    int result = resultset.getInt(1);
    resultset.close(); // release the result set when finished
    statement.close();

    return result;
  }


  /**
   * This method produces a database jdbc resultset for the query provided. This is the lowest level 'pass thru'
   * query method.
   *
   * @param sqlStatement  The pass thru query string.
   * @param dbConnection  Database connection returned by connect method.
   * @return ResultSet  The result set returned for query provided.
   */
  protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection)
  {
    try
    {
      if (dbConnection == null)
      {
        return null;
      }
      if (sqlStatement == null)
      {
        return null;
      }
      if (sqlStatement.length() == 0)
      {
        return null;
      }

      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println(sqlStatement);
      }

      Statement statement;
      ResultSet resultset;
      statement = dbConnection.createStatement();
      resultset = statement.executeQuery(sqlStatement);

      return resultset;

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      return null;
    }
  }


  /**
  * This method executes a predefined procedure as a prepared statement, returning the result.
  *
  * @param sqlStatement - procedure to call.
  * @param dbConnection  - Database connection returned by connect method.
  * @return String[][] - results as a String[][].
  */
 protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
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

     CallableStatement statement = null;
     dbConnection.setAutoCommit(true);

     if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
       System.out.println("SP: " + sqlStatement);
     }
     statement = dbConnection.prepareCall(sqlStatement);
     try {
     statement.registerOutParameter(1, java.sql.Types.VARCHAR);
     for (int i = 1; i <= params.length; i++) {
       statement.setString(i, params[i - 1]);
       if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
         System.out.println("SP PARAM: " + params[i - 1]);
       }
     }
     statement.execute();
     return Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
     } finally {
       statement.close();
     }

   } catch (Exception e) {
     if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
       System.out.println("\n\nException Details \n" + e + "\n\n");
     }
     Daemon_ErrorHandling.recordError(e);
     throw e;
   }

 }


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

     CallableStatement statement = null;
     dbConnection.setAutoCommit(true);

     if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
       System.out.println("SP: " + sqlStatement);
     }
     statement = dbConnection.prepareCall(sqlStatement);

     for (int i = 1; i <= params.length; i++) {
       statement.setString(i, params[i - 1]);
       if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
         System.out.println("SP PARAM: " + params[i - 1]);
       }
     }
     Boolean resultset = statement.execute();
     statement.close();
     return resultset;

   } catch (Exception e) {
     if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) {
       System.out.println("\n\nException Details \n" + e + "\n\n");
     }
     Daemon_ErrorHandling.recordError(e);
     throw e;
   }

 }

 /**
   * This method executes a predefined procedure, returning the result, building the call on the fly and adding the parameters
   * as needed.
   *
   * @param sqlStatement - procedure to call.
   * @param dbConnection  - Database connection returned by connect method.
   * @return String[][] - results as a String[][].
   */
  protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception
  {
    try
    {
      if (dbConnection == null)
      {
        return null;
      }
      if (sqlStatement == null)
      {
        return null;
      }
      if (sqlStatement.length() == 0)
      {
        return null;
      }

      CallableStatement statement = null;
      dbConnection.setAutoCommit(true);
      String call = "{";
      call += sqlStatement + "(";

      for (int i = 0; i < params.length; i++) {
        if (i == params.length - 1) {
          call += "?";
        } else {
          call += "?, ";
        }
      } call += ")}";
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) System.out.println("SP: "+call);

      statement = dbConnection.prepareCall(call);

      for (int i =1; i <= params.length; i++) {
        statement.setString(i, params[i-1]);
        if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) System.out.println("SP PARAM: "+params[i-1]);
      }

      statement.execute();
      String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
      statement.close();
      return rs;

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      throw e;
    }

  }
  /**
   * This method executes a predefined procedure, returning the result, building the call on the fly and adding the parameters
   * as needed.
   *
   * @param sqlStatement - procedure to call.
   * @param dbConnection  - Database connection returned by connect method.
   * @return String[][] - results as a String[][].
   */
  protected static String[][] executeCallableStatement(String sqlStatement,Connection dbConnection, String[] params)
  {
    try
    {
      if (dbConnection == null)
      {
        return null;
      }
      if (sqlStatement == null)
      {
        return null;
      }
      if (sqlStatement.length() == 0)
      {
        return null;
      }

      CallableStatement statement = null;
      dbConnection.setAutoCommit(true);
      String call = "{";
      call += sqlStatement + "(";

      for (int i = 0; i < params.length; i++) {
        if (i == params.length - 1) {
          call += "?";
        } else {
          call += "?, ";
        }
      } call += ")}";
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) System.out.println("SP: "+call);

      statement = dbConnection.prepareCall(call);
      try
      {
      statement.registerOutParameter(1,java.sql.Types.VARCHAR);

      for (int i =1; i <= params.length; i++) {
        statement.setString(i, params[i-1]);
        if (DEBUG_VERBOSE_CONSOLE_REPORTING == true) System.out.println("SP PARAM: "+params[i-1]);
      }

      statement.execute();
      return Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
      } finally
      {
        statement.close();
      }

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      return null;
    }

  }


  /**
   * This method executes a (non-query) SQL statement. Much like executePassThroughSQLQuery, this
   * method makes sure that the calls to the database can be controlled regardless of where the call originated.
   * @param sqlStatement - SQL statement to execute.
   * @param dbConnection - database connection returned by connect method.
   * @return boolean - true if the statement was executed, false on error.
   */
  protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection)
  {
    try
    {
      if ((dbConnection == null) || (sqlStatement == null))
      {
        return false;
      }
      if (sqlStatement.length() == 0)
      {
        return false;
      }

      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println(sqlStatement);
      }

      //
      // execute the sql
      //
      Statement statement;
      statement = dbConnection.createStatement();
      try
      {
        statement.execute(sqlStatement);
      } finally
      {
        statement.close();
      }
      return true;

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      return false;
    }
  }


  /**
   * This method executes a (non-query) SQL statement using executeUpdate. Much like executePassThroughSQLQuery, this
   * method makes sure that the calls to the database can be controlled regardless of where the call originated.
   * @param sqlStatement - SQL statement to execute.
   * @param dbConnection - database connection returned by connect method.
   * @return boolean - true if the statement was executed, false on error.
   */
  protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection)
  {
    try
    {
      if ((dbConnection == null) || (sqlStatement == null))
      {
        return false;
      }
      if (sqlStatement.length() == 0)
      {
        return false;
      }

      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println(sqlStatement);
      }

      //
      // execute the sql
      //
      Statement statement;
      statement = dbConnection.createStatement();

      try
      {
        statement.executeUpdate(sqlStatement);
      } finally
      {
        statement.close();
      }
      return true;

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      Daemon_ErrorHandling.recordError(e);
      return false;
    }

  }


  /**
   * This method returns a jdbc resultset, it does the same thing as 'executePassThroughSQLQuery' except that it
   * only uses the column names and table name (and optionally restrictions and ordering) to build the pass thru sql.
   * This gets around the problem of building the sql without having to worry about details like spaces between
   * words, etc.
   * @param dbConnection - database connection returned by connect method.
   * @param tableName - name of table in database.
   * @param columnNames - names of columns from tableName to return.
   * @param restrictions - one to many database restrictions
   * @param ordering - one to many ordering.
   * @return ResultSet - result set returned from the query.
   */
  protected static ResultSet getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering)
  {

    try
    {
      if (dbConnection == null)
      {
        return null;
      }
      if (tableName == null)
      {
        return null;
      }
      if (columnNames == null)
      {
        return null;
      }

      if (tableName.length() == 0)
      {
        return null;
      }

      if (columnNames.length == 0)
      {
        return null;
      }

      // compose the sql statement
      StringBuffer sqlSelect = new StringBuffer("");
      sqlSelect.append("SELECT "); // notice the spaces on either side of key SQL verbs

      int i = 0;
      for (i = 0; i < columnNames.length; i++)
      {
        if (i > 0)
        {
          sqlSelect.append(",");
        }
        sqlSelect.append(columnNames[i]);
      }
      sqlSelect.append(" FROM ");
      sqlSelect.append(tableName);

      String sqlWhere = "";
      int numRestrictions = 0;
      if (restrictions != null)
      {
        numRestrictions = restrictions.size();
        if (numRestrictions > 0)
        {
          sqlWhere += " WHERE ";
        }
        for (i = 0; i < numRestrictions; i++)
        {
          if (i > 0)
          {
            sqlWhere += " AND ";
          }
          Class_DatabaseRestriction restriction = (Class_DatabaseRestriction) restrictions.get(i);
          String singleRestriction = new String();

          switch (restriction.comparisonType) {
              case 0: // equal to
                  singleRestriction = restriction.columnName + " = '" + SQLSafe( restriction.value ) + "'"; break;
              case 1: // greater than
                  singleRestriction = restriction.columnName + " > '" + SQLSafe( restriction.value ) + "'"; break;
              case 2: // less than
                  singleRestriction = restriction.columnName + " < '" + SQLSafe( restriction.value ) + "'"; break;
              case 3: // like
                  singleRestriction = restriction.columnName + " LIKE '" + SQLSafe( restriction.value ) + "'"; break;
              case 4: // not like
                  singleRestriction = restriction.columnName + " NOT LIKE '" + SQLSafe( restriction.value ) + "'"; break;
              case 5: // greater than or equal to
                  singleRestriction = restriction.columnName + " >= '" + SQLSafe( restriction.value ) + "'"; break;
              case 6: // less than or equal to
                  singleRestriction = restriction.columnName + " <= '" + SQLSafe( restriction.value ) + "'"; break;
              case 7: // not equal to
                  singleRestriction = restriction.columnName + " != '" + SQLSafe( restriction.value ) + "'"; break;
              case 8: // not greater than
                  singleRestriction = restriction.columnName + " !> '" + SQLSafe( restriction.value ) + "'"; break;
              case 9: // not less than
                  singleRestriction = restriction.columnName + " !< '" + SQLSafe( restriction.value ) + "'"; break;
              case 10: // is null
                  singleRestriction = restriction.columnName + " IS NULL "; break;
              case 11: // is not null
                  singleRestriction = restriction.columnName + " IS NOT NULL "; break;
              default: return null; // not a valid comparison type
          }


          sqlWhere += singleRestriction;
        }
      } // end if

      String sqlOrder = "";
      int numOrders = 0;
      if (ordering != null)
      {
        numOrders = ordering.size();
        if (numOrders > 0)
        {
          sqlOrder += " ORDER BY ";
        }

        for (i = 0; i < numOrders; i++)
        {
          if (i > 0)
          {
            sqlOrder += " , ";
          }
          Class_DatabaseOrder orderClause = (Class_DatabaseOrder) ordering.get(i);
          String singleOrder = new String();

          switch (orderClause.orderBy) {
              case 0: // ascending
                singleOrder = orderClause.orderColumn + " " + "ASC";
                break;
              case 1: // descending
                singleOrder = orderClause.orderColumn + " " + "DESC";
                break;
              default:
                return null; // not a valid ordering type
          }
          sqlOrder += singleOrder;
        }
      } // end if

      String sqlStatement = sqlSelect.toString();
      if (numRestrictions > 0)
      {
        sqlStatement += sqlWhere;
      } // add in restrictions (if there)
      if (numOrders > 0)
      {
        sqlStatement += sqlOrder;
      } // add in ordering clauses (if there)

      return Database_SybaseASE.executePassThroughSQLQuery(sqlStatement, dbConnection);

    } catch (Exception e)
    {
      if (DEBUG_VERBOSE_CONSOLE_REPORTING == true)
      {
        System.out.println("\n\nException Details \n" + e + "\n\n");
      }
      return null;
    }
  }


  /**
   * This method updates the existing database it does updates so that it can be controlled regardless of where the call originated.
   *
   * @param dbConnection - connection to database to be written to.
   * @param tableName - name of table to be updated
   * @param columnData - names of columns to be updated and their values.
   * @param restrictions - records to be modified restrictions
   * @return boolean - returns true if successful, false if not.
   */
  protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception {
      if ((dbConnection == null) || (tableName == null) || (columnData == null)) return false;
      if (tableName.length() == 0) return false;
      // The restrictions are very important and we must have at least 1 record to modify
      if ((restrictions == null) || (restrictions.size() == 0)) return false;


      int numColumnsToModify = columnData.size(); // how many columns to modify?
      if (numColumnsToModify == 0) return false;

      String sqlStart = "UPDATE "+tableName+" SET ";

      String sqlUpdate = "";

      for (int i=0; i< numColumnsToModify; i++) {  // loop through columns to modify
          Class_SimpleParameter columnToModify = (Class_SimpleParameter)columnData.get(i);  // grab this column

          if (i>0) sqlUpdate += ","; // add comma separaters, except for 1st

          if ( (columnToModify.value == null) || (columnToModify.value.length() < 1) ) {
              sqlUpdate += columnToModify.name+" = "+(String)null;
          }
          else if ((columnToModify.value != null) && (columnToModify.value.length() >= 1)){
              sqlUpdate += columnToModify.name+" = '"+SQLSafe( columnToModify.value )+"'";

          }
      } // end for


      String sqlWhere = "";
      if (restrictions != null) {
          int numRestrictions = restrictions.size();

          for (int i=0; i<numRestrictions; i++) { // loop through the restrictions
              Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);

              if (i ==0) sqlWhere += " WHERE "; // put WHERE in front of 1st one
              if (i>0) sqlWhere += " AND ";     // AND Clauses

              sqlWhere += restriction.columnName;

              switch (restriction.comparisonType) {
                  case 0: // equal to
                      sqlWhere += " = '"+SQLSafe( restriction.value )+"'";      break;
                  case 1: // greater than
                      sqlWhere += " > '"+SQLSafe( restriction.value )+"'";      break;
                  case 2: // less than
                      sqlWhere += " < '"+SQLSafe( restriction.value )+"'";      break;
                  case 3: // like
                      sqlWhere += " LIKE '"+SQLSafe( restriction.value )+"'";   break;
                  case 4: // not like
                      sqlWhere += " NOT LIKE '"+SQLSafe( restriction.value )+"'";   break;
                  case 5: // greater than or equal to
                      sqlWhere += " >= '"+SQLSafe( restriction.value )+"'";     break;
                  case 6: // less than or equal to
                      sqlWhere += " <= '"+SQLSafe( restriction.value )+"'";     break;
                  case 7: // not equal to
                      sqlWhere += " != '"+SQLSafe( restriction.value )+"'";     break;
                  case 8: // not greater than
                      sqlWhere += " !> '"+SQLSafe( restriction.value )+"'";     break;
                  case 9: // not less than
                      sqlWhere += " !< '"+SQLSafe( restriction.value )+"'";     break;
                  case 10: // is null
                      sqlWhere += " IS NULL ";                  break;
                  case 11: // is not null
                      sqlWhere += " IS NOT NULL ";              break;
                  default: return false; // not a valid comparison type
              } // end switch
          } // end for
      } // end if restrictions

      String sqlCommit = "";
      String sqlStatement = sqlStart + sqlUpdate + sqlWhere + sqlCommit;


      return executeSQLStatement(sqlStatement,dbConnection);

  }


  /**
   * This method adds a row to the existing database it does updates so that it can be controlled regardless of where the call originated.
   *
   * @param dbConnection - connection to database to be written to.
   * @param tableName - name of table to be updated
   * @param columnData - names of columns to be updated and their values.
   * @return boolean - returns true if successful, false if not.
   */
  protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception {
      if ((dbConnection == null) || (tableName == null) || (columnData == null)) {
          return false; // must have all these parameters to have a valid call
      }
      if (tableName.length() == 0) {
          return false; // needs a table name to insert against
      }


      int numColumns = columnData.size(); // how many columns to insert?
      if (numColumns == 0) {
          return false;
      }

      String sqlStart = "INSERT INTO "+tableName+" (";

      String sqlInsertColumns = "";
      String sqlInsertData = "";

      for (int i=0; i< numColumns; i++) {  // loop through columns to insert
          Class_SimpleParameter columnToInsert = (Class_SimpleParameter)columnData.get(i);  // grab this column

          if (i>0) { //add comma separaters, except for 1st
              sqlInsertColumns += ",";
              sqlInsertData += ",";
          }

          sqlInsertColumns += columnToInsert.name;

          if ((columnToInsert.value == null) || (columnToInsert.value.length() < 1)) sqlInsertData += (String)null;
          else {
              sqlInsertData += "'"+SQLSafe(columnToInsert.value)+"'";
          }
      } // end for

      sqlInsertColumns += ")"; // close out the column list
      sqlInsertData += ")";    // close out the data list

      String sqlStatement = sqlStart+sqlInsertColumns+" "+"VALUES"+" ("+sqlInsertData;

      String sqlCommit = "";
      sqlStatement += sqlCommit;


      return executeSQLStatement(sqlStatement,dbConnection);


  }


  /**
   * This method deletes a row from the existing database it does it so that it can be controlled regardless of where the call originated.
   *
   * @param dbConnection - connection to database to be written to.
   * @param tableName - name of table to be updated
   * @param restrictions - which record to delete
   * @return boolean - returns true if successful, false if not.
   */
  protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception {
      if ((dbConnection == null) || (tableName == null) || (restrictions == null)) return false; // must have all these parameters to have a valid call
      if (tableName.length() == 0) return false; // needs a table name to delete from
      int numRestrictions = restrictions.size();
      // The restrictions are very important and we must have at least 1 record to delete
      if ((restrictions == null) || (restrictions.size() == 0)) return false;


      String sqlStart = "DELETE FROM "+tableName; // don't pass in columns

      String sqlWhere = "";
      if (restrictions != null) {

          for (int i=0; i<numRestrictions; i++) { // loop through the restrictions

              Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);

              if (i ==0) sqlWhere += " WHERE "; // put WHERE in front of 1st one

              if (i>0) sqlWhere += " AND ";     // AND Clauses

              sqlWhere += restriction.columnName;

              switch (restriction.comparisonType) {
                  case 0: // equal to
                      sqlWhere += " = '"+SQLSafe( restriction.value )+"'";      break;
                  case 1: // greater than
                      sqlWhere += " > '"+SQLSafe( restriction.value )+"'";      break;
                  case 2: // less than
                      sqlWhere += " < '"+SQLSafe( restriction.value )+"'";      break;
                  case 3: // like
                      sqlWhere += " LIKE '"+SQLSafe( restriction.value )+"'";   break;
                  case 4: // not like
                      sqlWhere += " NOT LIKE '"+SQLSafe( restriction.value )+"'";   break;
                  case 5: // greater than or equal to
                      sqlWhere += " >= '"+SQLSafe( restriction.value )+"'";     break;
                  case 6: // less than or equal to
                      sqlWhere += " <= '"+SQLSafe( restriction.value )+"'";     break;
                  case 7: // not equal to
                      sqlWhere += " != '"+SQLSafe( restriction.value )+"'";     break;
                  case 8: // not greater than
                      sqlWhere += " !> '"+SQLSafe( restriction.value )+"'";     break;
                  case 9: // not less than
                      sqlWhere += " !< '"+SQLSafe( restriction.value )+"'";     break;
                  case 10: // is null
                      sqlWhere += " IS NULL ";                  break;
                  case 11: // is not null
                      sqlWhere += " IS NOT NULL ";              break;
                  default: return false; // not a valid comparison type

              } // end switch
          } // end for
      } // end if


      String sqlStatement = sqlStart+sqlWhere; // combine with the statement so far

      String sqlCommit = "";
      sqlStatement += sqlCommit;

      return executeSQLStatement(sqlStatement,dbConnection); // finally, just execute this statement

  }


  /**
   * This method returns the command to modify a user's password. The command is only returned, not executed.
   * @param userID - modify the password for this username
   * @param password - new password
   * @return String - sql command to execute to modify the password, or an empty string if a parameter is missing.
   */
  protected static String getModPassString(String userID, String password) {

      if (userID == null)
      {
        return (new String());
      }
      if (userID.length() == 0)
      {
        return (new String());
      }
      if (password == null)
      {
        return (new String());
      }
      if (password.length() == 0)
      {
        return (new String());
      }

      return "GRANT CONNECT TO "+userID+" IDENTIFIED BY '"+SQLSafe(password)+"';";
  }


  protected static String SQLSafe( String sqltext )
  {
    //
    // escape single quotes so the text can be embedded in a quoted SQL literal
    //
    if (sqltext == null)
    {
      return null;
    }
    return sqltext.replace("'", "''");
  } // SQLSafe


}
