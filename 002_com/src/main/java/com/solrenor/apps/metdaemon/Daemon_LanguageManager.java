package com.solrenor.apps.metdaemon;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the daemon phrase table, indexed [languageID][phraseID], and the language names, both
 * filled once by startup().
 */
public class Daemon_LanguageManager {

	private static String moduleName = "LANGMAN";
	
	private static String 			daemonLanguagesXMLFilename;
	private static String 			daemonPhrasesXMLFilename;
	
	// ***  Declare and initialize language/phrase arrays
	protected static String[][]		daemonPhrases = new String[5][200];
	/**
	 * Null until startup() has loaded the languages file.
	 */
	protected static String[]		daemonLanguages;

	
	/*---------------------------------------------------------------------*/
	/* MultiEnvironment Language Logic                                     */
	/*---------------------------------------------------------------------*/
	/** Returns the languages of a given environment string. */
	protected static String[] getLanguagesByEnvironment(String environmentName) {

		// The lookup result is dereferenced directly, so the name must resolve to an environment.
		return Manager_EnvironmentManager.getEnvironmentByName(environmentName).languages;

	}

	/** Returns a given phrase string by language for a specified environment name.  
	 *  PRECONDITIONS: languageID must be valid integer, phraseID must be valid integer, environment must be valid environment
	 */
	protected static String getPhraseByEnvironmentByLanguage(String environmentName, int languageID, int phraseID) {
		
		return Manager_EnvironmentManager.getEnvironmentByName(environmentName).phrases[languageID][phraseID];

	}

