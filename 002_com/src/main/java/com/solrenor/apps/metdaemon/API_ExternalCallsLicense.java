/*
 * Static entry points over Manager_LicenseManager for licenses and license seats. Every method
 * checks the session first. Adding, removing, reading auth codes, listing all license numbers,
 * listing reserved seats and releasing another session's seat need an admin session, and the rest
 * need an ordinary one. Seat calls pass the caller's session ID down to the manager, so a seat
 * reserved by reserveLicensedSeat can later be looked up or released by that same session.
 * Validity checks compare against the static Manager_LicenseManager.systemID.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

public class API_ExternalCallsLicense {

    public static int getNumLicenses( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        // The manager's count is passed through; -1 here only means the session was invalid.
        int res = Manager_LicenseManager.getNumLicenses();
        
        return res;
        
    }

    public static String getSystemID( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        // The ID returned comes from getSystemLicense(), not from the systemID field that the
        // validity checks use.
        String res = Manager_LicenseManager.getSystemLicense();
        return res;
    }

    public static String getAuthCodeByLicenseNumber( String sessionID, String licenseNumber ) {
    	
        // Authorization codes are handed out only to admin sessions.
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return "";
        }
        
        String res = Manager_LicenseManager.getAuthCodeByLicenseNumber( licenseNumber );
        return res;
    }

    public static boolean addLicense( String sessionID, String licenseNumber, String productOptions, String authorizationCode ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        // The license number, product options and authorization code go to the manager unchanged,
        // and its boolean is the result.
        boolean res = Manager_LicenseManager.addLicense( licenseNumber, productOptions, authorizationCode );
        return res;
    }

    public static boolean licenseIsValid( String sessionID, String licenseNumber, String authCode ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return false;
        }
  
        // The options Vector is built from an empty string and the installation's systemID is
        // used, so only the license number and auth code change from call to call.
        Vector optionValues = Manager_LicenseManager.makeProductOptionsVector("");
        
        boolean res = Manager_LicenseManager.licenseIsValid( licenseNumber, Manager_LicenseManager.systemID, optionValues, authCode);
        return res;
    }
    
    public static boolean licenseInstalledAndValid( String sessionID, String licenseNumber ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return false;
        }
        
        // Checks that the license is installed and valid for this installation's systemID.
        return Manager_LicenseManager.licenseInstalledAndValid( licenseNumber, Manager_LicenseManager.systemID);
    }
    
    public static boolean licenseInstalledAndValidByProductCode( String sessionID, String productCode ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return false;
        }
        
        return Manager_LicenseManager.licenseInstalledAndValidByProductCode( productCode, Manager_LicenseManager.systemID);
    }

    /* Always returns an empty string; no licensing error is tracked */
    public static String getLastLicensingError( String sessionID ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        String res = "";
        return res;
    }

    public static boolean removeLicense( String sessionID, String licenseNumber ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        // Removal goes through deleteLicense, and only admin sessions get that far.
        boolean res = Manager_LicenseManager.deleteLicense( licenseNumber );
        return res;
    }

    public static String[] getLicenseNumbersByProductCode( String sessionID, String productCode ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return new String[0];
        }

        String[] licenseNumbers = Manager_LicenseManager.getLicenseNumbersByProductCode( productCode );
        
        // A null from the manager becomes a zero-length array instead of being passed on.
        if ( licenseNumbers != null ) {
            return licenseNumbers;
        }

        licenseNumbers = new String[0];
        
        return licenseNumbers;
        
    }

    public static String[] getAllLicenseNumbers( String sessionID ) {

    	// Listing every license number needs an admin session, unlike the lookup by product code.
    	if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return new String[0];
        }
        
        String[] licenseNumbers = Manager_LicenseManager.getAllLicenseNumbers();
        
        if ( licenseNumbers != null ) {
            return licenseNumbers;
        }
        
        licenseNumbers = new String[0];
        
        return licenseNumbers;
    	
    }

    public static int getSerialNumberFromLicenseNumber( String sessionID, String licenseNumber ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        // Any value other than the -1 for an invalid session comes straight from the manager.
        int ser = Manager_LicenseManager.getSerialNumberFromLicenseNumber( licenseNumber );
        
        return ser;
    }

    /**
     *
     * @return  The function returns -1 if the session is not valid
     */
    public static int getTotalLicenseSeats( String sessionID, String licenseNumber ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }

        int seats = Manager_LicenseManager.getTotalLicenseSeats( licenseNumber );
        
        return seats;
    }

    /**
     *
     * @return  The function returns -1 if the session is not valid
     */
    public static int getTotalLicensedSeats( String sessionID, String productCode ) {

        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        // The caller's session ID is passed to the manager along with the product code.
        int seats = Manager_LicenseManager.getTotalLicensedSeats( sessionID, productCode );
        
        return seats;
    }

    /**
     *
     * @return  The function returns -1 if the session is not valid
     */
    public static int getAvailableSeatCountByProductCode( String sessionID, String productCode ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return -1;
        }
        
        // The available count is worked out by the manager for this session and product code.
        int seats = Manager_LicenseManager.getAvailableSeatCountByProductCode( sessionID, productCode );
        
        return seats;
    }

    /**
     *
     * @return  The function returns a serial number, or an empty string if the session is not valid
     */
    public static String reserveLicensedSeat( String sessionID, String productCode, String host ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        // The reservation is tied to the calling session and the given host; the serial returned
        // is what releaseLicensedSeat takes later.
        String ser = Manager_LicenseManager.reserveLicensedSeat( sessionID, productCode, host );
        
        return ser;
    }

    /**
     *
     * @return  Returns an empty string if the session is not valid
     */
    public static String getLicenseSeatSerialBySessionID( String sessionID, String productCode ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return "";
        }
        
        // Looks up the serial that this session holds for the product code.
        String ser = Manager_LicenseManager.getLicenseSeatSerialBySessionID( sessionID, productCode );
        
        return ser;
    }

    public static boolean releaseLicensedSeat( String sessionID, String productCode, String serial, String hostName ) {
    	
        if ( !Daemon_SessionManager.checkValidSession( sessionID ) ) {
            return false;
        }
        
        // This overload releases a seat under the caller's own session.
        boolean res = Manager_LicenseManager.releaseLicensedSeat( sessionID, productCode, serial, hostName );
        
        return res;
    }

    public static boolean releaseLicensedSeat( String sessionID, String whichSessionID, String productCode, String serial, String hostName ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return false;
        }
        
        // The admin session only grants permission; whichSessionID names the session whose seat is
        // released.
        boolean res = Manager_LicenseManager.releaseLicensedSeat( whichSessionID, productCode, serial, hostName );
        
        return res;
    }

    public static String[][] getReservedSeatsByProductCode( String sessionID, String productCode ) {
    	
        if ( !Daemon_SessionManager.checkValidAdminSession( sessionID ) ) {
            return new String[0][0];
        }
       
        // The manager's array is returned as it is.
        String result[][] = Manager_LicenseManager.getReservedSeatsByProductCode( sessionID, productCode );
        
        return result;
    }

}
