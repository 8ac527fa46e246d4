package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.File;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.xml.transform.Templates;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Static holder for daemon-wide settings. All state is shared by the whole process: startup()
 * fills it once, and operational parameters are kept in systemParameters and mirrored to
 * parameters.xml in the working directory.
 */
public class Daemon_SystemManager
{

	protected static boolean developmentMode = false;
	protected static boolean commandRepeat = true;							//	Specifies if commands return their resulting status once finished
	protected static String workingDirectory = "";
	public	static String adminPagesDirectory = "";							//	Directory of the admin pages when they are loaded from disk
	public	static String userPagesDirectory = "";							//	Directory of the user pages when they are loaded from disk
	protected static String environmentRoot = "";
	protected static File daemonDirectory;
	protected static String productVersion = "";
	protected static String tempDirectory = "";
	protected static String spoolDirectory = "";
	protected static int defaultDaemonLanguageID = 0;
	
	protected static SimpleDateFormat systemDateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
	protected static Date startupDate;
	protected static String hostName = "";

	//	>>>	Task IDs
	protected static int sysMaintTaskID = -1;								//	TaskID that runs periodic system maintenance routine(s)
	/**
	 * Both task IDs stay -1 until startup() registers the tasks. In licensing mode the support
	 * services task is never added, so its ID stays -1.
	 */
	protected static int supportServicesCommsTaskID = -1;					//	TaskID that runs periodic support services communications routine(s)

	protected static boolean licensingMode = false;
	
	protected static String supportDBUsername = "";
	protected static String supportDBPassword = "";
	/**
	 * Kept as localhost unless --supportdbhostname= is given on the command line.
	 */
	protected static String supportDBHostname = "localhost";
	protected static String supportDBDatabasename = "";

	protected static String supportServicesServerName = "";					//	Server used for support services communication
	protected static boolean sendWarningMessages;
	protected static boolean sendErrorMessages;
	protected static boolean sendUsageStats;
	protected static boolean autoDownloadUpdates;
	protected static boolean autoInstallUpdates;
	
	//	>>>	Java/system variables
	protected static String fileSeparator = "";
	protected static String pathSeparator = "";
	protected static String lineSeparator = "";
	protected static String javaClassPath = "";
	protected static String javaClassVersion = "";
	protected static String javaHome = "";
	protected static String javaVendor = "";
	protected static String javaVendorURL = "";
	protected static String javaVersion = "";
	protected static String osArch = "";	
	protected static String osName = "";
	protected static String osVersion = "";
	protected static String userAccount = "";
	protected static String userHome = "";

	protected static char escapeCharacter = '\\';

	//	>>>	System statistics
	protected static int numProcessors;										//	The number of available processors 
	protected static long freeMemory;										//	The amount of available memory for new allocations
	protected static long maxMemory;										//	The max amount of memory that the VM will attempt to use
	protected static long totalMemory;										//	The total memory in the VM at this time

	//	>>>	System flags
	protected static boolean EMERGENCY_MEMORY_LOCKDOWN = false;
	/**
	 * These two flags are set only by the matching --get...pagesfromdirectory= command-line
	 * options.
	 */
	protected static boolean GET_ADMIN_PAGES_FROM_DISK = false;
	protected static boolean GET_USER_PAGES_FROM_DISK = false;
	
	private static String moduleName = "SYSTMAN";

	//	>>>	Objects for storing system documents
	private static Document locations;
	private static Document parameters;

	//	>>>	Filenames for storing the the various XML configuration files
	private static String daemonLanguagesXMLFilename = "";
	private static String daemonPhrasesXMLFilename = "";
	private static String daemonTopicsXMLFilename = "";

	//	>>>	Variables to hold documents/Vectors of information
	private static Vector systemParameters = new Vector(100, 1);			//	Vector holding all system parameters
	/**
	 * Both vectors start with room for 100 entries and then grow by one slot at a time, so the
	 * 101st parameter raises the capacity to 101.
	 */
	private static Vector environmentParameters = new Vector(100, 1);		//	Vector holding system environment parameters

	//	>>>	Filenames for the locations and parameters XML files
	private static String locationsXMLFilename = "";
	private static String parametersXMLFilename = "";

	private static String sysAdminName = "";
	private static String sysAdminEmail = "";
	private static String sysAdminPhone = "";
	private static String labManagerName = "";
	private static String labManagerEmail = "";
	private static String labManagerPhone = "";
	private static String companyName = "";
	private static String labName = "";
	private static String labAddress = "";
	private static String labPhone = "";

	/**
	 * Pads job numbers to eight digits, so 42 becomes "00000042". Values wider than eight digits
	 * are printed in full, not cut.
	 */
	private static DecimalFormat jobNumberFormat = new DecimalFormat("00000000");
	/**
	 * Passed to addTask as a decimal string, so 3 is sent as "3".
	 */
	private static int sysMaintDelayMinutes = 3;										//	Number of minutes between execution iterations for the recurring system maintenance task
	private static int supportServicesUpdatesDelayDays = 5;								//	Number of days between execution iterations for the recurring support services communications/updates task
	
	
	public static Templates xhtml2foTranslet = null;
	public static Templates xmlcomTranslet = null;


