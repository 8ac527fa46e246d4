package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * ++++ session and environment interface ++++
 */
public class API_ExternalCallsEnvironment
{
	// Get a vector of all environment names
	public static Vector getAllEnvironmentNames()
	{
		return (Manager_EnvironmentManager.getAllEnvironmentNames());
	}

	// Get the name of the default system environment
	public static String getDefaultSystemEnvironmentName()
	{
		return (Manager_EnvironmentManager.getDefaultSystemEnvironmentName());
	}

	// Get the Environment Name of the session
	public static String getEnvironmentNameBySessionID(String sessionID)
	{
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
		{
			return ("");
		}		
		return (Daemon_SessionManager.getEnvironmentNameBySessionID(sessionID));
	}

	// Get a phrase by phraseID and languageID by the
	// environment name
	public static String getPhraseByEnvironmentByLanguage(String environmentName,
	    int languageID, int phraseID)
	{
		return (Daemon_LanguageManager.getPhraseByEnvironmentByLanguage(environmentName, 
		    languageID, phraseID));
	}

	// Get a phrase by session ID
	public static String getPhraseBySession(String sessionID, int phraseID)
	{
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
		{
			return ("");
		}			
		return (Daemon_LanguageManager.getPhraseBySession(sessionID, phraseID));
	}
	
	// Get the available language names by environment name
	public static String[] getLanguagesByEnvironment(String environmentName)
	{
		return (Daemon_LanguageManager.getLanguagesByEnvironment(environmentName));		
	}

}
