/*
 * Holds the state of one daemon session: identity and authentication flags, request header
 * strings, timestamps, a database connection slot and a list of Class_Recordset objects. Both
 * constructors set the same defaults and differ only in whether a host name is supplied. The
 * recordset helpers walk the recordsets Vector in order and match names ignoring case. They record
 * any exception through Daemon_ErrorHandling instead of throwing it.
 */
package com.solrenor.apps.metdaemon;

import java.sql.Connection;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

class Class_Session {
    int userID;
    String userName = "";
    String secondaryUserName = "";
    String passWord = "";
    String sessionID = "";
    int languageID;
    String acceptLanguageString = "";
    String hostString = "";
    String hostName = "";
    String userAgentString = "";
    String acceptString = "";
    int zOrder = 0;
    String acceptEncodingString = "";
    String acceptCharsetString = "";
    Date sessionCreated;
    public int structureID = 0;
    public int datasourceID = 0;
    public Date lastUse;
    String sessionHome = "";
    Vector dataConnections = new Vector(2, 1);
    Connection sessionDBConnection = null;
    boolean isAuth = false;
    boolean adminAuth = false;
    boolean dbAuth = false;
    String licSerial = "";
    Vector recordsets = new Vector(2, 1);
    String lastAuthenticateError = "";
    String lastGeneralError = "";
    Class_Environment environment;
    String applicationName = "";




    public Class_Session(String sessionID, String hostID)
    {
        try {
            Random random = new Random();
            this.sessionID = sessionID;
            sessionCreated = new Date();
            lastUse    = new Date();
            hostName = hostID;
            // zOrder falls in 1..254: nextInt() % 254 lies in -253..253, its absolute value lies
            // in 0..253, and adding one raises the minimum to 1. For example, -300 % 254 is -46,
            // which gives 47.
            zOrder = Math.abs(random.nextInt() % 254) + 1;
            sessionHome = Daemon_Common.getRandomString(50);
            sessionDBConnection =  null;
            isAuth = false;
            adminAuth = false;
            dbAuth = false;
            licSerial = "";
            languageID = 1;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
    }
    /**
     * Sets the same initial state as the other constructor, with an empty host name.
     */
    public Class_Session(String sessionID) {
        try {
            Random random = new Random();
            this.sessionID = sessionID;
            sessionCreated = new Date();
            lastUse    = new Date();
            hostName = "";
            zOrder = Math.abs(random.nextInt() % 254) + 1;
            sessionHome = Daemon_Common.getRandomString(50);
            sessionDBConnection =  null;
            isAuth = false;
            adminAuth = false;
            dbAuth = false;
            licSerial = "";
            languageID = 1;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
    }
    /**
     * Returns the environment's location; if no environment has been assigned, it records the
     * error and returns null.
     */
    public String getEnvironmentLocation() {
       try {
          return environment.location;
       } catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);
          return null;
       }
    }

    /**
     * Returns the first recordset whose name matches ignoring case, or null when none does. A
     * recordset with a null name makes the comparison throw; that is recorded and the method also
     * returns null.
     */
    Class_Recordset getRecordsetByName(String recordsetName) {
        int i = 0;
        int numRecordsets = 0;
        Class_Recordset r = null;
        try {
           numRecordsets = recordsets.size();
           for (i = 0; i < numRecordsets; i++) {
                r = (Class_Recordset) recordsets.get(i);
                if (r.recordsetName.equalsIgnoreCase(recordsetName)) {
                    return r;
                }
           }
           return null;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
        return null;
    } /* getRecordsetByName() */

    /**
     * Clears query and request fields on every recordset with the given name, not only the first;
     * the recordsets themselves stay in the list.
     */
    void clearRecordsetByName(String recordsetName) {
        int i = 0;
       int numRecordsets = 0;
       Class_Recordset r = null;
       try {
          numRecordsets = recordsets.size();
          for (i = 0; i < numRecordsets; i++) {
               r = (Class_Recordset) recordsets.get(i);
               if (r.recordsetName.equalsIgnoreCase(recordsetName)) {
                   r.queryFields.clear();
                   r.requestFields.clear();
               }
          }
       } catch (Exception err) {
           Daemon_ErrorHandling.recordError(err);
       }
      return;
    } /* clearRecordsetByName() */
    /**
     * Matching on the parent name ignores case and covers every child, not only the first.
     */
    void clearDataCurrent(String parentRecordsetName) {
          int i = 0;
        int numRecordsets = 0;
        Class_Recordset r = null;
        try {
           numRecordsets = recordsets.size();
           for (i = 0; i < numRecordsets; i++) {
                r = (Class_Recordset) recordsets.get(i);
                if (r.parentRecordset.equalsIgnoreCase(parentRecordsetName)) {
                    r.dataCurrent = false;
                }
           }
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
       return;
    } /* clearDataCurrent() */

    /**
     * Returns the first recordset whose parent name and table name both match ignoring case, or
     * null.
     */
    Class_Recordset getRecordsetByParentByTable(String parentRecordsetName, String tableName) {
           int i = 0;
        int numRecordsets = 0;
        Class_Recordset r = null;
        try {
           numRecordsets = recordsets.size();
           for (i = 0; i < numRecordsets; i++) {
                r = (Class_Recordset) recordsets.get(i);
                if (r.parentRecordset.equalsIgnoreCase(parentRecordsetName) && r.tableName.equalsIgnoreCase(tableName)) {
                    return r;
                }
           }
           return null;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
        return null;
    } /* getRecordsetByParentByTable() */

    /**
     * Adds a new recordset tied to this session's ID, then returns the first recordset with that
     * name. If a recordset with the same name already existed, that earlier one is returned and
     * the new one stays in the list behind it.
     */
    Class_Recordset createRecordset(String recordsetName) {
        try {
           Class_Recordset rs = new Class_Recordset(recordsetName, sessionID);
           recordsets.add(rs);
           return getRecordsetByName(recordsetName);
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }

       return null;
    } /* createRecordset() */
}
