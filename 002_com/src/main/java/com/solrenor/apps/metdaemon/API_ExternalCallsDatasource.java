/*
 * Gives session-gated static entry points for reading, changing, creating and deleting datasource
 * records; no state is kept here. Nearly every method first asks Daemon_SessionManager whether the
 * session ID may act, then hands the work to Daemon_DatabaseManager or to a per-database class
 * such as Database_SQLiteDB or Database_Oracle11. Most reads use checkValidSession, while updates,
 * deletes and creates use checkValidAdminSession. A rejected session becomes a sentinel in the
 * method's return type: "" for strings, -1 for ints, false for booleans and a zero-length array
 * for the list.
 */
package com.solrenor.apps.metdaemon;

public class API_ExternalCallsDatasource
{
	//
	// GET Methods
	//
	public static int getNumDatasources(String sessionID)
	{
		// A rejected session gives -1 instead of a count, so callers must check for a negative
		// result before using it as a number of datasources.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		
		// The count comes straight from the manager; nothing here caches or adjusts it.
		return Daemon_DatabaseManager.getNumDatasources();
	}

	public static String getDatasourceNameByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		// Returns "" instead of null when the session is rejected, so the caller never has to
		// null-check the result of this or the other string getters.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		returnString = Daemon_DatabaseManager.getDatasourceNameByDatasourceID(datasourceID);
		
