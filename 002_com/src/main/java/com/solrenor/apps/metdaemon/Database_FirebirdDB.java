/*
 * Wraps Firebird access over JDBC for the daemon: it loads the driver, opens connections,
 * registers Firebird datasources through Daemon_DatabaseManager, reads table and column metadata
 * from the RDB$ system tables, builds SELECT, UPDATE, INSERT and DELETE text from restriction and
 * ordering vectors, and runs stored-procedure calls. initialize must succeed before connect,
 * because connect refuses to work until the shared FIREBIRD_Driver_Available flag is set. The
 * metadata and row readers send their SQL through executePassThroughSQLQuery, and the row writers
 * send theirs through executeSQLStatement, so debug printing and error recording happen in one
 * place per path. Quoted literal values go through SQLSafe; table and column names are
 * concatenated as given. Failures are passed to Daemon_ErrorHandling.recordError and reported as
 * null, -1 or false, except in three of the procedure runners, which rethrow.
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

public class Database_FirebirdDB {

        /**
         * Copied from Daemon_SystemManager.workingDirectory during initialize; it stays empty
         * until then.
         */
        static private String WorkingDirectory = "";
        /**
         * Cached during initialize from the DEBUG_verbose_console_reporting system parameter,
         * which defaults to "false". The methods below look the parameter up again on every call
         * instead of reading this field.
         */
        static private boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
        /**
         * Cached during initialize from the DEBUG_jdbc_trace system parameter, which defaults to
         * "false".
         */
        static private boolean DEBUG_JDBC_TRACING = false;

        /**
         * Shared gate for connect. It is true only after initialize has loaded the Firebird JDBC
         * driver class and stays false if that load failed.
         */
        public static boolean FIREBIRD_Driver_Available = false;

        
        /**
         * Returns true when the driver class was found. Any exception, including a missing driver
         * jar or a failing parameter lookup, is recorded and turned into false, and the
         * availability flag then keeps its previous value.
         */
        protected static boolean initialize() throws java.lang.Exception {
    
    try {

        // The settings are read before the driver is loaded, so they are set even when the driver
        // load fails afterwards.
        WorkingDirectory = Daemon_SystemManager.workingDirectory;
        DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
        DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace", "false"));

        // Loading the class by name lets the driver register itself with DriverManager, which
        // later resolves the jdbc:firebirdsql URLs built in connect.
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        
        // Set only after forName returns, so a ClassNotFoundException skips this line and connect
        // keeps refusing.
        FIREBIRD_Driver_Available = true;

        return true;
    } catch (Exception e) {

        // Errors are recorded instead of thrown, so callers must check the boolean result.
        Daemon_ErrorHandling.recordError(e);
        return false;
    }

}
        /**
         * Returns an open Connection, or null when the driver is unavailable or the connection
         * fails. Each failure is recorded, except for exceptions caught by the outer handler,
         * which are only printed in verbose mode.
         */
        protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception {
        	String connectService = "";
        	// A null serviceName is treated like an empty one when the URL form is chosen below.
        	if(serviceName != null) {
        		connectService = serviceName;
        	} 
            // Guard on the flag set by initialize; calling connect first yields null plus a
            // recorded error.
            if (!FIREBIRD_Driver_Available){
                Daemon_ErrorHandling.recordError(new Exception("Firebird Driver Not Loaded"));
                return null;
            }
            try{ 
                String dbURL = "";
                if(connectService.length() > 0) {
                	dbURL = "jdbc:firebirdsql:" + serverAddress + "/" + portNumber + ":" + serviceName;
                } else {
                	dbURL = "jdbc:firebirdsql://" + serverAddress + ":" + portNumber;
                }
                // The credentials go in as the standard JDBC "user" and "password" properties
                // instead of into the URL.
                Properties props = new Properties();
                props.put("user", userName);
                props.put("password", passWord);
                
                // The URL is printed on every call, whatever the verbose setting.
                System.out.print("\n\n" + dbURL + "\n\n");
                Connection conn = null;
                try {
		            // A failed login or an unreachable host is caught here. The stack trace is
		            // printed, the error is recorded and null is returned, so the outer handler
		            // below does not see it.
		            conn = DriverManager.getConnection(dbURL, props);
	            } catch (Exception e) {
	            	e.printStackTrace();
	            	Daemon_ErrorHandling.recordError(e);
                    return null;		            	
	            }
                return conn; 
            
            } catch (Exception e) {
            	
            	
                 // Only exceptions raised outside the inner connection attempt reach this point.
                 // They are printed in verbose mode and are not recorded.
                 if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"))) 
              	   System.out.println("\n\nException Details \n" + e + "\n\n");            	
            	
                return null;
           }
        }
         
        
   /**
    * Creates a Firebird datasource record and fills in its connection settings one at a time. It
    * returns the new datasource ID, or -1 on invalid input or on the first step that fails.
    */
   protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes) {
      try {
            // Validation runs before anything is created. Null or empty names or address, a port
            // outside 0 to 65535, or a negative format all return -1 with no side effects.
            if(datasourceName == null) return -1;
            if(logicalName == null) return -1;
            if(port < 0 || port > 65535) return -1;
            if(serverAddress == null) return -1;
            if(serverAddress.length() == 0) return -1;
            if(datasourceName.length() == 0) return -1;
            if(logicalName.length() == 0) return -1;
            if(format < 0) return -1;
            String tempServiceName = "";
            if(serviceName != null) {
            	tempServiceName = serviceName;
            } 
            // A format that is non-negative but not accepted by Daemon_DatabaseManager is also
            // rejected before any record exists.
            if(!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;
            // The record is always created as a normal-class datasource with the Firebird driver.
            // Its ID is needed by every setter that follows.
            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_FIREBIRD, description, notes);
            if(datasourceID == -1) return -1;
            // Each setter runs only if the previous one succeeded. A failure here returns -1, and
            // the record and any settings already written are left as they are, since nothing is
            // undone in this method.
            if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
            // The connection type is always stored as "tcpip", and the architecture below is
            // always stored as 0.
            if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
            if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
            if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
            if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;         

			// A null serviceName is stored as an empty string, which connect later treats as the
			// host-and-port URL form.
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(
	                         datasourceID, tempServiceName))
				return -1;
	

            // Reached only when creation and every setter succeeded.
            return datasourceID;
      }
      catch(Exception e) {
         // The nested try keeps a failure in the debug-parameter lookup from hiding the original
         // exception, which is still recorded afterwards.
         try {
            if(StringUtil.getTrueFalse(
                        Daemon_SystemManager.getSystemParameterValue(
                                "DEBUG_verbose_console_reporting", "false")))
            System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         Daemon_ErrorHandling.recordError(e);
         return -1;
      }
   }

 
   // Same as above, also storing the SSO credentials
   protected static int addDatasource(String datasourceName, String logicalName, 
		   String serverAddress, String serviceName, int port, int format, String description, String notes, 
		  String SSOUsername, String SSOPassword) {
      // Performs the same checks and steps as the eight-argument version, in the same order, then
      // stores the two SSO values. These are passed through unchecked, so a null or empty SSO
      // value is handled by whatever the setters do with it.
      try {
            if(datasourceName == null) return -1;
            if(logicalName == null) return -1;
            if(port < 0 || port > 65535) return -1;
            if(serverAddress == null) return -1;
            if(serverAddress.length() == 0) return -1;
            if(datasourceName.length() == 0) return -1;
            if(logicalName.length() == 0) return -1;
            if(format < 0) return -1;
            String tempServiceName = "";
            if(serviceName != null) {
            	tempServiceName = serviceName;
            } 
            if(!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;
            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_FIREBIRD, description, notes);
            if(datasourceID == -1) return -1;
            if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
            if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
            if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
            if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
            if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;         
			if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(
	                         datasourceID, tempServiceName))
				return -1;
	                         
			// The SSO setters run last, so a failure here returns -1 after the address, port,
			// structure and service name have already been stored.
			if (!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(
	                         datasourceID, SSOUsername))
				return -1;
	
			if (!Daemon_DatabaseManager.setSSOPasswordByDatasourceID(
	                         datasourceID, SSOPassword))
				return -1;
	
            return datasourceID;
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(
                        Daemon_SystemManager.getSystemParameterValue(
                                "DEBUG_verbose_console_reporting", "false")))
            System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         Daemon_ErrorHandling.recordError(e);
         return -1;
      }
   }
   
   
