package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
	 * This class defines the list of API calls into the daemon.
	 */
public class API_ExternalCallsDaemon {
	
	/**
	 * Returns a String representation of the daemon's start date and time.
	 * 
	 * @return String representation of the daemon's start date and time
	 */
	public static String daemonStartupDate() {
		return Daemon_SystemManager.startupDate.toString();
	}
	
	/**
	 * Returns a String representing the version of this daemon, as defined in the license
	 * 
	 * @return String representation of this daemon's version
	 */
	public static String daemonVersionString() {
		return Manager_LicenseManager.getRunningVersion();
	}
	
	/**
	 * Returns a boolean flag; True if running in development mode, false if not.
	 * 
	 * @return Boolean flag; true if development mode, false if not
	 */
	public static boolean daemonDebugMode() {
		return Daemon_SystemManager.developmentMode;
	}
	
	/**
	 * Returns a string representing the Java classpath under which the daemon is running.
	 * 
	 * @return String representing the Java classpath
	 */
	public static String javaClassPath() {
		return Daemon_SystemManager.javaClassPath;
	}
	
	/**
	 * Returns a string representation of the version of class files installed in this JRE
	 * 
	 * @return String representation of the version of class files in this JRE installation
	 */
	public static String javaClassVersion() {
		return Daemon_SystemManager.javaClassVersion;
	}
	
	/**
	 * Returns a string representation of the Java HOME variable for this installation of Java
	 * 
	 * @return String representation of the Java HOME variable
	 */
	public static String javaHome() {
		return Daemon_SystemManager.javaHome;
	}
	
	/**
	 * Returns a string representation of the Vendor name for this JRE's creator.
	 * 
	 * @return String Vendor name for this JRE
	 */
	public static String javaVendor() {
		return Daemon_SystemManager.javaVendor;
	}
	
	/**
	 * Returns a string representation of this JRE's creator's URL.
	 * 
	 * @return String representation of the URL for this JRE's creator
	 */
	public static String javaVendorURL() {
		return Daemon_SystemManager.javaVendorURL;
	}
	
	/**
	 * Returns a string representation of this JRE's version
	 * 
	 * @return String representation of the JRE's version
	 */
	public static String javaVersion() {
		return Daemon_SystemManager.javaVersion;
	}
	
	/**
	 * Returns a string representation of the architecture of the computer running this JRE
	 * 
	 * @return String representation of the computer's architecture
	 */
	public static String OSArch() {
		return Daemon_SystemManager.osArch;
	}
	
	/**
	 * Returns a string representation of this computer's OS name
	 * 
	 * @return String representation of the computer's OS name
	 */
	public static String OSName() {
		return Daemon_SystemManager.osName;
	}
	
	/**
	 * Returns a string representation of this computer's OS version
	 * 
	 * @return String representation of the computer's OS version
	 */
	public static String OSVersion() {
		return Daemon_SystemManager.osVersion;
	}
	
	/**
	 * Returns a string representation of the home directory of the current user
	 * 
	 * @return String representation of the home directory of the current user
	 */
	public static String userHome() {
		return Daemon_SystemManager.userHome;
	}
	
	/**
	 * Returns a string representation of the current user's account name
	 * 
	 * @return String representation of the current user's account name
	 */
	public static String userAccount() {
		return Daemon_SystemManager.userAccount;
	}
	
	/**
	 * Returns a string representation of OS-specific line separator character(s)
	 * 
	 * @return String representation of OS-specific line separator character(s)
	 */
	public static String lineSeparator() {
		return Daemon_SystemManager.lineSeparator;
	}
	
	/**
	 * Returns a string representation of OS-specific path separator character(s)
	 * 
	 * @return String representation of OS-specific path separator character(s)
	 */
	public static String pathSeparator() {
		return Daemon_SystemManager.pathSeparator;
	}
	
	/**
	 * Returns a string representation of OS-specific file separator character(s)
	 * 
	 * @return String representation of OS-specific file separator character(s)
	 */
	public static String fileSeparator() {
		return Daemon_SystemManager.fileSeparator;
	}
	
	/**
	 * Returns a string representation of OS-specific working directory
	 * 
	 * @return String representation of OS-specific working directory
	 */
	public static String workingDirectory() {
		return Daemon_SystemManager.workingDirectory;
	}
	
	/**
	 * Returns the amount of free memory allocated to the daemon
	 * 
	 * @return long amount of "free memory" in the JVM, as reported by the Runtime object
	 */
	public static long freeMemory() {
		return Daemon_SystemManager.freeMemory;
	}
	
	/**
	 * Returns the maximum amount of memory available to the daemon
	 * 
	 * @return long amount of "maximum memory" allotted to the JVM, as reported by the Runtime object
	 */
	public static long maxMemory() {
		return Daemon_SystemManager.maxMemory;
	}
	
	/**
	 * Returns the total amount of memory presently available to the daemon
	 * 
	 * @return long amount of "total memory" presently available to the JVM, as reported by the Runtime object
	 */
	public static long totalMemory() {
		return Daemon_SystemManager.totalMemory;
	}
	
	/**
	 * Returns the number of logical processors reported as assigned to this daemon
	 * 
	 * @return int representing the number of logical processors assigned to this daemon
	 */
	public static int numProcessors() {
		return Daemon_SystemManager.numProcessors;
	}
	
