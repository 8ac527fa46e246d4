package com.solrenor.apps.metdaemon;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;

/**
 * Static client for the support server. It talks either through XML-RPC calls via
 * sendSupportMessage or straight to PostgreSQL (the "exceptions" and "registration" databases).
 * Every method catches its own exceptions and returns a fixed fallback value instead.
 */
public class Interface_SupportServices
{
    /* GLOBAL VARIABLES */
    static boolean inhibitAllCommunications = false;                    //boolean value determines if ALL communications to the support server will be inhibited
    static boolean inhibitExceptionReporting = false;                   //boolean value determines if communications to the support server will be inhibited for exceptions (as supposed to ALL communications)

    /*
     * This method determines if communications are to be inhibited by this client
     */
    protected static void getAllCommsInhibit()
    {
        try
        {
            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            Boolean inhibitValue = (Boolean)sendSupportMessage("support.getAllCommsInhibit", params);
            inhibitAllCommunications = inhibitValue.booleanValue();
        }
        catch (Exception e)
    {
            // Any failure inhibits all communications, including a null or non-Boolean reply that
            // fails the cast or unboxing. An unreachable server therefore silences the client
            // instead of leaving it talking.
            inhibitAllCommunications = true;
        }
    }


    /*
     * This method determines if exception reporting is to be inhibited by this client
     */
    protected static void getExceptionReportingInhibit()
    {
        try
        {
            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            Boolean inhibitValue = (Boolean)sendSupportMessage("support.getExceptionReportingInhibit", params);
            inhibitExceptionReporting = inhibitValue.booleanValue();
        }
        catch (Exception e)
    {
            inhibitExceptionReporting = true;
        }
    }


    /*
     * This method asks the support server whether an exception that occurred on the customer system has already been reported.
     * <errorID> is the local error ID number.
     * <errorTimestamp> is the time and date that the error occurred.
     */
    protected static boolean exceptionReported(int errorID, String errorTimestamp)
    {
        try
        {
            // Invalid input and failures both return true ("already reported"), so uncertainty
            // never leads to a duplicate report.
            if(errorID < 0) return true;
            if(errorTimestamp == null) return true;
            if(errorTimestamp.length() == 0) return true;

            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            params.add(new Integer(errorID));
            params.add(errorTimestamp);
            Boolean wasReported = (Boolean)sendSupportMessage("support.exceptionReported", params);
            return wasReported.booleanValue();
        }
        catch (Exception e)
    {
            return true;
        }
    }


    /*
     * This method sends general details of the exception to be remotely recorded by the support server. This will include the timestamp that the error occurred, the error message and the stack trace.
     * Returns whether the support server recorded the exception.
     */
    protected static boolean sendExceptionHeader(int errorID, String errorTimestamp, String errorMessage, String stackTrace)
    {
        try
        {
            // Returns false ("not recorded") for any missing or empty field, so callers cannot
            // tell bad input from a refusal by the server.
            if(errorID < 0) return false;
            if(errorTimestamp == null) return false;
            if(errorTimestamp.length() == 0) return false;
            if(errorMessage == null) return false;
            if(errorMessage.length() == 0) return false;
            if(stackTrace == null) return false;
            if(stackTrace.length() == 0) return false;

            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            params.add(new Integer(errorID));
            params.add(errorTimestamp);
            params.add(errorMessage);
            params.add(stackTrace);
            Boolean wasRecorded = (Boolean)sendSupportMessage("support.recordException", params);
            return wasRecorded.booleanValue();
        }
        catch (Exception e)
    {
            return false;
        }
    }


    /*
     * This method returns the id the support server assigned to an exception.
     */
    protected static int getExceptionID(int errorID, String errorTimestamp)
    {
        try
        {
            // -1 is the single "no ID" result for invalid input and failures alike.
            // sendDebugParameter rejects negative IDs, so it never forwards -1.
            if(errorID < 0) return -1;
            if(errorTimestamp == null) return -1;
            if(errorTimestamp.length() == 0) return -1;

            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            params.add(new Integer(errorID));
            params.add(errorTimestamp);
            Integer exceptionID = (Integer)sendSupportMessage("support.getExceptionID", params);
            return exceptionID.intValue();
        }
        catch (Exception e)
    {
            return -1;
        }
    }