// TABLE, VIEW, COLUMN FUNCTIONS.  
        
        
   protected static String[] getTableNames(Connection dbConnection) throws java.lang.Exception {
        // Lists user relations from RDB$RELATIONS, excluding system relations whose system flag is
        // set and non-zero. Returns null when the connection is null or the query fails, and an
        // empty array when there are none.
        if (dbConnection == null) return null;

        String sqlStatement = "select rdb$relation_name from rdb$relations where (rdb$system_flag is null or rdb$system_flag = 0)";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
        if (resultset == null) return null;

        Vector tableNames = new Vector();
        while (resultset.next()) {

            // Firebird returns relation names as space-padded CHAR values, so each name is
            // trimmed, and NULL names are skipped.
            String itemData = resultset.getString(1);
            if (itemData != null) {
                itemData = itemData.trim();
                tableNames.add(new String(itemData));
            }
        }

        // Closing the result set also closes its statement, because executePassThroughSQLQuery
        // marks the statement closeOnCompletion.
        resultset.close();

        // Copying into an array sized to the vector gives callers exactly one element per name,
        // with no trailing nulls.
        String[] returnArray = new String[tableNames.size()];
        tableNames.toArray((Object[])returnArray);
        return returnArray;
    } 
    
    
   /**
    * Returns the column names of one relation in field-position order. The name is compared
    * literally against the stored relation name after SQLSafe, so the caller must pass it in the
    * stored form, and an unknown table gives an empty array, not null.
    */
   protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws java.lang.Exception {
        if (dbConnection == null) return null;
        if (tableName == null) return null;
        if (tableName.length() == 0) return null;

        // The condition RDB$SYSTEM_FLAG = 0 excludes rows whose flag is NULL as well as rows
        // flagged non-zero.
        String sqlStatement = "SELECT Fields.RDB$FIELD_NAME FROM RDB$RELATION_FIELDS Fields WHERE Fields.RDB$RELATION_NAME = '" + SQLSafe(tableName) + "' and Fields.RDB$SYSTEM_FLAG = 0 ORDER BY Fields.RDB$FIELD_POSITION";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
        if (resultset == null) return null;

        Vector columnNames = new Vector();
        while (resultset.next()) {

            String itemData = resultset.getString(1);
            if (itemData != null) {
                itemData = itemData.trim();
                columnNames.add(new String(itemData));
            }
        }

        resultset.close();

        String[] returnArray = new String[columnNames.size()];
        columnNames.toArray((Object[])returnArray);
        return returnArray;
    } 
         

   /**
    * Runs the same catalog query as getColumnNamesByTableName, since RDB$RELATION_FIELDS holds the
    * columns of views as well as tables, so both methods return identical results for the same
    * name.
    */
   protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws java.lang.Exception {
      if(dbConnection == null) return null;
      if(tableName == null) return null;
      if(tableName.length() == 0) return null;
      String sqlStatement = "SELECT Fields.RDB$FIELD_NAME FROM RDB$RELATION_FIELDS Fields WHERE Fields.RDB$RELATION_NAME = '" + SQLSafe(tableName) + "' and Fields.RDB$SYSTEM_FLAG = 0 ORDER BY Fields.RDB$FIELD_POSITION";
      ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
      if(resultset == null) return null;
      Vector columnNames = new Vector();
      while(resultset.next()) {
         String itemData = resultset.getString(1);
         if(itemData != null) {
            itemData = itemData.trim();
            columnNames.add(new String(itemData));
         }
      }

      resultset.close();
      String[] returnArray = new String[columnNames.size()];
      columnNames.toArray((Object[])returnArray);
      return returnArray;
   }
          

   /**
    * Returns the columns whose RDB$NULL_FLAG is 1, meaning the columns declared NOT NULL, in
    * field-position order. Nullable columns have a NULL flag and are excluded.
    */
   protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName)throws java.lang.Exception {

	      if(dbConnection == null) return null;
	      if(tableName == null) return null;
	      if(tableName.length() == 0) return null;
	      String sqlStatement = "SELECT RDB$FIELD_NAME " + 
	      "FROM RDB$RELATION_FIELDS " + 
			"WHERE RDB$RELATION_NAME='" + SQLSafe(tableName) + "' " + 
			"AND (RDB$NULL_FLAG IS NOT NULL AND RDB$NULL_FLAG = '1') " + 
			" ORDER BY RDB$FIELD_POSITION;";
	      ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
	      if(resultset == null) return null;
	      Vector columnNames = new Vector();
	      while(resultset.next()) {
	         String itemData = resultset.getString(1);
	         if(itemData != null) {
	            itemData = itemData.trim();
	            columnNames.add(new String(itemData));
	         }
	      }

	      resultset.close();
	      String[] returnArray = new String[columnNames.size()];
	      columnNames.toArray((Object[])returnArray);
	      return returnArray;
	   
	   }


   /**
    * Maps the Firebird RDB$FIELD_TYPE code of one column to this program's data-domain numbers
    * listed in the comment below. Returns -1 for invalid input, a failed query or an unknown
    * column.
    */
   protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws java.lang.Exception {

	    if (dbConnection == null) return -1;
	    if (tableName == null) return -1;
	    if (tableName.length() == 0) return -1;
	    if (columnName == null) return -1;
	    if (columnName.length() == 0) return -1;
	
	    // The joins to collations and character sets do not affect the selected value. Only the
	    // field type from RDB$FIELDS, reached through RDB$FIELD_SOURCE, is read.
	    String sqlStatement = "SELECT f.RDB$FIELD_TYPE " + 
	    " FROM RDB$RELATION_FIELDS r " + 
	    "LEFT JOIN RDB$FIELDS f ON r.RDB$FIELD_SOURCE = f.RDB$FIELD_NAME " + 
	    "LEFT JOIN RDB$COLLATIONS coll ON f.RDB$COLLATION_ID = coll.RDB$COLLATION_ID " + 
	    "LEFT JOIN RDB$CHARACTER_SETS cset ON f.RDB$CHARACTER_SET_ID = cset.RDB$CHARACTER_SET_ID " + 
"WHERE r.RDB$RELATION_NAME='" + SQLSafe(tableName) + "' " + 
"AND r.RDB$FIELD_NAME='" + SQLSafe(columnName) + "' " + 
"ORDER BY r.RDB$FIELD_POSITION;";

	    ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);

	    if (resultset == null) return -1;

	    // An empty result means the table or column name did not match, and the result set is
	    // closed before -1 is returned.
	    if (!resultset.next()) { resultset.close(); return -1; }
	    // The code is compared as text, so getString, trim and lowercase give strings such as
	    // "14". A NULL field type would make trim throw, and that exception goes to the caller.
	    String dataDomain = resultset.getString(1).trim().toLowerCase();	
	
	    resultset.close();

	    /* DATA DOMAIN IS DEFINED ASFOLLOWS:
	     TEM - 0 Text Data
	     INT - 1 Integer Type Data
	     DEC - 2 Decimal Data
	     TIM - 3 Date, Time and Timestamp Data
	     FIL - 4 Blob Data
	     SET - 5 Boolean, Bit, Enumerated Set Data
	     SPC - 8 Spatial Geometry Data
	     OTH - 9 Other
	     */
	    if (dataDomain.equals("14"))
	        return 0;
	    // Three codes go to 0, the text domain, and the other listed codes go to the integer,
	    // decimal, time, blob, set, spatial and other domains shown in the table. For example
	    // "261" returns 2 and "27" returns 9.
	    if (dataDomain.equals("37"))
	        return 0;
	    if (dataDomain.equals("40"))
	        return 0;
	    if (dataDomain.equals("7"))
	        return 1;
	    if (dataDomain.equals("8"))
	        return 1;
	    if (dataDomain.equals("16"))
	        return 1;
	    if (dataDomain.equals("261"))
	        return 2;
	    if (dataDomain.equals("45"))
	        return 2;
	    if (dataDomain.equals("12"))
	        return 3;
	    if (dataDomain.equals("13"))
	        return 4;
	    if (dataDomain.equals("35"))
	        return 5;
	    if (dataDomain.equals("9"))
	        return 8;
	    if (dataDomain.equals("10"))
	        return 8;
	    if (dataDomain.equals("11"))
	        return 8;
	    if (dataDomain.equals("27"))
	        return 9;
	
	    // Any code not listed falls back to 0, so an unrecognised type is reported as text, never
	    // as -1.
	    return 0;
	
	}   
 
	
   /**
    * Returns RDB$FIELD_LENGTH for one column using the same lookup as the type query. Returns -1
    * on invalid input, a failed query or no matching column.
    */
   protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws java.lang.Exception {
	
	    if (dbConnection == null) return -1;
	    if (tableName == null) return -1;
	    if (tableName.length() == 0) return -1;
	    if (columnName == null) return -1;
	    if (columnName.length() == 0) return -1;
	
	    String sqlStatement = 	"SELECT f.RDB$FIELD_LENGTH " + 
	    " FROM RDB$RELATION_FIELDS r " + 
	    "LEFT JOIN RDB$FIELDS f ON r.RDB$FIELD_SOURCE = f.RDB$FIELD_NAME " + 
	    "LEFT JOIN RDB$COLLATIONS coll ON f.RDB$COLLATION_ID = coll.RDB$COLLATION_ID " + 
	    "LEFT JOIN RDB$CHARACTER_SETS cset ON f.RDB$CHARACTER_SET_ID = cset.RDB$CHARACTER_SET_ID " + 
"WHERE r.RDB$RELATION_NAME='" + SQLSafe(tableName) + "' " + 
"AND r.RDB$FIELD_NAME='" + SQLSafe(columnName) + "' " + 
"ORDER BY r.RDB$FIELD_POSITION;";	

	    ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);

	    if (resultset == null) return -1;

	    if (!resultset.next()) { resultset.close(); return -1; }
	    // getInt returns 0 for a SQL NULL, so a missing length shows up as 0 and not as -1.
	    int dataLength = resultset.getInt(1);	
	
	    resultset.close();

	    return dataLength;
	}


	/**
	 * Returns COUNT(column) for a table, which counts only the non-NULL values in that column. The
	 * table and column names go into the SQL as given, without quoting or SQLSafe.
	 */
	protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName) throws Exception {
	    if (dbConnection == null) return -1;
	    if (tableName == null) return -1;
	    if (tableName.length() == 0) return -1;
	    if (columnName == null) return -1;
	    if (columnName.length() == 0) return -1;
	
	    String sqlStatement = "SELECT count(" + columnName + ")" + " FROM " + tableName; 
	
	    ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);

	    if (resultset == null) return -1;

	    // An aggregate without GROUP BY always yields exactly one row, so the result of next is
	    // not checked.
	    resultset.next();
	    int result = resultset.getInt(1);	
	
	    resultset.close();

	    return result;
	}






        
   /**
    * Runs a query and hands the caller an open ResultSet, or null when the input is null or empty
    * or the query fails. The caller owns the result and must close it.
    */
   protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) {
      try {
         if(dbConnection == null) return null;
         if(sqlStatement == null) return null;
         if(sqlStatement.length() == 0) return null;
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"))) {
          System.out.println(sqlStatement);
         }
         Statement statement = dbConnection.createStatement();
         // closeOnCompletion ties the Statement's life to the ResultSet, so closing the result set
         // in the caller also releases the statement, which nothing else keeps a reference to.
         statement.closeOnCompletion();
         return statement.executeQuery(sqlStatement);
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"))) System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         // Failures are recorded and turned into null, so every caller checks for null before
         // calling next.
         Daemon_ErrorHandling.recordError(e);
         return null;
      }
   }
        
        
