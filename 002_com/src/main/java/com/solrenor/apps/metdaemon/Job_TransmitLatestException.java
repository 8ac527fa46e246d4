package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Vector;

//--
//Transmits the most recent exception to support services
//--
public class Job_TransmitLatestException implements Runnable {
	//--
	//Constructor
	//--
	public Job_TransmitLatestException() {
	
	}
	
	//--
	//Override the default thread behavior
	//--
	public void run() {
		try {
			//--
			//Sending exceptions is enabled
			//--
			if (!Daemon_SystemManager.getSendErrorStatus()) {
				return;
			}
			
			//--
			//If the APIServices are inhibited for any reason, error create/transmit is off
			//--
			if (Interface_SupportServices.inhibitAllCommunications) {
				return;
			}
			
			//--
			//Get the list of all exceptions
			//--
			Vector allErrors = Daemon_ErrorHandling.getErrorIDList();
			// A null or empty list means there is nothing to transmit.
			if (allErrors == null || allErrors.isEmpty()) {
				return;
			}

			//--
			//Get the last error, verify that it's numeric
			//--
			String lastErrorString = (String)allErrors.lastElement();
			// A non-numeric ID is skipped without a send, since parseInt would throw on it.
			if (StringUtil.isNumeric(lastErrorString)) {
				//--
				//Transmit the exception
				//--
				boolean transmitSuccessful = Daemon_ErrorHandling.sendExceptionToSupportServices(Integer.parseInt(lastErrorString));
				//--
				if (transmitSuccessful) {
					// The entry is deleted only after a successful send, so a failed one stays in
					// the log.
					if (Daemon_ErrorHandling.DELETE_EXCEPTIONS_AFTER_TRANSMISSION) {
						//--
						//Delete the exception from the exception file
						//--
						Daemon_ErrorHandling.removeErrorFromErrorlogXML(Integer.parseInt(lastErrorString));
					}
				}
				//--
			}
			//--
		}
		catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
		}
	}
}
