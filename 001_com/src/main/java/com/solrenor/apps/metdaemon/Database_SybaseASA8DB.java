/*
 * Static helpers that connect the daemon to a Sybase ASA database over JDBC. They load the driver,
 * open connections, store datasource records, read catalog metadata from the sys tables, and run
 * queries, stored procedure calls and updates. initialize must run first: it caches the working
 * directory and the trace flag, and sets the availability flag that connect checks. The trace flag
 * picks both the driver class loaded and the URL form connect builds, so the two always agree. The
 * row helpers build SQL from names plus ? marks and pass the bound values to the
 * prepared-statement executors. Auto-commit is connection state: the NoCommit methods turn it off,
 * and several other methods turn it back on.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Every member is static, so the cached flags below are shared by all callers in the process and
 * hold whatever the most recent initialize call set.
 */
public class Database_SybaseASA8DB {

    /**
     * Set by initialize from Daemon_SystemManager. connect appends "service_logs/" straight onto
     * it when building the trace file path, so it needs a trailing separator.
     */
    private static String           WorkingDirectory                   = "";
    /**
     * Cached by initialize. The methods below look the parameter up again on every call instead of
     * reading this field, so a change to the parameter takes effect without re-initializing.
     */
    private static boolean          DEBUG_VERBOSE_CONSOLE_REPORTING    = false;
    /**
     * Read by connect as well as by initialize. Changing the system parameter later has no effect
     * on URLs until initialize runs again and re-reads it.
     */
    private static boolean          DEBUG_JDBC_TRACING                 = false;
    private static boolean          SYSTEM_LICENSED                    = false;

    // Make global variable
    public static boolean           SYBASEASA_Driver_Available         = false;

    // Manage Status Reporting
    private static String           dateFormatString                   = "EEE MMM d HH:mm:ss z yyyy";
    /**
     * Shared formatter for the timestamp banner printed above each verbose console block in every
     * method of this class.
     */
    private static SimpleDateFormat dateFormat                         = new SimpleDateFormat(dateFormatString);

    /**
     *  Initialize the Sybase ASA driver and check for availability.
     *
     *      @return - (boolean) True if success, False if failure
     */
    protected static boolean initialize() throws Exception {
        // The copy is taken when initialize is called, so Daemon_SystemManager must already know
        // its working directory at that point.
        WorkingDirectory = Daemon_SystemManager.workingDirectory;
        // Read the debug flag values.
        DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
        // The same flag decides two things: the driver class loaded just below, and the URL form
        // in connect. With tracing on, the wrapping driver is loaded and connect builds a
        // jdbc:wrapper URL that names the real driver class inside it.
        DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace", "false"));
        // attempt to create driver instance
        if(!DEBUG_JDBC_TRACING)
            Class.forName("com.sybase.jdbc4.jdbc.SybDriver").newInstance();
        else
            Class.forName("nz.zalmera.WrapperDriver").newInstance();
        // This is reached only if Class.forName and newInstance did not throw. On failure the
        // exception leaves initialize and the flag keeps its previous value, so connect keeps
        // refusing after a first load that failed.
        SYBASEASA_Driver_Available = true;
        // Never returns false. Failure shows up only as an exception from the class load.
        return true;
    }