	/** Returns a given phrase string from a given session or NULL if invalid or not found. */
	protected static String getPhraseBySession(String sessionID, int phraseID) {

		// Any exception here, including an out-of-range phraseID or languageID, is recorded and
		// turned into null.
		try {
			Class_Session tempSession = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (tempSession == null) {
				return null;
			} else {
				return tempSession.environment.phrases[tempSession.languageID][phraseID];
			}
		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
		
	}
	
	
	/*---------------------------------------------------------------------*/
	/* GENERAL / UTILITY                                                   */
	/*---------------------------------------------------------------------*/
	/** Returns a given phrase string for the default language for a specified phrase ID.  PRECONDITIONS: phraseID must be valid integer */
	protected static String getDaemonPhraseDefaultLanguage(int phraseID) {
		
		return daemonPhrases[Daemon_SystemManager.defaultDaemonLanguageID][phraseID];
		
	}

	/** Returns a given phrase from a given language ID or NULL if not found. */
	protected static String getDaemonPhrase(int languageID, int phraseID) {

		// No bounds check: IDs outside 0-4 or 0-199 throw, and entries the phrases file never set
		// return null.
		return daemonPhrases[languageID][phraseID];

	}

	/** Returns language name from a given language ID. */
	protected static String getDaemonLanguage(int languageID) {

		return daemonLanguages[languageID];

	}

	
	/*---------------------------------------------------------------------*/
	/* DATA GATHERING / LOADING                                                   */
	/*---------------------------------------------------------------------*/
	/** 
	 *  This method opens up a languages XML file and extracts all the language names into
	 *  a string array which is then sized to fit and returned to the calling
	 *  subroutine.
	 */
	protected static String[] getLanguageArray(String languageFilename) {
		// If an exception is caught below, null is returned, which startup() treats as a failed
		// start.
		String[] languageArray = new String[1];  // Initialize the array w/just 1 record and then size it later
				
		try {

			String tempLanguage;
			Vector<String> tempLanguageVector = new Vector<String>(1,1);
			NodeList nl;

			// Get the language data from the XML file and get it running properly
			Document languages = Daemon_XMLOperations.getXMLDocumentFromDisk(languageFilename);
			// A null document returns null, which startup() treats as a failed start.
			if (languages == null) {
				return null;
			}
			Element element = languages.getDocumentElement();

			// Get language list based on the languages node
			nl = element.getElementsByTagName("language");

			// Move the language names into the vector
			int nlLength = nl.getLength();
			int i;
			for(i=0 ; i < nlLength ; i++) {

				Element languageElement = (Element)nl.item(i);
				tempLanguage = languageElement.getAttribute("name");

				// The id must be numeric, otherwise loading fails
				Integer.parseInt(languageElement.getAttribute("id"));
				// The index is the element's position in the file, not its id attribute, so
				// getDaemonLanguage(n) matches id n only when languages are listed in id order
				// from 0.
				tempLanguageVector.add(i, new String(tempLanguage));

			}	
			
			// Get the size of the language list and size the main array to fit
			tempLanguageVector.trimToSize();

			// i equals nlLength here, so a file with no language elements gives an empty array.
			languageArray = new String[i];
			tempLanguageVector.toArray(languageArray);

		} // Error Handling
		catch (Exception err) {
			  Daemon_ErrorHandling.recordError(err);
			  return null;
		}

		return languageArray;		

	}
	
	
	/** 
	 *  This method opens up a phrases XML file and extracts all the phrase information into
	 *  a two-dimensional string array which is then returned to the calling subroutine.
	 */
	protected static boolean loadPhraseArray(String phraseFilename, String[][] phraseArray) {

		try {

			int pid;
			int lid;
			Element languageElement;

			// Get the phrase data from the XML file and get it running properly
			Document phrases;
			phrases = Daemon_XMLOperations.getXMLDocumentFromDisk(phraseFilename);
			if (phrases == null) {
				return false;
			}
			Element element = phrases.getDocumentElement();

			// Get phrase list based on the phrases node
			NodeList nl;
			nl = element.getElementsByTagName("phrase");

			int nlLength = nl.getLength();
			int i;
			// Forcibly move the phrases into the phrase array
			for(i=0 ; i < nlLength ; i++) {

				Element phraseElement = (Element)nl.item(i);

				// Get phrase ID, which corresponds to the array index
				pid = Integer.parseInt(phraseElement.getAttribute("id"));

				// Get list of languages for this phrase
				NodeList snl = null;
				snl = phraseElement.getElementsByTagName("language");

				// Forcibly move the languages into the array
				int snlLength = snl.getLength();
				// A repeated language/phrase pair overwrites the earlier text; languages missing
				// from a phrase keep whatever the array already held.
				for(int k=0 ; k < snlLength ; k++) {

					languageElement = (Element)snl.item(k);
					lid = Integer.parseInt(languageElement.getAttribute("id"));
					// For the default table lid must be 0-4 and pid 0-199; otherwise the exception
					// returns false with the earlier rows already written.
					phraseArray[lid][pid] = languageElement.getAttribute("text");

				}	

			} 
		} catch (Exception err) { 
			Daemon_ErrorHandling.recordError(err);
			return false; 
		}
		
		return true;

	}
	
	
	
	/*---------------------------------------------------------------------*/
	/* STARTUP / INITIALIZATION                                            */
	/*---------------------------------------------------------------------*/
	protected static boolean startup(String languagesXMLFilename, String phrasesXMLFilename) {
		
		try {

			// Initialize everything as instructed first
			Daemon_SystemLogger.logMessage("Starting LanguageManager...",0,0,"",0,"",moduleName, true);

			daemonLanguagesXMLFilename = languagesXMLFilename;
			daemonPhrasesXMLFilename = phrasesXMLFilename;

			// Load the languages and their phrases
			Daemon_SystemLogger.logMessage("Loading language/phrase arrays...",0,0,"",0,"",moduleName, true);
			Daemon_SystemLogger.logMessage("(this is the last non-localized startup message)",0,0,"",0,"",moduleName, true);
			daemonLanguages = getLanguageArray(daemonLanguagesXMLFilename);
			
			if(daemonLanguages == null) {
				return false;
			}

			boolean loadPhrasesSuccessful = loadPhraseArray(daemonPhrasesXMLFilename,daemonPhrases);
			
			if(!loadPhrasesSuccessful) {
				return false;
			}

			// The first localized message; it needs the phrase table just loaded and a
			// defaultDaemonLanguageID within 0-4.
			Daemon_SystemLogger.logMessage(getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,81),81,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
			
			return true;
		}
		catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
		
	}
	

	
}// END CLASS

/** Dependencies 
		Daemon_XMLOperations
**/