	//	SSO
	protected static boolean ssoDBConnEnabled = false;
	
	//	>>> BCM
	protected static String BCMADMIN_pw_override = "";
	protected static String BCMUSERADMIN_pw_override = "";
	protected static String BCMRUNTIME_pw_override = "";
	
	//	>>> JSONRPC
	protected static String JSONRPC_CORS_addresses = "";

	//	>>>	MetNet
	protected static String METNET_URL = "";
	protected static String METNET_USERNAME = "";
	protected static String METNET_PASSWORD = "";
	protected static String METNET_ORGID = "";
	protected static int METNET_LoginSleep = 2;
	protected static String METNET_SESSION_KEY = "";

	//==============================================================================================
	/**	Starts up the system management functions of this Daemon.  First, ErrorHandling and logging functionality are set up, then all other<i>Daemon_*Manager</i> objects are started up<br><br>
	 */
	protected static void startup(boolean develMode, String[] commandLineArguments, String prodVers)
	{

		// Order matters here. setCommandLineOptions must run before getSystemVariables, which
		// fills in a default workingDirectory, adds its trailing separator and sets the XML
		// filenames handed to the LanguageManager and HelpFacility below. developmentMode is
		// assigned from develMode first, so --developmentmode can still turn it on afterwards. Any
		// exception stops the sequence at the step that threw, and no later manager or task is
		// started.
		try
		{

			
			Daemon_SystemLogger.logMessage("Initiating Daemon startup procedures...", 0, 0, "", 0, "", moduleName, true);

			//	>>>	Set start date
			startupDate = new Date();

			//	>>>	Determine if development mode is in use
			developmentMode = develMode;
			
			//	>>>	Determine product version
			productVersion = prodVers;
			
			//	>>>	Set command-line argument options
			setCommandLineOptions(commandLineArguments);

			//	>>>	Set locations for external library jar files
			String libDirectory = workingDirectory + "lib//";

			//	>>>	Call updateSystemStats to set up the system statistics
			updateSystemStats();
			
			//	>>>	Get system variables/environment variable information
			getSystemVariables();
			
			//	>>>	Paths of the XSL stylesheets
			String ssDirectory = workingDirectory + "etc//XSL//";
			// ssDirectory is built after getSystemVariables, so workingDirectory already ends with
			// a separator here.
			String xhtml2fo = ssDirectory + "xhtml2fo.xsl";
			String xmlcom = ssDirectory + "xmlcom.xsl";
			
			
			//	>>>	Startup management managers
			
			//	>>>	Set up the ErrorHandling functions next, as these are relied upon by all subsequent functionality
			Daemon_ErrorHandling.startup();
			
			//	>>>	Start the logging facility, now that globals have been set up
			Daemon_SystemLogger.startup();

			//	>>>	Obtain hostname
			hostName = getHostName();
			
			//	>>>	Set up the LanguageManager next, as this also provides the phrases while the files are being parsed
			boolean startupLangMan = Daemon_LanguageManager.startup(daemonLanguagesXMLFilename, daemonPhrasesXMLFilename);
			
			// No return follows the shutdown call. If METDaemon.shutdown() returns, startup
			// carries on with the next manager.
			if(!startupLangMan)
			{
				Daemon_SystemLogger.logMessage("Errors in languages.xml or phrases.xml prevent proper startup!", 0, 1, "", 0, "", moduleName, true);
				Daemon_SystemLogger.logMessage("METDaemon will now terminate...", 0, 1, "", 0, "", moduleName, true);
				METDaemon.shutdown();
			}	
			
			//	>>>	Set up EncryptionManager next
			Manager_EncryptionManager.startup();

			//	>>>	Start up the LicenseManager
			Manager_LicenseManager.startup(workingDirectory);

			//	>>>	Start up the support facility
			Interactive_HelpFacility.startup(daemonTopicsXMLFilename);

			//	>>>	Set up the DatabaseManager next
			boolean startupDBMan = Daemon_DatabaseManager.startup(workingDirectory);
			
			// Same handling as the language check: error 50001 is logged and shutdown is
			// requested, but this method does not return by itself.
			if(!startupDBMan)
			{
				Daemon_SystemLogger.logSystemError(50001, moduleName);
				Daemon_SystemLogger.logMessage("METDaemon will now terminate...", 0, 1, "", 0, "", moduleName, true);
				METDaemon.shutdown();
			}	

			//	>>>	Set up the UserManager next
			Daemon_UserManager.startup(workingDirectory);

			//	>>>	Set up the unencrypted SMTP server
			Service_SMTPUnencryptedServer.startup();

			//	>>>	Set up the CacheManager next
			Daemon_CacheManager.startup();


			//	>>>	Set up the ReportManager next - pass it the workingDirectory information for locating report source
			Manager_ReportManager.startup(workingDirectory);
	
			//	>>>	Start up the JobManager
			Daemon_JobManager.startup(workingDirectory, systemDateFormat);

			//	>>> Start SMTPServerManager
			Manager_SMTPServerManager.startup(workingDirectory);

			//	>>> Use the Xalan XSLTC transformer factory
			String tskey = "javax.xml.transform.TransformerFactory" ;
			// TransformerFactory.newInstance() reads this system property, so only factories
			// obtained after this line use the XSLTC implementation. Factories created earlier are
			// unaffected.
			String tsvalue = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl" ;
			System.setProperty(tskey, tsvalue) ;
			
			//	>>>	Add system tasks last, as the JobManager depends on everything else running
			
			//	>>>	Add a new task to perform system maintenance
			sysMaintTaskID = Daemon_JobManager.addTask("SysMaintTask", "System Maintenance Task", "This task performs system maintenance functions on a recurring basis", Constants.TASK_TASKTYPE_SYSMAINT, Constants.TASK_SCHEDULETYPE_MINUTEINTERVAL, Integer.toString(sysMaintDelayMinutes), "", -1, -1, true);

			//	>>>	Add a new task to perform to communicate with the support services server
			if(!licensingMode) supportServicesCommsTaskID = Daemon_JobManager.addTask("SpprtSrvcsCommTask", "Support Services Communications Task", "This task communicates with support services (as allowed) on a recurring basis", Constants.TASK_TASKTYPE_CHECKSUPPORTSERVICES, Constants.TASK_SCHEDULETYPE_DAYINTERVAL, Integer.toString(supportServicesUpdatesDelayDays), "", -1, -1, true);
			
		}
		
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
		}

	}
	
	

	//==============================================================================================
	/**	Builds and returns a SystemMaintenance job to the calling function<br><br>
	 */
	protected static Class_SubmittedJob buildSysMaintJob(Class_Task task)
	{

		// A null task yields null, as does any exception. The job name is "SYSTMAN" plus the
		// eight-digit job number, so submittedJobID 42 gives "SYSTMAN00000042".
		try
		{

			if(task == null)
				return null;
					
			Runnable newSysMaintJob = new Job_SystemMaintenance();
			Class_SubmittedJob newJob = new Class_SubmittedJob(task.submittedJobID, task.taskID, "SYSTMAN" + jobNumberFormat.format(task.submittedJobID), task.startExecutionDate, newSysMaintJob);

			return newJob;

		}	
		
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
		
	}



	//==============================================================================================
	/**	Restarts the METDaemon service via calling the RestartService.bat batch file (Windows only)<br><br>
	 */
	protected static void restartMETDaemonService()
	{
		
		try
		{

			// exec starts the batch file and returns without waiting for it, and the exit status
			// is not read. The path uses a backslash, so it only resolves as a Windows path.
			Runtime.getRuntime().exec(workingDirectory + "\\RestartService.bat");
			
		}

		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
		}
		
	}
	

	
	//==============================================================================================
	/**	Returns the current hostname running this METDaemon instance<br><br>
	 */
	private static String getHostName()
	{
		
		// Returns null if the local host lookup fails, so hostName can be null after startup.
		try
		{

			InetAddress me = InetAddress.getLocalHost();
			String localhost = me.getHostName();

			return(localhost);
			
		}
		
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
		
	}
	
	
	
	//==============================================================================================
	/**	Updates the values of the system statistics<br><br>
	 */
	protected static void updateSystemStats()
	{
		
		try
		{

			// These are a snapshot only; call again for current figures. freeMemory is measured
			// against totalMemory, which can grow up to maxMemory.
			numProcessors = Runtime.getRuntime().availableProcessors();
			freeMemory = Runtime.getRuntime().freeMemory();
			maxMemory = Runtime.getRuntime().maxMemory();
			totalMemory = Runtime.getRuntime().totalMemory();
				
		}

		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
		}
		
	}



	//==============================================================================================
	/**	Gets the available environment variables and system parameters and stores the values.<br><br>
	 */
	private static void getSystemVariables()
	{

		// Must run after setCommandLineOptions and before any manager that needs workingDirectory
		// or the XML filenames. Every filename used later in startup is derived here.
		String temp = "";
		String objectLocation = "";
		
		try
		{

			Daemon_SystemLogger.logMessage("Obtaining environmental parameters...", 0, 0, "", 0, "", moduleName, true);
						
			javaClassPath =	System.getProperty("java.class.path");
			javaClassVersion =	System.getProperty("java.class.version");
			javaHome =	System.getProperty("java.home");
			javaVendor =	System.getProperty("java.vendor");
			javaVendorURL =	System.getProperty("java.vendor.url");
			javaVersion =	System.getProperty("java.version");
			osArch =	System.getProperty("os.arch");
			osName = System.getProperty("os.name");
			osVersion =	System.getProperty("os.version");
			userHome = System.getProperty("user.home");
			userAccount = System.getProperty("user.name");
			lineSeparator =	System.getProperty("line.separator");
			pathSeparator =	System.getProperty("path.separator");
			fileSeparator =	System.getProperty("file.separator");
			
			//	>>> Set Daemon working directory to appropriate default if it was not provided via cmd line arguments
			if(workingDirectory.length() == 0)
				workingDirectory = System.getProperty("user.dir");
			
			// >>> Add trailing fileseparators to environment variables if they were supplied without them (user error)
			if(!workingDirectory.endsWith(fileSeparator)) workingDirectory = workingDirectory + fileSeparator;
			// An adminPagesDirectory left empty becomes just the separator.
			if(!adminPagesDirectory.endsWith(fileSeparator)) adminPagesDirectory = adminPagesDirectory + fileSeparator;
			
			//	>>>	Create daemonDirectory File object, contains the directory that Daemon is running from
			daemonDirectory = new File(workingDirectory);

			//	>>>	Set filenames for locations and parameters
			locationsXMLFilename = workingDirectory + "locations.xml";
			// parametersXMLFilename has to be set before any parameter is read below, because
			// reads with a default can write the file.
			parametersXMLFilename = workingDirectory + "parameters.xml";
			
			Daemon_SystemLogger.logMessage("Execution starting in: " + daemonDirectory, 0, 0, "", 0, "", moduleName, true);

			//	>>>	Load the operational parameters if the parameters.xml file is present
			if(Daemon_FileOperations.fileExists(parametersXMLFilename))	
			{

				Daemon_SystemLogger.logMessage("Parsing operational parameters...", 0, 0, "", 0, "", moduleName, true);

				parameters = Daemon_XMLOperations.getXMLDocumentFromDisk(parametersXMLFilename);

				Element element = parameters.getDocumentElement(); 
				NodeList nl = element.getElementsByTagName("parameter");
				int nlLength = nl.getLength();
				
				// Parameters are appended in file order. A name that appears twice is kept twice,
				// and lookups return the first one.
				for(int i = 0; i < nlLength; i++)
				{

					Element objectElement = (Element) nl.item(i);
					// DOM getAttribute returns "" for an absent attribute, so nothing loaded from
					// the file is null.
					String objectName = objectElement.getAttribute("name");
					String objectValue = objectElement.getAttribute("value");
					String objectDefaultValue = objectElement.getAttribute("default");
					String objectAlias = objectElement.getAttribute("mclalias");
					Class_Parameter newParameter = new Class_Parameter(objectName, objectValue);
					newParameter.defaultValue = objectDefaultValue;
					newParameter.mclAlias = objectAlias;					
					systemParameters.add(newParameter);
					
				}

			}
			
			else
			{

				// Without the file, systemParameters stays empty. Each defaulted read below then
				// adds its parameter and rewrites parameters.xml.
				Daemon_SystemLogger.logMessage("Operational parameters not found - defaults will be used", 0, 0, "", 4, "", moduleName, true);
				
			}

			//	>>>	Get default system language ID (if any)
			defaultDaemonLanguageID = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("DAEMON_default_language_id", "1"), 1, 2000);
			
			//	>>>	Set system parameters for system admin
			sysAdminName = getSystemParameterValue("SYSTEM_system_admin_name", "");
			// Each of these reads also records a missing parameter with an empty value and an
			// empty default, and saves the file. A fresh install therefore ends up listing every
			// name.
			sysAdminEmail = getSystemParameterValue("SYSTEM_system_admin_email", "");
			sysAdminPhone = getSystemParameterValue("SYSTEM_system_admin_phone", "");

			//	>>>	Set system parameters for lab manager
			labManagerName = getSystemParameterValue("SYSTEM_lab_manager_name", "");
			labManagerEmail = getSystemParameterValue("SYSTEM_lab_manager_email", "");
			labManagerPhone = getSystemParameterValue("SYSTEM_lab_manager_phone", "");
			
			//	>>>	Set system parameters for lab information
			companyName = getSystemParameterValue("SYSTEM_lab_company_name", "");
			labName = getSystemParameterValue("SYSTEM_lab_name", "");
			labAddress = getSystemParameterValue("SYSTEM_lab_mailing_address", "");
			labPhone = getSystemParameterValue("SYSTEM_lab_phone", "");

			//	>>>	Support services communication is disabled
			supportServicesServerName = "";
			
			// These are forced off here whatever parameters.xml holds, and the getters below
			// return them as set.
			sendWarningMessages = false;
			sendErrorMessages = false;
			sendUsageStats = false;
			autoDownloadUpdates = false;
			autoInstallUpdates = false;
			
			// A missing SSO_dbconn_enabled is stored as "false" before it is evaluated.
			ssoDBConnEnabled = StringUtil.getTrueFalse(getSystemParameterValue("SSO_dbconn_enabled", "false"));
			BCMRUNTIME_pw_override = getSystemParameterValue("BCMRUNTIME_pw_override", "");
			BCMADMIN_pw_override = getSystemParameterValue("BCMADMIN_pw_override", "");
			BCMUSERADMIN_pw_override = getSystemParameterValue("BCMUSERADMIN_pw_override", "");

			JSONRPC_CORS_addresses = getSystemParameterValue("JSONRPC_CORS_addresses", ""); 
			
			//	>>>	Set XML filename information for Daemon XML files
			Daemon_SystemLogger.logMessage("Setting Daemon XML filenames...", 0, 0, "", 0, "", moduleName, true);
			
			// Set last, so an exception earlier in this method leaves these three filenames empty
			// when startup passes them on.
			daemonLanguagesXMLFilename = workingDirectory + "languages.xml";
			daemonPhrasesXMLFilename = workingDirectory + "phrases.xml";
			daemonTopicsXMLFilename = workingDirectory + "topics.xml";
			
		}
		
		catch (Exception err)
		{
			// Any exception skips the remaining assignments, which keep their previous values.
			Daemon_ErrorHandling.recordError(err);
		}

	}



	//==============================================================================================
	/**	Changes a particular system parameter and returns the appropriate status message, usually to be given to the calling function to send back to the terminal<br><br>
	 */
	protected static String changeParameter(String parameter, String newValue)
	{
		
		String returnValue = "";
		
		// Parameter names and values are matched case-insensitively against language 0 phrases, so
		// the accepted keywords follow phrases.xml. It returns the upper-cased status (phrase 39,
		// ": ", phrase 40 or 41), "" when commandRepeat is off or the parameter is unrecognised,
		// "ERROR" for an unknown value, and null on exception.
		try
		{

			//	>>>	Development mode parameter; the new status is returned if commandRepeat is active
			if(parameter.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0, 43)))
			{

				if(newValue.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0, 40)))
				{
				
					developmentMode = true;

					//	Return current status
					if(commandRepeat)
						return (Daemon_LanguageManager.getDaemonPhrase(0, 39)).toUpperCase() + ": " + (Daemon_LanguageManager.getDaemonPhrase(0, 40)).toUpperCase();
					else
						return "";
					
				}

				else if(newValue.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0, 41)))
				{
				
					developmentMode = false;
					
					//	Return current status
					if(commandRepeat)
						return (Daemon_LanguageManager.getDaemonPhrase(0, 39)).toUpperCase() + ": " + (Daemon_LanguageManager.getDaemonPhrase(0, 41)).toUpperCase();
					else
						return "";
					
				}
				
				else
				{
					//	User provided an invalid value for the development mode parameter
					return "ERROR";
				}
				
			}
			
			else
			{

				//	>>>	New parameter commands should be added here

				
				return returnValue;
				
			}
			
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}



	//==============================================================================================
	/**	Modifies the location of a necessary file in the <i>locations</i> document and writes it to disk.<br><br> Returns true if the action was successful. Returns false otherwise.<br><br>
	 */
	private static boolean modifyLocations(String location, String newValue)
	{
		
		String modifyLocation = "";
		
		try
		{
		
			// Needs the locations document loaded. If it is null the exception path returns false.
			Element element = locations.getDocumentElement();
			NodeList nl = element.getElementsByTagName("object");
			int nlLength = nl.getLength();

			for(int i = 0;i < nlLength; i++)
			{

				Element object = (Element) nl.item(i);
				String temp = object.getAttribute("name");
				
				// Only the first case-insensitive name match is changed. The file is rewritten
				// even when no name matches.
				if(temp.equalsIgnoreCase(location)) 
				{
					object.setAttribute("location", newValue);
					break;
				}

			}

			return Daemon_XMLOperations.writeXMLFile(locations, locationsXMLFilename);
			
		}

		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}



	//==============================================================================================
	/**	Returns the passed directory resolved against the workingDirectory, with a trailing file separator<br><br>
	 */
	protected static String setWorkingDirectory(String directory)
	{

		try
		{
		
			// Only the leading dot is dropped, so "./reports" becomes workingDirectory +
			// "/reports" + separator. A separator is appended even if the directory already ends
			// with one. A null directory falls to the catch and returns "".
			if(directory.startsWith(".")) return workingDirectory + directory.substring(1) + fileSeparator;
			else return directory + fileSeparator;
			
		}

		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
			
	}



	//==============================================================================================
	/**	Returns the parameter associated with the passed name<br><br>
	 */
	private static Class_Parameter getSystemParameter(String parameterName)
	{
		
		try
		{
			
			// Case-insensitive linear search where the first match wins. null means the name is
			// not present.
			int numParameters = systemParameters.size();
			Class_Parameter parameter;
			
			for(int i = 0; i < numParameters; i++)
			{
				
				parameter =	(Class_Parameter) systemParameters.get(i);
				
				if(parameter.name.equalsIgnoreCase(parameterName))
				{
					return parameter;
				}
				
			}
			
			return null;
			
		}
		
		catch(Exception e)
		{
			// defaultDaemonLanguageID is still 0 here until getSystemVariables has read it.
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(defaultDaemonLanguageID, 23), 23, 4, "", defaultDaemonLanguageID, "", moduleName, false);
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}
	
	

	//==============================================================================================
	/**	Returns the value associated with the passed parameter name<br><br>
	 */
	protected static String getSystemParameterValue(String parameterName)
	{
		
		try
		{

			// Returns "" for a missing parameter or an empty value. This overload never consults
			// defaults and never writes the file. null comes back only on exception.
			Class_Parameter parameter = getSystemParameter(parameterName);
			
			if(parameter != null && parameter.value.length() > 0)	return parameter.value;
			else return "";
			
		}
		
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}
	


	//==============================================================================================
	/**	Returns the value associated with the passed parameter name using the default value as desired<br><br>
	 */
	protected static String getSystemParameterValue(String parameterName, String defaultValue)
	{

		try
		{
			
			// Precedence is stored value, then stored default, then the caller's default. Reading
			// can write the file. For example, a missing "X" read with default "1" is created with
			// value and default "1", saved, and "1" is returned. An existing entry with an empty
			// value and empty default, read with "5", gets default "5" saved while its value stays
			// "".
			Class_Parameter parameter = getSystemParameter(parameterName);
			
			if(parameter != null)
			{
				
				if(parameter.value.length() > 0)	
				{
					return parameter.value;
				}
				
				else if(parameter.defaultValue.length() > 0)	
				{
					return parameter.defaultValue;
				}
				
				else if(defaultValue.length() > 0)
				{
					parameter.defaultValue = defaultValue;
					saveSystemParameters();
					return defaultValue;
				}
				
				else 
				{
					return "";
				}
				
			}
			
			else
			{
				// The parameter is created and saved even when defaultValue is empty.
				setSystemParameterValue(parameterName, defaultValue);

				return defaultValue;
			}	
			
		}
		
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}



	//==============================================================================================
	/**	Modifies the value of a given parameter associated with the passed parameter name and writes values to local disk (synchronized)<br><br>
	 */
	protected static synchronized boolean setSystemParameterValue(String parameterName, String parameterValue)
	{
		
		try
		{

			// A new parameter gets its value as its default. An existing one gets its default
			// filled only while it is empty, so the first value ever set becomes the default. The
			// in-memory change stays even if the save returns false.
			Class_Parameter parameter = getSystemParameter(parameterName);
			
			if(parameter == null)
			{
				parameter = new Class_Parameter(parameterName, parameterValue);
				parameter.defaultValue = parameterValue;
				systemParameters.add(parameter);
			}

			else
			{
				parameter.value = parameterValue;
			}
			
			if(parameter.defaultValue.length() == 0)
				parameter.defaultValue = parameterValue;
			
			return saveSystemParameters();
			
		}
	
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}



	//==============================================================================================
	/**	Modifies the value of a given parameter associated with the passed parameter name, sets an empty default if requested, and writes values to local disk (synchronized)<br><br>
	 */
	protected static synchronized boolean setSystemParameterValue(String parameterName, String parameterValue, boolean setDefault)
	{

		try
		{

			Class_Parameter parameter = getSystemParameter(parameterName);
			
			if(parameter == null)
			{
				parameter = new Class_Parameter(parameterName, parameterValue);
				parameter.defaultValue = parameterValue;
				systemParameters.add(parameter);
			}

			else
			{
				parameter.value = parameterValue;
			}
			
			// With setDefault false, an existing empty default stays empty. A newly created
			// parameter still gets default = value from above.
			if(setDefault && parameter.defaultValue.length() == 0)
				parameter.defaultValue = parameterValue;
			
			return saveSystemParameters();
			
		}
	
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}



	//==============================================================================================
	/**	Serializes system parameters to disk (synchronized)<br><br>
	 */
	private static synchronized boolean saveSystemParameters()
	{
	
		try
		{
			
			// Rebuilds the whole file from systemParameters on every call. This local document
			// hides the static parameters field, which is left unchanged.
			Document parameters = getParametersXMLDocument(systemParameters);

			return Daemon_XMLOperations.writeXMLFile(parameters, parametersXMLFilename);
			
		}

		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
		
	}
	
	
	
	//==============================================================================================
	/**	Returns the XML Document object containing all currently configured parameters for this Daemon<br><br>
	 */
	private static Document getParametersXMLDocument(Vector parameters)
	{
		
		Document xmlDocument = null;
		
		try
		{

			// The root is "parameters" with one "parameter" child per entry, in vector order. On
			// exception the caller gets null or a partly built document.
			xmlDocument = Daemon_XMLOperations.createNewXMLDocument();

			Element root = xmlDocument.createElement("parameters");
			xmlDocument.appendChild(root);

			int numParameters = parameters.size();
			Class_Parameter parameter;
			
			for(int i = 0; i < numParameters; i++)
			{
				
				parameter =	(Class_Parameter) parameters.get(i);

				Element el = xmlDocument.createElement("parameter");
				el.setAttribute("name", parameter.name);
				el.setAttribute("value", parameter.value);
				el.setAttribute("default", parameter.defaultValue);
				if(parameter.mclAlias != null && parameter.mclAlias.length() > 0)
					el.setAttribute("mclalias", parameter.mclAlias);
				root.appendChild(el);
				
			}
		
		}

		catch(Exception e)
		{
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(defaultDaemonLanguageID, 24), 24, 1, "", defaultDaemonLanguageID, "", moduleName, false);
			Daemon_ErrorHandling.recordError(e);
		}
		
		return xmlDocument;
			
	}
	
	
	
	//==============================================================================================
	/**	Obtains/sets any passed cmd options so that startup() can obtain them and act accordingly<br><br>
	 */
	private static boolean setCommandLineOptions(String[] commandLineArguments)
	{
		
		try
		{

			// A null array throws into the catch and returns false. An empty array returns true.
			if(commandLineArguments.length == 0)	
				return true;

			int argumentsLength = commandLineArguments.length;
			
			// Option names match case-insensitively, but values keep their original case because
			// they are cut from the original string. For example, "--WorkingDirectory=/opt/Met"
			// gives "/opt/Met". Unknown arguments are ignored, and a repeated option keeps its
			// last value. No trailing separator is added here; getSystemVariables adds it to
			// workingDirectory.
			for(int i = 0; i < argumentsLength; i++)	
			{

				//	>>>	Get admin pages directory path from cmd (if provided)
				if(commandLineArguments[i].toLowerCase().startsWith("--getadminpagesfromdirectory="))
				{	
					GET_ADMIN_PAGES_FROM_DISK = true;
					adminPagesDirectory = commandLineArguments[i].substring("--getadminpagesfromdirectory=".length(), commandLineArguments[i].length());
				}
				
				//	>>>	Get user pages directory path from cmd (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--getuserpagesfromdirectory="))
				{	
					GET_USER_PAGES_FROM_DISK = true;
					userPagesDirectory = commandLineArguments[i].substring("--getuserpagesfromdirectory=".length(), commandLineArguments[i].length());
				}
				
				//	>>>	Turn on development mode from cmd (if specified)
				else if(commandLineArguments[i].equalsIgnoreCase("--developmentmode"))
				{	
					developmentMode = true;
				}

				//	>>>	Set licensingMode appropriately (as specified via cmd)
				else if(commandLineArguments[i].equalsIgnoreCase("--mode=licensing"))
				{	
					licensingMode = true;
				}

				//	>>>	Load Working Directory (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--workingdirectory="))
				{	
					workingDirectory = commandLineArguments[i].substring("--workingdirectory=".length(), commandLineArguments[i].length());
				}

				//	>>>	Load Support DB Username (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--supportdbusername="))
				{	
					supportDBUsername = commandLineArguments[i].substring("--supportdbusername=".length(), commandLineArguments[i].length());
				}

				//	>>>	Load Support DB Password (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--supportdbpassword="))
				{	
					supportDBPassword = commandLineArguments[i].substring("--supportdbpassword=".length(), commandLineArguments[i].length());
				}

				//	>>>	Load Support DB Hostname (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--supportdbhostname="))
				{	
					supportDBHostname = commandLineArguments[i].substring("--supportdbhostname=".length(), commandLineArguments[i].length());
				}

				//	>>>	Load Support DB Database Name (if provided)
				else if(commandLineArguments[i].toLowerCase().startsWith("--supportdbdatabasename="))
				{	
					supportDBDatabasename = commandLineArguments[i].substring("--supportdbdatabasename=".length(), commandLineArguments[i].length());
				}

			}
			
			return true;
			
		}
		
		catch(Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
		
	}
	
	
	
	//==============================================================================================
	/**	Returns the System Administrator Name<br><br>
	 */
	protected static String getSystemAdministratorName()
	{	
		return sysAdminName;
	}


	
	//==============================================================================================
	/**	Returns the System Administrator E-Mail<br><br>
	 */
	protected static String getSystemAdministratorEMail()
	{	
		return sysAdminEmail;
	}


	
	//==============================================================================================
	/**	Returns the System Administrator Phone Number<br><br>
	 */
	protected static String getSystemAdministratorPhone()
	{	
		return sysAdminPhone;
	}

	

	//==============================================================================================
	/**	Returns the Lab Manager Name<br><br>
	 */
	protected static String getLabManagerName()
	{	
		return labManagerName;
	}


	
	//==============================================================================================
	/**	Returns the Lab Manager E-Mail<br><br>
	 */
	protected static String getLabManagerEMail()
	{	
		return labManagerEmail;
	}


	
	//==============================================================================================
	/**	Returns the Lab Manager Phone Number<br><br>
	 */
	protected static String getLabManagerPhone()
	{	
		return labManagerPhone;
	}


	
	//==============================================================================================
	/**	Returns the Company Name<br><br>
	 */
	protected static String getCompanyName()
	{	
		return companyName;
	}

	

	//==============================================================================================
	/**	Returns the Lab Name<br><br>
	 */
	protected static String getLabName()
	{	
		return labName;
	}

	

	//==============================================================================================
	/**	Returns the Lab Mailing Address<br><br>
	 */
	protected static String getLabMailingAddress()
	{	
		return labAddress;
	}

	

	//==============================================================================================
	/**	Returns the Lab Phone Number<br><br>
	 */
	protected static String getLabPhone()
	{	
		return labPhone;
	}

	

	//==============================================================================================
	/**	Sets the System Administrator Name<br><br>
	 */
	protected static boolean setSystemAdministratorName(String newInfo)
	{
		// Same pattern in every setter below: null is rejected, and the field is updated before
		// saving. A failed save returns false with the new value already in memory.
		if(newInfo == null)	
			return false;
		
		sysAdminName = newInfo;
		
		return setSystemParameterValue("SYSTEM_system_admin_name", newInfo);
	}


	
	//==============================================================================================
	/**	Sets the System Administrator E-Mail<br><br>
	 */
	protected static boolean setSystemAdministratorEMail(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		sysAdminEmail = newInfo;
		
		return setSystemParameterValue("SYSTEM_system_admin_email", newInfo);
	}


	
	//==============================================================================================
	/**	Sets the System Administrator Phone Number<br><br>
	 */
	protected static boolean setSystemAdministratorPhone(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		sysAdminPhone = newInfo;
		
		return setSystemParameterValue("SYSTEM_system_admin_phone", newInfo);
	}

	

	//==============================================================================================
	/**	Sets the Lab Manager Name<br><br>
	 */
	protected static boolean setLabManagerName(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labManagerName = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_manager_name", newInfo);
	}


	
	//==============================================================================================
	/**	Sets the Lab Manager E-Mail<br><br>
	 */
	protected static boolean setLabManagerEMail(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labManagerEmail = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_manager_email", newInfo);
	}


	
	//==============================================================================================
	/**	Sets the Lab Manager Phone Number<br><br>
	 */
	protected static boolean setLabManagerPhone(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labManagerPhone = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_manager_phone", newInfo);
	}


	
	//==============================================================================================
	/**	Sets the Company Name<br><br>
	 */
	protected static boolean setCompanyName(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		companyName = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_company_name", newInfo);
	}

	

	//==============================================================================================
	/**	Sets the Lab Name<br><br>
	 */
	protected static boolean setLabName(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labName = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_name", newInfo);
	}

	

	//==============================================================================================
	/**	Sets the Lab Mailing Address<br><br>
	 */
	protected static boolean setLabMailingAddress(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labAddress = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_mailing_address", newInfo);
	}

	

	//==============================================================================================
	/**	Sets the Lab Phone<br><br>
	 */
	protected static boolean setLabPhone(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		labPhone = newInfo;
		
		return setSystemParameterValue("SYSTEM_lab_phone", newInfo);
	}

	

	//==============================================================================================
	/**	Sets the max session inactivity interval<br><br>
	 */
	protected static boolean setSessionMaxInactivity(String newInfo)
	{
		if(newInfo == null)	
			return false;
		
		// A non-numeric value makes Integer.parseInt throw NumberFormatException to the caller.
		// With no catch here, SESSION_MAX_INACTIVE and the file both stay unchanged.
		Daemon_SessionManager.SESSION_MAX_INACTIVE = Integer.parseInt(newInfo);
		
		return setSystemParameterValue("SESSION_max_inactivity", newInfo);
	}

	

	//==============================================================================================
	/**	Returns the max session inactivity interval<br><br>
	 */
	protected static int getSessionMaxInactivity()
	{
		return Daemon_SessionManager.SESSION_MAX_INACTIVE;
	}

	

	//==============================================================================================
	/**	Returns the Support Services server name to be used for this system<br><br>
	 */
	protected static String getSupportServer()
	{	
		// Startup sets this to "", whatever parameters.xml holds.
		return supportServicesServerName;
	}
	
	
	
	//==============================================================================================
	/**	Returns true if the system should send warning logs to support, false otherwise<br><br>
	 */
	protected static boolean getSendWarningStatus()
	{	
		return sendWarningMessages;
	}

	
	
	//==============================================================================================
	/**	Returns true if the system should send error logs to support, false otherwise<br><br>
	 */
	protected static boolean getSendErrorStatus()
	{	
		return sendErrorMessages;
	}

	
	
	//==============================================================================================
	/**	Returns true if the system should send basic usage information to support, false otherwise<br><br>
	 */
	protected static boolean getSendUsageStats()
	{	
		return sendUsageStats;
	}

	
	
	//==============================================================================================
	/**	Returns true if the system should download available updates to the appropriate system directory, false otherwise<br><br>
	 */
	protected static boolean getDownloadUpdates()
	{	
		return autoDownloadUpdates;
	}

	
	
	//==============================================================================================
	/**	Returns true if the system should automatically install available updates, false otherwise<br><br>
	 */
	protected static boolean getInstallUpdates()
	{	
		return autoInstallUpdates;
	}
	
	
	
	//==============================================================================================
	/**	Returns true if the system should use the (SSO) database connection, false otherwise<br><br>
	 */
	protected static boolean getSSODBConnEnabled()
	{	
		// Read once at startup from SSO_dbconn_enabled, whose stored default is "false".
		return ssoDBConnEnabled;
	}
	

}
