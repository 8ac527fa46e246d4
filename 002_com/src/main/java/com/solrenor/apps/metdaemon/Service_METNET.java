package com.solrenor.apps.metdaemon;

import java.sql.Connection;

/**
* Stores and retrieves the METNET credentials of a user.
*/
public class Service_METNET
{

/**
* if true, more messages will be displayed to the console than usual
*/
private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

/**
* the number of times the program will attempt to autoconnect to the database
* if a connection is not presently open
*/
int retries = 0;

	/*******************************************************
	METNET
	*******************************************************/

	/**
	* updates the METNET credentials of the user of a session
	*
	* @param sessionID - the sessionID for this user
	* @param metnetUID - the metnetUID to set
	* @param metnetPassword - the metent password to set
	* @return the completion of the method
	* @exception Exception - from all called methods
	*/
	protected static boolean updateMETNETCredentials(String sessionID, String metnetUID, String metnetPassword) throws Exception
	{
		Connection dbConnection = null;
		boolean complete = false;
		int driver = -1;

		try
		{
			// A null or empty session ID returns false before any database work.
			if(sessionID == null)
			{ return false; }

			if(sessionID.length() == 0)
			{ return false; }

			Daemon_SessionManager.getStructureIDBySessionID(sessionID);
			int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);
			String userName = Daemon_SessionManager.getUserNameBySessionID(sessionID);

			dbConnection = Daemon_DatabaseManager.connect(datasourceID, sessionID);

			if(dbConnection == null)
			{ return false; }

			String SQLStatement = "";
			complete = false;

			//encrypt for database storage
			String encpw = Manager_EncryptionManager.encryptString(metnetPassword);

			SQLStatement = "UPDATE mt.ots_mx2_config SET ";
			SQLStatement += "[callab_uid] = '" + escapeSQL(metnetUID) + "', ";
			SQLStatement += "[callab_password] = '" + escapeSQL(encpw) + "' ";
			SQLStatement += "WHERE [user_id] = '" + escapeSQL(userName) + "';";

			driver = Daemon_DatabaseManager.getDriverByDatasourceID(datasourceID);

			// For any driver not listed nothing is executed and complete stays false.
			switch(driver)
			{
				case 2: //Microsoft SQL
							complete = Database_SQLServer.executeSQLStatementUpdate(SQLStatement, dbConnection);
							break;
				case 10: //Sybase ASE
							complete = Database_SybaseASE.executeSQLStatementUpdate(SQLStatement, dbConnection);
							break;
				case 3: //Sybase ASA
							complete = Database_SybaseASA11DB.executeSQLStatementUpdate(SQLStatement, dbConnection);
							break;
				case 1: //Sybase ASA8
							complete = Database_SybaseASA8DB.executeSQLStatementUpdate(SQLStatement, dbConnection);
							break;
			}
		}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			// Recorded and then rethrown; the finally block still runs first.
			throw err;
		}
		finally
		{
			try
			{
				if(dbConnection != null)
				{
					if(dbConnection.isClosed() == false)
					{
						// these drivers keep their connections open
						if(driver != 6
						&& driver != 4
						&& driver != 9
						&& driver != 2
						&& driver != 10
						&& driver != 5)
						{
							dbConnection.close();
						dbConnection = null;
						}
					}
				}
			}
			catch(Exception err)
			{
				Daemon_ErrorHandling.recordError(err);
				throw err;
			}
		}

		return complete;
	}

	/**
	* returns the unencrypted METNET Password
	*
	* @param sessionID - the sessionID for this user
	* @return any matching unencrypted key
	* @exception Exception - from thrown from calling methods
	*/
	public static String getUnencryptedPassword(String sessionID) throws Exception
	{
		String unencpw = null;
		String encpw = null;

		try
		{
			// A missing session gives the same empty string as a user with no stored password.
			if(sessionID == null)
			{ return ""; }

			if(sessionID.length() == 0)
			{ return ""; }

			unencpw = "";
			encpw = "";
			int datasourceID = Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);
			String userName = Daemon_SessionManager.getUserNameBySessionID(sessionID);

			//perform the operation to get the encrypted key
			String SQLStatement = "SELECT [callab_password] FROM mt.ots_mx2_config WHERE [user_id] = '" + escapeSQL(userName) + "';";

			String[][] results = Daemon_DatabaseManager.executeSQLQuery(sessionID, SQLStatement);

			// With no matching row the result is empty; otherwise only the first column of the
			// first row is used.
			if(results.length == 0)
			{ return ""; }

			encpw = results[0][0].toString();
			unencpw = Manager_EncryptionManager.decryptString(encpw);

			return unencpw;
		}
		catch(Exception e)
		{ throw e; }
	}

	/**
	* doubles single quotes so a value can be placed inside a quoted SQL literal
	*/
	private static String escapeSQL(String value)
	{
		// Null passes through unchanged; for example O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
}