// STORED PROCEDURE FUNCTIONS
        
   protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
        // Executes a caller-written call text that already contains its ? placeholders. It returns
        // the rows of the first result as strings, and errors are recorded and rethrown, not
        // swallowed.
        try {
            if (dbConnection == null) return null;
            if (sqlStatement == null) return null;
            if (sqlStatement.length() == 0) return null;

            CallableStatement statement = null;
            // Auto-commit is switched on for the connection, so each call commits immediately, and
            // the setting stays on the shared connection after this method returns.
            dbConnection.setAutoCommit(true);
            

        
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"))) {
                System.out.println("SP: " + sqlStatement);
            }
            statement = dbConnection.prepareCall(sqlStatement);
            // Parameter 1 is registered as a CHAR output and is also bound below from params[0],
            // so the call text must have at least one placeholder.
            statement.registerOutParameter(1, java.sql.Types.CHAR);

            // Placeholders are 1-based and params are 0-based, so params[i - 1] fills placeholder
            // i. A null params array throws, and that is recorded and rethrown.
            for (int i = 1; i <= params.length; i++) {
                statement.setString(i, params[i - 1]);
                    if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"))) {
                        System.out.println("SP PARAM: " + params[i - 1]);
                      }
            }
		
      statement.execute();
              
      // Only the result set reachable through getResultSet is converted. What happens when the
      // call yields no result set is left to Daemon_DatabaseManager.
      String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());

      statement.close();

      return rs;
   }
   
   catch(Exception e) {
      if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
         System.out.println("\n\nException Details \n" + e + "\n\n");
      Daemon_ErrorHandling.recordError(e);
      // The exception is rethrown after recording, unlike executeCallableStatement, which returns
      // null instead.
      throw e;
   }
}

   
   /**
    * Executes a caller-written call text with string inputs only and no output registration.
    */
   protected static boolean executePreparedStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
      try {
         if(dbConnection == null) return false;
         if(sqlStatement == null) return false;
         if(sqlStatement.length() == 0) return false;
         CallableStatement statement = null;
         dbConnection.setAutoCommit(true);
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            System.out.println("SP: " + sqlStatement);
         statement = dbConnection.prepareCall(sqlStatement);
         for(int i = 1; i <= params.length; i++) {
            statement.setString(i, params[i - 1]);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("SP PARAM: " + params[i - 1]);
         }

      // The JDBC execute result is true when the first result is a ResultSet and false for an
      // update count or no result, so false here does not mean failure. Failures are thrown.
      Boolean resultset = statement.execute();
      statement.close();
      return resultset.booleanValue();
   }
   catch(Exception e) {
      if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
         System.out.println("\n\nException Details \n" + e + "\n\n");
      Daemon_ErrorHandling.recordError(e);
      throw e;
   }
}

   
   /**
    * Builds the call text from a procedure name and the number of params, binds every param as a
    * string, and returns the first result set as a string table. Errors are recorded and rethrown.
    */
   protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {

      try {
         if(dbConnection == null) return null;
         if(sqlStatement == null) return null;
         if(sqlStatement.length() == 0) return null;
         String sp = "";
         CallableStatement statement = null;
         dbConnection.setAutoCommit(true);

         // Build the JDBC escape call "{name(?, ?, ...)}"
         sp = "{";
         sp += sqlStatement;
         sp += "(";
         // Every placeholder except the last is followed by ", ". For example a name P with two
         // params gives "{P(?, ?)}", and with no params gives "{P()}".
         for(int i = 0; i < params.length; i++) {
            if(i == params.length - 1)
               sp += "?";
            else
               sp += "?, ";	
         }
         sp += ")}";
       
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            System.out.println("SP: " + sp);
         statement = dbConnection.prepareCall(sp);

         for(int i = 1; i <= params.length; i++) {
            statement.setString(i, params[i - 1]);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("SP PARAM: " + params[i - 1]);
         }

      // The boolean from execute is stored but not used. The returned rows come only from
      // getResultSet.
      Boolean returnStatus = Boolean.valueOf(statement.execute());
      String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
      statement.close();
      return rs;
}
catch(Exception e) {
   if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
      System.out.println("\n\nException Details \n" + e + "\n\n");
   Daemon_ErrorHandling.recordError(e);
   throw e;
}
}

   /**
    * Builds the same call text as executeCallableStatementNoOut but also registers parameter 1 as
    * a CHAR output. It swallows every error, recording it and returning null, so callers cannot
    * tell a failure from an empty call.
    */
   protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) {
      try {
         if(dbConnection == null) return (String[][])null;
         if(sqlStatement == null) return (String[][])null;
         if(sqlStatement.length() == 0) return (String[][])null;
         String sp = "";
         CallableStatement statement = null;
         dbConnection.setAutoCommit(true);
         sp = "{";
         sp += sqlStatement;
         sp += "(";
         for(int i = 0; i < params.length; i++) {
            if(i == params.length - 1) sp += "?"; else sp += "?, ";
         }
         sp += ")}";
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            System.out.println("SP: " + sp);
         statement = dbConnection.prepareCall(sp);
         // The output registration happens before the inputs are bound, and parameter 1 is then
         // also set from params[0]. With an empty params array the call has no placeholder for
         // this registration.
         statement.registerOutParameter(1, java.sql.Types.CHAR);
         for(int i = 1; i <= params.length; i++) {
            statement.setString(i, params[i - 1]);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("SP PARAM: " + params[i - 1]);
         }
         Boolean returnStatus = Boolean.valueOf(statement.execute());
         String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
         statement.close();
         return rs;
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {}
         Daemon_ErrorHandling.recordError(e);
         return (String[][])null;
      }
   }
        
        
        
        
        
