/*
 * Loads the daemon's service settings from the system parameters into static fields, starts the
 * e-mail notification and web server services, and then sends activate, deactivate, status and job
 * requests to the matching Service_ class by an integer service ID, where 0 is e-mail notification
 * and 1 is the web server. Log messages take their text from Daemon_LanguageManager's phrase table
 * for the default daemon language, with the service name added in brackets. All state is static
 * except submitTask, which needs an instance.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

public class Daemon_ServiceManager {

	private static String moduleName = "SRVCMAN";
	
	// Values read from the SystemManager's system parameters
	private static boolean 		DEBUG_VERBOSE_CONSOLE_REPORTING;
	/**
	 * These fields keep their Java defaults (false, null or 0) until startModules assigns them, so
	 * anything that reads them before that sees the defaults.
	 */
	private static boolean 		DEBUG_DISABLE_USER_CACHING;
	private static boolean 		DEBUG_DISABLE_USER_PARSING;
	private static boolean 		HTTP_WEBAPP_ACTIVE;
	private static String 		HTTP_WEBAPP_PATH;
	private static String 		HTTP_WEBAPP_PORT;
	private static String 		HTTP_QUEUED_THREADPOOL;
	private static String 		FORCE_UPPERCASE_ENTRY;
	private static String 		LINKDOC_COLUMN1;
	private static String 		LINKDOC_COLUMN2;
	private static String 		LINKDOC_COLUMN3;
	private static String 		LINKDOC_COLUMN4;
	private static String 		LINKDOC_COLUMN5;
	private static String 		LINKDOC_COLUMN6;
	private static String 		LINKDOC_COLUMN7;
	private static String 		LINKDOC_COLUMN8;
	private static String 		LINKDOC_COLUMN9;
	private static String 		LINKDOC_COLUMN10;
	private static String 		LINKDOC_FOLDER1;
	private static String 		LINKDOC_FOLDER2;
	private static String 		LINKDOC_FOLDER3;
	private static String 		LINKDOC_FOLDER4;
	private static String 		LINKDOC_FOLDER5;
	private static String 		LINKDOC_FOLDER6;
	private static String 		LINKDOC_FOLDER7;
	private static String 		LINKDOC_FOLDER8;
	private static String 		LINKDOC_FOLDER9;
	private static String 		LINKDOC_FOLDER10;
	private static int 			FILEUPLOAD_MAX_SIZE_MB;
	private static String 		FILEUPLOAD_FILETYPE_WHITELIST;


	/** Reads the system parameters and then starts the service modules. */
	protected static void startModules() {

		// All reads share one try block, so if any read throws, the error is recorded and the
		// return below skips starting both services.
		try {
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
			DEBUG_DISABLE_USER_CACHING 		= StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_disable_user_caching","false"));
			DEBUG_DISABLE_USER_PARSING 		= StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_disable_admin_parsing","false"));
			HTTP_WEBAPP_ACTIVE 				= StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active","true"));
			HTTP_WEBAPP_PORT 				= Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_port","80");
			HTTP_WEBAPP_PATH				= Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_path","webapps");
			HTTP_QUEUED_THREADPOOL			= Daemon_SystemManager.getSystemParameterValue("HTTP_queued_threadpool","true");
			FORCE_UPPERCASE_ENTRY			= Daemon_SystemManager.getSystemParameterValue("FORCE_uppercase_entry","false");
			LINKDOC_COLUMN1 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column1","");
			LINKDOC_COLUMN2 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column2","");
			LINKDOC_COLUMN3 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column3","");
			LINKDOC_COLUMN4 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column4","");
			LINKDOC_COLUMN5 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column5","");
			LINKDOC_COLUMN6 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column6","");
			LINKDOC_COLUMN7 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column7","");
			LINKDOC_COLUMN8 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column8","");
			LINKDOC_COLUMN9 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column9","");
			LINKDOC_COLUMN10 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_column10","");
			LINKDOC_FOLDER1 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder1","");
			LINKDOC_FOLDER2 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder2","");
			LINKDOC_FOLDER3 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder3","");
			LINKDOC_FOLDER4 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder4","");
			LINKDOC_FOLDER5 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder5","");
			LINKDOC_FOLDER6 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder6","");
			LINKDOC_FOLDER7 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder7","");
			LINKDOC_FOLDER8 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder8","");
			LINKDOC_FOLDER9 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder9","");
			LINKDOC_FOLDER10 				= Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder10","");
			// The upload size text, "20" when given as the default here, is passed to
			// parseIntWithRange with bounds 1 and 128.
			FILEUPLOAD_MAX_SIZE_MB			= Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_max_size_MB","20"),1,128);
			FILEUPLOAD_FILETYPE_WHITELIST	= Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_filetype_whitelist","xml,rpt,txt,doc,docx,xls,xlsx,zip,csv,pdf,png");
		}
		catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return;
		}
		
		// This call is outside any try block here, so an exception from it leaves startModules at
		// once and the web server startup below never runs.
		Service_EMailNotification.startup();

		// A failure in web server startup is recorded and swallowed, so startModules still returns
		// normally.
		try {
			Service_WebServer.startup();
		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
		}


	}


	
	/** Activates the desired service. */
	protected static boolean activate(int serviceID) {
		
		try {
			// Negative IDs are turned away before anything is logged.
			if (serviceID < 0) {
				return false;
			}
			String serviceName = getServiceNameByServiceID(serviceID);
			boolean startSuccess = false;
			
			// Phrase 109 announces the attempt, for example "<phrase 109> [Web Application
			// Server]" for ID 1; an unknown ID has a null name, which Java string concatenation
			// prints as "[null]".
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,109) + " [" + serviceName + "]",109,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			
			// IDs other than 0 and 1 match no case, so startSuccess stays false; ID 7, for
			// example, is logged as a failure with phrase 112 and returns false.
			switch (serviceID) {
				case 0: // e-mail notification
					startSuccess = Service_EMailNotification.activate();
					break;
				case 1: // web server
					startSuccess = Service_WebServer.activate();
					break;
			}
			
			// Phrase 111 with level 0 marks success and phrase 112 with level 4 marks failure, the
			// same pair that deactivate uses.
			if (startSuccess) {
				Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,111) + " [" + serviceName + "]",111,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			} else {
				Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,112) + " [" + serviceName + "]",112,4,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			}
			return startSuccess;
		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}


	/** Deactivates the desired service. */
	protected static boolean deactivate(int serviceID) {
		
		try {
			// Follows the same steps as activate, but phrase 110 announces the attempt and each
			// service's deactivate method is called.
			if (serviceID < 0) {
				return false;
			}
			String serviceName = getServiceNameByServiceID(serviceID);
			boolean stopSuccess = false;
			
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,110) + " [" + serviceName + "]",110,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			
			// As in activate, an ID with no case leaves stopSuccess false and is logged and
			// returned as a failure.
			switch (serviceID) {
				case 0: // e-mail notification
					stopSuccess = Service_EMailNotification.deactivate();
					break;
				case 1: // web server
					stopSuccess = Service_WebServer.deactivate();
					break;
			}
			
			if (stopSuccess) {
				Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,111) + " [" + serviceName + "]",111,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			} else {
				Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,112) + " [" + serviceName + "]",112,4,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			}
			return stopSuccess;
		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
	
	
	/** Returns the service name given a service ID, else NULL. */
	protected static String getServiceNameByServiceID(int serviceID) {
		try {
			if (serviceID < 0) {
				return null;
			}
			String serviceName = null;
			
			// Only ID 0 is looked up in the phrase table, as phrase 107; ID 1 returns a fixed
			// English string in every language, and any other non-negative ID returns null.
			switch (serviceID) {
				case 0: // e-mail notification
					serviceName = Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,107);
					break;
				case 1: // web server
					serviceName = "Web Application Server";
					break;
			}
			
			return serviceName;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	/** Returns the true/false active status of the desired service. */
	protected static boolean getActiveStatus(int serviceID) {
		try {
			if (serviceID < 0) {
				return false;
			}
			boolean status = false;
			
			// An unknown ID returns false, the same value as an inactive service, so callers
			// cannot tell the two apart from this result.
			switch (serviceID) {
				case 0: // e-mail notification
					status = Service_EMailNotification.getStatus();
					break;
				case 1: // web server
					status = Service_WebServer.getStatus();
					break;
			}
			
			return status;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	
	/** Submits the task to the associated service method.  Returns the SubmittedJob record.  If NULL is returned,
	 ** then something went wrong in the stack.
	 */
	protected Class_SubmittedJob submitTask(Class_Task task) {
		// This is the only instance method here, so callers need a Daemon_ServiceManager object,
		// while the other methods are called statically.
		try {
			Class_SubmittedJob  job = null;
			// Only taskType 0 builds a job; any other type returns null, the same result as the
			// error path, and a null task throws a NullPointerException that the catch records
			// before returning null.
			switch (task.taskType) {
				case 0: // e-mail notification
					job = Service_EMailNotification.buildJob(task);
					break;
			}
			return job;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
}
