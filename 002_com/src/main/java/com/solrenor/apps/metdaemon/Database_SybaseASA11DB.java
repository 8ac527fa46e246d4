/*
 * Provides the daemon's static helpers for a Sybase ASA 11 database through the Sybase JDBC
 * driver. It loads the driver and a debug flag, opens connections from a host, port and optional
 * service name, and registers datasource records through Daemon_DatabaseManager. It reads table,
 * column, type and width metadata from the sys.systable, sys.syscolumn and sys.sysdomain catalog
 * tables. It also runs raw queries, stored-procedure calls and generated SELECT, UPDATE, INSERT
 * and DELETE text, with data values escaped by SQLSafe. Failures go to
 * Daemon_ErrorHandling.recordError and are echoed to the console when the shared debug flag set by
 * initialize is on. Query helpers return open ResultSets for the caller to close, while
 * executeSQLStatement and executeSQLStatementUpdate close the connection they are given.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class Database_SybaseASA11DB {
    
    /**
     * Debug switch shared by every method here; it stays at the default false until initialize
     * runs, and when true the methods print SQL text, procedure parameters and exception details
     * to standard output.
     */
    private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING;
    
    /**
     * Loading the driver class by name lets DriverManager resolve jdbc:sybase URLs in connect, so
     * this must run first; it then reads the DEBUG_verbose_console_reporting system parameter,
     * defaulting to "false", into the debug flag and returns true unless an exception propagates.
     */
    protected static boolean initialize() throws Exception {
        Class.forName("com.sybase.jdbc4.jdbc.SybDriver").newInstance();
        DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
        return true;
    }
    
    /**
     * Builds a jTDS-style Sybase URL and opens a connection with the given credentials. For
     * example, server "dbhost", port 2638 and service "main" give
     * "jdbc:sybase:Tds:dbhost:2638?ServiceName=main", while a null or empty service name gives
     * "jdbc:sybase:Tds:dbhost:2638" with no query part; driver errors propagate to the caller.
     */
    protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception {
        String connectService = "";
        if (serviceName != null) {
            connectService = serviceName;
        }
        String url;
        if (connectService.length() > 0) {
            url = "jdbc:sybase:Tds:"+serverAddress+":"+portNumber+"?ServiceName="+serviceName;
        } else {
            url = "jdbc:sybase:Tds:"+serverAddress+":"+portNumber;
        }
        return DriverManager.getConnection(url, userName, passWord);
    }
    
    /**
     * Validates the arguments, creates a normal-class datasource record with the Sybase ASA 11
     * driver constant, then fills in its address, connection type, port, architecture, structure
     * format and service name one setter at a time. Each check or setter that fails, and any
     * exception, yields -1; only a full pass returns the new datasource ID. Ports must be in
     * 0..65535 inclusive, so 65535 is accepted and 65536 is rejected.
     */
    protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes) {
        try {
            if (datasourceName == null) {return -1;}
            if (logicalName == null) {return -1;}
            if ((port < 0) || (port > 65535)) {return -1;}
            if (serverAddress == null) {return -1;}
            if (serverAddress.length() == 0) {return -1;}
            if (datasourceName.length() == 0) {return -1;}
            if (logicalName.length() == 0) {return -1;}
            if (format < 0) {return -1;}
            // A null service name is stored as an empty string, so later reads of this record see
            // "" rather than null.
            String tempServiceName = "";
            if (serviceName != null) {tempServiceName = serviceName;}
            // The format must pass both the non-negative check above and the manager's own
            // validity test before any record is created.
            if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) {return -1;}
            // Daemon_DatabaseManager signals failure with -1, so that value is checked before any
            // setter uses the ID.
            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASA11, description, notes);
            if (datasourceID == -1) {return -1;}
            if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) {return -1;}
            // The connection type is always "tcpip" and the architecture always 0 for datasources
            // added here; neither comes from the caller.
            if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) {return -1;}
            if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) {return -1;}
            if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) {return -1;}
            if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) {return -1;}
            // The service-name setter is the last step, so its boolean result alone decides
            // between returning the ID and -1.
            if (Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID,tempServiceName)) {
                return datasourceID;
            }
            return -1;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return -1;
        }
    }
    
    /**
     * Same validation and setter chain as the shorter overload, followed by storing the
     * single-sign-on username and password; the ID is returned only when every setter, including
     * both SSO setters, reports success.
     */
    protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword) {
        try {
            if (datasourceName == null) {return -1;}
            if (logicalName == null) {return -1;}
            if ((port < 0) || (port > 65535)) {return -1;}
            if (serverAddress == null) {return -1;}
            if (serverAddress.length() == 0) {return -1;}
            if (datasourceName.length() == 0) {return -1;}
            if (logicalName.length() == 0) {return -1;}
            if (format < 0) {return -1;}
            String tempServiceName = "";
            if (serviceName != null) {tempServiceName = serviceName;}
            if (!Daemon_DatabaseManager.isDatasourceFormatValid(format)) {return -1;}
            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_SYBASEASA11, description, notes);
            if (datasourceID == -1) {return -1;}
            if (!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) {return -1;}
            if (!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) {return -1;}
            if (!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) {return -1;}
            if (!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) {return -1;}
            if (!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) {return -1;}
            if (!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID,tempServiceName)) {return -1;}
            // Unlike the service name, the SSO username and password are passed on unchanged, so
            // null values reach the setters as null.
            if (!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID,SSOUsername)) {return -1;}
            if (Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID,SSOPassword)) {
                return datasourceID;
            }
            return -1;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return -1;
        }
    }
    
    /**
     * Lists the names of BASE tables in ascending name order, trimmed, skipping null names.
     * Returns null if the connection is null or the query fails, because
     * executePassThroughSQLQuery records the error and yields null, and returns an empty array
     * when no base tables exist.
     */
    protected static String[] getTableNames(Connection dbConnection) throws Exception {
        if (dbConnection == null) {return null;}
        String sqlStatement = "SELECT table_name FROM sys.systable WHERE table_type = 'BASE' ORDER BY table_name ASC";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return null;}
        Vector tableNames = new Vector();
        while (resultset.next()) {
            String itemData = resultset.getString(1);
            if (itemData != null) {
                itemData = itemData.trim();
                tableNames.add(new String(itemData));
            }
        }
        // Closing the result set also closes its Statement, because executePassThroughSQLQuery
        // marked it closeOnCompletion.
        resultset.close();
        String [] returnArray = new String[tableNames.size()];
        tableNames.toArray(returnArray);
        return returnArray;
    }

    /**
     * Returns the trimmed column names of the BASE table with this exact name, in whatever order
     * the catalog query yields since there is no ORDER BY. The name goes through SQLSafe because
     * it sits inside a quoted literal. Null is returned for a null connection, a null or empty
     * name, or a failed query.
     */
    protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws Exception {
        if (dbConnection == null) {return null;}
        if (tableName == null) {return null;}
        if (tableName.length() == 0) {return null;}
        String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = '"+SQLSafe(tableName)+"' AND table_type = 'BASE')";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return null;}
        Vector columnNames = new Vector();
        String itemData = null;
        while (resultset.next()) {
            if (resultset.getString(1) != null) {
                itemData = resultset.getString(1);
            }
            if (itemData != null) {
                itemData = itemData.trim();
                columnNames.add(new String(itemData));
            }
        }
        resultset.close();
        String [] returnArray = new String[columnNames.size()];
        columnNames.toArray(returnArray);
        return returnArray;
    }
    
    /**
     * Unlike getColumnNamesByTableName, this lookup has no table_type filter, so it also matches
     * catalog entries that are not BASE tables, and its result is sorted by column name.
     */
    protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws Exception {
        if (dbConnection == null) {return null;}
        if (tableName == null) {return null;}
        if (tableName.length() == 0) {return null;}
        String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = '"+SQLSafe(tableName)+"') ORDER BY column_name ASC";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return null;}
        Vector columnNames = new Vector();
        while (resultset.next()) {
            String itemData = resultset.getString(1);
            if (itemData != null) {
                itemData = itemData.trim();
                columnNames.add(new String(itemData));
            }
        }
        resultset.close();
        String [] returnArray = new String[columnNames.size()];
        columnNames.toArray(returnArray);        
        return returnArray;
    }
    
    /**
     * Returns the sorted names of columns whose catalog nulls flag is 'N', meaning columns that do
     * not accept NULL, in the named BASE table; an empty array means every column is nullable or
     * no such table exists.
     */
    protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName) throws Exception {
        if (dbConnection == null) {return null;}
        if (tableName == null) {return null;}
        if (tableName.length() == 0) {return null;}
        String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE nulls = 'N' AND table_id = (SELECT table_id FROM sys.systable WHERE table_type = 'BASE' AND table_name = '"+SQLSafe(tableName)+"') ORDER BY column_name ASC";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return null;}
        Vector columnNames = new Vector();
        while (resultset.next()) {
            String itemData = resultset.getString(1);
            if (itemData != null) {
                itemData = itemData.trim();
                columnNames.add(new String(itemData));
            }
        }
        resultset.close();
        String [] returnArray = new String[columnNames.size()];
        columnNames.toArray(returnArray);        
        return returnArray;
    }
    
    /**
     * Maps a column's catalog domain name to a small integer type code: 0 for character types, 1
     * for smallint and integer, 2 for binary types, 3 date, 4 time, 5 datetime and timestamp, 6
     * tinyint, 7 bigint, 8 for money, decimal, numeric and float, and 9 for double and real.
     * Returns -1 for bad input, a failed query or no matching column.
     */
    protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
        if (dbConnection == null) {return -1;}
        if (tableName == null) {return -1;}
        if (tableName.length() == 0) {return -1;}
        if (columnName == null) {return -1;}
        if (columnName.length() == 0) {return -1;}
        // The column may match in several tables of the same name, because this subquery uses IN
        // without a table_type filter, so max(domain_id) reduces the matches to one domain row.
        String sqlStatement = "SELECT domain_name FROM sys.sysdomain WHERE domain_id=(SELECT max(domain_id) FROM sys.syscolumn WHERE column_name='"+SQLSafe(columnName)+"' AND table_id in (select table_id FROM sys.systable WHERE table_name='"+SQLSafe(tableName)+"'))";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return -1;}
        // If the aggregate finds no column it yields NULL, so the inner select finds no domain; an
        // absent row or a null name both map to -1, and the result set is closed on that path too.
        if (!resultset.next() || (resultset.getString(1) == null)) {resultset.close(); return -1;}
        // Trimming and lowercasing make the comparisons below insensitive to case and padding, so
        // a catalog value of "LONG VARCHAR " becomes "long varchar" and returns 0.
        String dataDomain = resultset.getString(1).trim().toLowerCase();
        resultset.close();
        if (dataDomain.equals("char")) {return 0;}
        if (dataDomain.equals("varchar")) {return 0;}
        if (dataDomain.equals("character")) {return 0;}
        if (dataDomain.equals("long varchar")) {return 0;}
        if (dataDomain.equals("character varying")) {return 0;}
        if (dataDomain.equals("text")) {return 0;}
        if (dataDomain.equals("smallint")) {return 1;}
        if (dataDomain.equals("integer")) {return 1;}
        if (dataDomain.equals("int")) {return 1;}
        if (dataDomain.equals("binary")) {return 2;}
        if (dataDomain.equals("long binary")) {return 2;}
        if (dataDomain.equals("varbinary")) {return 2;}
        if (dataDomain.equals("image")) {return 2;}
        if (dataDomain.equals("date")) {return 3;}
        if (dataDomain.equals("time")) {return 4;}
        if (dataDomain.equals("datetime")) {return 5;}
        if (dataDomain.equals("smalldatetime")) {return 5;}
        if (dataDomain.equals("timestamp")) {return 5;}
        if (dataDomain.equals("tinyint")) {return 6;}
        if (dataDomain.equals("bigint")) {return 7;}
        if (dataDomain.equals("money")) {return 8;}
        if (dataDomain.equals("smallmoney")) {return 8;}
        if (dataDomain.equals("decimal")) {return 8;}
        if (dataDomain.equals("dec")) {return 8;}
        if (dataDomain.equals("numeric")) {return 8;}
        if (dataDomain.equals("float")) {return 8;}
        if (dataDomain.equals("double")) {return 9;}
        if (dataDomain.equals("real")) {return 9;}
        // Any domain name not listed above falls back to 0, the same code used for character
        // types.
        return 0;
    }
    
    /**
     * Returns the largest catalog width recorded for this column name among BASE tables with this
     * table name, or -1 for bad input or a failed query.
     */
    protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
        if (dbConnection == null) {return -1;}
        if (tableName == null) {return -1;}
        if (tableName.length() == 0) {return -1;}
        if (columnName == null) {return -1;}
        if (columnName.length() == 0) {return -1;}
        String sqlStatement = "SELECT max(width) FROM sys.syscolumn WHERE column_name='"+SQLSafe(columnName)+"' AND table_id in (SELECT table_id FROM sys.systable WHERE table_name='"+SQLSafe(tableName)+"' AND table_type = 'BASE')";
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return -1;}
        // An aggregate SELECT always yields exactly one row, so the result of next() is not
        // needed; when no column matches, max returns NULL and getInt reports it as 0.
        resultset.next();
        int dataLength = resultset.getInt(1);
        resultset.close();
        return dataLength;
    }
    
    /**
     * Returns SQL count(column), which counts only the rows where that column is not NULL, or -1
     * for bad input or a failed query.
     */
    protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName) throws Exception {
        if (dbConnection == null) {return -1;}
        if (tableName == null) {return -1;}
        if (tableName.length() == 0) {return -1;}
        if (columnName == null) {return -1;}
        if (columnName.length() == 0) {return -1;}
        // Table and column names are appended as given, with no quoting or SQLSafe, so callers
        // must pass plain identifiers.
        String sqlStatement = "SELECT count("+columnName+") FROM "+tableName;
        ResultSet resultset = executePassThroughSQLQuery(sqlStatement,dbConnection);
        if (resultset == null) {return -1;}
        resultset.next();
        int result = resultset.getInt(1);
        resultset.close();
        return result;
    }
    
    /**
     * Runs a SELECT and returns the live ResultSet, which the caller must close. Returns null for
     * a null connection, null or empty SQL, or any driver exception, which is recorded rather than
     * thrown.
     */
    protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) {
        try {
            if (dbConnection == null) {return null;}
            if (sqlStatement == null) {return null;}
            if (sqlStatement.length() == 0) {return null;}
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println(sqlStatement);};
            
            Statement statement = dbConnection.createStatement();
            ResultSet resultset = statement.executeQuery(sqlStatement);
            // With closeOnCompletion the Statement closes itself once the returned ResultSet is
            // closed, so callers only need to close the ResultSet.
            statement.closeOnCompletion();
            return resultset;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }
    
    /**
     * Runs a caller-written call string with the connection in autocommit mode, copies the first
     * result set into a String[][] through Daemon_DatabaseManager, and closes the statement. On
     * error the statement is closed, the error recorded and the exception rethrown; null is
     * returned only for a null connection or null or empty SQL.
     */
    protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception {

        CallableStatement statement = null;
        try {
            if (dbConnection == null) {return null;}
            if (sqlStatement == null) {return null;}
            if (sqlStatement.length() == 0) {return null;}
            
            // Autocommit is switched on for the whole connection, and the setting stays in effect
            // after this method returns.
            dbConnection.setAutoCommit(true);
            
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP: " + sqlStatement);}
            statement = dbConnection.prepareCall(sqlStatement);
            
            // The first placeholder is registered as a CHAR output before binding, so the call
            // string must have at least one parameter marker and the first must accept output.
            statement.registerOutParameter(1,java.sql.Types.CHAR);
            // JDBC parameter indexes start at 1, so params[0] binds to placeholder 1 and params[2]
            // to placeholder 3; a null params array throws inside the try and is recorded and
            // rethrown.
            for(int i = 1; i<=params.length; i++) {
                statement.setString(i, params[i-1]);
                if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP PARAM: " + params[i-1]);}
            }

            statement.execute();
            // The rows are copied out before the statement is closed, so the returned array stays
            // usable after the close.
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            statement.close();
            
            return rs;
        } catch (Exception e) {
            // Closing here keeps a failed call from leaving the statement open; any error from the
            // close itself is ignored so the original exception is the one rethrown.
            if (statement != null) {try {statement.close();} catch (Exception closeError) {}}
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {
                System.out.println("\n\nException Details \n"+e+"\n\n");
            }
            Daemon_ErrorHandling.recordError(e);
            throw e;
        }
    }
    
    /**
     * Same binding steps as executePreparedStatement, but it returns the live ResultSet from the
     * call. The statement is not closed here, so the caller owns both the result set and its
     * statement; errors are recorded and rethrown.
     */
    protected static ResultSet executePreparedStatementRS(String sqlStatement, Connection dbConnection, String[] params) throws Exception {

        try {
            if (dbConnection == null) {return null;}
            if (sqlStatement == null) {return null;}
            if (sqlStatement.length() == 0) {return null;}
            
            CallableStatement statement = null;
            dbConnection.setAutoCommit(true);
            
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP: " + sqlStatement);}
            statement = dbConnection.prepareCall(sqlStatement);
            
            statement.registerOutParameter(1,java.sql.Types.CHAR);
            for(int i = 1; i<=params.length; i++) {
                statement.setString(i, params[i-1]);
                if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP PARAM: " + params[i-1]);}
            }

            statement.execute();
            return statement.getResultSet();
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {
                System.out.println("\n\nException Details \n"+e+"\n\n");
            }
            Daemon_ErrorHandling.recordError(e);
            throw e;
        }
    }

    /**
     * Binds the parameters without registering any output and returns the value of
     * CallableStatement.execute, which under JDBC is true only when the first result is a
     * ResultSet. A procedure that runs but returns no rows therefore yields false, while errors
     * are recorded and rethrown.
     */
    protected static boolean executePreparedStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {

        try {
            if (dbConnection == null) {return false;}
            if (sqlStatement == null) {return false;}
            if (sqlStatement.length() == 0) {return false;}
            
            CallableStatement statement = null;
            Boolean resultset;
            dbConnection.setAutoCommit(true);
            
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP: " + sqlStatement);}
            statement = dbConnection.prepareCall(sqlStatement);
            
            for(int i = 1; i<=params.length; i++) {
                statement.setString(i, params[i-1]);
                if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP PARAM: " + params[i-1]);}
            }

            resultset = statement.execute();
            statement.close();

            return resultset;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {
                System.out.println("\n\nException Details \n"+e+"\n\n");
            }
            Daemon_ErrorHandling.recordError(e);
            throw e;
        }
    }

    protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {

        try {
            if (dbConnection == null) {return null;}
            if (sqlStatement == null) {return null;}
            if (sqlStatement.length() == 0) {return null;}
            
            CallableStatement statement = null;
            dbConnection.setAutoCommit(true);
            
            // Build the JDBC call escape with one placeholder per parameter
            String call = "{";
                // For procedure name "p" with three params this yields "{p(?, ?, ?)}", and with an
                // empty params array it yields "{p()}"; the comma and space go after every
                // placeholder except the last.
                call += sqlStatement+"(";
                for(int i=0; i<params.length; i++) {
                    if (i == params.length-1) {
                        call += "?";
                    } else {
                        call += "?, ";
                    }
                }
                call += ")}";
                            
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP: " + call);}
            statement = dbConnection.prepareCall(call);

            for(int i = 1; i<=params.length; i++) {
                statement.setString(i, params[i-1]);
                if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("SP PARAM: " + params[i-1]);}
            }
            
            statement.execute();
            // The first result set is copied into strings before the statement closes; no output
            // parameter is registered, so every placeholder is an input bound from params.
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            statement.close();

            return rs;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {
                System.out.println("\n\nException Details \n"+e+"\n\n");
            }
            Daemon_ErrorHandling.recordError(e);
            throw e;
        }
    }
    
    /**
     * Builds the same "{name(?, ...)}" call text as executeCallableStatementNoOut, binds every
     * parameter as a string, and returns the ResultSet from executeQuery, leaving the statement
     * open for the caller. Under JDBC, executeQuery throws when the call yields no result set, and
     * that exception, like any other, is recorded here and turned into null.
     */
    protected static ResultSet executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) {

        try {
            if (dbConnection == null) {return null;}
            if (sqlStatement == null) {return null;}
            if (sqlStatement.length() == 0) {return null;}
            
            CallableStatement statement = null;
            ResultSet resultset;
            dbConnection.setAutoCommit(true);
            
            // Build the JDBC call escape with one placeholder per parameter
            String call = "{";
                call += sqlStatement+"(";
                for(int i=0; i<params.length; i++) {
                    if (i == params.length-1) {
                        call += "?";
                    } else {
                        call += "?, ";
                    }
                }
                call += ")}";
                
                if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println(call);};
                statement = dbConnection.prepareCall(call);

                for(int i = 1; i<=params.length; i++) {
                    statement.setString(i, params[i-1]);
                }
                
                resultset = statement.executeQuery();
                
                return resultset;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }
    
    /**
     * Executes arbitrary SQL text and then closes the connection on success and on failure alike,
     * so the caller's Connection cannot be reused afterward. Returns true only when execute did
     * not throw, whatever the statement produced.
     */
    protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) {
        try {
            if ((dbConnection == null) || (sqlStatement == null)) {
                return false;
            }
            if (sqlStatement.length() == 0) {return false;}
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println(sqlStatement);}
            Statement statement = dbConnection.createStatement();
            statement.execute(sqlStatement);
            dbConnection.close();
            return true;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            try {dbConnection.close();} catch (Exception closeError) {}
            return false;
        }
    }
    
    /**
     * Like executeSQLStatement but uses executeUpdate, so the SQL must not return rows. The
     * connection is closed after a successful update; on an exception the method records it and
     * returns false without closing the connection.
     */
    protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) {
        try {
            if ((dbConnection == null) || (sqlStatement == null)) {
                return false;
            }
            if (sqlStatement.length() == 0) {return false;}
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println(sqlStatement);}
            Statement statement = dbConnection.createStatement();
            statement.executeUpdate(sqlStatement);
            dbConnection.close();
            return true;
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return false;
        }
    }
    
    /**
     * Builds and runs "SELECT cols FROM table [WHERE ...] [ORDER BY ...]" from
     * Class_DatabaseRestriction and Class_DatabaseOrder items. For columns {a,b}, table t, one
     * restriction (a, type 0, "x") and one ordering (b, 1), the text is "SELECT a,b FROM t WHERE a
     * = 'x' ORDER BY b DESC". Returns null for bad input, an unknown comparison or order code, or
     * a failed query.
     */
    protected static ResultSet getResultSet(Connection dbConnection, String tableName, String [] columnNames, Vector restrictions, Vector ordering) {
        try {
            if (dbConnection == null) {return null;}
            if (tableName == null) {return null;}
            if (columnNames == null) {return null;}
            if (tableName.length() == 0) {return null;}
            if (columnNames.length == 0) {return null;}
            StringBuffer sqlSelect = new StringBuffer("");
            
            // start of the select statement
            sqlSelect.append("SELECT ");
            // Column and table names are joined as given, without SQLSafe; only restriction values
            // are escaped further down.
            for (int i = 0; i<columnNames.length; i++) {
                if (i>0) {
                    sqlSelect.append(",");
                }
                sqlSelect.append(columnNames[i]);
            }
            sqlSelect.append(" FROM ");
            sqlSelect.append(tableName);
                       
            // Place the restrictions into the select statement.
            String sqlWhere = "";
            int numRestrictions = 0;
            if (restrictions != null) {
                numRestrictions = restrictions.size();
                if (numRestrictions > 0) { // If there are any restrictions
                    sqlWhere = sqlWhere + " WHERE "; // start the where clause
                }
                for (int i = 0; i < numRestrictions; i++) { // For each restriction in the list of restrictions
                    if (i>0) {
                        sqlWhere = sqlWhere + " AND "; // Separate each restriction with an AND
                    }
                    Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)(restrictions.get(i));
                    String singleRestriction = new String();
                    // This is where the code creates all the different types of restrictions that are supported
                    switch (restriction.comparisonType) {
                        // Codes 0 to 9 quote the value as a string literal after passing it
                        // through SQLSafe, so numeric columns are compared against quoted text;
                        // codes 10 and 11 ignore the value entirely.
                        case 0:
                            singleRestriction = restriction.columnName + " = '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 1:
                            singleRestriction = restriction.columnName + " > '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 2:
                            singleRestriction = restriction.columnName + " < '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 3:
                            singleRestriction = restriction.columnName + " LIKE '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 4:
                            singleRestriction = restriction.columnName + " NOT LIKE '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 5:
                            singleRestriction = restriction.columnName + " >= '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 6:
                            singleRestriction = restriction.columnName + " <= '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 7:
                            singleRestriction = restriction.columnName + " != '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 8:
                            singleRestriction = restriction.columnName + " !> '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 9:
                            singleRestriction = restriction.columnName + " !< '"+SQLSafe(restriction.value)+"'";
                            break;
                        case 10:
                            singleRestriction = restriction.columnName + " IS NULL ";
                            break;
                        case 11:
                            singleRestriction = restriction.columnName + " IS NOT NULL ";
                            break;
                        // An unknown comparison code abandons the whole query and returns null
                        // instead of running a partial WHERE clause.
                        default:
                            return null;
                    }
                    sqlWhere = sqlWhere + singleRestriction;
                }
            }
            // Restrictions have finished getting added
            
            // Order By 
            String sqlOrder = "";
            int numOrders = 0;
            if (ordering != null) {
                numOrders = ordering.size();
                if (numOrders > 0) {
                    sqlOrder = sqlOrder + " ORDER BY ";
                }
                for (int i = 0; i < numOrders; i++) {
                    if (i>0) {
                        sqlOrder = sqlOrder + " , ";
                    }
                    Class_DatabaseOrder orderClause = (Class_DatabaseOrder)(ordering.get(i));
                    String singleOrder = new String();
                    // Order code 0 gives ASC and 1 gives DESC; any other code makes the method
                    // return null before any SQL is sent.
                    switch (orderClause.orderBy) {
                        case 0:
                            singleOrder = orderClause.orderColumn+" "+"ASC";
                            break;
                        case 1:
                            singleOrder = orderClause.orderColumn+" "+"DESC";
                            break;
                        default:
                            return null;
                    }
                    sqlOrder = sqlOrder + singleOrder;
                }
            }
            
            // Assemble all the parts, then send the select statement to the database.
            String sqlStatement = sqlSelect.toString();
            // The WHERE and ORDER BY pieces are added only when their lists are non-empty, so null
            // and empty vectors both mean no clause.
            if (numRestrictions > 0) {
                sqlStatement = sqlStatement+sqlWhere;
            }
            if (numOrders > 0) {
                sqlStatement = sqlStatement+sqlOrder;
            }
            return executePassThroughSQLQuery(sqlStatement,dbConnection);
        } catch (Exception e) {
            if (DEBUG_VERBOSE_CONSOLE_REPORTING) {System.out.println("\n\nException Details \n"+e+"\n\n");}
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }
    
    /**
     * Builds "UPDATE table SET col = 'v', ... WHERE ...;commit;" from Class_SimpleParameter pairs
     * and restriction objects, then runs it through executeSQLStatement, which closes the
     * connection. At least one restriction is required, so this never emits an UPDATE without a
     * WHERE clause. Each parameter's value must be non-null, because value.length() would throw
     * and the exception propagates to the caller.
     */
    protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception {
        if (dbConnection == null) {return false;}
        if (tableName == null) {return false;}
        if (columnData == null) {return false;}
        if (tableName.length() == 0) {return false;}
        if (restrictions == null) {return false;}
        if (restrictions.size() == 0) {return false;}
        int numColumnsToModify = columnData.size();
        if (numColumnsToModify == 0) {return false;}
        
        // start the update statement.
        String sqlStart = "UPDATE " + tableName + " SET ";
        
        // add the column - data combos
        String sqlUpdate = "";
        for (int i = 0; i<numColumnsToModify; i++) {
            Class_SimpleParameter columnToModify = (Class_SimpleParameter)(columnData.get(i));
            if (i>0) {sqlUpdate = sqlUpdate + ",";}
            // An empty value becomes SQL NULL: Java string concatenation turns the null reference
            // into the text "null", so name "status" with value "" yields "status = null".
            if ((columnToModify.value.length() < 1)) {
                sqlUpdate = sqlUpdate + columnToModify.name + " = " + null;
            } else {
                sqlUpdate = sqlUpdate + columnToModify.name + " = " + "'"+SQLSafe(columnToModify.value)+"'";
            }
        }
        
        // Add the where part of the statement
        String sqlWhere = "";
        if (restrictions != null) {
            int numRestrictions = restrictions.size();
            for (int i = 0; i < numRestrictions; i++) {
                Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)(restrictions.get(i));
                if (i==0) {
                    sqlWhere = sqlWhere + " WHERE ";
                }
                if (i>0) {
                    sqlWhere = sqlWhere + " AND ";
                }
                sqlWhere = sqlWhere + restriction.columnName;
                // Uses the same comparison codes as getResultSet, but an unknown code returns
                // false and nothing is executed.
                switch (restriction.comparisonType) {
                    case 0:
                        sqlWhere = sqlWhere + " = '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 1:
                        sqlWhere = sqlWhere + " > '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 2:
                        sqlWhere = sqlWhere + " < '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 3:
                        sqlWhere = sqlWhere + " LIKE '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 4:
                        sqlWhere = sqlWhere + " NOT LIKE '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 5:
                        sqlWhere = sqlWhere + " >= '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 6:
                        sqlWhere = sqlWhere + " <= '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 7:
                        sqlWhere = sqlWhere + " != '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 8:
                        sqlWhere = sqlWhere + " !> '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 9:
                        sqlWhere = sqlWhere + " !< '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 10:
                        sqlWhere = sqlWhere + " IS NULL ";
                        break;
                    case 11:
                        sqlWhere = sqlWhere + " IS NOT NULL ";
                        break;
                    default:
                        return false;
                }
            }
        }
        // The trailing ";commit;" sends the update and a COMMIT as one batch, so the change is
        // committed within the same execute call.
        String sqlCommit = ";commit;";
        String sqlStatement = sqlStart+sqlUpdate+sqlWhere+sqlCommit;
        return executeSQLStatement(sqlStatement, dbConnection);
    }
    
    /**
     * Builds "INSERT INTO table (cols) VALUES (vals);commit;" from Class_SimpleParameter pairs and
     * runs it through executeSQLStatement, which closes the connection. For pairs (a,"x") and
     * (b,"") the text is "INSERT INTO t (a,b) VALUES ('x',null);commit;"; values must be non-null
     * or the length check throws to the caller.
     */
    protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception {
        if (dbConnection == null) {return false;}
        if (tableName == null) {return false;}
        if (columnData == null) {return false;}
        if (tableName.length() == 0) {return false;}
        int numColumns = columnData.size();
        if (numColumns == 0) {return false;}
        
        //create the insert statement
        String sqlStart = "INSERT INTO " + tableName + " (";
        String sqlInsertColumns = "";
        String sqlInsertData = "";
        
        for (int i=0; i<numColumns; i++) {
            Class_SimpleParameter columnToInsert = (Class_SimpleParameter)(columnData.get(i));
            if (i>0) {
                sqlInsertColumns = sqlInsertColumns + ",";
                sqlInsertData = sqlInsertData + ",";
            }
            sqlInsertColumns = sqlInsertColumns + columnToInsert.name;
            // As in modifyRows, an empty value is written as the unquoted word null, so it inserts
            // SQL NULL rather than an empty string.
            if ((columnToInsert.value.length() < 1)) {
                sqlInsertData = sqlInsertData + null;
            } else {
                sqlInsertData = sqlInsertData + "'"+SQLSafe(columnToInsert.value)+"'";
            }
        }
        // Both lists get their closing parenthesis here, and the VALUES opening parenthesis is
        // added when the pieces are joined below.
        sqlInsertColumns = sqlInsertColumns + ")";
        sqlInsertData = sqlInsertData + ")";
        
        String sqlStatement = sqlStart + sqlInsertColumns + " VALUES (" + sqlInsertData;
        sqlStatement = sqlStatement + ";commit;";
        return executeSQLStatement(sqlStatement, dbConnection);
    }
    
    /**
     * Builds "DELETE FROM table WHERE ...;commit;" and runs it through executeSQLStatement, which
     * closes the connection. A null or empty restriction list returns false before any SQL is
     * built, so a delete always carries a WHERE clause, and an unknown comparison code also
     * returns false without executing.
     */
    protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception {
        if (dbConnection == null) {return false;}
        if (tableName == null) {return false;}
        if (restrictions == null) {return false;}
        if (tableName.length() == 0) {return false;}
        int numRestrictions = restrictions.size();
        if (restrictions == null) {return false;}
        if (restrictions.size() == 0) {return false;}
        
        // start the delete statement.
        String sqlStart = "DELETE FROM " + tableName;
        
        // Add the where part of the statement
        String sqlWhere = "";
        if (restrictions != null) {
            for (int i = 0; i < numRestrictions; i++) {
                Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)(restrictions.get(i));
                if (i==0) {
                    sqlWhere = sqlWhere + " WHERE ";
                }
                if (i>0) {
                    sqlWhere = sqlWhere + " AND ";
                }
                sqlWhere = sqlWhere + restriction.columnName;
                switch (restriction.comparisonType) {
                    case 0:
                        sqlWhere = sqlWhere + " = '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 1:
                        sqlWhere = sqlWhere + " > '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 2:
                        sqlWhere = sqlWhere + " < '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 3:
                        sqlWhere = sqlWhere + " LIKE '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 4:
                        sqlWhere = sqlWhere + " NOT LIKE '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 5:
                        sqlWhere = sqlWhere + " >= '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 6:
                        sqlWhere = sqlWhere + " <= '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 7:
                        sqlWhere = sqlWhere + " != '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 8:
                        sqlWhere = sqlWhere + " !> '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 9:
                        sqlWhere = sqlWhere + " !< '"+SQLSafe(restriction.value)+"'";
                        break;
                    case 10:
                        sqlWhere = sqlWhere + " IS NULL ";
                        break;
                    case 11:
                        sqlWhere = sqlWhere + " IS NOT NULL ";
                        break;
                    default:
                        return false;
                }
            }
        }
        // With restriction (id, type 0, "7") on table t the final text is "DELETE FROM t WHERE id
        // = '7';commit;".
        String sqlStatement = sqlStart+sqlWhere;
        sqlStatement = sqlStatement + ";commit;";
        return executeSQLStatement(sqlStatement, dbConnection);
    }
    
    // Gets a database password modification string for altering a database users password
    protected static String getModPassString(String userID, String password) {
        // Any null or empty argument yields an empty string instead of a statement. Only the
        // password goes through SQLSafe, because it sits in quotes; the user ID is inserted as a
        // bare identifier. For example, user u1 with password a'b gives "GRANT CONNECT TO u1
        // IDENTIFIED BY 'a''b';".
        if (userID == null) {return new String();}
        if (userID.length() == 0) {return new String();}
        if (password == null) {return new String();}
        if (password.length() == 0) {return new String();}
        return "GRANT CONNECT TO "+userID+" IDENTIFIED BY '"+SQLSafe(password)+"';";
    }
    
    // Escapes single quotes in values that are placed inside quoted SQL literals
    protected static String SQLSafe(String sqltext) {
        // Doubling each quote keeps the value inside its literal, so a'b becomes a''b; a null
        // input is returned as null, and text without quotes is returned unchanged.
        if (sqltext == null) {return null;}
        return sqltext.replace("'", "''");
    }
}