    /*
     * This method adds on specific debugging parameters for a thrown exception.
     */
    protected static boolean sendDebugParameter(int supportExceptionID, int debugClass, String parameterName, String parameterValue)
    {
        try
        {
            // parameterValue is not checked and may be null; it is passed on as given.
            if(supportExceptionID < 0) return false;
            if(parameterName == null) return false;
            if(parameterName.length() == 0) return false;

            Vector params = new Vector();
            params.add(new String(Manager_LicenseManager.getSystemLicense()));
            params.add(new Integer(supportExceptionID));
            params.add(new Integer(debugClass));
            params.add(parameterName);
            params.add(parameterValue);
            Boolean result = (Boolean)sendSupportMessage("support.recordDebugParameter", params);
            return result.booleanValue();
        }
        catch (Exception e)
    {
            return false;
        }
    }


    /*
     * This method is used to create a job which contacts the support service to retrieve updates.
     */
    protected static Class_SubmittedJob buildSupportServicesStatusUpdateJob(Class_Task task)
    {
        try
        {
            // Returns null for a null task. It also returns null after recording any exception.
            if (task == null) return null;
            Runnable newUpdateSupportServicesJob = (Runnable) new Job_UpdatesFromSupportServices();
            // The job reuses the task's submitted job ID and start date, and its job number is
            // formatted with the "SUPPSRV" prefix.
            Class_SubmittedJob newJob = new Class_SubmittedJob(task.submittedJobID, task.taskID,
                    Daemon_JobManager.getFormattedJobNumber("SUPPSRV", task.submittedJobID),
                    task.startExecutionDate, newUpdateSupportServicesJob
            );
            return newJob;

        }
        catch (Exception e)
        {
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }


    /*
     * This method is called when a message is sent to the support server to process.
     */
    private static Object sendSupportMessage(String method, Vector parameters) throws Exception
    {
        //Determine the URL:
        /* Get the support server location. */
        String supportServicesAddress = Daemon_SystemManager.getSupportServer();
        // A new client is built on every call, using plain HTTP on port 80 to the services.php
        // path on the configured support host. The reply type depends on the remote method, and
        // each caller casts it.
        XmlRpcClient xmlrpc = new XmlRpcClient("http://" + supportServicesAddress + ":80/daemon_support/services.php");
        return xmlrpc.execute(method, parameters);
    }



    /*
     * This method determines if a thrown exception has already been recorded at the support server and then returns the confirmation.
     */
    protected static boolean getExceptionReportedFromSupportDB(String licenseNumber, int errorID, String errorTimestamp)
    {
        try
        {
            // Uses the same "already reported" convention as exceptionReported: every guard and
            // every failure returns true.
            if(licenseNumber == null) return true;
            if(licenseNumber.length() == 0) return true;
            if(errorID < 0) return true;
            if(errorTimestamp == null) return true;
            if(errorTimestamp.length() == 0) return true;

            // -1 means no serial number could be derived from the license.
            int serialNumber = Manager_LicenseManager.getSerialNumberFromLicenseNumber(licenseNumber);
            if(serialNumber == -1) return true;

            String username = Daemon_SystemManager.supportDBUsername;
            String password = Daemon_SystemManager.supportDBPassword;
            String hostname = Daemon_SystemManager.supportDBHostname;
            Connection dbConnection = Database_PostgreSQLDB.connect(username, password, hostname, 5432, "exceptions");
            if (dbConnection == null) return true;

            // A report is identified by serial number, local error ID and timestamp together. Only
            // the timestamp text is passed through delimitSQLString; the numbers are concatenated
            // directly.
            String sqlCommand =   "select count(support_error_id) from customer_exceptions where serial_number = '" + serialNumber + "'";
                   sqlCommand += " and customer_error_id = '" + errorID + "' and exception_date = '" + Database_PostgreSQLDB.delimitSQLString(errorTimestamp) + "';";

            ResultSet resultSet = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlCommand, dbConnection);

            if(resultSet == null) { dbConnection.close(); return true; }
            // A count query always yields exactly one row, so reading the first row without
            // checking next() is enough here.
            resultSet.next();
            int numExceptions = resultSet.getInt(1);

            resultSet.close();
            dbConnection.close();
            if(numExceptions > 0) return true;
            return false;
        }
        catch (Exception e)
    {
            return true;
        }
    }