// SQL Statement Execution

   protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) {
      // Runs one statement with Statement.execute and returns true when no exception occurred,
      // whatever the number of rows affected. The row writers below all end here.
      try {
         if(dbConnection == null || sqlStatement == null) return false;
         if(sqlStatement.length() == 0) return false;
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            System.out.println(sqlStatement);
         Statement statement = dbConnection.createStatement();
         // The statement object is not closed in this method.
         statement.execute(sqlStatement);
         return true;
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         Daemon_ErrorHandling.recordError(e);
         return false;
      }
   }

   /**
    * Same as executeSQLStatement but uses executeUpdate. The affected-row count is discarded, so
    * an UPDATE that matches nothing still returns true.
    */
   protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) {
      try {
         if(dbConnection == null || sqlStatement == null) return false;
         if(sqlStatement.length() == 0) return false;
         if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            System.out.println(sqlStatement);
         Statement statement = dbConnection.createStatement();
         statement.executeUpdate(sqlStatement);
         return true;
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         Daemon_ErrorHandling.recordError(e);
         return false;
      }
   }
        
        

// ROW FUNCTIONS.  
        
   /*
    Output:
    The result set object, or null on error.
    
    Description:
    Retrieves information from the database.
    
    Dependencies:
    executePassThroughSQLQuery, SQLSafe
		*/
   protected static ResultSet getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering) {
      // Validates the inputs, builds the SELECT, WHERE and ORDER BY parts separately, and joins
      // only the non-empty parts. For columns A and B of table T, a restriction with column A,
      // type 0 and value x'y, and an order on B with code 1, the text is "SELECT A,B FROM T WHERE
      // A = 'x''y' ORDER BY B DESC".
      try {
         if(dbConnection == null) return null;
         if(tableName == null) return null;
         if(columnNames == null) return null;
         if(tableName.length() == 0) return null;
         if(columnNames.length == 0) return null;
         StringBuffer sqlSelect = new StringBuffer("");
         sqlSelect.append("SELECT ");
         // Column names are joined with bare commas and no spaces or quoting.
         for(int i = 0; i < columnNames.length; i++) {
            if(i > 0) sqlSelect.append(",");
            sqlSelect.append(columnNames[i]);
         }

         sqlSelect.append(" FROM ");
         sqlSelect.append(tableName);
         String sqlWhere = "";
         int numRestrictions = 0;
         if(restrictions != null) {
            numRestrictions = restrictions.size();
            if(numRestrictions > 0) sqlWhere += (" WHERE ");
            for(int i = 0; i < numRestrictions; i++) {
               if(i > 0) sqlWhere += " AND ";
               Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
               String singleRestriction = new String();
               // The comparison codes run from 0 to 11, where 0 to 9 are operators on a quoted
               // value and 10 and 11 are NULL tests that ignore the value. Any other code aborts
               // with null instead of running a partial WHERE clause.
               switch(restriction.comparisonType) {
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
                  singleRestriction = restriction.columnName + " !> '" + SQLSafe(restriction.value) + "'";
                  break;
               case 9:
                  singleRestriction = restriction.columnName + " !< '" + SQLSafe(restriction.value) + "'";
                  break;
               case 10:
                  singleRestriction = restriction.columnName + " IS NULL ";
                  break;
               case 11:
                  singleRestriction = restriction.columnName + " IS NOT NULL ";
                  break;
               default:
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
               Class_DatabaseOrder orderClause = (Class_DatabaseOrder)ordering.get(i);
               String singleOrder = new String();
               // Order code 0 means ASC and 1 means DESC. Any other code returns null without
               // running the query.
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
         // The counts, not the string lengths, decide whether a clause is appended, and an empty
         // restrictions vector gives an unfiltered SELECT.
         if(numRestrictions > 0) sqlStatement += sqlWhere;
         if(numOrders > 0) sqlStatement += sqlOrder;
         return executePassThroughSQLQuery(sqlStatement, dbConnection);
      }
      catch(Exception e) {
         try {
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
               System.out.println("\n\nException Details \n" + e + "\n\n");
         }
         catch(Exception ex) {
         }
         // Errors in this method are not passed to recordError. Query failures are recorded inside
         // executePassThroughSQLQuery, which returns null itself.
         return null;
      }
   }
        

   /**
    * Builds and runs an UPDATE. At least one restriction is required, so this method never updates
    * every row of a table. Returns false for invalid input or an unknown comparison code, and
    * otherwise the result of executeSQLStatement.
    */
   protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws java.lang.Exception {
      if(dbConnection == null || tableName == null || columnData == null) return false;
      if(tableName.length() == 0) return false;
      if(restrictions == null || restrictions.size() == 0) return false;
      int numColumnsToModify = columnData.size();
      if(numColumnsToModify == 0) return false;
      String sqlStart = "UPDATE " + tableName + " SET ";
      String sqlUpdate = "";
      for(int i = 0; i < numColumnsToModify; i++) {
         Class_SimpleParameter columnToModify = (Class_SimpleParameter)columnData.get(i);
         if(i > 0) sqlUpdate += ",";
         // An empty value becomes SQL NULL, because adding a null String reference to text gives
         // "null". For columns N with "" and M with o'k and a restriction on ID equal to 7, the
         // text is "UPDATE T SET N = null,M = 'o''k' WHERE ID = '7'". A null value throws at
         // length.
         if(columnToModify.value.length() < 1) {
            sqlUpdate += columnToModify.name + " = " + null;   
         } else {
            sqlUpdate += columnToModify.name + " = '" + SQLSafe(columnToModify.value) + "'";
         }
      }

      String sqlWhere = "";
      if(restrictions != null) {
         int numRestrictions = restrictions.size();
         for(int i = 0; i < numRestrictions; i++) {
            Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
            if(i == 0) sqlWhere += " WHERE ";
            if(i > 0) sqlWhere += " AND ";
            sqlWhere += restriction.columnName;
            // The comparison codes mean the same as in getResultSet. An unknown code returns false
            // before anything is executed.
            switch(restriction.comparisonType) {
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
               sqlWhere += " !> '" + SQLSafe(restriction.value) + "'";
               break;
            case 9:
               sqlWhere += " !< '" + SQLSafe(restriction.value) + "'";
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

      String sqlCommit = "";
      // sqlCommit is always empty, so the statement is only the UPDATE text, and committing relies
      // on the connection's auto-commit state.
      String sqlStatement = sqlStart + sqlUpdate + sqlWhere + sqlCommit;
	
      return executeSQLStatement(sqlStatement, dbConnection);
   }
        
        
   /**
    * Builds one INSERT from name and value pairs. Both a null value and an empty value are written
    * as unquoted SQL NULL, and other values are quoted after SQLSafe.
    */
   protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws java.lang.Exception {
      if(dbConnection == null || tableName == null || columnData == null) return false;
      if(tableName.length() == 0) return false;
      int numColumns = columnData.size();
      if(numColumns == 0) return false;
      String sqlStart = "INSERT INTO " + tableName + " (";
      String sqlInsertColumns = "";
      String sqlInsertData = "";
      for(int i = 0; i < numColumns; i++) {
         Class_SimpleParameter columnToInsert = (Class_SimpleParameter)columnData.get(i);
         if(i > 0) {
            sqlInsertColumns += ",";
            sqlInsertData += ",";
         }
         sqlInsertColumns += columnToInsert.name;
         if(columnToInsert.value == null || columnToInsert.value.length() < 1) {
            // Appending a null reference adds the text "null". For columns A with "1" and B with
            // "", the statement becomes "INSERT INTO T (A,B) VALUES ('1',null)".
            sqlInsertData += null;
         } else {
            sqlInsertData += "'" + SQLSafe(columnToInsert.value) + "'";
         }
      }

      // sqlStart already opened the column list, so these two lines close the column list and the
      // value list.
      sqlInsertColumns += ")";
      sqlInsertData += ")";
      String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;
		
      return executeSQLStatement(sqlStatement, dbConnection);
   }
        
   /**
    * Builds and runs a DELETE. A null or empty restrictions vector returns false, so an
    * unconditional DELETE of the whole table is never issued from here.
    */
   protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception {
      if(dbConnection == null || tableName == null || restrictions == null) return false;
      if(tableName.length() == 0) return false;
      int numRestrictions = restrictions.size();
      if (restrictions == null || restrictions.size() == 0) return false;
      
      String sqlStart = "DELETE FROM " + tableName;
      String sqlWhere = "";
      
      if(restrictions != null) {
         for(int i = 0; i < numRestrictions; i++) {
            Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
            if(i == 0) sqlWhere += " WHERE ";
            if(i > 0) sqlWhere += " AND ";
            sqlWhere += restriction.columnName;
            // Uses the same codes 0 to 11 as the other builders. An unknown code returns false
            // before any row is touched.
            switch(restriction.comparisonType) {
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
               sqlWhere += " !> '" + SQLSafe(restriction.value) + "'";
               break;
            case 9:
               sqlWhere += " !< '" + SQLSafe(restriction.value) + "'";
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

      String sqlStatement = sqlStart + sqlWhere;
      return executeSQLStatement(sqlStatement, dbConnection);
   }


// Database Maintenance Functions

    protected static String getModPassString(String userID, String password) {
        // Returns an empty string when the user ID or password is null or empty, so callers can
        // test the result's length before running it. Only the password is passed through SQLSafe.
        // For example user U with password p'w gives "GRANT CONNECT TO U IDENTIFIED BY 'p''w';".
        if(userID == null) return new String();
        if(userID.equals("")) return new String();
        if(password == null) return new String();
        if(password.equals("")) return new String();
        return "GRANT CONNECT TO " + userID + " IDENTIFIED BY '" + SQLSafe(password) + "';";
    }
    
   
        

        
        
        // Datatype Transformation Functions
   
        protected static String SQLSafe(String sqltext) {
            // Null is returned unchanged. When a caller concatenates the result into a quoted
            // literal, the null then becomes the text 'null' and not SQL NULL. For example a
            // restriction with value null and type 0 produces A = 'null'.
            if (sqltext == null) return(sqltext);
            // Double single quotes so a value cannot close its quoted literal
            return(sqltext.replace("'", "''"));
        }

}