		// A null from the manager is also turned into "", so a rejected session, a missing
		// datasource and an empty stored name all look the same to the caller.
		if (returnString != null)
			return (returnString);
		else
			return ("");
	}
	
	public static int getDatasourceIDByDatasourceName(String sessionID, String datasourceName)
	{
		int returnInt;
		
		// -1 marks a rejected session here, the same value the manager's lookup is compared
		// against below.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return (-1);
				
		returnInt = Daemon_DatabaseManager.getDatasourceIDByDatasourceName(datasourceName);
		
		// Both branches give the manager's value back unchanged: a found ID passes through, and -1
		// stays -1, so the caller sees one "not found" value whatever the cause.
		if (returnInt != -1)
			return (returnInt);
		else
			return (-1);
	}	
	
	public static String getDescriptionByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		// Uses the same read gate as the other string getters; only a session accepted by
		// checkValidSession reaches the database.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		returnString = Daemon_DatabaseManager.getDescriptionByDatasourceID(datasourceID);
		
		// The null-to-"" mapping means a datasource with no description and an unknown
		// datasourceID both return "".
		if (returnString != null)
			return (returnString);
		else
			return ("");	
	}
	
	public static String getNotesByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		// Notes are fetched by ID alone; the session only decides whether the lookup runs.
		returnString = Daemon_DatabaseManager.getNotesByDatasourceID(datasourceID);
		
		if (returnString != null)
			return (returnString);
		else
			return ("");	
	}
	
	public static String getLogicalNameByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		returnString = Daemon_DatabaseManager.getLogicalNameByDatasourceID(datasourceID);
		
		// Gives "" for a null logical name, keeping the "never null" contract shared by every
		// string getter in this class.
		if (returnString != null)
			return (returnString);
		else
			return ("");	
	}
	
	public static int getDriverByDatasourceID(String sessionID, int datasourceID)
	{				
		return (Daemon_DatabaseManager.getDriverByDatasourceID(datasourceID));
	}
	
	public static String getAddressByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		// The address is returned as stored; this layer does no parsing or validation of it.
		returnString = Daemon_DatabaseManager.getAddressByDatasourceID(datasourceID);
		
		if (returnString != null)
			return (returnString);
		else
			return ("");	
	}
	
	public static String getServiceNameByDatasourceID(String sessionID, int datasourceID)
	{
		String returnString;
		
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");

		// The service name follows the same path: session check, manager lookup, null turned into
		// "".
		returnString = Daemon_DatabaseManager.getServiceNameByDatasourceID(datasourceID);
		
		if (returnString != null)
			return (returnString);
		else
			return ("");			
	}
	
	public static int getPortByDatasourceID(String sessionID, int datasourceID)
	{				
		// The port is an int, so a rejected session is signalled by -1 instead of "".
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return (-1);
			 
		// The manager's int is returned as is, so -1 from a rejected session shares the value
		// range with real results.
		return (Daemon_DatabaseManager.getPortByDatasourceID(datasourceID));
	}
	
	public static int getStructureIDByDatasourceID(String sessionID, int datasourceID)
	{				
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return (-1);
			 
		// Gives the structure ID that setStructureByDatasourceID writes, passed through without
		// mapping.
		return (Daemon_DatabaseManager.getStructureIDByDatasourceID(datasourceID));
	}
	
	//
	// SET Methods
	//	
	public static boolean setDatasourceNameByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		// Writes need an admin session; a rejected session gives false before any database call,
		// and otherwise the manager's own boolean says whether the write took effect.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		return (Daemon_DatabaseManager.setDatasourceNameByDatasourceID(datasourceID, newData));	
	}
	
	public static boolean setDescriptionByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		// The description is handed to the manager unchanged; any length or null handling for
		// newData happens there.
		return (Daemon_DatabaseManager.setDescriptionByDatasourceID(datasourceID, newData));	
	}
	
	public static boolean setNotesByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		return (Daemon_DatabaseManager.setNotesByDatasourceID(datasourceID, newData));	
	}	
	
	public static boolean setLogicalNameByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		return (Daemon_DatabaseManager.setLogicalNameByDatasourceID(datasourceID, newData));	
	}	
	
	public static boolean setDriverByDatasourceID(String sessionID, int datasourceID, int newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		// The driver is an int code; this method does not check it against any list of drivers.
		return (Daemon_DatabaseManager.setDriverByDatasourceID(datasourceID, newData));	
	}
	
	public static boolean setConnectionByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		// Unlike the other setters, the connection setter is gated by the two-argument
		// checkValidSession instead of checkValidAdminSession, so its required permission is
		// whatever that flag selects in Daemon_SessionManager.
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return (false);
		
		return (Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, newData));	
	}	
	
	public static boolean setAddressByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		// The address is saved as given; getAddressByDatasourceID later reads it back with null
		// mapped to "".
		return (Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, newData));	
	}
	
	public static boolean setServiceNameByDatasourceID(String sessionID, int datasourceID, String newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		return (Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, newData));	
	}
	
	public static boolean setPortByDatasourceID(String sessionID, int datasourceID, int newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		// The port goes to the manager as an int without range checks here.
		return (Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, newData));	
	}			
	
	public static boolean setStructureByDatasourceID(String sessionID, int datasourceID, int newData)
	{		
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
		
		// The structure value stored here is the one getStructureIDByDatasourceID returns later.
		return (Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, newData));	
	}	
	
	// Complex methods
	
	//----------------------------------------------------------------------------------------------
    public static String[][] getDatasourceList(String sessionID)
    {   		
		String returnString[][];
		
		// A rejected session gets a zero-length outer array instead of null, so callers can loop
		// over the result without a null check.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return (new String[0][0]);
		
		returnString = Daemon_DatabaseManager.getDatasourceList();
		
		// A null list from the manager is also replaced by an empty array, so "no datasources" and
		// "session rejected" both come back as length 0.
		if (returnString != null)
			return (returnString);
		else
		{
			returnString = new String[0][0];
			return (returnString);
		}
    }
    
    //----------------------------------------------------------------------------------------------
	public static boolean deleteDatasource(String sessionID, int datasourceID)
	{
		// Deletion needs an admin session; false means the session was rejected or the manager
		// reported failure, and the two cannot be told apart.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(false);
		
		return(Daemon_DatabaseManager.deleteDatasource(datasourceID));			
	}
	 
    //----------------------------------------------------------------------------------------------
	public static int addDatasource(String sessionID, String datasourceName, String logicalName, int datasourceClass,
									int databaseDriver, String description, String notes)
	{
		// A rejected admin session gives -1; otherwise the manager's int result is returned, so
		// callers should treat -1 as failure whether it came from here or from the manager.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// This generic overload passes datasourceClass and databaseDriver to
		// Daemon_DatabaseManager instead of server address, service name, port and structure,
		// unlike the per-database add methods below.
		return(Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, datasourceClass,
													databaseDriver, description, notes));
	}
	
    //----------------------------------------------------------------------------------------------
	public static int addDatasource(String sessionID, String datasourceName, String logicalName, int datasourceClass,
									int databaseDriver, String description, String notes, String SSOUsername, String SSOPassword)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// Same as the overload above, but also forwards the SSO username and password so they are
		// stored along with the new datasource.
		return(Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, datasourceClass, databaseDriver,
	 													description, notes, SSOUsername, SSOPassword));
	
	}	 