    /**
     *  Connect to a database using the Sybase ASA driver.
     *
     *      @param userName - (String) Database user name
     *      @param passWord - (String) Database user password
     *      @param serverAddress - (String) Name or IP address of the server
     *      @param portNumber - (int) The port the framework should bind to
     *      @param serviceName - (String) The service name of the datasouce
     *
     *      @return (Connection) The connection to the data source
     */
    protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception {
        // A null service name becomes empty so that the length test below can choose a URL without
        // the ServiceName query part.
        String connectService = "";
        if(serviceName != null)
            connectService = serviceName;
        // The error is recorded through Daemon_ErrorHandling and then thrown, so calling connect
        // before a successful initialize fails before DriverManager is ever reached.
        if(SYBASEASA_Driver_Available == false)
        {
            Daemon_ErrorHandling.recordError(new Exception("Sybase ASA Driver Not Loaded"));
            throw new Exception("Sybase ASA Driver Not Loaded");
        }
        try {
            String url = "";
            // Worked example: address "dbhost", port 5000 and service "ops" with tracing off give
            // jdbc:sybase:Tds:dbhost:5000?ServiceName=ops. An empty service gives
            // jdbc:sybase:Tds:dbhost:5000. With tracing on, the same target URL becomes the
            // trailing url= item of a jdbc:wrapper string that also names the trace file under
            // WorkingDirectory.
            if (connectService.length()>0) {
                if(!DEBUG_JDBC_TRACING)
                    url = "jdbc:sybase:Tds:" + serverAddress + ":" + portNumber + "?ServiceName=" + serviceName;
                else
                    url = "jdbc:wrapper:class=com.sybase.jdbc4.jdbc.SybDriver;trace=6;tracefile=" + WorkingDirectory + "service_logs/jdbc-trace{yyyy-MM-dd}.log;items=5;printLength=50;report=3600000;url=jdbc:sybase:Tds:" + serverAddress + ":" + portNumber + "?ServiceName=" + serviceName;
            } else {
                if(!DEBUG_JDBC_TRACING)
                    url = "jdbc:sybase:Tds:" + serverAddress + ":" + portNumber;
                else
                    url = "jdbc:wrapper:class=com.sybase.jdbc4.jdbc.SybDriver;trace=6;tracefile=" + WorkingDirectory + "service_logs/jdbc-trace{yyyy-MM-dd}.log;items=5;printLength=50;report=3600000;url=jdbc:sybase:Tds:" + serverAddress + ":" + portNumber;
            }
            // The credentials go in a Properties object rather than in the URL string.
            // IGNORE_DONE_IN_PROC is handed to the driver as an extra connection property.
            Properties props = new Properties();
            props.put("user", userName);
            props.put("password", passWord);
            props.put("IGNORE_DONE_IN_PROC", "true");
            // DriverManager uses a driver registered by a class load that recognises this URL
            // prefix. That is why initialize has to load the class matching the chosen URL form
            // first.
            Connection conn = DriverManager.getConnection(url,props);
            return conn;
        } catch( Exception e) {
            // The verbose parameter is looked up afresh here. The rethrown exception keeps e as
            // its cause and appends the address, service name and user name, but not the password.
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Address: "+serverAddress);
                System.out.println("Servicename: "+serviceName);
                System.out.println("Username: "+userName);
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nAddress: " + serverAddress +
                                                 "\nService Name" + serviceName +
                                                 "\nUsername" + userName +
                                                  "\n\nStack Trace: ",e);
        }

    }

    /**
     * Creates a TCP/IP datasource record through Daemon_DatabaseManager and returns its new ID, or
     * -1 if a check or a setter fails. Names and address must be non-null and non-empty. The port
     * must lie in 0..65535, both ends allowed. The format must be non-negative and also pass
     * isDatasourceFormatValid.
     */
    protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes) throws Exception {
        try {
            if (datasourceName == null) return -1;
            if (logicalName == null) return -1;
            if ((port < 0)||(port > 65535)) return -1;
            if (serverAddress == null) return -1;
            if (serverAddress.length() == 0) return -1;
            if (datasourceName.length() == 0) return -1;
            if (logicalName.length() == 0) return -1;
            if (format < 0) return -1;

            // A null service name is stored as an empty string, never as null.
            String tempServiceName = "";
            if (serviceName != null) tempServiceName = serviceName;

            if(!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;

            // The record is created first and then filled one field at a time, with the literal 1,
            // 1 arguments passed as they stand. If a later setter returns false the method returns
            // -1, but it does not remove the record created here or the fields already written.
            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName,
                logicalName,
                1,
                1,
                description, notes);
            if(datasourceID == -1) return -1;

            if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
            // Every datasource added here gets connection type "tcpip" and architecture 0. Only
            // address, port, format and service name come from the caller.
            if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
            if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
            if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
            if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;
            if(!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) return -1;

            return datasourceID;
        } catch( Exception e) {
            // Exceptions from the manager calls reach this point. The verbose branch prints every
            // argument under a timestamp banner, and the rethrow appends the same values to the
            // message.
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                String errorString = "\n--"+dateFormat.format(new Date())+"--\n"+
                "addDatasource: " + datasourceName + ", " +
                logicalName + ", " +
                serverAddress + ", " +
                 serviceName + ", " +
                port + ", " +
                 format + ", " +
                 description + ", " +
                 notes + "\n"+
                "Exception Details \n"+e+"\n\n";
                System.out.println(errorString);
            }
            throw new Exception(e.getMessage() + "\n\nDatasource Name: " + datasourceName +
                                                  "\nLogical Name" + logicalName +
                                                  "\nServer Address" + serverAddress +
                                                  "\nService Name" + serviceName +
                                                  "\nServer Port" + port +
                                                  "\nFormat" + format +
                                                  "\nDescription" + description +
                                                  "\nNotes" + notes +
                                                  "\n\nStack Trace: ",e);
        }
    }

    /**
     * Runs the same validation and setter sequence as the eight-argument overload, then stores the
     * SSO user name and password as the last two steps. Neither SSO value is checked here; each
     * goes to its setter as given, null included.
     */
    protected static int addDatasource(String datasourceName, String logicalName, String serverAddress, String serviceName, int port, int format, String description, String notes, String SSOUsername, String SSOPassword) throws Exception {
        try {
            if (datasourceName == null) return -1;
            if (logicalName == null) return -1;
            if ((port < 0)||(port > 65535)) return -1;
            if (serverAddress == null) return -1;
            if (serverAddress.length() == 0) return -1;
            if (datasourceName.length() == 0) return -1;
            if (logicalName.length() == 0) return -1;
            if (format < 0) return -1;

            String tempServiceName = "";
            if (serviceName != null) tempServiceName = serviceName;

            if(!Daemon_DatabaseManager.isDatasourceFormatValid(format)) return -1;

            int datasourceID = Daemon_DatabaseManager.addDatasource(datasourceName,
                logicalName,
                1,
                1,
                description, notes);
            if(datasourceID == -1) return -1;

            if(!Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)) return -1;
            if(!Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")) return -1;
            if(!Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)) return -1;
            if(!Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)) return -1;
            if(!Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)) return -1;
            if(!Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)) return -1;
            // These setters run only after all the base fields are stored. A false here returns -1
            // and leaves a record with connection details already written.
            if(!Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername)) return -1;
            if(!Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword)) return -1;

            return datasourceID;
        } catch( Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            // The rebuilt message lists the SSO user name but not the SSO password.
            throw new Exception(e.getMessage() + "\n\nDatasource Name: " + datasourceName +
                                                  "\nLogical Name" + logicalName +
                                                  "\nServer Address" + serverAddress +
                                                  "\nService Name" + serviceName +
                                                  "\nServer Port" + port +
                                                  "\nFormat" + format +
                                                  "\ndescription" + description +
                                                  "\nNotes" + notes +
                                                  "\nSSO Username" + SSOUsername +
                                                  "\n\nStack Trace: ",e);
        }
    }

    //TABLE METHODS

    /**
     *  Query for a single list of table names and return them in a single-dimensional String array.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (String*) A single-dimensional array of tables names for the connected datasource
     */
    protected static String[] getTableNames(Connection dbConnection) throws Exception {
        try {
            // A null connection yields null, while a database with no base tables yields a
            // zero-length array, so callers can tell the two cases apart.
            if(dbConnection == null) return null;
            // table_type = 'BASE' limits the list to base tables, and the ORDER BY makes the array
            // alphabetical.
            String sqlStatement = "SELECT table_name FROM sys.systable WHERE table_type = 'BASE' ORDER BY table_name ASC";
            // executePassThroughSQLQuery leaves its Statement open, so this method has to close
            // that statement once it has read the rows.
            ResultSet resultset = executePassThroughSQLQuery(sqlStatement, dbConnection);
            if(resultset == null) return null;
            Vector tableNames = new Vector();
            while(resultset.next()) {
                String itemData = resultset.getString(1);
                // Null names are skipped and the rest are trimmed of padding, so the array can
                // hold fewer entries than there were rows.
                if(itemData != null) {
                    itemData = itemData.trim();
                    tableNames.add(new String(itemData));
                }
            }
            // The Statement is taken from the result set before resultset.close(), because JDBC
            // does not allow asking a closed result set for its statement. Closing it then
            // releases the statement opened by the pass-through helper.
            Statement statement = resultset.getStatement();
            resultset.close();
            if (statement != null) statement.close();
            String[] returnArray = new String[tableNames.size()];
            tableNames.toArray(returnArray);
            return(returnArray);
        } catch (Exception e) {
            // Wraps the error and keeps the original as its cause; no SQL or table context is
            // added here.
            throw new Exception(e.getMessage() + "\n\nStack Trace: ",e);
        }
    }

    //COLUMN METHODS

    /**
     *  Query for a single list of column names for a table and return them in a single-dimensional String array.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *
     *      @return (String*) A single-dimensional array of column names for the table of the connected datasource
     */
    protected static String[] getColumnNamesByTableName(Connection dbConnection, String tableName) throws Exception {
        // Declared outside the try so that the finally block can reach it. Under JDBC, closing an
        // already closed statement has no effect, so the close on the normal path and the one in
        // finally do not clash.
        PreparedStatement colNames = null;
        try {
            if(dbConnection == null) return null;
            if(tableName == null) return null;
            if(tableName.length() == 0) return null;
            // The printed query shows the table name inline for readability only. The query
            // actually run binds the name as parameter 1.
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--" + dateFormat.format(new Date()) + "--");
                System.out.println("SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = '" + tableName + "' AND table_type = 'BASE')");
            }
            // There is no ORDER BY, so names come back in the order the database yields them. The
            // subquery is compared with =, so it expects a single matching base table.
            String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = ? AND table_type = 'BASE')";
            colNames = dbConnection.prepareStatement(sqlStatement);
            colNames.setString(1, tableName);

            ResultSet resultset = colNames.executeQuery();
            if(resultset == null) {
                if (colNames != null) { colNames.close();}
                return null;
            }
            Vector<String> columnNames = new Vector<String>();
            // Each name is trimmed and nulls are skipped, so an unknown table gives a zero-length
            // array rather than null.
            while(resultset.next()) {
                String itemData = resultset.getString(1);
                if(itemData != null) {
                    itemData = itemData.trim();
                    columnNames.add(new String(itemData));
                }
            }
            resultset.close();
            if (colNames != null) { colNames.close();}
            String[] returnArray = new String[columnNames.size()];
            columnNames.toArray(returnArray);
            return(returnArray);
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nStack Trace: ",e);
        } finally {
            if (colNames != null) colNames.close();
        }
    }

    /**
     * The query joins syscolumn, sysdomain and systable and selects the name, domain name and
     * width of each column of a base table, sorted by column name. The verbose print shows the
     * simpler name query rather than this one.
     */
    protected static String[] getColumnDefinitionsByTableName(Connection dbConnection, String tableName) throws Exception {
        try {
            if(dbConnection == null) return null;
            if(tableName == null) return null;
            if(tableName.length() == 0) return null;
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--" + dateFormat.format(new Date()) + "--");
                System.out.println("SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = '" + tableName + "' AND table_type = 'BASE')");
            }
            String sqlStatement = "SELECT sc.column_name, sd.domain_name, sc.width FROM " +
                                    "sys.syscolumn AS sc, sys.sysdomain AS sd, sys.systable AS st " +
                                    "WHERE sc.table_id=st.table_id AND sc.domain_id=sd.domain_id AND " +
                                    "(sc.table_id IN (SELECT table_id FROM sys.systable AS st WHERE st.table_name= ? AND st.table_type = 'BASE')) " +
                                    "ORDER BY sc.column_name ASC";
            PreparedStatement colNames = null;
            colNames = dbConnection.prepareStatement(sqlStatement);
            colNames.setString(1, tableName);

            ResultSet resultset = colNames.executeQuery();
            if(resultset == null) {
                if (colNames != null) { colNames.close();}
                return null;
            }
            Vector<String> columnNames = new Vector<String>();
            while(resultset.next()) {
                // Only column 1, the column name, goes into the result. domain_name and width in
                // columns 2 and 3 are fetched but not read, so callers get sorted names only.
                String itemData = resultset.getString(1);
                if(itemData != null) {
                    itemData = itemData.trim();
                    columnNames.add(new String(itemData));
                }
            }
            resultset.close();
            if (colNames != null) { colNames.close();}
            String[] returnArray = new String[columnNames.size()];
            columnNames.toArray(returnArray);
            return(returnArray);
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nStack Trace: ",e);
        }
    }

    /**
     * Unlike the other column lookups, the subquery has no table_type filter, so any systable
     * entry with this name qualifies. Its column names come back trimmed and sorted ascending.
     */
    protected static String[] getColumnNamesByNonBaseTableName(Connection dbConnection, String tableName) throws Exception {
        try {
            if(dbConnection == null) return null;
            if(tableName == null) return null;
            if(tableName.length() == 0) return null;
            String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE table_id = (SELECT table_id FROM sys.systable WHERE table_name = ?) ORDER BY column_name ASC";
            PreparedStatement colNames = null;
            colNames = dbConnection.prepareStatement(sqlStatement);
            colNames.setString(1, tableName);

            ResultSet resultset = colNames.executeQuery();
            if(resultset == null) {
                if (colNames != null) { colNames.close();}
                return null;
            }
            Vector<String> columnNames = new Vector<String>();
            while(resultset.next()) {
                String itemData = resultset.getString(1);
                if(itemData != null) {
                    itemData = itemData.trim();
                    columnNames.add(new String(itemData));
                }
            }
            resultset.close();
            if (colNames != null) { colNames.close();}
            String[] returnArray = new String[columnNames.size()];
            columnNames.toArray(returnArray);
            return(returnArray);
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Query for a single list of required column names for a table and return them in a single-dimensional String array.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *
     *      @return (String*) A single-dimensional array of required column names for the table of the connected datasource
     */
    protected static String[] getRequiredColumnsByTableName(Connection dbConnection, String tableName) throws Exception {
        try {
            if(dbConnection == null) return null;
            if(tableName == null) return null;
            if(tableName.length() == 0) return null;
            // nulls = 'N' keeps only columns declared NOT NULL. A base table whose columns all
            // allow nulls therefore gives a zero-length array, while null is kept for bad
            // arguments.
            String sqlStatement = "SELECT column_name FROM sys.syscolumn WHERE nulls = 'N' AND table_id = (SELECT table_id FROM sys.systable WHERE table_type = 'BASE' AND table_name = ?) ORDER BY column_name ASC";
            PreparedStatement colNames = null;
            colNames = dbConnection.prepareStatement(sqlStatement);
            colNames.setString(1, tableName);

            ResultSet resultset = colNames.executeQuery();
            if(resultset == null) {
                if (colNames != null) { colNames.close();}
                return null;
            }
            Vector<String> columnNames = new Vector<String>();
            while(resultset.next()) {
                String itemData = resultset.getString(1);
                if(itemData != null) {
                    itemData = itemData.trim();
                    columnNames.add(new String(itemData));
                }
            }
            resultset.close();
            if (colNames != null) { colNames.close();}
            String[] returnArray = new String[columnNames.size()];
            columnNames.toArray(returnArray);
            return(returnArray);
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Query for a column's data type for a table.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnName - (String) The name of the column to query
     *
     *      @return (int) The column's data type as an integer, -1 if the input is invalid
     */
    protected static int getDataTypeByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
        try {
            // -1 means bad arguments or no matching column. Otherwise the result is one of the
            // category codes 0 to 9 chosen from the domain name below.
            if(dbConnection == null) return -1;
            if(tableName == null) return -1;
            if(tableName.length() == 0) return -1;
            if(columnName == null) return -1;
            if(columnName.length() == 0) return -1;

            // max(domain_id) reduces matches from several same-named tables to one domain, and no
            // BASE filter is applied. When nothing matches, max yields NULL, the outer WHERE
            // matches no row, and the next() check below returns -1.
            String sqlStatement = "SELECT domain_name FROM sys.sysdomain WHERE domain_id=(SELECT max(domain_id) FROM sys.syscolumn WHERE column_name= ? AND table_id in (select table_id FROM sys.systable WHERE table_name= ?))";
            PreparedStatement pStat = null;
            pStat = dbConnection.prepareStatement(sqlStatement);
            pStat.setString(1, columnName);
            pStat.setString(2, tableName);

            ResultSet resultset = pStat.executeQuery();

            if(resultset == null) {
                if (pStat != null) { pStat.close();}
                return -1;
            }

            // Needed because the outer query can return zero rows. Without this check,
            // getString(1) would be read with no current row.
            if(!resultset.next()) {
                resultset.close();
                if (pStat != null) { pStat.close();}
                return -1;
            }
            // Trimmed and lowercased so that the comparisons below ignore case and padding. For
            // example, "Numeric " becomes "numeric".
            String dataDomain = resultset.getString(1).trim().toLowerCase();
            resultset.close();
            if (pStat != null) { pStat.close();}
            // Codes: 0 for character and text types, 1 for smallint, integer and int, 2 for binary
            // and image types, 3 for date, 4 for time, 5 for datetime, smalldatetime and
            // timestamp, 6 for tinyint, 7 for bigint, 8 for money, decimal, numeric and float, and
            // 9 for double and real. Any other name, such as a user-defined domain, falls to the
            // last else and returns 0, the same as char.
            if (dataDomain.equals("char")) {return 0;}
            else if(dataDomain.equals("varchar")) {return 0;}
            else if(dataDomain.equals("character")) {return 0;}
            else if(dataDomain.equals("long varchar")) {return 0;}
            else if(dataDomain.equals("character varying")) {return 0;}
            else if(dataDomain.equals("text")) {return 0;}
            else if(dataDomain.equals("smallint")) {return 1;}
            else if(dataDomain.equals("integer")) {return 1;}
            else if(dataDomain.equals("int")) {return 1;}
            else if(dataDomain.equals("binary")) {return 2;}
            else if(dataDomain.equals("long binary")) {return 2;}
            else if(dataDomain.equals("varbinary")) {return 2;}
            else if(dataDomain.equals("image")) {return 2;}
            else if(dataDomain.equals("date")) {return 3;}
            else if(dataDomain.equals("time")) {return 4;}
            else if(dataDomain.equals("datetime")) {return 5;}
            else if(dataDomain.equals("smalldatetime")) {return 5;}
            else if(dataDomain.equals("timestamp")) {return 5;}
            else if(dataDomain.equals("tinyint")) {return 6;}
            else if(dataDomain.equals("bigint")) {return 7;}
            else if(dataDomain.equals("money")) {return 8;}
            else if(dataDomain.equals("smallmoney")) {return 8;}
            else if(dataDomain.equals("decimal")) {return 8;}
            else if(dataDomain.equals("dec")) {return 8;}
            else if(dataDomain.equals("numeric")) {return 8;}
            else if(dataDomain.equals("float")) {return 8;}
            else if(dataDomain.equals("double")) {return 9;}
            else if(dataDomain.equals("real")) {return 9;}

            else {return 0;}
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Name: "+columnName+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Query for a column's data length for a table.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnName - (String) The name of the column to query
     *
     *      @return (int) The column's data length, -1 if there is an error
     */
    protected static int getDataLengthByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
        try {
            if(dbConnection == null) return -1;
            if(tableName == null) return -1;
            if(tableName.length() == 0) return -1;
            if(columnName == null) return -1;
            if(columnName.length() == 0) return -1;

            // max(width) makes this an aggregate, so it always returns exactly one row and the
            // unchecked next() below always lands on it. If no column matches, max is NULL and
            // getInt returns 0, so 0, not -1, is what marks an unknown column.
            String sqlStatement = "SELECT max(width) FROM sys.syscolumn WHERE column_name= ? AND table_id in (SELECT table_id FROM sys.systable WHERE table_name= ? AND table_type = 'BASE')";
            PreparedStatement pStat = null;
            pStat = dbConnection.prepareStatement(sqlStatement);
            pStat.setString(1, columnName);
            pStat.setString(2, tableName);

            ResultSet resultset = pStat.executeQuery();

            if(resultset == null) {
                if (pStat != null) { pStat.close();}
                return -1;
            }

            resultset.next();
            int dataLength = resultset.getInt(1);
            resultset.close();
            if (pStat != null) { pStat.close();}

            return dataLength;
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Name: "+columnName+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Query for a column's default value for a table.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnName - (String) The name of the column to query
     *
     *      @return (String) The column's default value, an empty string if the input is invalid
     */
    protected static String getDefaultValueByColumnNameByTableName(Connection dbConnection, String tableName, String columnName) throws Exception {
        try {
            if(dbConnection == null) return "";
            if(tableName == null) return "";
            if(tableName.length() == 0) return "";
            if(columnName == null) return "";
            if(columnName.length() == 0) return "";

            // "default" is quoted because DEFAULT is a reserved word that is also the name of this
            // syscolumn column. The query is not aggregated: if no column matches, next() returns
            // false, the getString that follows fails, and the catch rethrows the driver's error.
            // A column without a default returns null rather than the empty string used for bad
            // arguments.
            String sqlStatement = "SELECT \"default\" FROM sys.syscolumn WHERE column_name= ? AND table_id in (SELECT table_id FROM sys.systable WHERE table_name= ? AND table_type = 'BASE')";
            PreparedStatement pStat = null;
            pStat = dbConnection.prepareStatement(sqlStatement);
            pStat.setString(1, columnName);
            pStat.setString(2, tableName);

            ResultSet resultset = pStat.executeQuery();

            if(resultset == null) {
                if (pStat != null) { pStat.close();}
                return "";
            }

            resultset.next();
            String defaultValue = resultset.getString(1);
            resultset.close();
            if (pStat != null) { pStat.close();}

            return defaultValue;
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Name: "+columnName+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Query for a count of records for a table column.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnName - (String) The name of the column to query
     *
     *      @return (int) The count of rows in the table for the column.
     */
    protected static int getCountByTableByColumn(Connection dbConnection, String tableName, String columnName) throws Exception {
        try {
            if(dbConnection == null) return -1;
            if(tableName == null) return -1;
            if(tableName.length() == 0) return -1;
            if(columnName == null) return -1;
            if(columnName.length() == 0) return -1;

            // Table and column names are written straight into the SQL text because identifiers
            // cannot be bound, so callers must pass valid identifiers. count(column) counts only
            // non-null values: a column with 10 rows, 3 of them NULL, returns 7.
            String sqlStatement = "SELECT count(" + columnName + ") FROM " + tableName;
            PreparedStatement pStat = null;
            pStat = dbConnection.prepareStatement(sqlStatement);

            ResultSet resultset = pStat.executeQuery();

            if(resultset == null) {
                if (pStat != null) { pStat.close();}
                return -1;
            }

            // An aggregate without GROUP BY always returns one row, so next() needs no check here.
            resultset.next();
            int result = resultset.getInt(1);
            resultset.close();
            if (pStat != null) { pStat.close();}

            return result;
        } catch (Exception e) {
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Name: "+columnName+"\n\nStack Trace: ",e);
        }
    }

    //QUERY METHODS

    /**
     *  Execute a pass-through query and return the result set.  This  method is for advanced developers because it is not prepared to eliminate SQL injection.
     *
     *      @param sqlStatement - (String) The SQL query to execute
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (ResultSet) The columns and rows returned from the query
     */
    protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection) throws SQLException {
        try {
            // Returns a live ResultSet whose Statement stays open, so the caller must close both,
            // as getTableNames does through getStatement. A null connection or a null or empty SQL
            // string returns null instead of throwing.
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            // The inner try stops a failure in the parameter lookup from blocking the query. It is
            // needed because this method declares only SQLException.
            try {
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                {
                    System.out.println("\n--"+dateFormat.format(new Date())+"--");
                    System.out.println(sqlStatement);
                }
            } catch( Exception e) {
            }
            Statement statement = dbConnection.createStatement();
            ResultSet resultset = statement.executeQuery(sqlStatement);
            return(resultset);
        } catch (SQLException e) {
            try {
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                {
                    System.out.println("\n--"+dateFormat.format(new Date())+"--");
                    System.out.println("Exception Details \n"+e+"\n\n");
                }
            } catch( Exception exep) {
            }
            // Only SQLException is caught here and rethrown with the SQL text appended. Runtime
            // failures propagate unchanged.
            throw new SQLException(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nStack Trace: ",e);
        }
    }

    /**
     * Calls the stored procedure named by sqlStatement, binds each element of params as a string,
     * and also registers the first parameter as an output. The result set the call produces is
     * turned into String[][] by Daemon_DatabaseManager before the statement is closed.
     */
    protected static String[][] executeCallableStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
        CallableStatement statement = null;
        try {
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            // Forces auto-commit on. Under JDBC, switching it on while a transaction is open
            // commits that transaction, so this also commits work left pending by earlier NoCommit
            // calls on the same connection.
            dbConnection.setAutoCommit(true);

            // Worked example: sqlStatement "sp_x" with three params builds {sp_x(?, ?, ?)}. With
            // zero params the loop adds nothing and the text is {sp_x()}. A null params array
            // fails in the loop and is reported through the catch.
            String call = "{";
            call+= sqlStatement + "(";

            for(int i = 0; i < params.length; i++)
            {
                if (i == params.length-1)
                    call += "?";
                else
                    call += "?, ";
            }

            call += ")}";
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("SP: " + call);
            }

            statement = dbConnection.prepareCall(call);
            // Parameter 1 is registered as OUT with type code 1, which is java.sql.Types.CHAR. The
            // loop below also sets it as an input, making it an in/out slot, but its output value
            // is never read back.
            statement.registerOutParameter(1, 1);
            // JDBC parameter indexes start at 1, hence params[i-1].
            for(int i = 1; i <= params.length; i++)
            {
                statement.setString(i, params[i-1]);
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("SP PARAM: " + params[i-1]);
            }

            statement.execute();
            // The rows are converted before close, because closing a Statement also closes its
            // ResultSet. getResultSet can be null when the call produces no rows, and that null
            // goes to the converter as it is.
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            statement.close();
            return rs;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.toString(params) + "\n\nStack Trace: ",e);
        } finally {
            // This close covers the exception path. On the normal path the statement is already
            // closed, and a second close has no effect.
            if (statement != null) statement.close();
        }
    }

    /**
     * Uses the same placeholder text and string binding as executeCallableStatement but registers
     * no output parameter, so the first parameter is input only. It also forces auto-commit on
     * before the call.
     */
    protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception {
        try {
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            CallableStatement statement = null;
            dbConnection.setAutoCommit(true);

            String call = "{";
            call+= sqlStatement + "(";

            for(int i = 0; i < params.length; i++)
            {
                if (i == params.length-1)
                    call += "?";
                else
                    call += "?, ";
            }

            call += ")}";
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("SP: " + call);
            }

            statement = dbConnection.prepareCall(call);
            for(int i = 1; i <= params.length; i++)
            {
                statement.setString(i, params[i-1]);
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("SP PARAM: " + params[i-1]);
            }

            statement.execute();
            // Converted before close for the same reason as above: the ResultSet closes together
            // with its statement.
            String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
            statement.close();
            return rs;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.toString(params) + "\n\nStack Trace: ",e);
        }
    }

    /**
     *  Execute a query to retrieve records from the database.  Additional method for returning the ResultSet without the need for a passthrough statement.
     *
     *      @param sqlStatement - (String) The SQL query to execute
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param prepVals  - (List) The list of values for the prepared statement
     *
     *      @return (String[][]) The columns and rows returned from the query
     */
    protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
        // The statement and its rows live only inside this call, and the caller gets a String[][]
        // copy. prepVals are bound as strings in list order to placeholders 1..n, so their count
        // must match the ? marks or binding or execution fails.
        PreparedStatement statement = null;
        ResultSet rs = null;
        String[][] returnArray = null;
        try {
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            // Switching auto-commit on here commits any transaction the NoCommit methods left open
            // on this connection.
            dbConnection.setAutoCommit(true);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("PS: " + sqlStatement);
            }
            statement = dbConnection.prepareStatement(sqlStatement);
            for(int i = 0; i < prepVals.size(); i++) {
                statement.setString(i+1,prepVals.get(i));
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("PS PARAM: " + prepVals.get(i));
            }
            // execute is used rather than executeQuery, so an UPDATE or INSERT passed in does run.
            // getResultSet is then null, and that null goes straight to the converter.
            statement.execute();
            rs = statement.getResultSet();
            // Rows are copied into the array before finally closes the statement, because the
            // ResultSet closes with it.
            returnArray = Daemon_DatabaseManager.getStringArrayFromResultSet(rs);
            return returnArray;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            // Arrays.asList wraps the whole list as a single element, so the message shows the
            // values in double brackets, for example [[a, b]].
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.asList(prepVals) + "\n\nStack Trace: ",e);
        } finally {
            if (statement != null) statement.close();
        }
    }

    /**
     *  Execute a query to retrieve records from the database.  Additional method for returning the ResultSet without the need for a passthrough statement.
     *
     *      @param sqlStatement - (String) The SQL query to execute
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param prepVals  - (List) The list of values for the prepared statement
     *
     *      @return (ResultSet) The columns and rows returned from the query
     */
    protected static ResultSet executePreparedStatementRS(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
        // Returns the live ResultSet and leaves its PreparedStatement open, because closing the
        // statement would close the set. The caller must close both, reaching the statement
        // through getStatement.
        PreparedStatement statement = null;
        ResultSet rs = null;
        String[][] returnArray = null;
        try {
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            dbConnection.setAutoCommit(true);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("PS: " + sqlStatement);
            }
            statement = dbConnection.prepareStatement(sqlStatement);
            for(int i = 0; i < prepVals.size(); i++) {
                statement.setString(i+1,prepVals.get(i));
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("PS PARAM: " + prepVals.get(i));
            }
            statement.execute();
            return statement.getResultSet();
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.asList(prepVals) + "\n\nStack Trace: ",e);
        }
    }

    /**
     * Turns auto-commit off before executing. Changes then stay pending on the connection until
     * executeSQLCommit or executeSQLRollback is called, or until a method that switches
     * auto-commit on commits them. The returned ResultSet keeps its statement open for the caller
     * to close.
     */
    protected static ResultSet executePreparedStatementNoCommit(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
        try {
            if(dbConnection == null) return null;
            if(sqlStatement == null) return null;
            if(sqlStatement.length() == 0) return null;
            PreparedStatement statement = null;
            dbConnection.setAutoCommit(false);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("PS: " + sqlStatement);
            }
            statement = dbConnection.prepareStatement(sqlStatement);
            for(int i = 0; i < prepVals.size(); i++) {
                statement.setString(i+1,prepVals.get(i));
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("PS PARAM: " + prepVals.get(i));
            }
            statement.execute();
            ResultSet rs = statement.getResultSet();
            return rs;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.asList(prepVals) + "\n\nStack Trace: ",e);
        }
    }

    /**
     * Runs an INSERT, UPDATE or DELETE with string-bound values and returns true once
     * executeUpdate finishes. The affected row count is dropped, so true also covers zero rows
     * changed. modifyRows, insertRow and deleteRows all finish here, so turning auto-commit on
     * below commits their changes at once.
     */
    protected static boolean executePreparedStatementUpdate(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception {
        PreparedStatement statement = null;
        try {
            if(dbConnection == null) return false;
            if(sqlStatement == null) return false;
            if(sqlStatement.length() == 0) return false;
            dbConnection.setAutoCommit(true);
            if(StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("PS: " + sqlStatement);
            }
            statement = dbConnection.prepareStatement(sqlStatement);
            for(int i = 0; i < prepVals.size(); i++) {
                statement.setString(i+1,prepVals.get(i));
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                    System.out.println("PS PARAM: " + prepVals.get(i).toString());
            }
            statement.executeUpdate();
            statement.close();
            return true;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nPARAMS: " + Arrays.asList(prepVals) + "\n\nStack Trace: ",e);
        } finally {
            if (statement != null) statement.close();
        }
    }

    /**
     *  Execute a SQL statement not expecting result set.  This  method is for SQL statements like create table.
     *
     *      @param sqlStatement - (String) The SQL query to execute
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (boolean) True if success, False if failure
     */
     protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection) throws SQLException {
        // For DDL and other statements with no rows to read. The boolean that execute returns is
        // ignored, so true means only that no SQLException was raised. Auto-commit is left as the
        // connection has it.
        try {
            if(dbConnection == null || sqlStatement == null) return false;
            if(sqlStatement.length() == 0) return false;
            try {
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                {
                    System.out.println("\n--"+dateFormat.format(new Date())+"--");
                    System.out.println(sqlStatement);
                }
            } catch( Exception e) {
            }
            Statement statement = dbConnection.createStatement();
            // The inner finally closes the statement whether execute succeeds or throws, before
            // the outer catch wraps the error.
            try { statement.execute(sqlStatement); } finally { statement.close(); }
            return true;
        } catch (SQLException e) {
            try {
                if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
                {
                    System.out.println("\n--"+dateFormat.format(new Date())+"--");
                    System.out.println("Exception Details \n"+e+"\n\n");
                }
            } catch( Exception exep) {
            }
            throw new SQLException(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nStack Trace: ",e);
        }
    }

    /**
     *  Execute a SQL update statement not expecting result set.  This  method is for SQL statements like insert, update, or delete.
     *
     *      @param sqlStatement - (String) The SQL query to execute
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (boolean) True if success, False if failure
     */
    protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection dbConnection) throws Exception {
        // Same flow as executeSQLStatement but through executeUpdate, with the update count
        // dropped. Because this method declares Exception, a failing parameter lookup is not
        // swallowed here; it is wrapped and rethrown like a SQL error.
        try {
            if(dbConnection == null || sqlStatement == null) return false;
            if(sqlStatement.length() == 0) return false;
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println(sqlStatement);
            }
            Statement statement = dbConnection.createStatement();
            try { statement.executeUpdate(sqlStatement); } finally { statement.close(); }
            return true;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nStack Trace: ",e);
        }
    }

    protected static boolean executeSQLStatementUpdateNoCommit(String sqlStatement, Connection dbConnection) throws Exception {
        try {
            if(dbConnection == null || sqlStatement == null) return false;
            if(sqlStatement.length() == 0) return false;
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println(sqlStatement);
            }
            // Auto-commit is switched off before the statement runs, so the change joins the open
            // transaction. It stays pending until executeSQLCommit, executeSQLRollback, or a later
            // call that switches auto-commit on.
            dbConnection.setAutoCommit(false);
            Statement statement = dbConnection.createStatement();
            try { statement.executeUpdate(sqlStatement); } finally { statement.close(); }
            return true;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nSQL: " + sqlStatement + "\n\nStack Trace: ",e);
        }
    }

    /**
     *  Commit all statements.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (boolean) True if success, False if failure
     */
    protected static boolean executeSQLCommit(Connection dbConnection) throws Exception {
        try {
            // Commits whatever the NoCommit methods left pending. A null connection raises
            // NullPointerException, which is wrapped like a driver error. The commit does not
            // change the auto-commit mode, so it stays off for the next NoCommit call.
            dbConnection.commit();
            return true;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nStack Trace: ",e);
        }
    }

    /**
     *  Rollback all statements.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *
     *      @return (boolean) True if success, False if failure
     */
    protected static boolean executeSQLRollback(Connection dbConnection) throws Exception {
        try {
            // Discards the changes the NoCommit methods left pending. As with commit, auto-commit
            // mode is not changed here.
            dbConnection.rollback();
            return true;
        } catch (Exception e) {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nStack Trace: ",e);
        }
    }

    /**
     *  Execute a query to retrieve records from the database.  Additional method for returning the ResultSet without the need for a stored procedure.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnNames - (String*) The array of columns to return
     *      @param restrictions - (Vector) The vector of restrictions in Class_DatabaseRestriction objects
     *      @param ordering - (Vector) The vector of order by in Class_DatabaseOrder objects
     *
     *      @return (String[][]) The columns and rows returned from the query
     */
    protected static String[][] getResultSet(Connection dbConnection, String tableName, String[] columnNames, Vector restrictions, Vector ordering) throws Exception
    {
        try {
            // Null is returned for a missing connection, table or column list, and also for any
            // unknown comparison or ordering code below. So null does not always point to the
            // first five arguments.
            if(dbConnection == null) return null;
            if(tableName == null) return null;
            if(columnNames == null) return null;
            if(tableName.length() == 0) return null;
            if(columnNames.length == 0) return null;
            List<String> prepVals = new ArrayList<String>();
            StringBuffer sqlSelect = new StringBuffer("");
            sqlSelect.append("SELECT ");
            // Column and table names are appended as plain text and only restriction values are
            // bound, so names must be valid identifiers.
            for(int i = 0; i < columnNames.length; i++)
            {
                if(i > 0) sqlSelect.append(",");
                sqlSelect.append(columnNames[i]);
            }
            sqlSelect.append(" FROM ");
            sqlSelect.append(tableName);
            //WHERE
            String sqlWhere = "";
            int numRestrictions = 0;
            if(restrictions != null)
            {
                numRestrictions = restrictions.size();
                if(numRestrictions > 0) sqlWhere = sqlWhere + " WHERE ";
                for(int i = 0; i < numRestrictions; i++)
                {
                    if(i>0) sqlWhere = sqlWhere + " AND ";
                    Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
                    String singleRestriction = new String();
                    // Codes: 0 =, 1 >, 2 <, 3 LIKE, 4 NOT LIKE, 5 >=, 6 <=, 7 !=, 8 !> (not
                    // greater than), 9 !< (not less than), 10 IS NULL, 11 IS NOT NULL. Codes 0 to
                    // 9 add one bound value each and 10 and 11 add none, which keeps prepVals in
                    // step with the ? marks.
                    switch(restriction.comparisonType) {
                        case 0:
                            singleRestriction = restriction.columnName + " = ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 1:
                            singleRestriction = restriction.columnName + " > ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 2:
                            singleRestriction = restriction.columnName + " < ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 3:
                            singleRestriction = restriction.columnName + " LIKE ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 4:
                            singleRestriction = restriction.columnName + " NOT LIKE ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 5:
                            singleRestriction = restriction.columnName + " >= ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 6:
                            singleRestriction = restriction.columnName + " <= ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 7:
                            singleRestriction = restriction.columnName + " != ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 8:
                            singleRestriction = restriction.columnName + " !> ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 9:
                            singleRestriction = restriction.columnName + " !< ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 10:
                            singleRestriction = restriction.columnName + " IS NULL ";
                            break;
                        case 11:
                            singleRestriction = restriction.columnName + " IS NOT NULL ";
                            break;
                        // An unknown code makes the whole method return null before any SQL runs;
                        // the restriction is not skipped.
                        default:
                            return null;
                    }
                    sqlWhere = sqlWhere + singleRestriction;
                }
            }
            //ORDERING
            String sqlOrder = "";
            int numOrders = 0;
            if(ordering != null)
            {
                numOrders = ordering.size();
                if(numOrders > 0) sqlOrder = sqlOrder + " ORDER BY ";
                for(int i = 0; i < numOrders; i++)
                {
                    if(i>0) sqlOrder = sqlOrder + " , ";
                    Class_DatabaseOrder orderClause = (Class_DatabaseOrder)ordering.get(i);
                    String singleOrder = new String();
                    // orderBy 0 sorts ascending and 1 descending. Any other value makes the whole
                    // method return null.
                    switch(orderClause.orderBy) {
                        case 0:
                            singleOrder = orderClause.orderColumn + " ASC";
                            break;
                        case 1:
                            singleOrder = orderClause.orderColumn + " DESC";
                            break;
                        default:
                            return null;
                        }
                    sqlOrder = sqlOrder + singleOrder;
                }
            }
            // Worked example: columns {id, name}, table t, restriction (name, 3, "A%") and order
            // (id, 1) give SELECT id,name FROM t WHERE name LIKE ? ORDER BY id DESC, with prepVals
            // [A%].
            String sqlStatement = sqlSelect.toString();
            if(numRestrictions > 0) sqlStatement = sqlStatement + sqlWhere;
            if(numOrders > 0) sqlStatement = sqlStatement + sqlOrder;
            String[][] resultset = executePreparedStatement(sqlStatement, dbConnection, prepVals);
            return(resultset);

        }
        catch (Exception e)
        {
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
            {
                System.out.println("\n--"+dateFormat.format(new Date())+"--");
                System.out.println("Exception Details \n"+e+"\n\n");
            }
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Names: "+Arrays.toString(columnNames)+"\n\nRestrictions: "+String.valueOf(restrictions)+"\n\nOrdering: "+String.valueOf(ordering)+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Execute an update of records in the database.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnData - (Vector) The vector of column values in Class_SimpleParameter objects
     *      @param restrictions - (Vector) The vector of restrictions in Class_DatabaseRestriction objects
     *
     *      @return (boolean) True if updated, False if failed
     */
	protected static boolean modifyRows(Connection dbConnection, String tableName, Vector columnData, Vector restrictions) throws Exception
	{
	    try {
            // At least one restriction is required, so this method never issues an UPDATE without
            // a WHERE clause. An empty columnData list also returns false without touching the
            // database.
            if ((dbConnection==null)||(tableName==null)||(columnData==null)) return false;
            if (tableName.length()==0) return false;
            if (restrictions==null||restrictions.size()==0) return false;
            int numColumnsToModify = columnData.size();
            if (numColumnsToModify == 0) return false;
            List<String> prepVals = new ArrayList<String>();
            String sqlStart = "UPDATE " + tableName + " SET ";
            String sqlUpdate = "";
            for(int i = 0; i < numColumnsToModify; i++) {
                Class_SimpleParameter columnToModify = (Class_SimpleParameter)columnData.get(i);
                if (i>0) sqlUpdate = sqlUpdate + ",";
                // A null or empty value becomes a literal null with no bound value, so an empty
                // string cannot be stored through this method. SET values are added to prepVals
                // before any WHERE values, which matches the order of the ? marks in the final
                // SQL.
                if (columnToModify.value == null || columnToModify.value.length() < 1) { sqlUpdate = sqlUpdate + columnToModify.name + " = null"; }
                else { sqlUpdate = sqlUpdate + columnToModify.name + " = ?"; prepVals.add(SQLSafe(columnToModify.value)); }
            }
            //WHERE
            String sqlWhere = "";
            // restrictions is already known to be non-null and non-empty here, so a WHERE clause
            // is always produced.
            if(restrictions != null) {
                int numRestrictions = restrictions.size();
                for(int i = 0; i < numRestrictions; i++) {
                    Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
                    if(i==0) sqlWhere = sqlWhere + " WHERE ";
                    if(i>0) sqlWhere = sqlWhere + " AND ";
                    sqlWhere = sqlWhere + restriction.columnName;
                    // Same code table as getResultSet. An unknown code returns false before any
                    // SQL is run.
                    switch(restriction.comparisonType) {
                        case 0:
                            sqlWhere = sqlWhere + " = ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 1:
                            sqlWhere = sqlWhere + " > ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 2:
                            sqlWhere = sqlWhere + " < ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 3:
                            sqlWhere = sqlWhere + " LIKE ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 4:
                            sqlWhere = sqlWhere + " NOT LIKE ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 5:
                            sqlWhere = sqlWhere + " >= ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 6:
                            sqlWhere = sqlWhere + " <= ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 7:
                            sqlWhere = sqlWhere + " != ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 8:
                            sqlWhere = sqlWhere + " !> ?";
                            prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 9:
                            sqlWhere = sqlWhere + " !< ?";
                            prepVals.add(SQLSafe(restriction.value));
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
            // Worked example: columnData [(status, "done"), (note, "")] on table jobs with
            // restriction (id, 0, "7") gives UPDATE jobs SET status = ?,note = null WHERE id = ?,
            // with prepVals [done, 7].
            String sqlStatement = sqlStart + sqlUpdate + sqlWhere;
            return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
		} catch (Exception e) {
            // The message appends columnData and restrictions through their toString, so the entry
            // classes decide how each one reads here.
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Data: "+columnData.toString()+"\n\nRestrictions: "+restrictions.toString()+"\n\nStack Trace: ",e);
		}
	}

    /**
     *  Execute and insertion of records in the database.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param columnData - (Vector) The vector of column values in Class_SimpleParameter objects
     *
     *      @return (boolean) True if inserted, False if failed
     */
    protected static boolean insertRow(Connection dbConnection, String tableName, Vector columnData) throws Exception {
        try {
            // There is no restriction list here. A missing connection, table or data, or an empty
            // column list, returns false without touching the database.
            if ((dbConnection==null)||(tableName==null)||(columnData==null)) return false;
            if (tableName.length()==0) return false;
            int numColumns = columnData.size();
            if (numColumns==0) return false;
            List<String> prepVals = new ArrayList<String>();
            String sqlStart = "INSERT INTO " + tableName + " (";
            String sqlInsertColumns = "";
            String sqlInsertData = "";
            for(int i = 0; i < numColumns; i++) {
                Class_SimpleParameter columnToInsert = (Class_SimpleParameter)columnData.get(i);
                if (i>0) { sqlInsertColumns = sqlInsertColumns + ","; sqlInsertData = sqlInsertData + ","; }
                sqlInsertColumns = sqlInsertColumns + columnToInsert.name;
                // Non-empty values become ? with a bound string. Null or empty values become the
                // literal null, so an empty string is stored as SQL NULL.
                if (columnToInsert.value != null&&columnToInsert.value.length() >= 1) { sqlInsertData = sqlInsertData + "?"; prepVals.add(SQLSafe(columnToInsert.value)); }
                else { sqlInsertData = sqlInsertData + "null"; }
            }
            sqlInsertColumns = sqlInsertColumns + ")";
            sqlInsertData = sqlInsertData + ")";
            // Worked example: columns (a, "x") and (b, "") into table t build INSERT INTO t (a,b)
            // VALUES (?,null) with prepVals [x]. Both closing parentheses come from the two lines
            // just above.
            String sqlStatement = sqlStart + sqlInsertColumns + " " + "VALUES" + " (" + sqlInsertData;
            return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
        } catch (Exception e){
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nColumn Data: "+columnData.toString()+"\n\nStack Trace: ",e);
        }
    }

    /**
     *  Execute a delete of records in the database.
     *
     *      @param dbConnection  - (Connection) The connection to the data source
     *      @param tableName - (String) The name of the table to query
     *      @param restrictions - (Vector) The vector of restrictions in Class_DatabaseRestriction objects
     *
     *      @return (boolean) True if deleted, False if failed
     */
    protected static boolean deleteRows(Connection dbConnection, String tableName, Vector restrictions) throws Exception {
        try {
            // A null or empty restriction list returns false, so this method never deletes every
            // row of a table.
            if ((dbConnection==null)||(tableName==null)||(restrictions==null)) return false;
            if (tableName.length()==0) return false;
            int numRestrictions = restrictions.size();
            if (restrictions==null||restrictions.size()==0) return false;
            List<String> prepVals = new ArrayList<String>();
            String sqlStart = "DELETE FROM " + tableName;
            //WHERE
            String sqlWhere = "";
            if(restrictions != null) {
                for(int i = 0; i < numRestrictions; i++) {
                    Class_DatabaseRestriction restriction = (Class_DatabaseRestriction)restrictions.get(i);
                    if(i==0) sqlWhere = sqlWhere + " WHERE ";
                    if(i>0) sqlWhere = sqlWhere + " AND ";
                    sqlWhere = sqlWhere + restriction.columnName;
                    // Same code table as getResultSet. An unknown code returns false before
                    // anything is deleted.
                    switch(restriction.comparisonType) {
                        case 0:
                            sqlWhere = sqlWhere + " = ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 1:
                            sqlWhere = sqlWhere + " > ?";prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 2:
                            sqlWhere = sqlWhere + " < ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 3:
                            sqlWhere = sqlWhere + " LIKE ?";prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 4:
                            sqlWhere = sqlWhere + " NOT LIKE ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 5:
                            sqlWhere = sqlWhere + " >= ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 6:
                            sqlWhere = sqlWhere + " <= ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 7:
                            sqlWhere = sqlWhere + " != ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 8:
                            sqlWhere = sqlWhere + " !> ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 9:
                            sqlWhere = sqlWhere + " !< ?"; prepVals.add(SQLSafe(restriction.value));
                            break;
                        case 10:
                            sqlWhere = sqlWhere + " IS NULL ";
                            break;
                        case 11:
                            sqlWhere = sqlWhere + " IS NOT NULL ";
                            break;
                        default: return false;
                    }
                }
            }
            // Worked example: table logs with restrictions (level, 10) and (age, 1, "30") gives
            // DELETE FROM logs WHERE level IS NULL  AND age > ? with prepVals [30]. The double
            // space comes from the trailing space after IS NULL.
            String sqlStatement = sqlStart + sqlWhere;
            return executePreparedStatementUpdate(sqlStatement, dbConnection, prepVals);
        } catch (Exception e){
            throw new Exception(e.getMessage() + "\n\nTable Name: "+tableName+"\n\nRestrictions: "+restrictions.toString()+"\n\nStack Trace: ",e);
        }
    }


    /**
     *  Creates a a grant connect string for modifying a users's password.
     *
     *      @param userID - (String) The user requesting to modify the password
     *      @param password - (String) The new password for the user
     *
     *      @return (String) The SQL syntax for using grant to change persons password
     */
    protected static String getModPassString(String userID, String password) throws Exception{
        try {
            // Returns an empty string, not null or an exception, for a null or empty user ID or
            // password and for an ID containing ']'. The statement is only built here and never
            // executed, so callers should treat an empty result as nothing to run.
            if(userID == null) return new String();
            if(userID.length() == 0) return new String();
            if(password == null) return new String();
            if(password.length() == 0) return new String();
            // The user ID is written as a bracketed identifier, so it may not contain a closing bracket
            if(userID.indexOf(']') >= 0) return new String();
            // Escape single quotes so the password stays inside the string literal
            String sql = "GRANT CONNECT TO ["+userID+"] IDENTIFIED BY '"+password.replace("'", "''")+"';";
            // Worked example: user ops with password it's gives GRANT CONNECT TO [ops] IDENTIFIED
            // BY 'it''s'; where the doubled quote keeps the literal closed.
            return sql;
        } catch (Exception e) {
            // Only the user ID is added to the rethrown message; the password is left out.
            throw new Exception(e.getMessage() + "\n\nUser ID: "+userID+"\n\nStack Trace: ",e);
        }
    }

    /**
     * Returns its argument unchanged. Every bound value in getResultSet, modifyRows, insertRow and
     * deleteRows passes through here, so a change to this method alters all four at once.
     */
    protected static String SQLSafe(String sqltext) {
        return sqltext;
    }
}
