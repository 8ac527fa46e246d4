package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Manager_EnvironmentManager
{
	private static String moduleName = "ENVNMAN";

    // Our collection of environments
    static Vector environments = new Vector();

	// The root directory of the environments
	static String environmentRoot = "";

    // Our default environment
    static int defaultEnvironmentVectorID = 0;
    static String defaultEnvironmentName = "";
    static String defaultEnvironmentLocation = "";


    /**
     * Builds every environment listed in environments.xml under the working directory and records
     * which one is the default. Returns false if any step outside the per-environment locations
     * block throws.
     */
    protected static boolean startup(String workingDirectory, String fileSeparator, File daemonDirectory)
    {
        try
        {
            // Write into the log file that we are loading
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,84), 84,0, "", Daemon_SystemManager.defaultDaemonLanguageID, "",moduleName,true);

			// Get this daemon's parent directory
			environmentRoot = daemonDirectory.getParent() + fileSeparator;

			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,86) + " " + environmentRoot, 86,0, "", Daemon_SystemManager.defaultDaemonLanguageID, "",moduleName,true);
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,87), 87,0, "", Daemon_SystemManager.defaultDaemonLanguageID, "",moduleName,true);

            // Load the list of environments found on this system
            Document environmentList = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "environments.xml");

			Element element = environmentList.getDocumentElement();
			NodeList nl = element.getElementsByTagName("environment");
			int nlLength = nl.getLength();

			// Loop through the list of environments and add them to the collection
			for(int i=0;i<nlLength;i++)
			{
				/*

				For each environment found in our environments.xml configuration, we need to load its various
				components from disk.

				*/

				Element e = (Element)nl.item(i);

				String environmentName = e.getAttribute("name");
				// A missing or non-numeric type throws here, which aborts the whole startup and
				// returns false. Environments already added stay in the collection.
				int environmentType = Integer.parseInt(e.getAttribute("type"));

				// Get the environment root location
				String environmentLocation = environmentRoot + e.getAttribute("location") + fileSeparator;
				boolean environmentDefault = StringUtil.getTrueFalse(e.getAttribute("default"));

				// Build our actual environment object
				Class_Environment newEnvironment = new Class_Environment(environmentName, environmentType);
				newEnvironment.location = environmentLocation;
                newEnvironment.isDefault = environmentDefault;

				// Find the locations of all the objects described by this environment
				try
				{

					// Open the locations.xml file
					Document locations = Daemon_XMLOperations.getXMLDocumentFromDisk(environmentLocation + "locations.xml");
					Element locationElement = locations.getDocumentElement();
					NodeList locationNL = locationElement.getElementsByTagName("object");
					int locationLength = locationNL.getLength();

					// Loop through the list of objects
					for(int j=0;j<locationLength;j++)
					{
						Element locationObjectElement = (Element)locationNL.item(j);
						String objectName = locationObjectElement.getAttribute("name");

						// Names match case-insensitively, unknown names are ignored, and a
						// repeated name overwrites the earlier path. For example, templates with
						// location html gives /opt/app/envA/html/.
						if(objectName.equalsIgnoreCase("templates"))
						{
							newEnvironment.httpTemplateLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("css"))
						{
							newEnvironment.httpCSSLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("externalhtml"))
						{
							newEnvironment.externalHTML = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("scripts"))
						{
							newEnvironment.httpScriptLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("images"))
						{
							newEnvironment.httpImageLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("languages"))
						{
							newEnvironment.languageLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("temp"))
						{
							newEnvironment.tempDirectory = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("spool"))
						{
							newEnvironment.spoolDirectory = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("help"))
						{
							newEnvironment.helpLocation = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
						else if(objectName.equalsIgnoreCase("configuration"))
						{
							newEnvironment.configurationDirectory = environmentLocation + locationObjectElement.getAttribute("location") + fileSeparator;
						}
					}

				}
				catch(Exception eLocations)
				{
					Daemon_ErrorHandling.recordError(eLocations);
				}

				// Load in the languages and phrases for this environment
				if(newEnvironment.configurationDirectory != null && newEnvironment.configurationDirectory.length() > 0)
				{
					newEnvironment.languages = Daemon_LanguageManager.getLanguageArray(newEnvironment.configurationDirectory + "languages.xml");
					Daemon_LanguageManager.loadPhraseArray(newEnvironment.configurationDirectory + "phrases.xml", newEnvironment.phrases);
				}

				// Look up the main menu object for this environment
				setEncodedMainMenuArray(newEnvironment);

				// Save this environment into our collection
				environments.add(i, newEnvironment);

				// If several environments are marked default, the last one in the file wins. If
				// none is marked, the index stays 0 but the default name and location stay empty.
				if(environmentDefault)
				{
					defaultEnvironmentVectorID = i;
					defaultEnvironmentName = environmentName;
					defaultEnvironmentLocation = environmentLocation;

				}
			}

			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,85), 85,0, "", Daemon_SystemManager.defaultDaemonLanguageID, "",moduleName,false);

            return true;
        }
        catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
            return false;
        }

    }

    protected static Class_Environment getDefaultSystemEnvironment()
    {
        // With no environments loaded, Vector.get throws here rather than returning null.
        return ((Class_Environment) environments.get(defaultEnvironmentVectorID));
    }

	protected static String getEnvironmentRoot()
	{
		return environmentRoot;
	}

    protected static String getDefaultSystemEnvironmentName()
    {
        return defaultEnvironmentName;
    }

    protected static Vector getAllEnvironmentNames()
    {
        // Names come back in the same order as the collection, which is the order of
        // environments.xml.
        Vector environmentNames = new Vector(10);

        try
        {
            int numEnvironments = environments.size();
            for(int i=0;i<numEnvironments;i++)
            {
                Class_Environment loopEnvironment = (Class_Environment) environments.get(i);
				environmentNames.add(loopEnvironment.name);
            }
        }
        catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
        }

        return environmentNames;
    }

	protected static Class_Environment getEnvironmentByName(String environmentName)
	{
		try
		{
			int numEnvironments = environments.size();
			for(int i=0;i<numEnvironments;i++)
			{
				Class_Environment environment = (Class_Environment)environments.get(i);

				// The match is case-insensitive and the first match wins. Returns null when
				// nothing matches or the lookup fails.
				if(environment.name.equalsIgnoreCase(environmentName))
				{
					return environment;
				}
			}

			return null;
		}
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

    private static void setEncodedMainMenuArray(Class_Environment environment)
    {
		try
		{
			// Look to see if we have an architecture.xml file, if so look for the object of type 0
			if(Daemon_FileOperations.fileExists(environment.configurationDirectory + "architecture.xml"))
			{
				// Open the file
				Document objectList = Daemon_XMLOperations.getXMLDocumentFromDisk(environment.configurationDirectory + "architecture.xml");

				// Get the list of objects
				Element objectElement = objectList.getDocumentElement();
				NodeList objectNodeList = objectElement.getElementsByTagName("object");
				int numObjects = objectNodeList.getLength();

				// Only the first object with type 0 is considered. A non-numeric type throws,
				// which ends the search and is recorded below.
				for(int i=0;i<numObjects;i++)
				{

					// Get the next element
					Element thisObjectElement = (Element)objectNodeList.item(i);

					// Now get the type, if this is the main menu
					int typeID = Integer.parseInt(thisObjectElement.getAttribute("type"));

					if(typeID == 0)
					{
						// Get the name of the main menu object
						String menuName = thisObjectElement.getAttribute("name");

						// Find all the menu items for this environment
						NodeList menuNodes = thisObjectElement.getElementsByTagName("menu");
						break;
					}
				}
			}
		}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
		}
    }





}
