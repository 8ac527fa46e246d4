/*
 * Static entry points let outside callers create, inspect, authenticate and end daemon sessions,
 * passing the work to Daemon_SessionManager, Daemon_SystemManager and Daemon_DatabaseManager.
 * Apart from session creation and touching, each method first checks the caller's session ID and
 * returns a fixed fallback value when the check fails. The check is checkValidSession, its
 * two-argument form with true, checkValidAdminSession or checkValidDatabaseSession. Failures are
 * recorded through Daemon_ErrorHandling: the authenticate and update methods then rethrow, while
 * the getters swallow the error and return their fallback. The BCM database logins connect under a
 * fixed account whose password comes from a system parameter override, or from a built-in constant
 * when that override is empty.
 */
package com.solrenor.apps.metdaemon;

public class API_ExternalCallsSession {
	
	/**
	 * No session check is made here, since a caller needs this call to obtain its first session
	 * ID; the overload below does the same without a host ID.
	 */
	public static String createNewSession(String hostID) {
		return Daemon_SessionManager.createNewSession(hostID);
	}
	public static String createNewSession() {
		return Daemon_SessionManager.createNewSession();
	}
	
	/**
	 * Returns "" when the admin check fails, when no session object exists or when an exception
	 * occurs, so an empty result cannot be told apart from an empty home value.
	 */
	public static String getSessionHome(String sessionID) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false ) return "";
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return "";
			return session.sessionHome;
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return "";
		}
	}
	
	/**
	 * The caller's own session is looked up only to confirm it exists. Every failure returns a 1x1
	 * array holding a single null cell, not an empty array, so callers must check the cell rather
	 * than the length.
	 */
	public static String[][] getSessionList(String sessionID) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false ) return new String[1][1];
		try{ 
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session ==null ) return new String[1][1];
			String[][] sessionList = Daemon_SessionManager.getSessionList();
			if(sessionList!=null) return sessionList;
			return new String[1][1];
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return new String[1][1];
		}
	}
	
	public static String[][] getSessionListByProductCode(String sessionID, String productCode) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false ) return new String[1][1];
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return new String[1][1];
			String[][] sessionList = Daemon_SessionManager.getSessionListByProductCode(productCode);
			if(sessionList!=null) return sessionList;
			return new String[1][1];
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return new String[1][1];
		}
	}
	/**
	 * Returns -1 only when the ID fails validation, but 0 when the session object is missing or
	 * the lookup throws, so 0 does not prove a real z-order of zero.
	 */
	public static int getZOrder(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false ) return -1;
		
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return 0;
			return session.zOrder;
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return 0;
		}
	}
	
	/**
	 * On a rejected login the message is stored on the session itself for later retrieval.
	 * Exceptions are recorded and then rethrown, so callers must handle them, unlike with the
	 * getters above.
	 */
	public static boolean authenticate(String sessionID, String username, String password) throws Exception {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false ) return false;
		try{ 
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return false;
			if (Daemon_SessionManager.sessionAuthenticate(username, password, session)) return true;
			session.lastAuthenticateError = "The user name or the password is wrong";
			return false;
		}
		catch(Exception e ) {
				Daemon_ErrorHandling.recordError(e);
				throw e;
		}
	}
	
	/**
	 * The stored failure message embeds the datasource number, e.g. datasourceID 7 gives
	 * "Datasource 7 refused the login".
	 */
	public static boolean authenticateDB(String sessionID, String username, String password, int datasourceID) throws Exception {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false ) return false;
		try{ 
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return false;
			if (Daemon_SessionManager.sessionAuthenticateDB(username, password, session, datasourceID)) return true;
			session.lastAuthenticateError = "Datasource " + datasourceID + " refused the login";
			return false;
			} 
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}
	
	/**
	 * The password argument is only compared against the fixed key tpw and is never sent to the
	 * database. The actual login uses the BCMRUNTIME account, and a failed login leaves
	 * lastAuthenticateError untouched.
	 */
	public static boolean authenticateBCMDB(String sessionID, String password, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidSession(sessionID)==false ) return false;
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return false;
			String pw = "";
			String ovrpw = Daemon_SystemManager.getSystemParameterValue("BCMRUNTIME_pw_override");
			// An empty override parameter selects the built-in password; any non-empty value
			// replaces it.
			if(ovrpw.equalsIgnoreCase("")) {
				pw = "BCMRUNTIME_PASSWORD_PLACEHOLDER";
			}
			else {
				pw = ovrpw;
			}
			
			String tpw = "API_KEY_PLACEHOLDER";
			if(!password.equals(tpw)) return false;
			String un = "BCMRUNTIME";
			return Daemon_SessionManager.sessionAuthenticateDB(un, pw, session, datasourceID);
		}
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}
	
	/**
	 * passwords[0] must equal the fixed key and passwords[1] is the user's password, so an array
	 * shorter than two elements throws, and that error is recorded and rethrown. Success needs
	 * both a working BCMUSERADMIN database login and a match against the stored bcmuserpass value.
	 */
	public static boolean authenticateBCMUSERDB(String sessionID, String[] passwords, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidSession(sessionID)==false ) return false;
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session==null) return false;
			
			String pw = "";
			String ovrpw = Daemon_SystemManager.getSystemParameterValue("BCMUSERADMIN_pw_override");
			if(ovrpw.equalsIgnoreCase("")) {
				pw = "BCMUSERADMIN_PASSWORD_PLACEHOLDER";
			}
			else {
				pw = ovrpw;
			}
			String tpw = "API_KEY_PLACEHOLDER";
			if(!passwords[0].equals(tpw)) return false;
			String un = "BCMUSERADMIN";
			String upw = passwords[1];
			String result ="";
			// The transformed user password is computed before the login but is only compared
			// after the login and query succeed.
			result = Manager_EncryptionManager.hashString_XOR(upw);
			
			boolean auth = Daemon_SessionManager.sessionAuthenticateDB(un, pw, session, datasourceID);
			if(!auth)return false;
			// The datasource ID is stored on the session before the query because
			// executePreparedStatement is addressed by session ID, not by datasource.
			Daemon_SessionManager.setDatasourceIDBySessionID(sessionID, datasourceID);
			String sql = "SELECT TOP 1 [bcmuserpass] FROM mt.ots_bcm_config ORDER BY [bcmuserpass] ASC";
			String[] params = new String[0];
			String[][] spw = Daemon_DatabaseManager.executePreparedStatement(sessionID, sql, params);
			// Compares against the first row of the query, which is the lowest bcmuserpass value
			// in ascending order.
			if(result.equals(spw[0][0]))
			{
				return true;
			}
			else {
				return false;
			}
		}
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
	}
	
	/**
	 * Unlike authenticateBCMDB, the key is checked before the session lookup. The login uses the
	 * BCMADMIN account and its own override parameter.
	 */
	public static boolean authenticateBCMADMINDB(String sessionID, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session ==null ) return false;
			String un = "BCMADMIN";
			String pw = "";
			String ovrpw = Daemon_SystemManager.getSystemParameterValue("BCMADMIN_pw_override");
			if(ovrpw.equalsIgnoreCase("")) {
				pw = "BCMADMIN_PASSWORD_PLACEHOLDER";
			}
			else {
				pw = ovrpw;
			}
			
			return Daemon_SessionManager.sessionAuthenticateDB(un, pw, session, datasourceID);
			
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Connects with the same account and override parameter as authenticateBCMUSERDB, but performs
	 * no stored user-password comparison.
	 */
	public static boolean authenticateBCMUSERADMINDB(String sessionID, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session ==null ) return false;
			
			String un = "BCMUSERADMIN";
			String pw = "";
			String ovrpw = Daemon_SystemManager.getSystemParameterValue("BCMUSERADMIN_pw_override");
			if(ovrpw.equalsIgnoreCase("")) {
				pw = "BCMUSERADMIN_PASSWORD_PLACEHOLDER";
			}
			else {
				pw = ovrpw;
			}
			
			return Daemon_SessionManager.sessionAuthenticateDB(un, pw, session, datasourceID);
			
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Requires a database-authenticated session, because the query runs on that session's
	 * connection. The password is transformed with hashString_XOR and compared with the lowest
	 * syspass value in ots_bcm_config.
	 */
	public static boolean authenticateBCMSYSPASS(String sessionID, String password, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidDatabaseSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			String result = "";
			result = Manager_EncryptionManager.hashString_XOR(password);
			String sql = "SELECT TOP 1 [syspass] FROM mt.ots_bcm_config ORDER BY [syspass] ASC";
			String[] params = new String[0];
			String[][] spw = Daemon_DatabaseManager.executePreparedStatement(sessionID, sql, params);
			return  result.equals(spw[0][0]);
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Checks the same bcmuserpass column that authenticateBCMUSERDB reads, but needs an existing
	 * database session instead of opening its own login.
	 */
	public static boolean authenticateBCMUSERPASS(String sessionID, String password, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidDatabaseSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			String result = "";
			result = Manager_EncryptionManager.hashString_XOR(password);
			String sql = "SELECT TOP 1 [bcmuserpass] FROM mt.ots_bcm_config ORDER BY [bcmuserpass] ASC";
			String[] params = new String[0];
			String[][] spw = Daemon_DatabaseManager.executePreparedStatement(sessionID, sql, params);
			return  result.equals(spw[0][0]);
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Stores the same hashString_XOR transform that authenticateBCMSYSPASS applies, so a later
	 * check with the same password matches. The UPDATE has no WHERE clause and therefore sets
	 * syspass on every row.
	 */
	public static boolean updateBCMSYSPASS(String sessionID, String password, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidDatabaseSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			String result = "";
			result = Manager_EncryptionManager.hashString_XOR(password);
			String sql = "UPDATE mt.ots_bcm_config SET [syspass] = ?";
			String[] params = new String[1];
			params[0] = result;
			return Daemon_DatabaseManager.executePreparedStatementUpdate(sessionID, sql, params);
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Like updateBCMSYSPASS but for bcmuserpass. Every row is overwritten, and
	 * authenticateBCMUSERPASS and authenticateBCMUSERDB then compare against this value.
	 */
	public static boolean updateBCMUSERPASS(String sessionID, String password, String key, int datasourceID ) throws Exception{
		if(Daemon_SessionManager.checkValidDatabaseSession(sessionID) ==false)return false;
		
		try {
			String tpw = "API_KEY_PLACEHOLDER";
			if(!key.equals(tpw)) return false;
			String result = "";
			result = Manager_EncryptionManager.hashString_XOR(password);
			String sql = "UPDATE mt.ots_bcm_config SET [bcmuserpass] = ?";
			String[] params = new String[1];
			params[0] = result;
			return Daemon_DatabaseManager.executePreparedStatementUpdate(sessionID, sql, params);
		}
		
		catch(Exception e ) {
			Daemon_ErrorHandling.recordError(e);
			throw e;
		}
		
	}
	
	/**
	 * Returns false when the check fails, when the session is missing or when closing throws; the
	 * exception is recorded, not rethrown.
	 */
	public static boolean closeSessionDBConnections(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true) ==false)return false;
		
		try {
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if(session ==null ) return false;
			return Daemon_SessionManager.closeSessionDBConnections(sessionID);
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
	
	/**
	 * Returns "" for an invalid session, which looks the same as having no stored error.
	 */
	public static String getLastAuthenticationError(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return "";
		return Daemon_SessionManager.getLastSessionAuthenticationError(sessionID);
	}
	
	public static String getLastGeneralError(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return "";
		return Daemon_SessionManager.getLastSessionGeneralError(sessionID);
	}
	
	public static int getDatasourceIDBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return -1;
		return Daemon_SessionManager.getDatasourceIDBySessionID(sessionID);
	}
	
	/**
	 * Only the caller's sessionID is validated, while the value is read from sessionIDToGet. Any
	 * valid session, not just an admin one, can therefore read another session's secondary user
	 * name.
	 */
	public static String getSecondaryUserNameBySessionID(String sessionID, String sessionIDToGet) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return "";
		return Daemon_SessionManager.getSecondaryUserNameBySessionID(sessionIDToGet);
	}
	
	public static String getApplicationNameBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return "";
		return Daemon_SessionManager.getApplicationNameBySessionID(sessionID);
	}
	
	public static String getHostNameBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return "";
		return Daemon_SessionManager.getHostNameBySessionID(sessionID);
	}
	
	
	/**
	 * The host name, secondary user name and user name setters use the flagged check, while the
	 * application name and license serial setters below use the plain one.
	 */
	public static boolean setHostNameBySessionID(String sessionID, String hostName) {
		if(Daemon_SessionManager.checkValidSession(sessionID,true) ==false)return false;
		return Daemon_SessionManager.setHostNameBySessionID(sessionID, hostName);
	}
	
	public static boolean setSecondaryUserNameBySessionID(String sessionID, String userName) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true) ==false)return false;
		return Daemon_SessionManager.setSecondaryUserNameBySessionID(sessionID, userName);
	}
	
	public static boolean setApplicationNameBySessionID(String sessionID, String applicationName) {
		if(Daemon_SessionManager.checkValidSession(sessionID) ==false)return false;
		return Daemon_SessionManager.setApplicationNameBySessionID(sessionID, applicationName);
	}
	
	public static boolean setLicenseSerialBySessionID(String sessionID, String serial) {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false)return false;
		return Daemon_SessionManager.setLicenseSerialBySessionID(sessionID, serial);
	}
	
	public static boolean setUserNameBySessionID(String sessionID, String userName) {
		if(Daemon_SessionManager.checkValidSession(sessionID,true) ==false)return false;
		return Daemon_SessionManager.setUserNameBySessionID(sessionID, userName);
	}
	
	public static String getUserNameBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false)return "";
		return Daemon_SessionManager.getUserNameBySessionID(sessionID);
	}
	
	/**
	 * This overload needs an admin session and passes both IDs on, whereas the one-argument form
	 * reads the caller's own user name under the flagged check.
	 */
	public static String getUserNameBySessionID(String sessionID, String whichSession) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false) return "";
		return Daemon_SessionManager.getUserNameBySessionID(sessionID, whichSession);
	}
	
	public static boolean getIsAuthBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false) return false;
		return Daemon_SessionManager.getIsAuthBySessionID(sessionID);
	}

	public static boolean getIsDBAuthBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false) return false;
		return Daemon_SessionManager.getIsDBAuthBySessionID(sessionID);
	}

	public static boolean getIsAdminAuthBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false) return false;
		return Daemon_SessionManager.getIsAdminAuthBySessionID(sessionID);
	}
	
	/**
	 * Returns false both for an invalid session and for whatever failure the session manager
	 * reports.
	 */
	public static boolean endIsAuthBySessionID(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false) return false;
		return Daemon_SessionManager.endIsAuthBySessionID(sessionID);
	}
	
	/**
	 * authenticateBCMUSERDB also calls the manager's setter directly, after its database login.
	 */
	public static boolean setDatasourceIDBySessionID(String sessionID, int newDatasourceID) {
		if(Daemon_SessionManager.checkValidSession(sessionID, true)==false) return false;
		return Daemon_SessionManager.setDatasourceIDBySessionID(sessionID, newDatasourceID);
	}

	public static boolean setStructureIDBySessionID(String sessionID, int newStructureID) {
		if(Daemon_SessionManager.checkValidSession(sessionID,true)==false) return false;
		return Daemon_SessionManager.setStructureIDBySessionID(sessionID, newStructureID);
	}

	/**
	 * No validation is done, so any ID is passed straight to the session manager.
	 */
	public static void touchSession(String sessionID) {
			Daemon_SessionManager.touchSession(sessionID);   
	}
	
	/**
	 * Always reports true, whatever touchSession did, for callers that need a boolean result.
	 */
	public static boolean callTouchSession(String sessionID) {
		touchSession(sessionID);
		return true;
	}
	
	/**
	 * An admin session may remove any session by ID, while removeOwnSession below lets any valid
	 * session remove only itself.
	 */
	public static boolean removeSession(String sessionID, String sessionIDToRemove) {
		if(Daemon_SessionManager.checkValidAdminSession(sessionID)==false) return false;
		return Daemon_SessionManager.removeSession(sessionIDToRemove);
	}
	
	public static boolean removeOwnSession(String sessionID) {
		if(Daemon_SessionManager.checkValidSession(sessionID)==false) return false;
		return Daemon_SessionManager.removeSession(sessionID);
	}
}
