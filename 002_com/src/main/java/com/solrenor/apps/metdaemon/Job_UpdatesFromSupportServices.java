package com.solrenor.apps.metdaemon;

//--
//Pulls the inhibit settings from support services and transmits pending exceptions
//--
public class Job_UpdatesFromSupportServices implements Runnable {
	//--
	//Maximum exceptions to send
	//--
	private final int numExceptionsToSend = 10;
	//--
	//Constructor
	//--
	public Job_UpdatesFromSupportServices() {
	
	}
	
	//--
	//Override the default thread behavior
	//--
	public void run() {
		try {
			//--
			//Pull the communications inhibit setting from support services
			//Only call for inhibit if we're going to do something
			//--
			if (Daemon_SystemManager.getSendErrorStatus()
					|| Daemon_SystemManager.getSendUsageStats()
						|| Daemon_SystemManager.getSendWarningStatus()) {
				Interface_SupportServices.getAllCommsInhibit();
			}
			//--
			//If the APIServices are inhibited for any reason, error create/transmit is off
			//--
			if (Daemon_SystemManager.getSendErrorStatus() && !Interface_SupportServices.inhibitAllCommunications) {
				Interface_SupportServices.getExceptionReportingInhibit();
			}
			//--
			//Error transmission is enabled and exception reporting is not inhibited, transmit the next batch of exceptions
			//--
			if (Daemon_SystemManager.getSendErrorStatus() 
					&& !Interface_SupportServices.inhibitExceptionReporting) {
				// This sends at most the cap of 10.
				Daemon_ErrorHandling.sendExceptionsToSupportServices(numExceptionsToSend);
			}
		}
		catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
		}
	}
}