	/**
	 * Returns an array of strings containing the following, in this order:
<br>--> Daemon version, as set by the license
<br>--> Java VM Vendor
<br>--> Vendor URL
<br>--> JVM Version
<br>--> OS Architecture
<br>--> OS Name
<br>--> OS Version
<br>--> Free Memory
<br>--> Total Memory
<br>--> Number of Processors
	 * 
	 * @return String[] array containing all of the above-listed values, in the same order listed
	 */
	public static String[] getDaemonParams(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return new String[1]; }
		// if good, go
		String[] params = new String[10];
		params[0] = daemonVersionString();
		params[1] = javaVendor();
		params[2] = javaVendorURL();
		params[3] = javaVersion();
		params[4] = OSArch();
		params[5] = OSName();
		params[6] = OSVersion();
		params[7] = String.valueOf(freeMemory());
		params[8] = String.valueOf(totalMemory());
		params[9] = String.valueOf(numProcessors());
		return params;
	}
		
	/**
	 * Tells the operating system to restart the daemon service.  The service must be configured and reporting itself as a proper OS service for this restart to work
	 * correctly.
	 * 
	 */
	public static boolean restartMETDaemonService(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		Daemon_SystemManager.restartMETDaemonService();
		return true;
	}
	
	/**
	 * Returns the local folder for a link document folder on this system, or an empty string in the event it is not defined.
	 * 
	 * @param folderID int corresponding to the internal ID of the file attachment folder.  Available values from 1 to 10.
	 * 
	 * @return String representating the folder path to the user's doclink files
	 */
	public static String getDoclinkFolder(String sessionID, int folderID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		switch (folderID) {
			case 1:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder1");
			case 2:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder2");
			case 3:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder3");
			case 4:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder4");
			case 5:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder5");
			case 6:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder6");
			case 7:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder7");
			case 8:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder8");
			case 9:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder9");	
			case 10:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder10");	
		}
		return new String();
	}
	
	/**
	 * Doclink lookup by datasource, table and column; currently always returns an empty String
	 * 
	 * @param sessionID
	 * @param datasourceID
	 * @param tableName
	 * @param IDFieldValue
	 * @return String, currently always empty
	 */
	public static String getDoclinkByDatasourceByTableByColumn(String sessionID, int datasourceID, String tableName, String IDFieldValue) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return new String();
	}
	
	/**
	 * Doclink lookup by datasource and table; currently always returns an empty String
	 * 
	 * @param sessionID
	 * @param datasourceID
	 * @param tableName
	 * @return String, currently always empty
	 */
	public static String getAllDoclinkByDatasourceByTable(String sessionID, int datasourceID, String tableName) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return new String();
	}
	
	public static String getAllDoclinkByDatasource(String sessionID, int datasourceID, String tableName) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return new String();
	}
	
	/**
	 * Sets one of the DocLink folders
	 * 
	 * @param sessionID String containing a valid session id
	 * 
	 * @param folderID int corresponding to the DocLink folder to set. Available values from 1 to 10.
	 * @param docfolder String containing absolute path to DocLink folder
	 * 
	 * @return boolean containing success or failure of operation
	 */
	public static boolean setDoclinkFolder(String sessionID, int folderID, String docfolder) {
    	// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
    	switch (folderID) {
    		case 1:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder1",docfolder);
    		case 2:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder2",docfolder);
    		case 3:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder3",docfolder);
    		case 4:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder4",docfolder);
    		case 5:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder5",docfolder);
    		case 6:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder6",docfolder);
    		case 7: 
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder7",docfolder);
    		case 8: 
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder8",docfolder);
    		case 9:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder9",docfolder);	
    		case 10:
    			return Daemon_SystemManager.setSystemParameterValue("LINKDOC_folder10",docfolder);	
    	}    	
    	return false;
    }
	
	public static String[] getDoclinkFolderFiles(String sessionID, int folderID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return new String[1]; }
		// if good, go
		String folder = "";
    	switch (folderID) {
    		case 1:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder1");
    			break;
    		case 2:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder2");
    			break;
    		case 3:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder3");
    			break;
    		case 4:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder4");
    			break;
    		case 5:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder5");
    			break;
    		case 6:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder6");
    			break;
    		case 7: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder7");
    			break;
    		case 8: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder8");
    			break;
    		case 9: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder9");
    			break;
    		case 10: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder10");
    			break;
    	}    	
    	// list the regular files under the folder to the console
    	try (Stream<Path> paths = Files.walk(Paths.get(folder))) {
    	    paths.filter(Files::isRegularFile).forEach(System.out::println);
    	} catch (IOException e) {
    		return new String[1];
    	}
    	return new String[1];
	}
	
	public static String[] getDoclinkFolderSubdirectories(String sessionID, String path) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return new String[1]; }
		// if good, go
		// clean off any prepended file
		path = path.replaceAll("(?i)file:////", "");
		path = path.replaceAll("(?i)file://", "");
		// go
		Class_DirectoryList directories = new Class_DirectoryList();
		String[] dirs = null;
		try {
			dirs = directories.getDirectoryList(path);
		} catch (IOException e) {
			e.printStackTrace();
			dirs = new String[1];
		}
		directories = null;
		return dirs;
	}
	
	public static String[] getDoclinkFolderSubdirectories(String sessionID, int folderID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return new String[1]; }
		// if good, go
		String folder = "";
    	switch (folderID) {
    		case 1:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder1");
    			break;
    		case 2:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder2");
    			break;
    		case 3:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder3");
    			break;
    		case 4:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder4");
    			break;
    		case 5:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder5");
    			break;
    		case 6:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder6");
    			break;
    		case 7: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder7");
    			break;
    		case 8: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder8");
    			break;
    		case 9: 
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder9");
    			break;
    		case 10:
    			folder = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder10");
    			break;
    	}
    	// clean off any prepended file
		folder = folder.replaceAll("(?i)file:////", "");
		folder = folder.replaceAll("(?i)file://", "");
		// go
		Class_DirectoryList directories = new Class_DirectoryList();
		String[] dirs = null;
		try {
			dirs = directories.getDirectoryList(folder);
		} catch (IOException e) {
			e.printStackTrace();
			dirs = new String[1];
		}
		directories = null;
		return dirs;
	}
	
	/**
	 * Sets a parameter for the name of a custom column used to store MET DocLink data
	 * 
	 * @param sessionID String containing a valid session ID
	 * 
	 * @param linkNum int number for which DocLink index to set.  Available: 1 to 10
	 * @param value String representing the column in the table where the MET DocLink data is to be stored
	 * 
	 * @return boolean representing the success or failure of the system parameter change operation
	 */
	public static boolean setDoclinkColumn(String sessionID, int linkNum, String value) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		switch (linkNum) {
			case 1:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column1",value);
			case 2:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column2",value);
			case 3:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column3",value);
			case 4:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column4",value);
			case 5:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column5",value);
			case 6:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column6",value);
			case 7:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column7",value);
			case 8:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column8",value);
			case 9:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column9",value);
			case 10:
				return Daemon_SystemManager.setSystemParameterValue("LINKDOC_column10",value);
		}
		return false;
	}
	
	/**
	 * Returns the column name used by MET DocLink for storage of document location data, or an empty String in the event the system parameter is not defined.
	 * 
	 * @param linkNum int representing which DocLink index to get.  Available: 1 to 10
	 * 
	 * @return String representing the column name in the table where the MET DocLink information is stored
	 */
	public static String getDoclinkColumn(String sessionID, int linkNum) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		switch (linkNum) {
			case 1:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column1");
			case 2:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column2");
			case 3:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column3");
			case 4:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column4");
			case 5:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column5");
			case 6:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column6");
			case 7:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column7");
			case 8:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column8");
			case 9:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column9");
			case 10:
				return Daemon_SystemManager.getSystemParameterValue("LINKDOC_column10");
		}
		return new String();
	}
	
	/**
	 * Returns a String representing the file size for uploaded files in MB
	 * 
	 * @return String containing the file size, in MB, for maximum file uploads
	 */
	public static String getUploadFileMaxSizeMB(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_max_size_MB");	
	}
	
	/**
	 * Sets the value for the max file upload size, in MB
	 * 
	 * @param MB int containing the number of MB that will be allow for each file upload
	 * 
	 * @return boolean representing the success or failure of the max file upload size parameter
	 */
	public static boolean setUploadFileMaxSizeMB(String sessionID, int MB) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("FILEUPLOAD_max_size_MB",String.valueOf(MB));	
	}
	
	/**
	 * Returns the whitelist of file types that are permitted for upload into the system
	 * 
	 * @return String representing the file types that are permitted for upload
	 */
	public static String getUploadWhitelist(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_filetype_whitelist");
	}
	
	/**
	 * Sets the value for the list of file types that may be uploaded to the system
	 * 
	 * @param whitelist String representing a comma- or space-separated list of file types
	 * 
	 * @return boolean representing the success or failure of the whitelist upload parameter
	 */
	public static boolean setUploadWhitelist(String sessionID, String whitelist) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("FILEUPLOAD_filetype_whitelist",whitelist);
	}
	
	/**
	 * Sets the value for the SMTP use authentication setting.  True turns authentication on (if other UID parameters are set), False turns it off.
	 * 
	 * @param onOff String containing either "true" or "false", to turn SMTP authentication on or off in the system
	 * 
	 * @return boolean representing the success or failure of the SMTP use authentication parameter
	 */
	public static boolean setSMTPUseAuth(String sessionID, String onOff) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_use_auth",onOff);
	}
	
	/**
	 * Sets the location of the default Crystal Reports template pack
	 * 
	 * @param path String containing the path where the default Crystal report templates may be found
	 * 
	 * @return Boolean representing the success or failure of the operation
	 */
	public static boolean setCrystalReportsLocation(String sessionID, String path) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("CRYSTAL_location",path);
	}
	
	public static String getCrystalReportsLocation(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("CRYSTAL_location");
	}
	
	/**
	 * Returns the value for the SMTP use authentication setting.  True means authentication is on, False means it is off.
	 * 
	 * @return String containing the value (either "true" or "false") of the SMTP use authentication system parameter
	 */
	public static String getSMTPUseAuth(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth");
	}
	
	/**
	 * Sets the value for the SMTP use Secure Socket Layer (SSL) setting.  True turns SSL on, False turns it off.
	 * 
	 * @param onOff String containing either "true" or "false", to turn SSL on or off in the system
	 * 
	 * @return boolean representing the success or failure of the SMTP use SSL parameter
	 */
	public static boolean setSMTPUseSSL(String sessionID, String onOff) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_use_ssl",onOff);
	}
	
	/**
	 * Returns the value for the SMTP use Secure Socket Layer (SSL) setting.  True means SSL is on, False means it is off.
	 * 
	 * @return String containing the value (either "true" or "false") of the SMTP use SSL system parameter
	 */
	public static String getSMTPUseSSL(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl");
	}
	
	/**
	 * Sets the value for the SMTP use Transport Layer Security (TLS) setting.  True turns TLS on, False turns it off.
	 * 
	 * @param onOff String containing either "true" or "false", to turn TLS on or off in the system
	 * 
	 * @return boolean representing the success or failure of the SMTP use TLS parameter
	 */
	public static boolean setSMTPUseTLS(String sessionID, String onOff) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_use_tls",onOff);
	}
	
	/**
	 * Returns the value for the SMTP use Transport Layer Security (TLS) setting.  True means TLS is on, False means it is off.
	 * 
	 * @return String containing the value (either "true" or "false") of the SMTP use TLS system parameter
	 */
	public static String getSMTPUseTLS(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls");
	}
	
	/**
	 * Sets the value for the SMTP Simple Login Authentication and Security (SASL) Realm
	 * 
	 * @param realm String containing the new realm to use for authenticated SMTP relay
	 * 
	 * @return boolean representing the success or failure of the SMTP SASL Realm parameter
	 */
	public static boolean setSMTPSASLRealm(String sessionID, String realm) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_sasl_realm",realm);
	}
	
	/**
	 * Returns the value for the SMTP Simple Login Authentication and Security (SASL) Realm
	 * 
	 * @return String containing the value of the SMTP-authenticated relay SASL Realm system parameter
	 */
	public static String getSMTPSASLRealm(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm");
	}
	
	/**
	 * Sets the value to be used by SMTP authentication (username)
	 * 
	 * @param authUser String containing the account name to use for SMTP authentication
	 * 
	 * @return Boolean containing success or failure of SMTP auth UID change
	 */
	public static boolean setSMTPAuthUserName(String sessionID, String authUser) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_auth_username",authUser);
	}
	
	/**
	 * Retrieves the value stored for use in SMTP authentication (username)
	 * 
	 * @return String containing the SMTP Authentication Username system parameter
	 */
	public static String getSMTPAuthUserName(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username");
	}
	
	/**
	 * Sets the value to be used by SMTP authentication (password)
	 * 
	 * @param authPassword String containing the password to be used for SMTP authentication
	 * 
	 * @return Boolean containing success or failure of SMTP auth PW change
	 */
	public static boolean setSMTPAuthPassword(String sessionID, String authPassword) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		String maskedPassword = "*****";
		if (maskedPassword.equals(authPassword)) { return true; }
		return Daemon_SystemManager.setSystemParameterValue("SMTP_auth_password",Manager_EncryptionManager.encryptString(authPassword));
	}
	
	/**
	 * Returns a 'blind' version of the password stored for SMTP authentication. 
	 * 
	 * @return String containing a masked placeholder for the SMTP Authentication Password
	 */
	public static String getSMTPAuthPassword(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return "*****";
	}
	
	/**
	 * Sets the value for the default SMTP relay host
	 * 
	 * @param hostName String containing the host name (FQDN) to use for default SMTP relay
	 * 
	 * @return boolean representing the success or failure of the default SMTP relay parameter
	 */
	public static boolean setSMTPRelayHost(String sessionID, String hostName) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (hostName == null) {
			return false;
		} else {
			if (hostName.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_relay",hostName);
	}
	
	/**
	 * Sets the value for the default SMTP relay port
	 * 
	 * @param port String containing the port number to use for the default SMTP relay
	 * 
	 * @return boolean representing the success or failure of the default SMTP relay port parameter
	 */
	public static boolean setSMTPRelayHostPort(String sessionID, String port) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (port == null) {
			return false;
		} else {
			if (port.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_relay_port",port);
	}
	
	/**
	 * Returns the String value of the default SMTP relay host
	 * 
	 * @return String representing the system parameter for the default SMTP relay host fully-qualified domain name
	 */
	public static String getSMTPRelayHost(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay","");
	}
	
	/**
	 * Returns the String value of the forced uppercase setting
	 * 
	 * @return String representing the system parameter for forced uppercase entry ("false" if not defined)
	 */
	public static String getForceUppercase(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("FORCE_uppercase_entry","false");
	}
	
	/**
	 * Sets the value for the forced uppercase flag of the daemon
	 * 
	 * @param force String representing a boolean "true" or "false", toggling system-wide uppercase forcing
	 * 
	 * @return boolean representing the success or failure of the forced uppercase parameter
	 */
	public static boolean setForceUppercase(String sessionID, String force) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("FORCE_uppercase_entry",force);
	}
	
	/**
	 * Retrieves the value (in minutes) after which an inactive session is considered timed-out
	 * 
	 * @return The max inactivity value, in minutes; -1 invalid
	 */
	public static int getSessionMaxInactivity(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return -1; }
		// if good, go
		if (sessionID == null) {
			return -1;
		}
		return Daemon_SystemManager.getSessionMaxInactivity();
	}
	
	/**
	 * Sets the value, in minutes, of the length of time a session may be active without use
	 * 
	 * @param minutes The number of minutes of allowed session timeout
	 * @return boolean indicating success or failure of operation
	 */
	public static boolean setSessionMaxInactivity(String sessionID, String minutes) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (minutes == null) {
			return false;
		}
		return Daemon_SystemManager.setSessionMaxInactivity(minutes);
	}
	
	/**
	 * Sets the value for the app server HTTP Active Daemon parameter.
	 * 
	 * @param active String containing "true" or "false", representing current status for HTTP webapp server
	 * 
	 * @return boolean representing the success or failure of the HTTP active parameter
	 */
	public static boolean setAppServHTTPActive(String sessionID, String active) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (active == null) {
			return false;
		} else {
			if (active.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active",active);
	}
	
	/**
	 * Returns the value of the app server HTTP Active Daemon parameter
	 * 
	 * @return String containing the value indicating whether or not the HTTP webapp server should be running
	 */
	public static String getAppServHTTPActive(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active","");
	}
	
	/**
	 * Sets the value for the app server HTTPS Active Daemon parameter.
	 * 
	 * @param active String containing "true" or "false", representing current status for HTTPS webapp server
	 * 
	 * @return boolean representing the success or failure of the HTTPS active parameter
	 */
	public static boolean setAppServHTTPSActive(String sessionID, String active) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (active == null) {
			return false;
		} else {
			if (active.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("HTTPS_webapp_active",active);
	}
	
	/**
	 * Returns the value of the app server HTTPS Active Daemon parameter
	 * 
	 * @return String containing the value indicating whether or not the HTTPS webapp server should be running
	 */
	public static String getAppServHTTPSActive(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_active","");
	}
	
	/**
	 * Sets the password for the keystore for SSL
	 * 
	 * @param val String containing the value to use for the SSL Keystore password
	 * 
	 * @return value indicating success or failure
	 */
	public static boolean setAppServKeystorePassword(String sessionID, String val) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
			// if good, go
		if (val == null) {
			return false;
		} else {
			if (val.length()==0) { return false; }
		}
		String obVal = Manager_EncryptionManager.encryptString(val);
		return Daemon_SystemManager.setSystemParameterValue("HTTP_keystore_password",obVal);
	}

	/**
	 * Sets the value for the app server HTTP port Daemon parameter.
	 * 
	 * @param port String containing the port number to use for the HTTP webapp server
	 * 
	 * @return boolean representing the success or failure of the HTTP port parameter
	 */
	public static boolean setAppServPort(String sessionID, String port) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (port == null) {
			return false;
		} else {
			if (port.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_port",port);
	}
	
	/**
	 * Returns the value of the app server HTTP port Daemon parameter
	 * 
	 * @return String representing the port number assigned to the HTTP webapp server
	 */
	public static String getAppServPort(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_port","");
	}
	
	/**
	 * Sets the value for the app server HTTPS port Daemon parameter.
	 * 
	 * @param port String containing the port number to use for the HTTPS webapp server
	 * 
	 * @return boolean representing the success or failure of the HTTPS port parameter
	 */
	public static boolean setAppServHTTPSPort(String sessionID, String port) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (port == null) {
			return false;
		} else {
			if (port.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("HTTPS_webapp_port",port);
	}
	
	/**
	 * Returns the value of the app server HTTPS port Daemon parameter
	 * 
	 * @return String representing the port number assigned to the HTTPS webapp server
	 */
	public static String getAppServHTTPSPort(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_port","");
	}
	
	/**
	 * Sets the value for the HTTP webapp path Daemon paramater
	 * 
	 * @param path String containing the URI where the HTTP webapp will be available on this server
	 * 
	 * @return boolean representing the success or failure of the HTTP webapp path parameter
	 */
	public static boolean setAppServPath(String sessionID, String path) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (path == null) {
			return false;
		} else {
			if (path.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_path",path);
	}
	
	/**
	 * Returns the system parameter value defined for the path the HTTP webapp will be presented under for this server
	 * 
	 * @return String containing the value of the HTTP webapp path Daemon parameter
	 */
	public static String getAppServPath(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_path","");
	}
	
	/**
	 * Returns an array of strings, in this order:<br>
<br>--> Server nickname (String; always "Default" for default server config)
<br>--> Server address (String)
<br>--> Server port (String)
<br>--> SMTP Originator (String)
<br>--> SMTP Receipt To address (String)
<br>--> use SMTP Read Receipts (Boolean)
<br>--> use SMTP Delivery Receipts (Boolean)
<br>--> use SMTP Success Receipts (Boolean)
<br>--> use SMTP Failure Receipts (Boolean)
<br>--> use SMTP SSL (Boolean)
<br>--> use SMTP Auth (Boolean)
<br>--> SMTP Auth User Name (String)
<br>--> SMTP Auth Password (String; always masked)
<br>--> SMTP SASL Realm (String)
<br>--> suppress email address column (Boolean; True if yes, False if no)
<br>--> use SMTP TLS (Boolean)
	 * 
	 * @return String[] containing all of the above values, in the order above (starts at 0)
	 */
	public static String[] getDefaultSMTPServerConfig(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1]; }
		// if good, go
		String[] values = new String[16];
		
		values[0] = "Default";
		values[1] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay","");
		values[2] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port","");
		values[3] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator","");
		values[4] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to","");
		values[5] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt","")).toString();
		values[6] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt","")).toString();
		values[7] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt","")).toString();
		values[8] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt","")).toString();
		values[9] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl")).toString();
		values[10] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth")).toString();
		values[11] = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username");
		values[12] = "*****";
		values[13] = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm");
		values[14] = new Boolean(Daemon_SystemManager.getSystemParameterValue("suppress_email_column","true")).toString();
		values[15] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls")).toString();
		
		return values;
	}
	
	/**
	 * Returns the default port configured for the system to use for SMTP relay
	 * 
	 * @return String representing the value of the port configured for SMTP communications in the system
	 */
	public static String getSMTPRelayHostPort(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port","");
	}
	
	/**
	 * Sets the originating address to be used by default when no other FROM is specified
	 * 
	 * @param address String representing the FROM address to use for system emails
	 * 
	 * @return boolean representing the success or failure of the default mail originator system parameter
	 */
	public static boolean setDefaultSMTPOriginator(String sessionID, String address) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (address == null) {
			return false;
		} else {
			if (address.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_originator",address);
	}
	
	/**
	 * Returns the value stored by the user for the default originating address for MET emails
	 * 
	 * @return String representing the value defined within the system for the default FROM address
	 */
	public static String getDefaultSMTPOriginator(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator","");
	}
	
	/**
	 * Sets the value for the daemon parameter for whether to allow for or suppress the email address column for new employees and researchers.  True means
	 * suppress the email address column, False means not to.
	 * 
	 * @param suppress String containing either "true" or "false"
	 * 
	 * @return boolean representing the success or failure of the daemon parameter change
	 */
	public static boolean setSuppressEmailColumn(String sessionID, String suppress) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		if (suppress == null) {
			return false;
		} else {
			if (suppress.length()==0) { return false; }
		}
		return Daemon_SystemManager.setSystemParameterValue("suppress_email_column",suppress);
	}
	
	/**
	 * Returns the value for whether or not to suppress email address and phone columns when entering or editing new employees/researchers
	 * 
	 * @return String containing either "true" or "false" depending on whether or not to include email address/phone in new employee forms
	 */
	public static String getSuppressEmailColumn(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("suppress_email_column","true");
	}
	
	/**
	 * Sets the SMTP Receipt Address specified in the daemon
	 * 
	 * @param address String contining the address to use as a RCPT TO for all emails
	 * 
	 * @return boolean indicating success or failure of the SMTP RCPT TO parameter
	 */
	public static boolean setSMTPReceiptTo(String sessionID, String address) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_receipt_to",address,false);
	}
	
	/**
	 * Sets the use of SMTP Read Receipts parameter.  True means to use them, False means not to.
	 * 
	 * @param switchValue String "true" if yes, "false" if not
	 * 
	 * @return boolean representing success or failure of new default switch value
	 */
	public static boolean setSMTPMailReadReceipt(String sessionID, String switchValue) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_read_receipt",switchValue,false);
	}
	
	/**
	 * Sets the use of SMTP Delivery Receipts parameter.  True means to use them, False means not to.
	 * 
	 * @param switchValue String "true" if yes, "false" if not
	 * 
	 * @return boolean representing success or failure of new default switch value
	 */
	public static boolean setSMTPMailDeliveryReceipt(String sessionID, String switchValue) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_delivery_receipt",switchValue,false);
	}
	
	/**
	 * Sets the use of SMTP Success Receipts parameter.  True means to use them, False means not to.
	 * 
	 * @param onsuccess String "true" if yes, "false" if not
	 * 
	 * @return boolean representing success or failure of new default switch value
	 */
	public static boolean setSMTPMailSuccessReceipt(String sessionID, String onsuccess) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_success_receipt",onsuccess,false);
	}
	
	/**
	 * Sets the use of SMTP Failure Receipts parameter.  True means to use them, False means not to.
	 * 
	 * @param onfailure String "true" if yes, "false" if not
	 * 
	 * @return boolean representing success or failure of new default switch value
	 */
	public static boolean setSMTPMailFailureReceipt(String sessionID, String onfailure) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemParameterValue("SMTP_mail_failure_receipt",onfailure,false);
	}
	
	/**
	 * Returns the RCPT TO address for SMTP specified by the user
	 * 
	 * @return String representing the value for the RCPT TO for emails
	 */
	public static String getSMTPReceiptTo(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to","");
	}
	
	/**
	 * Returns the value for the use of SMTP Read Receipts, making MET ask for them from clients.  True means to use them, False means not to.
	 * 
	 * @return String representing the value for the use of SMTP Read Receipts
	 */
	public static String getSMTPMailReadReceipt(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt","");
	}
	
	/**
	 * Returns the value for the use of SMTP Delivery Receipts, making MET ask for them from clients.  True means to use them, False means not to.
	 * 
	 * @return String representing the value for the use of SMTP Delivery Receipts
	 */
	public static String getSMTPMailDeliveryReceipt(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt","");
	}
	
	/**
	 * Returns the value for the use of SMTP Success Receipts, making MET ask for them from clients.  True means to use them, False means not to.
	 * 
	 * @return String representing the value for the use of SMTP Success Receipts
	 */
	public static String getSMTPMailSuccessReceipt(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt","false");
	}
	
	/**
	 * Returns the value for the use of SMTP Failure Receipts, making MET ask for them from clients.  True means to use them, False means not to.
	 * 
	 * @return String representing the value for the use of SMTP Failure Receipts
	 */
	public static String getSMTPMailFailureReceipt(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt","false");
	}
	
	/**
	 * Returns the name of the system administrator as stored in the system parameters
	 * 
	 * @return String representing the name of the system administrator/vendor contact
	 */
	public static String getSystemAdministratorName(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemAdministratorName();
	}
	
	/**
	 * Returns the email address of the system administrator as stored in the system parameters
	 * 
	 * @return String representing the email address of the system administrator/vendor contact
	 */
	public static String getSystemAdministratorEMail(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemAdministratorEMail();
	}
	
	/**
	 * Returns the phone number of the system administrator as stored in the system parameters
	 * 
	 * @return String representing the phone number of the system administrator/vendor contact
	 */
	public static String getSystemAdministratorPhone(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getSystemAdministratorPhone();
	}
	
	/**
	 * Returns the name of the lab manager as stored in the system parameters
	 * 
	 * @return String representing the name of the lab manager
	 */
	public static String getLabManagerName(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabManagerName();
	}
	
	/**
	 * Returns the email address of the lab manager as stored in the system parameters
	 * 
	 * @return String representing the email address of the lab manager
	 */
	public static String getLabManagerEMail(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabManagerEMail();
	}
	
	/**
	 * Returns the phone number of the lab manager as stored in the system parameters
	 * 
	 * @return String representing the phone number of the lab manager
	 */
	public static String getLabManagerPhone(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabManagerPhone();
	}
	
	/**
	 * Returns the name of the company as stored in the system parameters
	 * 
	 * @return String representing the name of the company
	 */
	public static String getCompanyName(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getCompanyName();
	}
	
	/**
	 * Returns the name of the lab as stored in the system parameters
	 * 
	 * @return String representing the name of the lab
	 */
	public static String getLabName(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabName();
	}
	
	/**
	 * Returns the mailing address for the lab as stored in the system parameters
	 * 
	 * @return String representing the mailing address for the lab
	 */
	public static String getLabMailingAddress(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabMailingAddress();
	}
	
	/**
	 * Returns the phone number for the lab as stored in the system parameters
	 * 
	 * @return String containing the phone number for the lab
	 */
	public static String getLabPhone(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID,true)) { return ""; }
		// if good, go
		return Daemon_SystemManager.getLabPhone();
	}
	
	/**
	 * Sets a new name for the system administrator contact
	 * 
	 * @param newInfo String containing the name of the new system administrator
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setSystemAdministratorName(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemAdministratorName(newInfo);
	}
	
	/**
	 * Sets a new email address for the system administrator contact
	 * 
	 * @param newInfo String containing the email address of the new system administrator
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setSystemAdministratorEMail(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemAdministratorEMail(newInfo);
	}
	
	/**
	 * Sets a new phone number for the system administrator contact
	 * 
	 * @param newInfo String containing the phone number of the new system administrator
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setSystemAdministratorPhone(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setSystemAdministratorPhone(newInfo);
	}
	
	/**
	 * Sets a new name for the lab manager contact
	 * 
	 * @param newInfo String containing the name of the new lab manager
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setLabManagerName(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabManagerName(newInfo);
	}
	
	/**
	 * Sets a new email address for the lab manager contact
	 * 
	 * @param newInfo String containing the email address of the new lab manager
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setLabManagerEMail(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabManagerEMail(newInfo);
	}
	
	/**
	 * Sets a new phone number for the lab manager contact
	 * 
	 * @param newInfo String containing the phone number of the new lab manager
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setLabManagerPhone(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabManagerPhone(newInfo);
	}
	
	/**
	 * Sets a new name for the company using this system
	 * 
	 * @param newInfo String containing the new company name
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setCompanyName(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setCompanyName(newInfo);
	}
	
	/**
	 * Sets a new name for the lab using this system
	 * 
	 * @param newInfo String containing the new lab name
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setLabName(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabName(newInfo);
	}
	
	/**
	 * Sets a new mailing address for the lab that is using this system
	 * 
	 * @param newInfo String containing the new mailing address
	 * 
	 * @return boolean representing the success or failure of the update operation
	 */
	public static boolean setLabMailingAddress(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabMailingAddress(newInfo);
	}
	
	/**
	 * Sets a new phone number for the lab using this system
	 * 
	 * @param newInfo String containing the new phone number
	 * 
	 * @return boolean representing the success or failure of the operation
	 */
	public static boolean setLabPhone(String sessionID, String newInfo) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_SystemManager.setLabPhone(newInfo);
	}
	
	/**
	 * Returns the value for whether the SSO uses database connection
	 * 
	 * @return String representing the value of the SSO database connection setting ("false" if not defined)
	 */
	public static String getSSODBConnEnabled() {
		return Daemon_SystemManager.getSystemParameterValue("SSO_dbconn_enabled","false");
	}
	
	/**
	 * Returns the number of defined SMTP servers
	 * 
	 * @return int representing the number of defined SMTP servers
	 */
	public static int getNumServers(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return 0; }
		// if good, go
		return Manager_SMTPServerManager.getNumServers();
	}
	
	/**
	 * Adds a new SMTP server configuration to the daemon's inventory
	 * 
	 * @return String representing the unique ID assigned to this new SMTP server configuration
	 */
	public static String addSMTPServerConfig(String sessionID, String serverName, String serverAddress, String port, String defaultFromAddress, String defaultReceiptAddress,
			boolean useReadReceipts, boolean useDeliveryReceipts, boolean useSuccessReceipts, boolean useFailureReceipts, boolean useSSL, boolean useAuthentication,
			String authUserName, String authPassword, String SASLRealm, boolean useSuppressEmailColumn, boolean useTLS) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return ""; }
		// if good, go
		return Manager_SMTPServerManager.addServer(serverName, serverAddress, port, defaultFromAddress, defaultReceiptAddress, 
				useReadReceipts, useDeliveryReceipts, useSuccessReceipts, useFailureReceipts, useSSL, useAuthentication, authUserName, 
				authPassword, SASLRealm, useSuppressEmailColumn, useTLS);
	}
	
	/**
	 * Deletes an SMTP server configuration from the daemon's inventory of configurations
	 * 
	 * @param serverName String containing the name of the server config to delete from the daemon
	 * 
	 * @return boolean indicating success or failure of the deletion operation
	 */
	public static boolean deleteSMTPServerConfig(String sessionID, String serverName) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.deleteSMTPServerConfig(serverName);
	}
	
	/**
	 * Sets the specified server address value for the server whose name is supplied
	 * 
	 * @param serverName String containing the name of the server config to record the new address in the daemon's list
	 * @param newData String containing the new server address (FQDN)
	 * 
	 * @return boolean representing success or failure of the operation
	 */
	public static boolean setServerAddressByServerName(String sessionID, String serverName, String newData) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.setServerAddressByServerName(serverName, newData);
	}
	
	/** Returns the server address FQDN of the specified SMTP server, or an empty String in the event that the server name does not exist in the daemon's list.
	 *	
	 * @param serverName String containing the name of the server to return the address for
	 * 
	 * @return String representing the value of the server address for the supplied nickname, or an empty string in the event it does not exist
	 */
	public static String getServerAddressByServerName(String sessionID, String serverName) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return ""; }
		// if good, go
		return Manager_SMTPServerManager.getServerAddressByServerName(serverName);
	}
	
	/**
	 * Returns the value for the use of SMTP Read Receipt usage for the server provided
	 * 
	 * @param serverName String containing the name of the server to check
	 * 
	 * @return boolean representing either true (use receipts) or false
	 */
	public static boolean getReadReceiptsByServerName(String sessionID, String serverName) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.getReadReceiptsByServerName(serverName);
	}
	
	/**
	 * Sets the readreceipts boolean flag for the specified SMTP server
	 * 
	 * @param serverName String containing the name of the server to modify in the daemon's inventory
	 * @param newData boolean containing the setting for the SMTP read receipts of this server; true = use, false = ignore
	 * 
	 * @return boolean indicating success or failure of the operation
	 */
	public static boolean setReadreceiptsByServerName(String sessionID, String serverName, boolean newData) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.setReadreceiptsByServerName(serverName, newData);
	}
	
	/**
	 * Checks for whether the server name provided will find a valid SMTP server configuration
	 * 
	 * @param serverName String containing the server name to check
	 * 
	 * @return boolean representing a pass (true) or fail (false) for whether the provided server name will find an existing, valid SMTP server configuration
	 */
	public static boolean isServerValid(String sessionID, String serverName) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.isServerValid(serverName);
	}
	
	/**
	 * Returns an array of strings containing the configuration data of the SMTP server with the name provided. Please use isServerValid first!!!
	 * 
	 * @param configName
	 * @return String[] containing the details of the specified SMTP configuration
	 * 
	 * @throws Exception 
	 */
	public static String[] getSMTPServerConfigByName(String sessionID, String configName) throws Exception {
		try {
			// check session
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1]; }
			// if good, go
			return Manager_SMTPServerManager.getSMTPServerConfigByName(configName);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Updates an SMTP server configuration by locating the original server's config, and replacing each available field with those of the following ones (changed):
