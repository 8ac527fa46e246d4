/*
 * Starts the daemon and keeps it running. main logs a banner and JVM details, then calls
 * Daemon_SystemManager.startup. Next it reads the sleep interval and debug flags as system
 * parameters and starts the service modules through Daemon_ServiceManager. It logs language phrase
 * 80 and then parks the main thread in an endless sleep loop, so the process runs until shutdown
 * calls System.exit.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

public class METDaemon
{
	/**
	 * In the shown code this only picks the DEVELOPMENT or PRODUCTION label in the startup banner.
	 */
	private static boolean developmentMode = false;

	protected static String V1Version = "1.5.50.20260319";
	protected static String V2Version = "2.0.50.20260319";
	private static String productVersion = "Application Server";

	private static String moduleName = "SYSMAIN";
	private static int DAEMON_SLEEP;
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING;
	private static boolean DEBUG_JDBC_TRACING;
	private static boolean DEBUG_DISABLE_ADMIN_PARSING;

	private static String METNETSessionKey = "";

	@SuppressWarnings("unused")
	public static void main(String[] startupArgs) throws Exception
	{
		String strTemp = "";
		strTemp = "METDaemon Application Server " + V2Version + "     - ";
		if (developmentMode == true)
		{
			strTemp += "DEVELOPMENT";
		}
		else
		{
			strTemp += "PRODUCTION";
		}
		Daemon_SystemLogger.logMessage(strTemp, 0, 0, "", 0, "", moduleName, true);
		Daemon_SystemLogger.logMessage("Copyright 2025, Example Software Inc.", 0, 0, "", 0, "", moduleName, true);
		Daemon_SystemLogger.logMessage("OpenJDK Version: " + System.getProperty("java.version") + " " + System.getProperty("os.arch"), 0, 0, "", 0, "", moduleName, true);
		Daemon_SystemLogger.logMessage("OpenJDK Vendor: " + System.getProperty("java.vendor"), 0, 0, "", 0, "", moduleName, true);

		Daemon_SystemManager.startup(developmentMode, startupArgs, productVersion);

		// The default "1000" and the bounds 1000 and 10000 go to parseIntWithRange, so the loop
		// wakes every one to ten seconds.
		DAEMON_SLEEP = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("DAEMON_sleep", "1000"), 1000, 10000);
		DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
		DEBUG_JDBC_TRACING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_jdbc_trace", "false"));
		DEBUG_DISABLE_ADMIN_PARSING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_disable_user_parsing", "false"));

		Daemon_ServiceManager.startModules();

		Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 80), 80, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

		// keep the main thread alive while the modules run
		while(true)
		{
			// The floor guard keeps the loop from sleeping under 1000 ms whatever value parsing
			// produced.
			if (DAEMON_SLEEP < 1000)
				DAEMON_SLEEP = 1000;

			Thread.sleep(DAEMON_SLEEP);
			Thread.yield();
		}
	}

	public static void shutdown()
	{
		// Status 0 ends the JVM, which is the only way out of main's endless loop.
		System.exit(0);
	}

}