//  SQLite addDatasource
    //----------------------------------------------------------------------------------------------
	public static int addSQLiteDBDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port,
											int structure, String description, String notes)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// SQLite datasources are created by Database_SQLiteDB, which receives server address,
		// service name, port and structure; this method only adds the admin-session gate.
		return(Database_SQLiteDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
	 											port, structure, description, notes));
	}
	
    //----------------------------------------------------------------------------------------------
	public static int addSQLiteDBDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port,
											int structure, String description, String notes, String SSOUsername,
											String SSOPassword)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// The SSO overload sends the credentials to the same SQLite creator, and on a rejected
		// session it returns -1 just like the version without them.
		return(Database_SQLiteDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
	 											port, structure, description, notes, SSOUsername, SSOPassword));
	}
	
// SAP MaxDB  
	//----------------------------------------------------------------------------------------------
	public static int addSAPMaxDBDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port,
											int structure, String description, String notes)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// SAP MaxDB creation is delegated to Database_SAPMaxDB with the same argument order the
		// other database-specific add methods use.
		return(Database_SAPMaxDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName, port,
												structure, description, notes));
	}
	
    //----------------------------------------------------------------------------------------------
	public static int addSAPMaxDBDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port,
											int structure, String description, String notes, String SSOUsername,
											String SSOPassword)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		return(Database_SAPMaxDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName, port,
												structure, description, notes, SSOUsername, SSOPassword));
	}
	
	//  FirebirdDB

	//----------------------------------------------------------------------------------------------
	public static int addFirebirdDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port, int structure,
											String description, String notes)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		// Firebird datasources go to Database_FirebirdDB; as with the other add methods, the
		// session check runs before any argument is read.
		return(Database_FirebirdDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes));
	}
	
	//----------------------------------------------------------------------------------------------
	public static int addFirebirdDatasource(String sessionID, String datasourceName, String logicalName,
											String serverAddress, String serviceName, int port, int structure,
											String description, String notes, String SSOUsername, String SSOPassword)
	{
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return(-1);
		
		return(Database_FirebirdDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes,
													SSOUsername, SSOPassword));
	}
	
	// MySQL

		public static int addMySQLDatasource(String sessionID, String datasourceName, String logicalName,
				String serverAddress, String serviceName, int port, int structure,	
				String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// MySQL creation is handed to Database_MySQLDB, and its int result is passed back to
			// the caller unchanged.
			return(Database_MySQLDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes));
		}
		
		//----------------------------------------------------------------------------------------------
		public static int addMySQLDatasource(String sessionID, String datasourceName, String logicalName,
				String serverAddress, String serviceName, int port, int structure,	
				String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_MySQLDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes,
													SSOUsername, SSOPassword));
		}
// SQL Server

		public static int addSQLServerDatasource(String sessionID, String datasourceName, String logicalName,
				String serverAddress, String serviceName, int port, int structure,	
				String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// SQL Server creation goes to Database_SQLServer with the same nine-value shape as the
			// other database-specific creators.
			return(Database_SQLServer.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes));
		}
		
		//----------------------------------------------------------------------------------------------
		public static int addSQLServerDatasource(String sessionID, String datasourceName, String logicalName,
				String serverAddress, String serviceName, int port, int structure,	
				String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_SQLServer.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes,
														SSOUsername, SSOPassword));
		}
// PostgreSQL
		public static int addPostgreSQLDatasource(String sessionID, String datasourceName, String logicalName,
												String serverAddress, String serviceName, int port, int structure,
												String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// PostgreSQL datasources are created through Database_PostgreSQLDB; a rejected admin
			// session stops the call with -1.
			return(Database_PostgreSQLDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes));
		}
		
		//----------------------------------------------------------------------------------------------
		public static int addPostgreSQLDatasource(String sessionID, String datasourceName, String logicalName,
												String serverAddress, String serviceName, int port, int structure,
												String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_PostgreSQLDB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes, SSOUsername, SSOPassword));
		}