    /*
     * This method reads a boolean directive for the license from the support DB.
     */
    protected static boolean getBooleanDirectiveFromSupportDB(String licenseNumber, String directive, boolean failureDefault)
    {
        try
        {
            // Every failure returns the caller's failureDefault, so the caller decides how an
            // unknown directive is treated.
            if(licenseNumber == null) return failureDefault;
            if(licenseNumber.length() == 0) return failureDefault;
            if(directive == null) return failureDefault;
            if(directive.length() == 0) return failureDefault;
            // The directive is a column name, so only plain identifiers are accepted
            if(!directive.matches("[A-Za-z0-9_]+")) return failureDefault;

            int serialNumber = Manager_LicenseManager.getSerialNumberFromLicenseNumber(licenseNumber);
            if(serialNumber == -1) return failureDefault;

            String username = Daemon_SystemManager.supportDBUsername;
            String password = Daemon_SystemManager.supportDBPassword;
            String hostname = Daemon_SystemManager.supportDBHostname;
            Connection dbConnection = Database_PostgreSQLDB.connect(username, password, hostname, 5432, "registration");
            if (dbConnection == null) return failureDefault;

            // The directive is used as the selected column. If the serial has no row, next() is
            // false, which yields failureDefault.
            String sqlCommand = "select " + directive + " from directives where serial_number = '" + serialNumber + "';";

            ResultSet resultSet = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlCommand, dbConnection);

            if(resultSet == null) { dbConnection.close(); return failureDefault; }
            if(!resultSet.next()) { resultSet.close(); dbConnection.close(); return failureDefault; }

            boolean returnValue = resultSet.getBoolean(1);

            resultSet.close();
            dbConnection.close();
            return returnValue;
        }
        catch (Exception e)
    {
            return failureDefault;
        }
    }


    /*
     * This method returns the support error ID for an exception.
     * This does not use the web services API to support db, but instead communicates directly with the support DB.
     */
    protected static int getExceptionIDFromSupportDB(String licenseNumber, int errorID, String errorTimestamp)
    {
        try
        {
            if(licenseNumber == null) return -1;
            if(licenseNumber.length() == 0) return -1;
            if(errorID < 0) return -1;
            if(errorTimestamp == null) return -1;
            if(errorTimestamp.length() == 0) return -1;

            int serialNumber = Manager_LicenseManager.getSerialNumberFromLicenseNumber(licenseNumber);
            if(serialNumber == -1) return -1;

            String username = Daemon_SystemManager.supportDBUsername;
            String password = Daemon_SystemManager.supportDBPassword;
            String hostname = Daemon_SystemManager.supportDBHostname;
            Connection dbConnection = Database_PostgreSQLDB.connect(username, password, hostname, 5432, "exceptions");
            if (dbConnection == null) return -1;

            String sqlCommand =   "select support_error_id from customer_exceptions where serial_number = '" + serialNumber + "'";
                   sqlCommand += " and customer_error_id = '" + errorID + "' and exception_date = '" + Database_PostgreSQLDB.delimitSQLString(errorTimestamp) + "';";

            ResultSet resultSet = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlCommand, dbConnection);

            if(resultSet == null) { dbConnection.close(); return -1; }
            // If no exception matches, -1 is returned. If several rows match,
            // the first one's ID is used.
            if(!resultSet.next()) { resultSet.close(); dbConnection.close(); return -1; }
            int supportErrorID = resultSet.getInt(1);

            resultSet.close();
            dbConnection.close();
            return supportErrorID;
        }
        catch (Exception e)
    {
            return -1;
        }
    }


    /*
     * This method adds an exception to the support DB.
     * This does not use the web services API to support db, but instead communicates directly with the support DB.
     */
    protected static boolean addExceptionToSupportDB(String licenseNumber, int errorID, String errorTimestamp, String errorMessage, String stackTrace)
    {
        try
        {
            // Invalid input and failures return true, as if nothing were left to send. Only a
            // failed insert statement returns false.
            if(licenseNumber == null) return true;
            if(licenseNumber.length() == 0) return true;
            if(errorTimestamp == null) return true;
            if(errorTimestamp.length() == 0) return true;
            if(errorMessage == null) return true;
            if(errorMessage.length() == 0) return true;
            if(stackTrace == null) return true;
            if(stackTrace.length() == 0) return true;
            if(errorID < 0) return true;
            // Checked before connecting so an exception already stored is not inserted twice. A
            // failing check also returns true and skips the insert.
            if(getExceptionReportedFromSupportDB(licenseNumber, errorID, errorTimestamp)) return true;

            int serialNumber = Manager_LicenseManager.getSerialNumberFromLicenseNumber(licenseNumber);
            if(serialNumber == -1) return true;

            String username = Daemon_SystemManager.supportDBUsername;
            String password = Daemon_SystemManager.supportDBPassword;
            String hostname = Daemon_SystemManager.supportDBHostname;
            Connection dbConnection = Database_PostgreSQLDB.connect(username, password, hostname, 5432, "exceptions");
            if (dbConnection == null) return true;

            String sqlCommand =   "insert into customer_exceptions (serial_number, exception_date, error_message, stack_trace, customer_error_id)";
                   sqlCommand += " values ";
                   sqlCommand += "('" + serialNumber + "','" + Database_PostgreSQLDB.delimitSQLString(errorTimestamp) + "','" + Database_PostgreSQLDB.delimitSQLString(errorMessage) + "','";
                   sqlCommand += Database_PostgreSQLDB.delimitSQLString(stackTrace) + "','" + errorID + "');";

            boolean insertSuccess = Database_PostgreSQLDB.executeSQLStatement(sqlCommand, dbConnection);

            dbConnection.close();
            return insertSuccess;
        }
        catch (Exception e)
    {
            return true;
        }
    }


    /*
     * This method adds specific debugging parameters for a thrown exception.
     * This does not use the web services API to support db, but instead communicates directly with the support DB.
     */
    protected static boolean addDebugParameterToSupportDB(String licenseNumber, int supportExceptionID, int debugClass, String parameterName, String parameterValue)
    {
        try
        {
            if(licenseNumber == null) return false;
            if(licenseNumber.length() == 0) return false;
            if(parameterName == null) return false;
            if(parameterName.length() == 0) return false;
            if(supportExceptionID < 0) return false;


            // A null value is stored as an empty string.
            String tempParameterValue = "";
            if(parameterValue != null)
                tempParameterValue = parameterValue;
            tempParameterValue = Database_PostgreSQLDB.delimitSQLString(tempParameterValue);


            String username = Daemon_SystemManager.supportDBUsername;
            String password = Daemon_SystemManager.supportDBPassword;
            String hostname = Daemon_SystemManager.supportDBHostname;
            Connection dbConnection = Database_PostgreSQLDB.connect(username, password, hostname, 5432, "exceptions");
            if (dbConnection == null) return false;

            String tableName = "";

            // debugClass picks the table: 0 for md, 1 for op, 2 for jre parameters.
            switch(debugClass)
            {
                case 0:
                    tableName = "customer_exception_md_params";
                    break;
                case 1:
                    tableName = "customer_exception_op_params";
                    break;
                case 2:
                    tableName = "customer_exception_jre_params";
                    break;
		default:
		    break;
            }
            String sqlCommand =   "insert into " + tableName + " (support_error_id, parameter, parameter_value)";
                   sqlCommand += " values ";
                   sqlCommand += "('" + supportExceptionID + "','" + Database_PostgreSQLDB.delimitSQLString(parameterName) + "','" + tempParameterValue + "');";

            boolean insertSuccess = Database_PostgreSQLDB.executeSQLStatement(sqlCommand, dbConnection);

            dbConnection.close();
            return insertSuccess;
        }
        catch (Exception e)
    {
            return false;
        }
    }
}
