package com.solrenor.apps.metdaemon;

import java.sql.Connection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

public class Daemon_SessionManager {
	/* module name */
	private static String moduleName = "SESNMAN";
	
	//Initial sessions create - from SYSTEM_PARAMETERS
	private static int INITIAL_SESSIONS_CREATE = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SESSION_initial_sessions", "1000"), 1, 10000);
	
	//Session create increment - from SYSTEM_PARAMETERS
	private static int SESSION_CREATE_CHUNKSIZE = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SESSION_create_chunksize", "100"), 1, 1000);
	
	/* ---- Vector for storing the session list -------- */
	protected static Vector sessionList = new Vector(INITIAL_SESSIONS_CREATE, SESSION_CREATE_CHUNKSIZE); //(int initialCapacity, int capacityIncrement)
	
	//Maxiumum session inactive minutes - from SYSTEM_PARAMETERS
	//default: 10 min.
	protected static int SESSION_MAX_INACTIVE = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SESSION_max_inactivity", "10"), 1, 10080);
	
	protected static String getLastSessionGeneralError(String sessionID) {
        Class_Session session = getSessionBySessionID(sessionID);
        return session == null ? null : session.lastGeneralError;

    }

    protected static String getLastSessionAuthenticationError(String sessionID) {
        Class_Session session = getSessionBySessionID(sessionID);
        return session == null ? null : session.lastAuthenticateError;
    }
	