// Sybase ASA 11
		
		public static int addSybaseASA11Datasource(String sessionID, String datasourceName, String logicalName,	
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// Sybase ASA 11 creation is delegated to Database_SybaseASA11DB without any change to
			// the arguments.
			return(Database_SybaseASA11DB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes));
		
		}
		//----------------------------------------------------------------------------------------------
		public static int addSybaseASA11Datasource(String sessionID, String datasourceName, String logicalName,
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_SybaseASA11DB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes,
														SSOUsername, SSOPassword));
		}
	// Sybase ASA 8
		
		public static int addSybaseASA8Datasource(String sessionID, String datasourceName, String logicalName,	
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes) throws Exception
		{
			// This method declares throws Exception, so any exception from Database_SybaseASA8DB
			// reaches the caller instead of being turned into -1; only a rejected session gives -1
			// here.
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_SybaseASA8DB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes));
		
		}
		//----------------------------------------------------------------------------------------------
		public static int addSybaseASA8Datasource(String sessionID, String datasourceName, String logicalName,
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes, String SSOUsername, String SSOPassword) throws Exception
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// The SSO overload for Sybase ASA 8 declares the same throws Exception, so callers of
			// either ASA 8 variant must handle it.
			return(Database_SybaseASA8DB.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
														port, structure, description, notes,
														SSOUsername, SSOPassword));
		}
	// Oracle 11
		
		public static int addOracleDatasource(String sessionID, String datasourceName, String logicalName,	
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// Oracle datasources are created by Database_Oracle11, keeping the argument order used
			// by the other per-database add methods.
			return(Database_Oracle11.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes));
		
		}
		//----------------------------------------------------------------------------------------------
		public static int addOracleDatasource(String sessionID, String datasourceName, String logicalName,
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_Oracle11.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes,
													SSOUsername, SSOPassword));
		}

	// SybaseASE	
		public static int addSybaseASEDatasource(String sessionID, String datasourceName, String logicalName,	
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			// Sybase ASE creation is delegated to Database_SybaseASE; the SSO overload below
			// differs only in forwarding the two credential strings.
			return(Database_SybaseASE.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes));
		
		}
		//----------------------------------------------------------------------------------------------
		public static int addSybaseASEDatasource(String sessionID, String datasourceName, String logicalName,
									String serverAddress, String serviceName, int port, int structure,
									String description, String notes, String SSOUsername, String SSOPassword)
		{
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
				return(-1);
			
			return(Database_SybaseASE.addDatasource(datasourceName, logicalName, serverAddress, serviceName,
													port, structure, description, notes,
													SSOUsername, SSOPassword));
		}

		
	
	//
	// SSO Functions
	//

	// SSO UserName functions
	 
    //----------------------------------------------------------------------------------------------
    public static String getSSOUsernameByDatasourceID(String sessionID, int datasourceID)
    {   		
		String returnString;
		
		// Reading the SSO username needs only a valid session, not an admin one, and rejection
		// gives "" like the other string getters.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			 return ("");
		
		returnString = Daemon_DatabaseManager.getSSOUsernameByDatasourceID(datasourceID);			
		
		// A null username from the manager is returned as "", so a datasource without SSO
		// credentials reads as an empty username.
		if (returnString != null)
			return (returnString);
		else
			return ("");	
    }

    //----------------------------------------------------------------------------------------------
    public static boolean setSSOUsernameByDatasourceID(String sessionID, int datasourceID, String newData)
    {   
    	// Changing the SSO username needs an admin session, matching the other setters.
    	if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
    	
    	return (Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, newData));
    }    
	
	// SSO Password functions
	
    //----------------------------------------------------------------------------------------------
    public static boolean setSSOPasswordByDatasourceID(String sessionID, int datasourceID, String newData)
    {   
    	// The SSO password can only be set through this class; there is no matching getter here,
    	// and the value goes to the manager after the admin check.
    	if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return (false);
    	
    	return (Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, newData));
    }

}
