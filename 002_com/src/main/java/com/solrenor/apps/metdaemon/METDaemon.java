/*
 * Logs a startup banner that says whether the build runs in development or production, then loads
 * settings through Daemon_SystemManager.startup before reading any system parameter. It then reads
 * the sleep interval and debug flags, starts the service modules and logs a ready phrase. After
 * that the main thread stays in an endless sleep loop. shutdown is the only exit shown, and it
 * ends the whole process.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

public class METDaemon {
	//--
	//System variables
	//--
	private static boolean developmentMode = false;

	//--
	//Version variables
	//--
	protected static String V1Version = "1.5.20.20230807";
	protected static String V2Version = "2.0.20.20230807";
	private static String productVersion = "Application Server";
	
	//--
	//Module variables
	//--
	//The 'mother' that watches all
	//--
	private static String moduleName = "SYSMAIN";
	
	//--
	//System setting variables
	//--
	private static int DAEMON_SLEEP;
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING;
	private static boolean DEBUG_JDBC_TRACING;
	private static boolean DEBUG_DISABLE_ADMIN_PARSING;	
	
	//--
	//User-dependent variables
	//--
	private static String METNETSessionKey = "";
	
	public static void main(String startupArgs[]) throws Exception {
		//--
		//Build and log the startup banner
		//--
		String strTemp = "";
		//--
		strTemp = "METDaemon " + productVersion + "     - ";
        //--
        if (developmentMode) {
        	// developmentMode is a fixed false, so this branch is taken only if that field is
        	// changed.
        	strTemp += "DEVELOPMENT";
        } else {
        	strTemp += "PRODUCTION";
        }
        Daemon_SystemLogger.logMessage(strTemp, 0, 0, "", 0, "", moduleName, true);
        //--
        Daemon_SystemLogger.logMessage("Copyright 2023, Example Software", 0, 0, "", 0, "", moduleName, true);
        Daemon_SystemLogger.logMessage("Portions of this application are covered by additional copyrights.", 0, 0, "", 0, "", moduleName, true);
        Daemon_SystemLogger.logMessage("", 0, 0, "", 0, "", moduleName, true);
		//--
		
		//--
		//Initialize the settings from the database
		//--
		Daemon_SystemManager.startup(developmentMode, startupArgs, productVersion);
		
		//--
		//Get system parameters
		//--
		DAEMON_SLEEP = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("DAEMON_sleep","1000"),1000,10000);
		// Each debug flag falls back to "false" when its parameter is not set.
		DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
		DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace","false"));
		DEBUG_DISABLE_ADMIN_PARSING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_disable_user_parsing","false"));
		//--
		//Initialize, start the service modules
		//--
		Daemon_ServiceManager.startModules();
		//--
		Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,80),80,0,"",Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
        //--
		while (true) {
			// Holds every pause to at least 1000 ms, so the loop wakes at most once a second.
			if (DAEMON_SLEEP < 1000) {
				DAEMON_SLEEP = 1000;
			}
			// No work is done here: main never returns, and all activity happens in the modules
			// started above.
			Thread.sleep(DAEMON_SLEEP);
			Thread.yield();
			//--
		}
	}
	
	//--
	//This allows another method to shut down the entire application
	//--
	public static void shutdown() {
		// Exits with status 0 and stops every thread, including the sleep loop in main.
		System.exit(0);
 	}
}
