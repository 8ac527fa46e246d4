package com.solrenor.apps.metdaemon;

import java.util.Vector;

//--
//Periodically purges old events from the system log
//--
public class Maint_SystemLogger implements Runnable {
	//--
	//Logged events
	//--
	private Vector loggedEvents;
	//--
	//Sleep timeout
	//--
	private int maintSystemLoggerSleep;
	
	//--
	//Constructor
	//--
	protected Maint_SystemLogger(Vector loggedEvents) {
		this.loggedEvents = loggedEvents;
	}
	
	//--
	//Override the default thread behavior
	//--
	public void run() {
		try {
			while (true) {
				//--
				//Blows out the old log records
				//--
				Daemon_SystemLogger.purgeOldEvents();
				//--
				maintSystemLoggerSleep = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_maint_sleep","10000"),1000,10000);
				Thread.sleep(maintSystemLoggerSleep);
				Thread.yield();
			}
		}
		catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
		}
	}
}
