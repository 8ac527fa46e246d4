/*
 * Reads and writes the METNET connection settings, which are kept as system parameters in
 * Daemon_SystemManager under the keys METNET_URL, METNET_USERNAME, METNET_ORGID and
 * METNET_PASSWORD. Getters use the two-argument session check with true. Setters need an admin
 * session and turn away null or empty values by returning false. The password can only be written,
 * and it passes through Manager_EncryptionManager.encryptString first. The last three methods also
 * turn away a null session up front and rethrow any exception they catch.
 */
package com.solrenor.apps.metdaemon;

public class API_ExternalCallsMETNET {


    public static String getMETNETUrl( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID, true ) ) {
            return "";
        }
        
    	// The second argument is an empty string, matching the empty-string result for an invalid
    	// session.
    	return Daemon_SystemManager.getSystemParameterValue("METNET_URL","");
    }

    public static boolean setMETNETUrl( String sessionID, String url ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        // Null and empty values give false before anything is stored, so this method cannot clear
        // a URL that is already set.
        if ( url == null ) {
        	return false;
        }
        
        if ( url.length() == 0 ) {
        	return false;
        }
    	
    	return Daemon_SystemManager.setSystemParameterValue("METNET_URL", url);
    }

    public static String getMETNETUsername( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID, true ) ) {
            return "";
        }
        
    	return Daemon_SystemManager.getSystemParameterValue("METNET_USERNAME","");
    }

    public static boolean setMETNETUsername( String sessionID, String username ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        if ( username == null ) {
        	return false;
        }
        
        if ( username.length() == 0 ) {
        	return false;
        }
    	
    	return Daemon_SystemManager.setSystemParameterValue("METNET_USERNAME", username);
    }

    public static String getMETNETORGUID( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID, true ) ) {
            return "";
        }
        
    	return Daemon_SystemManager.getSystemParameterValue("METNET_ORGID","");
    }

    public static boolean setMETNETORGUID( String sessionID, String uid ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        if ( uid == null ) {
        	return false;
        }
        
        if ( uid.length() == 0 ) {
        	return false;
        }
    	
    	return Daemon_SystemManager.setSystemParameterValue("METNET_ORGID", uid);
    }

    public static boolean setMETNETPassword( String sessionID, String val ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        if ( val == null ) {
        	return false;
        }
        
        if ( val.length() == 0 ) {
        	return false;
        }
        
    	// Only the value returned by encryptString is stored under METNET_PASSWORD, never the
    	// value passed in.
    	String obVal = Manager_EncryptionManager.encryptString(val);
    	return Daemon_SystemManager.setSystemParameterValue("METNET_PASSWORD", obVal);
    }
    
    
    public static String getMETNETSessionKey( String sessionID ) throws Exception {
    	
    	try {
    		
    		// A null session returns an empty string before the session manager is asked.
    		if ( sessionID == null || sessionID == "" ) {
    			return "";
    		}
    		
            if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
                return "";
            }
            
    		// Returns the static METNET_SESSION_KEY field from Daemon_SystemManager; it is the
    		// same value for every valid caller.
    		return Daemon_SystemManager.METNET_SESSION_KEY;
    		
    	} catch ( Exception e ) {
    		// The exception is rethrown as is, so it reaches the caller through the declared
    		// throws clause.
    		throw e;
    	}
    }

    public static String getMETNETVar2( String sessionID ) throws Exception {
    	
    	try {
    		
    		if ( sessionID == null || sessionID == "" ) {
    			return "";
    		}
    		
            if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
                return "";
            }
           
    		// The password is fetched by Service_METNET for this session rather than read from the
    		// stored METNET_PASSWORD parameter.
    		return Service_METNET.getUnencryptedPassword( sessionID );
    		
    	} catch ( Exception e ) {
    		throw e;
    	}
    }
    
    public static Boolean updateMETNETCredentials( String sessionID, String uid, String password ) throws Exception {
    	
    	try {
    		
    		if ( sessionID == null || sessionID == "" ) {
    			return false;
    		}
    		
            if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
                return false;
            }

    		// Unlike the setters above, uid and password reach Service_METNET without null or
    		// empty checks; the boolean false values above are autoboxed to Boolean.
    		return Service_METNET.updateMETNETCredentials( sessionID, uid, password );
    		
    	} catch ( Exception e ) {
    		throw e;
    	}
    }   
}