	protected static boolean setLanguageIDBySessionID(String sessionID, int newLanguageID) {
        try {
        	Class_Session session = getSessionBySessionID(sessionID);
        	if(session==null)
        		return false;
        	
        	session.languageID = newLanguageID;
        	
        	return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
    }
	
	protected static String getLanguageNameBySessionID(String sessionID) {
        try {

            Class_Session session = getSessionBySessionID(sessionID);

            return session.environment.languages[session.languageID];

        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return null;

        }
    }

    protected static int getLanguageIDBySessionID(String sessionID) {

        try {
        	return getSessionBySessionID(sessionID).languageID;
        } catch(Exception e) {
        	Daemon_ErrorHandling.recordError(e);
            return 1;   //default language
        }
    }
	
	protected static String getEnvironmentNameBySessionID(String sessionID){
        try{
            Class_Session session = getSessionBySessionID(sessionID);
            if(session==null)
                return null;

            return session.environment.name;
        }catch(Exception err){
            Daemon_ErrorHandling.recordError(err);
            return null;
        }
    }
	
	protected static Class_Environment getEnvironmentBySessionID(String sessionID){
        try{
            Class_Session session = getSessionBySessionID(sessionID);
            if(session==null)
                return null;

            return session.environment;
        }catch(Exception err){
            Daemon_ErrorHandling.recordError(err);
            return null;
        }
    }
	
	protected static int getStructureIDBySessionID(String sessionID){
		  try{
		       Class_Session session = getSessionBySessionID(sessionID);
		       if(session==null)
		           return -1;

		       return session.structureID;
		       
		    }catch(Exception err){
		       Daemon_ErrorHandling.recordError(err);
		       return -1;
		    }
	 }
	
	protected static int getDatasourceIDBySessionID(String sessionID){
		try{
		     Class_Session session = getSessionBySessionID(sessionID);
		     if(session==null)
		         return -1;

		     return session.datasourceID;
		      
		}catch(Exception err){
			Daemon_ErrorHandling.recordError(err);
			return -1;
		}
	}
	
	protected static boolean setDatasourceIDBySessionID(String sessionID, int datasourceID){
		try{
		     Class_Session session = getSessionBySessionID(sessionID);
		     if (session==null)
		         return false;

		     session.datasourceID = datasourceID;
		     return true;
		}catch(Exception err){
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}

	
	protected static boolean setStructureIDBySessionID(String sessionID, int structID){
		  try{
		      Class_Session session = getSessionBySessionID(sessionID);
		      if(session==null)
		          return false;

		      session.structureID = structID;
		      return true;
		    }catch(Exception err){
		    	Daemon_ErrorHandling.recordError(err);
		     	return false;
		    }
	}
	
	/**
	 * Gets a list of current sessions in the system.
	 *
	 * @param	N/A
	 *
	 * @return	String[][]
	 *            two-dimensional list with the following session information for each entry:
	 *            <col 0>: Session ID
	 *            <col 1>: Session Username
	 *            <col 2>: Application Name
	 *            <col 3>: Host Name
	 *            <col 4>: Session Create Date
	 */
	protected static String[][] getSessionList() {

		try {
			// check length of vector
			final int numSessions = sessionList.size();

			if (numSessions < 1) {
				return new String[1][1];
			}
				
			// evaluate each entry in vector
			String[][] sessionsArr = new String[numSessions][5];

				for (int i = 0; i < numSessions; i++) {
					final Class_Session session = (Class_Session) sessionList.get(i);
				
					final String sID = session.sessionID;
					final String uName = session.userName;
					final String appName = session.applicationName;
					final String hostName = session.hostName;
					final String createdDate = session.sessionCreated.toString();
					
					sessionsArr[i][0] = sID;
					sessionsArr[i][1] = uName;
					sessionsArr[i][2] = appName;
					sessionsArr[i][3] = hostName;
					sessionsArr[i][4] = createdDate;

				}
			

			return sessionsArr;

		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return (String[][])null;
		}
	}

	/**
	 * Gets a list of current sessions for a given product code.
	 *
	 * @param	String productCode
	 *
	 * @return	String[][]
	 *            two-dimensional list with the following session information for each entry:
	 *            <col 0>: Session ID
	 *            <col 1>: Session Username
	 *            <col 2>: Application Name
	 *            <col 3>: Host Name
	 *            <col 4>: Session Create Date
	 */
	protected static String[][] getSessionListByProductCode(String productCode) {

		try {
			// check length of vector
			final int numSessions = sessionList.size();

			if (numSessions < 1) {
				return new String[1][1];
			}
				
			// evaluate each entry in vector
			String[][] sessionsArr = new String[numSessions][5];
			
			Boolean sessionAdded = false;
			int numAdded = 0;

			for (int i = 0; i < numSessions; i++) {
				final Class_Session session = (Class_Session) sessionList.get(i);
			
				final String appName = session.applicationName;
				
				if (appName.equalsIgnoreCase(productCode)){
					sessionAdded = true;
					
					final String sID = session.sessionID;
					final String uName = session.userName;
					final String hostName = session.hostName;
					final String createdDate = session.sessionCreated.toString();
					
					sessionsArr[numAdded][0] = sID;
					sessionsArr[numAdded][1] = uName;
					sessionsArr[numAdded][2] = appName;
					sessionsArr[numAdded][3] = hostName;
					sessionsArr[numAdded][4] = createdDate;
					numAdded++;
				}
			}

			if (sessionAdded){
				return java.util.Arrays.copyOf(sessionsArr, numAdded);
			} else {
				return new String[1][1];
			}
			

			

		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return (String[][])null;
		}
	}
	
	
	/**
	 * 
	 * Given the session ID, return the session instance.
	 * @param   String     session ID number
	 * @return  Class_Session  session instance
	 * 
	 */
	protected static Class_Session getSessionBySessionID(String sessionID){
		
		try {
			
			//evaluate each entry in vector
		    int numSessions = sessionList.size();
		    
		    for (int i = 0; i < numSessions; i++) {
		    	
				Class_Session session = (Class_Session)sessionList.get(i);
				
				if (session.sessionID.equalsIgnoreCase(sessionID)){
					return session;
				}
				
		    }//end for
		    
		    return null;
	    
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}
	
	

	/**
	 * 
	 * Given the session ID, return true if the session was authorized.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean getIsAuthBySessionID(String sessionID){
		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			return session.isAuth;
	        	
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if database connection was authorized.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean getIsDBAuthBySessionID(String sessionID){
		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			return session.dbAuth;
	        	
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if administration connection was authorized.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean getIsAdminAuthBySessionID(String sessionID){
		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			return session.adminAuth;
	        	
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, end authorization for the database connection.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean endIsAuthBySessionID(String sessionID){
		try {
			
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			//clear authorization and close session connection
			session.isAuth = false;
			session.adminAuth = false;
			session.dbAuth = false;
			
			Connection co = session.sessionDBConnection;
			if (co != null){
			    if (!co.isClosed()){
			        co.close();
			    }
			}
			
			return true;
	        	
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if the session is a valid session.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean checkValidSession(String sessionID){
		
		try {
			
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
            if (session.zOrder <= 0){
                //session was NOT found
            	return false;
            }
			
			return true;
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if the session is a valid session and is authorized.
	 * @param   String     session ID number
	 * @param   Boolean     true or false
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean checkValidSession(String sessionID, Boolean auth){
		
		try {
			
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			if (session.zOrder <= 0){
                //session was NOT found
            	return false;
				
			} else if ((auth) && (!session.isAuth)){
            	//authorization is required
                return false;
				
			} else {
				//session was found
				return true;
			}
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if the session is a valid administrator session.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean checkValidAdminSession(String sessionID){
		
		try {
			
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			if (session.zOrder <= 0){
                //session was NOT found
            	return false;
				
			} else if (session.adminAuth){
				//session was found
				return true;
				
			} else {
				return false;

			}
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, return true if the session is a valid database session.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean checkValidDatabaseSession(String sessionID){
		
		try {
			
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return false;
			}
			
			if (session.zOrder <= 0){
                //session was NOT found
            	return false;
				
			} else if (session.dbAuth){
				//session was found
				return true;
				
			} else {
				return false;

			}
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Check the zOrder for the session to determine if the session is valid.
	 * @param   Class_Session  session instance
	 * @param   int        zOrder to compare against
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean checkValidSessionZOrder(Class_Session session, int zOrder){
		
		try {
			
            if (session == null){
                return false;
			
			} else if (session.zOrder == 0){
				//This is a new session for validation
				return true;
				
			} else if (zOrder != session.zOrder){
				//session ID is NOT found
				return false;
				
			} else {
				//session was found
				return true;

			}
			
		} catch(Exception err) {
		    Daemon_ErrorHandling.recordError(err);
		    return false;
		}

	}

	
	/**
	 * 
	 * Given the session instance, return the session zOrder.
	 * @param   Class_Session  session instance
	 * @return  int     session zOrder
	 * 
	 */
	protected static int getSessionZOrder(Class_Session session){
	
		try {
			if (session == null)
				return 0;
					
				return session.zOrder;
		    	
		} catch(Exception err) {
		    	Daemon_ErrorHandling.recordError(err);
			    return 0;
		}
	}


	/**
	 * 
	 * Given the session id, return the session home directory.
	 * @param   String     the sessionID number
	 * @return  String   the session home directory
	 *                   will return an empty string if not found or on error.
	 * 
	 */
	protected static String getSessionHome(String sessionID){
	
		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return "";
				
			return session.sessionHome;
		    	
	    } catch(Exception err) {
	    	Daemon_ErrorHandling.recordError(err);
		    return "";
		}
	}

	/**
	 * Set the secondary username.
	 *
	 * @param	String sessionID
	 * @param	String secondary username
	 *
	 * @return	boolean
	 *           Returns true if set is successful, else false if not
	 */
	protected static boolean setSecondaryUserNameBySessionID(String sessionID, String userName) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return false;
			
			session.secondaryUserName = userName.trim();
			
			return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}
	/**
	 * Set the hostname.
	 *
	 * @param	String sessionID
	 * @param	String hostname
	 *
	 * @return	boolean
	 *           Returns true if set is successful, else false if not
	 */
	protected static boolean setHostNameBySessionID(String sessionID, String hostName) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return false;
			
			session.hostName = hostName.trim();
			
			return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}
	
