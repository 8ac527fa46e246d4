/*
 * Static entry points give callers access to column aliases and the structures list through
 * Daemon_DatabaseManager. Adding or removing an alias requires an admin session, while the reads
 * need only a valid session. The session ID only gates access and is not passed on, so the caller
 * chooses the structureID. Each read turns a null result, or a failed check, into an empty array,
 * so callers can iterate without null checks.
 */
package com.solrenor.apps.metdaemon;

//External Calls

public class API_ExternalCallsStructure {
	
	public static boolean addColumnAlias(String sessionID, int structureID, String tableName, String columnName, String columnAlias) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false) return false;
		return Daemon_DatabaseManager.addColumnAlias(structureID, tableName, columnName, columnAlias);
	}
	
	public static boolean removeColumnAlias(String sessionID, int structureID, String tableName, String columnAlias) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false) return false;
		return Daemon_DatabaseManager.removeColumnAlias(structureID, tableName, columnAlias);
	}
	
	/**
	 * Returns a 0x0 array, not the 1x1 fallback used by the session calls, whether the check fails
	 * or the manager returns null.
	 */
	public static String[][] getColumnAliasesListByTableName(String sessionID, int structureID, String tableName) {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false) return new String[0][0];
		String[][] returnString = Daemon_DatabaseManager.getColumnAliasesListByTableName(structureID, tableName);
		if(returnString!=null) return returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	public static String[][] getStructuresList(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false) return new String[0][0];
		String[][] returnString = Daemon_DatabaseManager.getStructuresList();
		if(returnString!=null) return returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Returns a zero-length array for an invalid session or a null lookup, so no aliases and no
	 * access look the same to the caller.
	 */
	public static String[] getAliasesByTableByColumn(String sessionID, int structureID, String tableName, String columnName) {
		
		if(Daemon_SessionManager.checkValidSession(sessionID)==false) return new String[0];
		String[] returnString = Daemon_DatabaseManager.getAliasesByTableByColumn(structureID, tableName, columnName);
		if(returnString!=null) return returnString;
		returnString = new String[0];
		return returnString;
		
	}
	
}
