package com.solrenor.apps.metdaemon;

//--
//Periodic system maintenance job
//--
public class Job_SystemMaintenance implements Runnable {
	//--
	//Constructor
	//--
	public Job_SystemMaintenance() {
	
	}
	
	//--
	//Override the default thread behavior
	//--
	public void run() {
		// Error log cleanup runs first. If it throws, inactive sessions are not removed this
		// round.
		try {
			//--
			//Clean out the error file
			//--
			Daemon_ErrorHandling.removeStaleErrorsFromErrorlog();
			
			//--
			//Update the session manager
			//--
			Daemon_SessionManager.removeInactiveSessions();
		}
		catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
		}
	}
}