	/**
	 * Set the license serial.
	 *
	 * @param	String sessionID
	 * @param	String serial
	 *
	 * @return	boolean
	 *           Returns true if set is successful, else false if not
	 */
	protected static boolean setLicenseSerialBySessionID(String sessionID, String serial) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return false;
			
			session.licSerial = serial.trim();
			
			return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}
	
	/**
	 * Set the application name.
	 *
	 * @param	String sessionID
	 * @param	String applicationName
	 *
	 * @return	boolean
	 *           Returns true if set is successful, else false if not
	 */
	protected static boolean setApplicationNameBySessionID(String sessionID, String applicationName) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return false;
			
			session.applicationName = applicationName.trim();
			
			return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}
	
	/**
	 * Gets the hostname from the session.
	 *
	 * @param	String sessionID
	 *
	 * @return	String
	 *           If successful, returns the hostname.
	 *           If there is an error, will return null.
	 */
	protected static String getHostNameBySessionID(String sessionID) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
				
			return session.hostName;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}
	
	/**
	 * Gets the secondary username from the session.
	 *
	 * @param	String sessionID
	 *
	 * @return	String
	 *           If successful, returns the secondary username.
	 *           If there is an error, will return null.
	 */
	protected static String getSecondaryUserNameBySessionID(String sessionID) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
				
			return session.secondaryUserName;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}
	
	/**
	 * Gets the application name from the session.
	 *
	 * @param	String sessionID
	 *
	 * @return	String
	 *           If successful, returns the application name.
	 *           If there is an error, will return null.
	 */
	protected static String getApplicationNameBySessionID(String sessionID) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
				
			return session.applicationName;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}

	/**
	 * Gets the username from the session.
	 *
	 * @param	String sessionID
	 *
	 * @return	String
	 *           If successful, returns the username.
	 *           If there is an error, will return null.
	 */
	protected static String getSessionUsername(String sessionID) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
				
			return session.userName;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}
	
	/**
	 * Gets the password from the session.
	 *
	 * @param	String sessionID
	 *
	 * @return	String
	 *           If successful, returns the password.
	 *           If there is an error, will return null.
	 */
	protected static String getSessionPassword(String sessionID) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
				
			return session.passWord;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}



	/**
	 *
	 *  /(/(/(/(/(/(/(/(/(/(-  database connection manager  -/(/(/(/(/(/(/(/(/(/(
	 *
	 */

	/**
	 * 
	 * Given a session ID, return the database connection of the session.
	 * @param   String     session ID number
	 * @return  Connection   DB connection or null
	 * 
	 */
	protected static Connection getSessionDBConnection(String sessionID){
		
		try {
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return null;
	
			return session.sessionDBConnection;
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return null;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, set the connection instance for a session.
	 * @param   String     session ID number
	 * @param   Connection  database connection
	 * @return  Boolean     True or false
	 * 
	 */
	protected static Boolean setSessionDBConnection(String sessionID, Connection conn){
		
		try {
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session != null)
			    session.sessionDBConnection = conn;
			
			if (session.sessionDBConnection != null){
				//connection created
				return true;
			} else {
				//connection NOT created
				return false;
			}
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * 
	 * Given the session ID, close the session's database connection and rollback any changes.
	 * @param   String     session ID number
	 * @return  Boolean     True or false
	 * 
	 */
	protected static Boolean closeSessionDBConnections(String sessionID){
		
		try {
			//make sure valid session
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return true;
			
			if (session.sessionDBConnection == null)
				return true;
			
			if (session.sessionDBConnection.isClosed())
				return true;
			
			//session was found
			Boolean auto = session.sessionDBConnection.getAutoCommit();
			
			if (!auto){
				session.sessionDBConnection.rollback();	
			}
			
			//close connection
			session.sessionDBConnection.close();
			session.sessionDBConnection = null;
			return true;
			
			
	    } catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}

	
	/*****                                 *****\
	 * *** Session Authentication Functions ***
	\*****                                 *****/

	
	/**
	 * 
	 * Authenticates an application session based on a given username/password.
	 * @param   String     Username
	 * @param   String     Password
	 * @param   Class_Session  A session instance
	 * @return  Boolean     True - if authentication succeeded.
	 *                     False - if authentication failed.
	 * 
	 */
	protected static boolean sessionAuthenticate(String username, String password, Class_Session session){
	
		boolean connectionSuccess = false;
		
		try {
			
			if (username == null)
				return false;
			
			if (password == null)
				return false;
			
			if (session == null)
				return false;
			
			if (username.length() == 0)
				return false;
			
			if (password.length() == 0)
				return false;
			
			//get the user
			int userID = Daemon_UserManager.getUserIDByUserName(username);
			
			if (userID == -1)
				return false;
			
			session.userID = userID;    //save userID to session
			session.userName = username;    //save the userName to session
			session.passWord = password;    //save the password to session
			
			//try to login (get the login to user manager)
			connectionSuccess = Daemon_UserManager.authenticate(userID, password);
			if (!connectionSuccess)
				session.userID = -1;
			
			//set the connectionSuccess value to the session
			session.isAuth = connectionSuccess;
			session.adminAuth = connectionSuccess && Daemon_UserManager.hasPrivilege(userID, new String[] { Constants.PERMISSION_DAEMONADMIN });
			
			return connectionSuccess;
    	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}
	
	
	/**
	 * 
	 * Authenticates a database session based on a given username/password.
	 * @param   String       Username
	 * @param   String       Password
	 * @param   Class_Session  A session instance
	 * @param   int          datasource ID
	 * @return  Boolean      True - if authentication succeeded.
	 *                     False - if authentication failed.
	 * @throws  Exception    rethrown after the error is recorded
	 * 
	 */
	protected static boolean sessionAuthenticateDB(String username, String password, Class_Session session, int datasourceID) throws Exception {
	
		boolean connectionSuccess = false;
		
		try {
			Class_Datasource datasource = null;
			
			if (session == null)
				return false;
			
			//see if the system parameter for SSO is enabled
			if (Daemon_SystemManager.getSystemParameterValue("SSO_dbconn_enabled").equalsIgnoreCase("true")){
				//SSO is enabled. get datasource

				datasource = Daemon_DatabaseManager.getClassDatasourceByDatasourceID(datasourceID);
				
				String SSOUsername = datasource.SSOUsername;
				String SSOPassword = datasource.SSOPassword;
				
				String decPassword = "";
				
				if ((username.length() > 0) && (password.length() > 0)){
                    //SSO is enabled, but username/password has been supplied
					session.userName = username;
			        session.passWord = password;
					
				} else if ((SSOUsername.length() > 0) && (SSOPassword.length() > 0)){
                    //SSO is enabled and SSOUsername/SSOPassword will be used
					decPassword = Manager_EncryptionManager.decryptString(SSOPassword);
					session.userName = SSOUsername;
			        session.passWord = decPassword;
					
				} else {
					//username and SSO information is NOT supplied
					return false;
				}
				
			} else {
				//SSO is NOT used. set thes username/password passed in
				session.userName = username;
		        session.passWord = password;
			}

			connectionSuccess = Daemon_DatabaseManager.connectAuthSession(datasourceID, session.userName, session.passWord);
			//set the connectionSuccess value to the session
			session.dbAuth = connectionSuccess;
			
			if (connectionSuccess){
				session.isAuth = true;
			}
			
			return connectionSuccess;
	    	
	    } catch(Exception e) {
	    	Daemon_ErrorHandling.recordError(e);
        	throw e;
	    }
	}
	 

	/**
	 * 
	 * Creates a new session instance, returning the sessionID number.
	 * @param   String      hostname 
	 * @return  String      session ID number
	 * 
	 */
	protected static String createNewSession(String hostID){
			
			String sessionID = "";
			
			try {
				sessionID = getNewSessionID();
				sessionList.add(new Class_Session(sessionID, hostID));
				return sessionID;
		    
			} catch(Exception err) {
			    Daemon_ErrorHandling.recordError(err);
			    return "";
		    }
	}
	
	/**
	 * 
	 * Creates a new session instance, returning the sessionID number.
	 * @return  String      session ID number
	 * 
	 */
	protected static String createNewSession(){
			
			String sessionID = "";
			
			try {
				sessionID = getNewSessionID();
				sessionList.add(new Class_Session(sessionID));
				return sessionID;
		    
			} catch(Exception err) {
			    Daemon_ErrorHandling.recordError(err);
			    return "";
		    }
	}
	
	
	/**
	 * 
	 * Given the session ID, destroy and remove the session.
	 * @param   String     session ID number
	 * @return  boolean true or false
	 * 
	 */
	protected static boolean removeSession(String sessionID){
	
		try {
			
			if (sessionID == null)
				return false;
			
			if (sessionID.length() == 0)
				return false;
			
			//release license
			Manager_LicenseManager.releaseLicensedSeatBySessionID(sessionID);
			
			//evaluate each entry in vector
			synchronized (sessionList) {
			Iterator sessionIterator = sessionList.iterator();
			
			while (sessionIterator.hasNext()){
				Class_Session session = (Class_Session)sessionIterator.next();
				
				if (session.sessionID.equalsIgnoreCase(sessionID)) {
					//found element so close session database connection
					Connection co = session.sessionDBConnection;
					if (co != null){
					    if (!co.isClosed()){
					        co.close();
					    }
					}
					sessionIterator.remove();   //remove session
		            break;
		        }
			}
			}
			
			return true;
	    	
	    } catch(Exception err) {
	    	Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
    
	/**
	 * 
	 * Get a random string to be used for a new session id
	 * this random string will not be OS unique or system or subsystem important.
	 * @param   N/A
	 * @return  String
	 *            the newly created session identification string (lower case)
	 *            will return an empty string if an error occurs.
	 * 
	 */
	protected static String getNewSessionID(){
			
			try {
			    //get a semi-random string	
			    String sessionID = Daemon_Common.getRandomString(50);
			    sessionID = sessionID.toLowerCase();
			    
			    return sessionID;
		    	
		    } catch(Exception err) {
		    	Daemon_ErrorHandling.recordError(err);
		        return "";
		    }
	}
	
	/**
	 * 
	 * Given the session home directory, return the session instance.
	 * @param   String     session home directory name
	 * @return  Class_Session  session instance
	 * 
	 */
	protected static Class_Session getSessionByHomeDirectory(String sessionHome){
		
		try {
			
			//evaluate each entry in vector
		    int numSessions = sessionList.size();
		    
		    for (int i = 0; i < numSessions; i++) {
		    	
				Class_Session session = (Class_Session)sessionList.get(i);
				
				if (session.sessionHome.equalsIgnoreCase(sessionHome)){
					return session;
				}
				
		    }//end for
		    
		    return null;
	    
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return null;
        }
	}
	
	
	
	/*****                            *****\
	 * *** Session User/Privilege Functions ***
	\*****                            *****/
	
	//***********************************************************************
	//*                                                                      
	//* METHOD:  getUserIDBySessionID(String sessionID);                                             
	//*                                                                      
	//* PURPOSE: returns the userID for a given session     
	//*          
	//*                                                                      
	//* PARAMETERS:  1) String sessionID       
	//*                                                                      
	//* RETURNS : int, the userID or -1 if not found or error occured       
	//*                                                                      
	//**********************************************************************/ 
	protected static int getUserIDBySessionID(String sessionID){
		try{
			if (sessionID == null){
			    return -1;
		    }
			
			if (sessionID.length() == 0){
			    return -1;
		    }
			
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null){
				return -1;
			}
			
			return session.userID;
			
		}catch(Exception err){
            Daemon_ErrorHandling.recordError(err);
            return -1;
		} 
		
	}// end method
	
	
	//***********************************************************************
	//*                                                                      
	//* METHOD:  getUserNameBySessionID(String sessionID, String whichSession);                                             
	//*                                                                      
	//* PURPOSE: returns the userName for the session given by whichSession     
	//*          
	//*                                                                      
	//* PARAMETERS:  1) String sessionID       
	//*              2) String whichSession
	//*                                                                      
	//* RETURNS : String, the user name or an empty string if not found or error occured       
	//*                                                                      
	//**********************************************************************/ 
	protected static String getUserNameBySessionID(String sessionID, String whichSession){
		try{
			if (sessionID == null){
			    return "";
		    }
			
			if (sessionID.length() == 0){
			    return "";
		    }
			
			if (whichSession == null){
			    return "";
		    }
			
			if (whichSession.length() == 0){
			    return "";
		    }
			
			Class_Session session = getSessionBySessionID(whichSession);
			if (session == null){
				return "";
			}
				
			return session.userName;
			
		}catch(Exception err){
            Daemon_ErrorHandling.recordError(err);
            return "";
		} 
		
	}// end method
	
	
	//***********************************************************************
	//*                                                                      
	//* METHOD:  getUserNameBySessionID(String sessionID);                                             
	//*                                                                      
	//* PURPOSE: returns the userName for a given session     
	//*          
	//*                                                                      
	//* PARAMETERS:  1) String sessionID       
	//*                                                                      
	//* RETURNS : String, the user name or an empty string if not found or error occured       
	//*                                                                      
	//**********************************************************************/ 
	protected static String getUserNameBySessionID(String sessionID){
		try{
			if (sessionID == null){
			    return "";
		    }
			
			if (sessionID.length() == 0){
			    return "";
		    }
			
			Class_Session session = getSessionBySessionID(sessionID);
			if (session == null){
				return "";
			}
				
			return session.userName;
			
		}catch(Exception err){
            Daemon_ErrorHandling.recordError(err);
            return "";
		} 
		
	}// end method
	
	
	//***********************************************************************
	//*                                                                      
	//* METHOD:  setUserNameBySessionID(String sessionID, String userName)                                             
	//*                                                                      
	//* PURPOSE: Set the userName for a given session.
	//*          
	//*                                                                      
	//* PARAMETERS:  1) String sessionID       
	//*              2) String userName
	//*                                                                      
	//* RETURNS : boolean
	//*                                                                      
	//**********************************************************************/ 
	protected static boolean setUserNameBySessionID(String sessionID, String userName) {

		try {
			Class_Session session = getSessionBySessionID(sessionID);
			
			if (session == null)
				return false;
			
			session.userName = userName.trim();
			
			return true;
        	
        } catch(Exception err) {
        	Daemon_ErrorHandling.recordError(err);
        	return false;
        }
	}// end method
	
	
	//***********************************************************************
	//*                                                                      
	//* METHOD: hasPrivilege(String sessionID, String privilege);                                             
	//*                                                                      
	//* PURPOSE: returns true if the username associated with a given session
	//*          has the privilege or false if not                   
	//*                                                                      
	//* PARAMETERS:  1) String sessionID
	//*              2) String privilege to check       
	//*                                                                      
	//* RETURNS : boolean, true if the associated user has the privilege                
	//*                    false if not                                                     
	//*                                                                      
	//**********************************************************************/ 
	protected static boolean hasPrivilege(String sessionID, String privilege)
	{
		try{
			if (sessionID == null){
			    return false;
		    }
			
			if (privilege == null){
		        return false;
	        }
			
			if (sessionID.length() == 0){
			    return false;
		    }
			
			if (privilege.length() == 0){
			    return false;
		    }
			
			//check privilege code length/range
			if (!Daemon_UserManager.isPrivilegeCodeValid(privilege)){
				return false;
			}
			
			//convert privilege String to array String
			String checkPrivilege[] = new String[1];
			checkPrivilege[0] = privilege;
			
			return hasPrivilege(sessionID, checkPrivilege);
			
		}catch(Exception err){
			Daemon_ErrorHandling.recordError(err);
            return false;
		} 
	}
	

	//***********************************************************************
	//*                                                                      
	//* METHOD: hasPrivilege(String sessionID, String privilege[]);                                             
	//*                                                                      
	//* PURPOSE: returns privilege results if the user has the privilege(s) for a given session (array return)
	//*          
	//*                                                                      
	//* PARAMETERS:  1) String sessionID
	//*              2) String privilege[] to check
	//*                                                                      
	//* RETURNS : boolean, true if the associated user has the privilege                
	//*                    false if not                                                     
	//*                                                                      
	//**********************************************************************/ 
	protected static boolean hasPrivilege(String sessionID, String privilege[]){
		try{
			if (sessionID == null){
			    return false;
		    }
			
			if (privilege == null){
		        return false;
	        }
			
			if (sessionID.length() == 0){
			    return false;
		    }
			
			int userID = getUserIDBySessionID(sessionID);
			
			if (userID == -1){
				return false;
			}
			
			return Daemon_UserManager.hasPrivilege(userID, privilege);
			
		}catch(Exception err){
			Daemon_ErrorHandling.recordError(err);
            return false;
		} 
	}// end method
	
	
	/**
	 * 
	 * Remove/destroy all sessions that have been inactive for a certain time.
	 * @param   N/A
	 * @return  boolean
	 *            indicates whether or not all the expired sessions have been destroyed
	 * 
	 */
	protected static boolean removeInactiveSessions(){
        
		try{
		    int numSessions = sessionList.size();
		    Connection co;
			
		    if (numSessions == 0){
				//no session to check
				return true;
			}
			
		    //get a calendar to decrement the max allowed user inactivity times minutes
		    //with the current datetime
		    GregorianCalendar expireCalendar = new GregorianCalendar();
		    expireCalendar.add(GregorianCalendar.MINUTE, -SESSION_MAX_INACTIVE);
			
		    //now pass a Date object to compare against the sessions
		    Date nowMinusInactiveMinutes = expireCalendar.getTime();
			
		    synchronized (sessionList) {
		    Iterator sessionIterator = sessionList.iterator();
			
		    while (sessionIterator.hasNext()){
				Class_Session session = (Class_Session)sessionIterator.next();
				
				if (session.lastUse.before(nowMinusInactiveMinutes)){
					//this session has expired
					Manager_LicenseManager.releaseLicensedSeatBySessionID(session.sessionID);
					co = session.sessionDBConnection;
					if (co != null){
					    if (!co.isClosed()){
					        co.close();
					    }
					}
					sessionIterator.remove();
					
				}
		    }
		    }
			
		    return true;
		    
		} catch(Exception err) {
	        Daemon_ErrorHandling.recordError(err);
	        return false;
	    }
	}
	
	
	/**
	 * Update the session's last use time if the session ID exists.
	 *
	 * @param	String sessionID
	 *
	 * @return	void
	 * 			Nothing is returned but the sessions last use time is updated
	 */
	protected static synchronized void touchSession(String sessionID) {

		try {
			final Class_Session session = getSessionBySessionID(sessionID);

			if (session != null)
				session.lastUse = new Date();

		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
		}
	}
	
}
