/*
 * Static entry points for reading and clearing the daemon's error log. Each method first checks
 * the caller's session with Daemon_SessionManager, then hands the work to Daemon_ErrorHandling. A
 * failed check or a null result becomes a fixed value (-1, an empty string or a zero-length array)
 * rather than null. Reads need an ordinary session and the two removals need an admin session. No
 * state is kept here, so calls can come in any order.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

public class API_ExternalCallsError {
	
    /**
     * An invalid session gives -1, so callers can tell it apart from a real count of zero errors.
     */
    public static int getNumErrors( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        return Daemon_ErrorHandling.getNumLoggedErrors();
    }

    public static String[][] getErrorList( String sessionID ) {
    	
        // Unlike the other readers in this class, this uses the two-argument session check with
        // true as the extra flag.
        if ( !Daemon_SessionManager.checkValidSession( sessionID, true ) ) {
            return new String[0][0];
        }
        
        String[][] returnString = Daemon_ErrorHandling.getErrorList();
        
        // A null from the error handler becomes a zero-length array, so callers can loop over the
        // result without a null check.
        if ( returnString != null ) {
            return returnString;
        }
        
        returnString = new String[0][0];
        return returnString;
    }

    public static String[][] getErrorIDList( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return new String[0][0];
        }
        
        // The Vector is untyped, and each element is cast to String below, so a non-String element
        // would throw ClassCastException.
        Vector idlist = Daemon_ErrorHandling.getErrorIDList();
        String[][] returnString;
        // A null Vector counts as empty. For example, three IDs give a 3x1 array with each ID in
        // column 0, and none give a 0x1 array.
        int len = idlist == null ? 0 : idlist.size();
        returnString = new String[len][1];
        for( int i=0; i<len; i++ ) {
            returnString[i][0] = (String)idlist.get(i);
        }
        
        if ( returnString != null ) {
            return returnString;
        }
        
        returnString = new String[0][0];
        return returnString;
    }

    public static boolean removeAllErrorsFromErrorLog( String sessionID ) {
    	
        // Clearing the log needs an admin session; an ordinary or invalid session gets false and
        // the log is left alone.
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        return Daemon_ErrorHandling.removeAllErrorsFromErrorlogXML();
    }

    public static boolean removeErrorFromErrorLog( String sessionID, int errorID ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        // The int errorID goes straight to the handler, and its boolean says whether the removal
        // worked.
        return Daemon_ErrorHandling.removeErrorFromErrorlogXML( errorID );
    }

    public static String getErrorMessageByErrorID( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        String returnString = "";
        // For an invalid session the result is an empty string; otherwise whatever the handler
        // returns for this id comes back unchanged.
        returnString = Daemon_ErrorHandling.getErrorMessageByErrorID( id );
        return returnString;
    }

    public static String getStackTraceByErrorID( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        String returnString = "";
        returnString = Daemon_ErrorHandling.getStackTraceByErrorID( id );
        return returnString;
    }

    public static String getErrorDateByErrorID( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        String returnString = "";
        returnString = Daemon_ErrorHandling.getErrorDateByErrorID( id );
        return returnString;
    }

    public static String getErrorDateFormatByErrorID( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        String returnString = "";
        returnString = Daemon_ErrorHandling.getErrorDateFormatByErrorID( id );
        return returnString;
    }

    public static int getNumJREDebugParameters( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        // -1 is returned both for an invalid session and when the handler has no parameter Vector
        // for this id, while 0 means the Vector exists but is empty.
        Vector debugParams = Daemon_ErrorHandling.getJREDebugParametersByErrorID( id );
        if ( debugParams == null )
            return -1;
        return debugParams.size();
    }

    public static int getNumDaemonDebugParameters(String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        Vector debugParams = Daemon_ErrorHandling.getDaemonDebugParametersByErrorID( id );
        if ( debugParams == null )
            return -1;
        return debugParams.size();
    }

    public static int getNumOpDebugParameters(String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        Vector debugParams = Daemon_ErrorHandling.getOpDebugParametersByErrorID( id );
        if ( debugParams == null )
            return -1;
        return debugParams.size();
    }

    public static String[][] getJREDebugParameterList( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return new String[0][0];
        }
        
        // Like the other list getters, a null list from the handler becomes a zero-length array.
        String[][] returnString = Daemon_ErrorHandling.getJREDebugParameterList( id );
        
        if ( returnString != null ) {
            return returnString;
        }
        
        returnString = new String[0][0];
        return returnString;
    }

    public static String[][] getDaemonDebugParameterList( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return new String[0][0];
        }
        
        String[][] returnString = Daemon_ErrorHandling.getDaemonDebugParameterList( id );
        
        if ( returnString != null ) {
            return returnString;
        }
        
        returnString = new String[0][0];
        return returnString;
    }

    public static String[][] getOpDebugParameterList( String sessionID, int id ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return new String[0][0];
        }
        
        String[][] returnString = Daemon_ErrorHandling.getOpDebugParameterList( id );
        
        if ( returnString != null ) {
            return returnString;
        }
        
        returnString = new String[0][0];
        return returnString;
    }
}
