package com.solrenor.apps.metdaemon;

import java.util.Arrays;
import java.util.Vector;

// TODO::  need to add methods:   SELECTS_BY_GROUP_TEMPLATE, SELECTS_BY_DOTNET_VIEW, TRANSACTION_BY_NODES

public class API_ExternalCallsDatabase
{
    public static String rtfToXhtml(String sessionID, String rtf) throws java.io.IOException
    {

        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((rtf == null) || rtf.isEmpty())
        {
            // invalid rtf
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        String html = Daemon_Parser.convertRtfToHtml(new java.io.StringReader(rtf));
        return Daemon_Parser.convertHtmlToXhtml(new java.io.StringReader(html));
    }

    public static String xhtmlToRtf(String sessionID, String html) throws java.io.IOException, javax.xml.transform.TransformerException
    {

        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((html == null) || html.isEmpty())
        {
            // invalid html
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        String xhtml = html;
        xhtml = xhtml.replaceAll("<br.*?>", "#NEW_LINE#");
        xhtml = xhtml.replaceAll("</p>", "#NEW_LINE#");
        xhtml = xhtml.replaceAll("<p\\b.*?>", "");

        String xslfo = Daemon_Parser.convertXhtmlToXslfo(new java.io.StringReader(xhtml));
        String sout = Daemon_Parser.convertXslfoToRtf(new java.io.StringReader(xslfo));

        sout = sout.replaceAll("\\\\'3f", " ");
        sout = sout.replaceAll("#NEW_LINE#", "\\\\par ");

        return sout;
    }

    public static String xhtmlToXslfo(String sessionID, String xhtml) throws java.io.IOException
    {

        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((xhtml == null) || xhtml.isEmpty())
        {
            // invalid xhtml
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        String xslfo = Daemon_Parser.convertXhtmlToXslfo(new java.io.StringReader(xhtml));

        return xslfo;
    }

    public static String xslfoToRtf(String sessionID, String xslfo) throws java.io.IOException, javax.xml.transform.TransformerException
    {

        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((xslfo == null) || xslfo.isEmpty())
        {
            // invalid xslfo
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        String rtf = Daemon_Parser.convertXslfoToRtf(new java.io.StringReader(xslfo));

        return rtf;
    }

    public static String rtfToHtml(String sessionID, String rtf) throws java.io.IOException
    {
        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }

        if ((rtf == null) || rtf.isEmpty())
        {
            // invalid rtf
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        return Daemon_Parser.convertRtfToHtml(new java.io.StringReader(rtf));
    }


    public static String htmlToXhtml(String sessionID, String html) throws java.io.IOException
    {

        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((html == null) || html.isEmpty())
        {
            // invalid html
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        return Daemon_Parser.convertHtmlToXhtml(new java.io.StringReader(html));
    }

    public static String textToRtf(String sessionID, String text) throws java.io.IOException
    {
        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((text == null) || text.isEmpty())
        {
            // invalid text
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        return Daemon_Parser.convertTextToRtf(new java.io.StringReader(text));
    }

    public static String rtfToText(String sessionID, String rtf) throws java.io.IOException
    {
        if ((sessionID == null) || sessionID.isEmpty())
        {
            // invalid sessionID
            return new String();
        }
        if ((rtf == null) || rtf.isEmpty())
        {
            // invalid rtf
            return new String();
        }

        // Check if the SessionID exists and is not expired
        if (Daemon_SessionManager.checkValidSession(sessionID) == false)
        {
            return new String();
        }

        return Daemon_Parser.convertRtfToText(new java.io.StringReader(rtf));
    }

    public static boolean modifyOwnPassword(String sessionID, String newPassword) throws Exception
    {
        try
        {
            if ((sessionID == null) || sessionID.isEmpty())
            {
                // invalid sessionID
                return false;
            }
            if ((newPassword == null) || newPassword.isEmpty())
            {
                // invalid newPassword
                return false;
            }

            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Use the SessionID to get the Username
            String userID = Daemon_SessionManager.getUserNameBySessionID(sessionID);

            return Daemon_DatabaseManager.modifyOwnPassword(sessionID, userID, newPassword);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }


    // Get all the table names that are available for this datasource
    public static String[] getAllTableNamesByDatasourceID(String sessionID, int datasourceID) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get all the table names
            returnArray = Daemon_DatabaseManager.getTableNames(datasourceID, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // Get all the table names that are available for this sessionID
    public static String[] getAllTableNames(String sessionID) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get all the table names
            returnArray = Daemon_DatabaseManager.getTableNames(datasourceID, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // Get all the column names that are available for the table based on the sessionID
    public static String[] getColumnNamesByTableName(String sessionID, String tableName) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get all the column names based on the table name
            returnArray = Daemon_DatabaseManager.getColumnNamesByTableNameByDatasourceID(datasourceID, tableName, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // Get all the column names that are available for the table based on the sessionID
    public static String[] getColumnNamesByNonBaseTableName(String sessionID, String tableName) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get all the column names based on the table name
            returnArray = Daemon_DatabaseManager.getColumnNamesByNonBaseTableNameByDatasourceID(datasourceID, tableName, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    public static int getDataTypeByTableNameByColumnName(String sessionID, String tableName, String columnName) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return -1;
            }

            // Get the data type of the column in the table
            return Daemon_DatabaseManager.getDataTypeByTableNameByColumnName(tableName, columnName, sessionID);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // Get the length of the data for the specified column
    public static int getDataLengthByColumnNameByTableName(String sessionID, String tableName, String columnName) throws Exception
    {
        int returnValue;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return -1;
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get the length of the data for the specified column
            returnValue = Daemon_DatabaseManager.getDataLengthByColumnNameByTableNameByDatasourceID(datasourceID, tableName, columnName, sessionID);

            if (returnValue != -1)
            {
                return returnValue;
            }
            else
            {
                return -1;
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    public static int getDataLengthByTableNameByColumnName(String sessionID, String tableName, String columnName) throws Exception
    {
        int returnValue;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return -1;
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get the length of the data for the specified column
            returnValue = Daemon_DatabaseManager.getDataLengthByColumnNameByTableNameByDatasourceID(datasourceID, tableName, columnName, sessionID);

            if (returnValue != -1)
            {
                return returnValue;
            }
            else
            {
                return -1;
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // getColumnDefinitionsByTableNameByDatasourceID
    public static String[] getColumnDefinitionsByTableNameByDatasourceID(String sessionID, String tableName) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get all the column definitions based on the table name
            returnArray = Daemon_DatabaseManager.getColumnDefinitionsByTableNameByDatasourceID(datasourceID, tableName, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }


    // Get the table index column based on the respective table name
    public static String getTableIndexColumnByTableName(String sessionID, String tableName) throws Exception
    {
        String returnValue;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return "";
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get the index column of the table
            returnValue = Daemon_DatabaseManager.getTableIndexColumnByDatasourceID(datasourceID, tableName);

            if (returnValue != "")
            {
                return returnValue;
            }
            else
            {
                return "";
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // Get the required columns based on the respective table name
    public static String[] getRequiredColumnsByTableName(String sessionID, String tableName) throws Exception
    {
        String[] returnArray;

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[]{});
            }

            // Get the datasourceID for this sessionID
            int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);

            // Get the required column names based on the table name
            returnArray = Daemon_DatabaseManager.getRequiredColumnsByTableNameByDatasourceID(datasourceID, tableName, sessionID);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[]{});
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }


    public static boolean executeSQLStatementBySessionID(String sessionID, int datasourceID, String sqlQuery) throws Exception
    {

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            return Daemon_DatabaseManager.executeSQLStatement(sqlQuery, username, password, datasourceID);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }


    public static String[][] executeSQLQueryBySessionID(String sessionID, String sqlStatement) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return (new String[1][1]);
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeSQLQuery(sessionID, sqlStatement);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executePreparedStatement(String sessionID, String callableStatement, String[] params)
    public static String[][] executePreparedStatementBySessionID(String sessionID, String callableStatement, String[] params) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return (new String[1][1]);
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executePreparedStatement(sessionID, callableStatement, params);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executePreparedStatementNoCommitBySessionID(String sessionID, String callableStatement, String[] params)
    public static String[][] executePreparedStatementNoCommitBySessionID(String sessionID, String callableStatement, String[] params) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return (new String[1][1]);
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executePreparedStatementNoCommit(sessionID, callableStatement, params);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executePreparedStatementUpdate(String sessionID, String callableStatement, String[] params)
    public static boolean executePreparedStatementUpdateBySessionID(String sessionID, String callableStatement, String[] params) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executePreparedStatementUpdate(sessionID, callableStatement, params);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executeCallableStatement(String sessionID, String callableStatement, String[] params)
    public static String[][] executeCallableStatementBySessionID(String sessionID, String callableStatement, String[] params) throws Exception //todo,  Do we need to add support for returning different vars from this method
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return (new String[1][1]);
            }

            // should perhaps log the operation so a trail is left as to who executed

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeCallableStatement(sessionID, callableStatement, params);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }


    // executeCallableStatementNoOutBySessionID(String sessionID, String callableStatement, String[] params)
    public static String[][] executeCallableStatementNoOutBySessionID(String sessionID, String callableStatement, String[] params) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return (new String[1][1]);
            }

            // should perhaps log the operation so a trail is left as to who executed

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeCallableStatementNoOut(sessionID, callableStatement, params);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executeSQLStatementUpdate(String sessionID, String sqlQuery)
    public static boolean executeSQLStatementUpdateBySessionID(String sessionID, String sqlStatement) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeSQLStatementUpdate(sessionID, sqlStatement);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executeSQLStatementUpdateNoCommit(String sessionID, String sqlQuery)
    public static boolean executeSQLStatementUpdateNoCommitBySessionID(String sessionID, String sqlStatement) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeSQLStatementUpdateNoCommit(sessionID, sqlStatement);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executeSQLCommit(String sessionID)
    public static boolean executeSQLCommitBySessionID(String sessionID) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeSQLCommit(sessionID);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // executeSQLRollback(String sessionID)
    public static boolean executeSQLRollbackBySessionID(String sessionID) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return false;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            // todo : password for execute query should be encrypted
            // todo :  test and re-factor this method with the code on getSQLDataFromNonBaseSQLStatement on Daemon_DatabaseManager
            return Daemon_DatabaseManager.executeSQLRollback(sessionID);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // Determine how many rows this query will return based upon the sessionID and the query to test
    public static int testPassThroughSQLQueryBySessionID(String sessionID, int datasourceID, String sqlQuery) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return -1;
            }

            // Get the username and password of this session
            String username = Daemon_SessionManager.getSessionUsername(sessionID);
            String password = Daemon_SessionManager.getSessionPassword(sessionID);

            if ((username == null) || (password==null))
            {
                return -1;
            }

            // should perhaps log the operation so a trail is left as to who executed...

            return Daemon_DatabaseManager.testPassThroughSQLQuery(sqlQuery, username, password, datasourceID);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }


    public static int testPassThroughSQLQueryByUsername(String username, String password, int datasourceID, String sqlQuery) throws Exception
    {
        try
        {
            if ((username == null) || (password==null))
            {
                return -1;
            }

            // todo : log operation...

            return Daemon_DatabaseManager.testPassThroughSQLQuery(sqlQuery, username, password, datasourceID);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    public static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, String[] returnColumns, String[] searchColumns, String[] searchComparisons, String[] searchValues) throws Exception
    {
        try
        {
            String[][] returnArray;

            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            if ((sessionID == null) || (tableName == null) || (returnColumns == null) || (searchColumns == null) || (searchComparisons == null) || (searchValues == null))
            {
                return (new String[1][1]);
            }

            if ((sessionID.length() == 0) || (tableName.length() == 0) || (returnColumns.length == 0) || (searchColumns.length == 0) ||  (searchValues.length == 0))
            {
                return (new String[1][1]);
            }

            // need to make the searchComparisons array an integer array
            Integer[] intSearchComparisons = new Integer[searchComparisons.length];

            for(int i = 0; i < searchComparisons.length; i++)
            {
                intSearchComparisons[i] = new Integer(searchComparisons[i]);
            }

            returnArray = Daemon_DatabaseManager.getMultipleColumnDataByTableByCriteria(sessionID, tableName, returnColumns, searchColumns, intSearchComparisons, searchValues);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[1][1]);
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    public static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, String[] returnColumns, String[] searchColumns, String[] searchComparisons, String[] searchValues, String[] orderBy) throws Exception
    {
        try
        {
            String[][] returnArray;

            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }

            if ((sessionID == null) || (tableName == null) || (returnColumns == null) || (searchColumns == null) || (searchComparisons == null) || (searchValues == null))
            {
                return (new String[1][1]);
            }

            if ((sessionID.length() == 0) || (tableName.length() == 0) || (returnColumns.length == 0) || (searchColumns.length == 0) ||  (searchValues.length == 0))
            {
                return (new String[1][1]);
            }

            // need to make the searchComparisons array an integer array
            Integer[] intSearchComparisons = new Integer[searchComparisons.length];

            for(int i = 0; i < searchComparisons.length; i++)
            {
                intSearchComparisons[i] = new Integer(searchComparisons[i]);
            }

            Vector ordering = new Vector(Arrays.asList(orderBy));

            returnArray = Daemon_DatabaseManager.getMultipleColumnDataByTableByCriteria(sessionID, tableName, returnColumns, searchColumns, intSearchComparisons, searchValues, ordering);

            if (returnArray != null)
                return returnArray;
            else
                return (new String[1][1]);

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, Vector returnColumns, Vector searchColumns, Vector searchComparisons, Vector searchValues)
    public static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, Vector returnColumns, Vector searchColumns, Vector searchComparisons, Vector searchValues) throws Exception
    {
        try
        {
            String[][] returnArray;

            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }
            // convert the vectors to arrays for processessing..
            String[] retColumnArray = new String[returnColumns.size()];
            returnColumns.toArray(retColumnArray);

            String[] searchColumnArray = new String[searchColumns.size()];
            searchColumns.toArray(searchColumnArray);

            Integer[] intSearchComparisons = new Integer[searchComparisons.size()];
            searchComparisons.toArray(intSearchComparisons);

            String[] searchArray = new String[searchValues.size()];
            searchValues.toArray(searchArray);

            if ((sessionID == null) || (tableName == null) || (returnColumns == null) || (searchColumns == null) || (searchComparisons == null) || (searchValues == null))
            {
                return (new String[1][1]);
            }

            if ((sessionID.length() == 0) || (tableName.length() == 0) || (retColumnArray.length == 0) || (intSearchComparisons.length == 0) ||  (searchArray.length == 0))
            {
                return (new String[1][1]);
            }

            returnArray = Daemon_DatabaseManager.getMultipleColumnDataByTableByCriteria(sessionID, tableName, retColumnArray, searchColumnArray, intSearchComparisons, searchArray);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[1][1]);
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, Vector returnColumns, Vector searchColumns, Vector searchComparisons, Vector searchValues, String orderColumn, int orderByDir)
    public static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, Vector returnColumns, Vector searchColumns, Vector searchComparisons, Vector searchValues, String orderColumn, int orderByDir) throws Exception
    {
        try
        {
            String[][] returnArray;

            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return (new String[][]{});
            }
            // convert the vectors to arrays for processessing..
            String[] retColumnArray = new String[returnColumns.size()];
            returnColumns.toArray(retColumnArray);

            String[] searchColumnArray = new String[searchColumns.size()];
            searchColumns.toArray(searchColumnArray);

            Integer[] intSearchComparisons = new Integer[searchComparisons.size()];
            searchComparisons.toArray(intSearchComparisons);

            String[] searchArray = new String[searchValues.size()];
            searchValues.toArray(searchArray);

            Vector ordering = new Vector(2);
            ordering.add(orderColumn);
            ordering.add(String.valueOf(orderByDir));

            if ((sessionID == null) || (tableName == null) || (returnColumns == null) || (searchColumns == null) || (searchComparisons == null) || (searchValues == null))
            {
                return (new String[1][1]);
            }

            if ((sessionID.length() == 0) || (tableName.length() == 0) || (retColumnArray.length == 0) || (intSearchComparisons.length == 0) ||  (searchArray.length == 0))
            {
                return (new String[1][1]);
            }

            returnArray = Daemon_DatabaseManager.getMultipleColumnDataByTableByCriteria(sessionID, tableName, retColumnArray, searchColumnArray, intSearchComparisons, searchArray, ordering);

            if (returnArray != null)
            {
                return returnArray;
            }
            else
            {
                return (new String[1][1]);
            }
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    public static boolean setMultipleColumnDataByAuxTableByColumnByCriteria(String sessionID, String tableName, String[] columnNames, String[] columnData, String[] restrictionColumnNames, String[] restrictionTypes, String[] restrictionValues) throws Exception
    {

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            int rt;
            Class_SimpleParameter column;
            Vector vColumnData = new Vector();

            Class_DatabaseRestriction restrictParams;
            Vector vRestrictions = new Vector();

            for(int i=0; i<columnNames.length; i++)
            {
                column = new Class_SimpleParameter(columnNames[i], columnData[i]);
                vColumnData.add(column);
            }


            for(int i=0; i<restrictionColumnNames.length; i++)
            {
                rt = Integer.parseInt(restrictionTypes[i]);
                restrictParams = new Class_DatabaseRestriction(restrictionColumnNames[i], rt , restrictionValues[i]);
                vRestrictions.add(restrictParams);
            }

            return (Daemon_DatabaseManager.executeAbstractUpdate(sessionID, tableName, vColumnData, vRestrictions)  );
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // setMultipleColumnDataByAuxTableByColumnByCriteria(String sessionID, String tableName, Vector columnNames, Vector columnData, Vector restrictionColumnNames, Vector restrictionTypes, Vector restrictionValues)
    public static boolean setMultipleColumnDataByAuxTableByColumnByCriteria(String sessionID, String tableName, Vector columnNames, Vector columnData, Vector restrictionColumnNames, Vector restrictionTypes, Vector restrictionValues) throws Exception
    {

        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            String[] columnArray = new String[columnNames.size()];
            columnNames.toArray(columnArray);
            String[] columndata = new String[columnData.size()];
            columnData.toArray(columndata);
            String[] rcn = new String[restrictionColumnNames.size()];
            restrictionColumnNames.toArray(rcn);
            Integer[] rtypes = new Integer[restrictionTypes.size()];
            restrictionTypes.toArray(rtypes);
            String[] rv = new String[restrictionValues.size()];
            restrictionValues.toArray(rv);


            // todo add checking for array size maybe...

            int rt;
            Class_SimpleParameter column;
            Vector vColumnData = new Vector();

            Class_DatabaseRestriction restrictParams;
            Vector vRestrictions = new Vector();

            for(int i=0; i<columnArray.length; i++)
            {
                column = new Class_SimpleParameter(columnArray[i], columndata[i]);
                vColumnData.add(column);
            }


            for(int i=0; i<rcn.length; i++)
            {
                rt = rtypes[i];
                restrictParams = new Class_DatabaseRestriction(rcn[i], rt , rv[i]);
                vRestrictions.add(restrictParams);
            }

            return (Daemon_DatabaseManager.executeAbstractUpdate(sessionID, tableName, vColumnData, vRestrictions)  );
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // insertRowByAuxTable
    public static boolean insertRowByAuxTable(String sessionID, String tableName, String[] columnNames, String[] columnData) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            Class_SimpleParameter column;
            Vector vColumnData = new Vector();

            for(int i=0; i<columnNames.length; i++)
            {
                column = new Class_SimpleParameter(columnNames[i], columnData[i]);
                vColumnData.add(column);
            }

            return (Daemon_DatabaseManager.executeAbstractInsert(sessionID, tableName, vColumnData)  );

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // insertRowByAuxTable(String sessionID, String tableName, Vector columnNames, Vector columnData)
    public static boolean insertRowByAuxTable(String sessionID, String tableName, Vector columnNames, Vector columnData) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            String[] columnArray = new String[columnNames.size()];
            columnNames.toArray(columnArray);
            String[] dataArray = new String[columnData.size()];
            columnData.toArray(dataArray);

            Class_SimpleParameter column;
            Vector vColumnData = new Vector();

            for(int i=0; i<columnArray.length; i++)
            {
                column = new Class_SimpleParameter(columnArray[i], dataArray[i]);
                vColumnData.add(column);
            }

            return (Daemon_DatabaseManager.executeAbstractInsert(sessionID, tableName, vColumnData)  );

        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }

    }

    // deleteRowByAuxTableByCriteria
    public static boolean deleteRowByAuxTableByCriteria(String sessionID, String tableName, String[] restrictionColumnNames, String[] restrictionTypes, String[] restrictionValues) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            int rt;
            Class_DatabaseRestriction restrictParams;
            Vector vRestrictions = new Vector();


            for(int i=0; i<restrictionColumnNames.length; i++)
            {
                rt = Integer.parseInt(restrictionTypes[i]);
                restrictParams = new Class_DatabaseRestriction(restrictionColumnNames[i], rt , restrictionValues[i]);
                vRestrictions.add(restrictParams);
            }

            return (Daemon_DatabaseManager.executeAbstractDelete(sessionID, tableName, vRestrictions)  );
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // deleteRowByAuxTableByCriteria(String sessionID, String tableName, Vector restrictionColumnNames, Vector restrictionTypes, Vector restrictionValues)
    public static boolean deleteRowByAuxTableByCriteria(String sessionID, String tableName, Vector restrictionColumnNames, Vector restrictionTypes, Vector restrictionValues) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            String[] searchColumnArray = new String[restrictionColumnNames.size()];
            restrictionColumnNames.toArray(searchColumnArray);

            Integer[] intSearchComparisons = new Integer[restrictionTypes.size()];
            restrictionTypes.toArray(intSearchComparisons);

            String[] searchArray = new String[restrictionValues.size()];
            restrictionValues.toArray(searchArray);

            int rt;
            Class_DatabaseRestriction restrictParams;
            Vector vRestrictions = new Vector();


            for(int i=0; i<searchColumnArray.length; i++)
            {
                rt = intSearchComparisons[i];
                restrictParams = new Class_DatabaseRestriction(searchColumnArray[i], rt , searchArray[i]);
                vRestrictions.add(restrictParams);
            }

            return (Daemon_DatabaseManager.executeAbstractDelete(sessionID, tableName, vRestrictions)  );
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // getCountByTableByColumn
    public static int getCountByTableByColumn(String sessionID, String tableName, String columnName) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return -1;
            }

            return Daemon_DatabaseManager.getCountByTableByColumn(sessionID, tableName, columnName);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

    // createMETX2Tables
    public static boolean createMETX2Tables(String sessionID, int datasourceID, String userName, String password) throws Exception
    {
        try
        {
            // Check if the SessionID exists and is not expired
            if (Daemon_SessionManager.checkValidSession(sessionID) == false)
            {
                return false;
            }

            return Daemon_DatabaseManager.createMETX2Tables(sessionID, datasourceID, userName, password);
        }
        catch (Exception e)
        {
            // rethrow the exception
            throw e;
        }
    }

}
