/*
 * Keeps a newest-first, in-memory list of Class_LogEntry records for the whole daemon, each
 * numbered by a running counter. logMessage inserts at the front and can echo the entry to the
 * console, and logSystemError turns an error code into a level-1 entry through logMessage.
 * purgeOldEvents walks the list from newest to oldest and, for each level 0 to 5, keeps only
 * entries that are fresh enough and within a count cap. startup hands the same vector to a
 * Maint_SystemLogger on a daemon thread. Every method is static and synchronized on the class.
 */
package com.solrenor.apps.metdaemon;

import java.util.Iterator;
import java.util.Vector;

//   ********************************* Logging Manager Class *********************************

public class Daemon_SystemLogger  {

  //       *** Global Variables ***

  protected static int   numberLogEvents = 0;
  /**
   * Starts with capacity 1000 and grows by 1000 at a time; index 0 always holds the newest entry
   * because logMessage inserts there.
   */
  private   static Vector loggedEvents = new Vector(1000,1000);
 
  //       *** System Logging Methods ***

  protected static synchronized int logMessage(String logMessage, int phraseNumber, int logLevel, String userName, int languageID, String sessionID, String moduleSource, boolean displayToConsole) {
    
    // Adds an entry to the log.
    
    try {
      // Incremented before the entry is built, so the first entry is number 1 and the value
      // returned is this entry's number; if something below throws, the count stays advanced and
      // is still returned.
      numberLogEvents++;
      // Inserting at the front shifts every existing entry by one, but it gives purgeOldEvents the
      // newest-first order that its per-level caps depend on.
      loggedEvents.add(0,new Class_LogEntry(numberLogEvents,logLevel,logMessage,phraseNumber,userName,languageID,sessionID,moduleSource));

      if (displayToConsole) {
        // Example: module "telasrv", language 0 and phrase 12 print "[TELASRV][0,12] " followed by
        // the text. A null moduleSource throws here after the entry is already stored, and the
        // error goes to the handler below.
        System.out.println("[" + moduleSource.toUpperCase() + "][" + languageID + "," + phraseNumber + "] " + logMessage);
      }
    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
    }
    return numberLogEvents;
  } // End logMessage method.

  // ********************************************************
  
  protected static synchronized void logSystemError(int errorCode, String moduleSource) {

    try {
      // Recorded at level 1 with an empty user and session, in the default daemon language, and
      // always echoed to the console; any exception from the lookups is dropped without being
      // recorded.
      logMessage(Daemon_ErrorHandling.getErrorMessageByErrorCode(errorCode),Daemon_ErrorHandling.getErrorPhraseNumberByErrorCode(errorCode),1,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleSource,true);
    } catch(Exception e) {
    }

  } // End logSystemError method.

  // ********************************************************
  
  protected static synchronized void purgeOldEvents() {

    // Removes log entries that are overloading the system or have aged beyond their useful period.
  
    try {
      //       *** LOCAL VARIABLES AND SYSTEM PARAMETER INITIALIZATION ***
        
      int systemLoggerMaxLevel0 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_0_messages","500"),10,1000);
      // Each level has its own count cap (default 500, bounds 10 to 1000) and its own age limit in
      // hours (default 24, bounds 1 to 720), read from system parameters again on every purge.
      int systemLoggerStaleHoursLevel0 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_0_messages","24"),1,720);
      int systemLoggerMaxLevel1 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_1_messages","500"),10,1000);
      int systemLoggerStaleHoursLevel1 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_1_messages","24"),1,720);
      int systemLoggerMaxLevel2 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_2_messages","500"),10,1000);
      int systemLoggerStaleHoursLevel2 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_2_messages","24"),1,720);
      int systemLoggerMaxLevel3 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_3_messages","500"),10,1000);
      int systemLoggerStaleHoursLevel3 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_3_messages","24"),1,720);
      int systemLoggerMaxLevel4 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_4_messages","500"),10,1000);
      int systemLoggerStaleHoursLevel4 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_4_messages","24"),1,720);
      int systemLoggerMaxLevel5 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_5_messages","500"),10,1000);
      int systemLoggerStaleHoursLevel5 = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_stale_hours_level_5_messages","24"),1,720);

      // Hours are multiplied by this as a long below: 720 hours times 3,600,000 is 2,592,000,000,
      // which would overflow an int.
      int MILLISECONDS_PER_HOUR = 3600000;

      int numLevel0Messages = 0;
      int numLevel1Messages = 0;
      int numLevel2Messages = 0;
      int numLevel3Messages = 0;
      int numLevel4Messages = 0;
      int numLevel5Messages = 0;

      //       *** MAIN FACILITY ***
        
      Iterator logData = loggedEvents.listIterator();

      // Because the list runs newest to oldest, each counter holds the entries kept so far, so
      // once a level reaches its cap every older entry of that level is removed even if fresh.
      // Example: a cap of 10 and 15 fresh level-2 entries keeps the newest 10 and drops 5. Stale
      // entries are dropped without counting, and levels outside 0 to 5 match no case and are
      // never removed.
      while (logData.hasNext()) {
        Class_LogEntry logEntry = (Class_LogEntry)logData.next();
        
        switch(logEntry.logLevel) {
          
          case 0:
            if (numLevel0Messages >= systemLoggerMaxLevel0) {
              logData.remove();
            }
            else {
              // An entry is stale when entryDate plus the age limit is earlier than now; with 24
              // hours, an entry more than 86,400,000 ms old is removed.
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel0 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel0Messages++;
              }
            }
            break;
        
          case 1:
            if (numLevel1Messages >= systemLoggerMaxLevel1) {
              logData.remove();
            }
            else {
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel1 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel1Messages++;
              }
            }
            break;
        
          case 2:
            if (numLevel2Messages >= systemLoggerMaxLevel2) {
              logData.remove();
            }
            else {
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel2 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel2Messages++;
              }
            }
            break;
        
          case 3:
            if (numLevel3Messages >= systemLoggerMaxLevel3) {
              logData.remove();
            }
            else {
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel3 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel3Messages++;
              }
            }
            break;
        
          case 4:
            if (numLevel4Messages >= systemLoggerMaxLevel4) {
              logData.remove();
            }
            else {
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel4 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel4Messages++;
              }
            }
            break;
        
          case 5:
            if (numLevel5Messages >= systemLoggerMaxLevel5) {
              logData.remove();
            }
            else {
              if ((logEntry.entryDate + systemLoggerStaleHoursLevel5 * (long) MILLISECONDS_PER_HOUR) < System.currentTimeMillis()) {
                logData.remove();
              } else {
                numLevel5Messages++;
              }
            }
            break;
          
        }
        
      }

      // Resize the vector to keep the memory allocation tight.
      loggedEvents.trimToSize();

    } catch (Exception e) {
      Daemon_ErrorHandling.recordError(e);
    }
  } // End purgeOldEvents method.

  // ********************************************************
    
  protected static synchronized void startup() {
    // Each call starts another maintenance thread over the same vector; marking it daemon lets the
    // JVM exit without waiting for it.
    try {
      // System Logger Maintenance Process - Checks periodically for log entries that need to be cleaned up and runs on a daemon thread.
      Thread systemLoggerMaint = new Thread(new Maint_SystemLogger(loggedEvents));
      systemLoggerMaint.setDaemon(true);
      systemLoggerMaint.start();
    } catch (Exception e) {
      Daemon_ErrorHandling.recordError(e);
    }
  } // End startup method.

  // ********************************************************
  
} // End Daemon_SystemLogger.