<br>--> new server name
<br>--> new address
<br>--> new port
<br>--> new originating address
<br>--> new receipt address
<br>--> send Read Receipts (true/false)
<br>--> send Delivery Receipts (true/false)
<br>--> send Success Receipts (true/false)
<br>--> send Failure Receipts (true/false)
<br>--> use SSL (true/false)
<br>--> use Authentication(true/false)
<br>--> SMTP username
<br>--> SMTP password
<br>--> SASL Realm (used with SMTP authentication)
<br>--> suppress email columns (true/false)
<br>--> use TLS (true/false)
	 * 
	 * @param origName	String containing the original name of the SMTP config to be updated
	 * 
	 * @param name String represnting the new name of the SMTP config
	 * @param serverAddress String containing the address of the SMTP server
	 * @param serverPort String containing the server port number
	 * @param senderAddress String containing the default From: address
	 * @param receiptAddress String representing the default receipt address
	 * 
	 * @param readReceipts boolean indicating whether or not to use SMTP read receipts
	 * @param deliveryReceipts boolean indicating whether or not to use SMTP delivery receipts
	 * @param successReceipts boolean indicating whether or not to use SMTP success receipts
	 * @param failureReceipts boolean indicating whether or not to use SMTP failure receipts
	 * 
	 * @param SSL  boolean indicating whether or not to use SMTP SSL
	 * @param authenticated boolean indicating whether or not to use SMTP authentication
	 * @param SMTPUserName String containing the username to use for SMTP auth
	 * @param SMTPPassword String containing the password to use for SMTP auth
	 * @param SASLRealm String containing the SASL Realm to use with SMTP auth
	 * @param suppressEmailColumn boolean indicating whether or not to suppress the Email Address column
	 * 
	 * @param TLS boolean indicating whether or not to use Transport Layer Security (TLS) in the SMTP service
	 * 
	 * @return boolean indicating success or failure of the operation
	 */
	public static boolean updateSMTPServerConfigByName(String sessionID, String origName, String name, String serverAddress, String serverPort, String senderAddress, String receiptAddress,
			boolean readReceipts, boolean deliveryReceipts, boolean successReceipts, boolean failureReceipts, boolean SSL, boolean authenticated, 
			String SMTPUserName, String SMTPPassword, String SASLRealm, boolean suppressEmailColumn, boolean TLS) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Manager_SMTPServerManager.updateServerConfig(origName, name, serverAddress, serverPort, senderAddress, receiptAddress, 
				readReceipts, deliveryReceipts, successReceipts, failureReceipts, SSL, authenticated, SMTPUserName, SMTPPassword, SASLRealm, suppressEmailColumn, TLS);
	}
	
	/**
	 * Returns a 2D array of strings describing each SMTP server configured in the daemon.
	 * 
	 * @return String[][] representing a list of all defined SMTP server configurations
	 * 
	 * @throws Exception 
	 */
	public static String[][] getSMTPServerList(String sessionID) throws Exception {
		try {
			// check session
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1][1]; }
			// if good, go
			return Manager_SMTPServerManager.getServerList();
		} catch (Exception e) {
			throw e;
		}		
	}
	
	/**
	 * Returns a 2D array of strings containing the names of each SMTP server configured in the daemon.
	 * 
	 * @return String[][] representing a list of all defined SMTP server configuration names
	 * 
	 * @throws Exception 
	 */
	public static String[][] getSMTPServerNameList(String sessionID) throws Exception {
		try {
			// check session
			if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1][1]; }
			// if good, go
			return Manager_SMTPServerManager.getServerNameList();
		} catch (Exception e) {
			throw e;
		}		
	}
	
	/** Returns a value for whether verbose console reporting is currently turned on
	 * 
	 * @returns boolean true if verbose reporting is on, false if not
	 * @throws Exception
	 */
	public static boolean getDebugLoggingStatus(String sessionID) throws Exception {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
	}
	
	/** Turns on error and verbose console reporting
	 * 
	 * @returns boolean true if performed, false if the session is not a valid admin session
	 * */
	public static boolean startDebugLogging(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		Daemon_SystemManager.setSystemParameterValue("DEBUG_errors_console_reporting", "true");
		Daemon_SystemManager.setSystemParameterValue("DEBUG_verbose_console_reporting", "true");
		return true;
	}
	
	/** Turns off error and verbose console reporting
	 * 
	 * @returns boolean true if performed, false if the session is not a valid admin session
	 * */
	public static boolean stopDebugLogging(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		Daemon_SystemManager.setSystemParameterValue("DEBUG_errors_console_reporting", "false");
		Daemon_SystemManager.setSystemParameterValue("DEBUG_verbose_console_reporting", "false");
		return true;
	}
	
	/** Returns the contents of the service errors log
	 * 
	 * @returns String containing the output of the log file
	 */
	public static String getServiceErrorsLog(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return ""; }
		// if good, go
		return Daemon_FileOperations.readTextFile("./service_logs/service_errors.log");
	}
	
	/** Returns the contents of the console output log
	 * 
	 * @returns String containing the output of the log file
	 */
	public static String getConsoleOutLog(String sessionID) {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return ""; }
		// if good, go
		return Daemon_FileOperations.readTextFile("./service_logs/console_out.log");
	}
	
	/**
	 * Executes a prepared statement against the MET settings/log database.
	 * 
	 * @param sessionID String containing a valid MET session ID
	 * @param callableStatement String containing the stored procedure/callable statement name
	 * @param params String[] containing the parameters of the stored procedure
	 * 
	 * @throws Exception, thrown if anything happens in this method
	 */
	public static String[][] executeSettingsPreparedStatement(String sessionID, String callableStatement, String[] params) throws Exception {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1][1]; }
		// if good, go
		return Daemon_DatabaseManager.executeSettingsPreparedStatement(callableStatement, params);
	}
	
	/**
	 * Executes a provided SQL statement against the MET settings/log database.
	 * 
	 * @param sessionID String containing a valid MET session ID
	 * @param sqlStatement String containing a complete SQL statement, including any needed escape charaters, delimiters, and parameters
	 * 
	 * @throws Exception, thrown if anything happens in this method
	 */
	public static String[][] executeSettingsPassThroughSQLQuery(String sessionID, String sqlStatement) throws Exception {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return new String[1][1]; }
		// if good, go
		return Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sqlStatement);
	}
	
	/**
	 * Executes a provided SQL statement against the MET settings/log database.  Use this method for 
	 * SQL statements that do not return a result set, such as INSERT, UPDATE, or DELETE.
	 * 
	 * @param sessionID String containing a valid MET session ID
	 * @param sqlStatement String containing a complete SQL statement, including any needed escape charaters, delimiters, and parameters
	 * 
	 * @throws Exception, thrown if anything happens in this method
	 */
	public static Boolean executeSettingsSQLStatementUpdate(String sessionID, String sqlStatement) throws Exception {
		// check session
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }
		// if good, go
		return Daemon_DatabaseManager.executeSettingsSQLStatementUpdate(sqlStatement);
	}
	
	/**
	 * Returns a String[][] array containing the DocLinks from the settings database for the given datasource.
	 * 
	 * @param sessionID String containing the session ID for the requesting user
	 * @param datasourceID int corresponding to the ID of the datasource from which to pull links
	 * 
	 * @return String[][] representing the 2-D table of doclinks
	 * 
	 * @throws Exception
	 */
	public static String[][] getDoclinksFromSettingsByDatasourceID(String sessionID, int datasourceID) throws Exception {
		// check session
		if (!Daemon_SessionManager.checkValidSession(sessionID)) { return new String[1][1]; }
		// if good, go
		return Daemon_DatabaseManager.getDoclinksFromSettingsByDatasourceID(datasourceID);
	}
}
