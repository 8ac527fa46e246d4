/*
 * Keeps a persistent XML log of exceptions in errorlog.xml in the daemon's working directory. Each
 * entry has an integer id, a message, the stack trace, a timestamp with its pattern, and three
 * groups of debug parameters. The class also reads, deletes and transmits those entries to Support
 * Services, and maps numeric error codes to daemon phrases in a chosen language. startup is meant
 * to run first: it seeds the id counter from the highest logged id, reads the console and
 * retention settings, and prunes old entries. recordError appends by loading, extending and
 * rewriting the whole file, and every reader and remover reloads the file from disk on each call
 * rather than caching it.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Daemon_ErrorHandling
{
	// This class is broken up into several responsibilities:
	// 1. Capture fatal errors and Exceptions and store them in a central log.
	// 2. Include enough debug information to debug run-time environments.
	// 3. Provide error messages based on the error code.
	// 4. Forward errors and debugging information to Support Services
	//		for analysis.
	//
	
	// Internal class variables:
	private static int nextErrorID = 0;
	/**
	 * Gate for writing to errorlog.xml. It starts false and becomes true in startup or
	 * getLatestErrorIndex. recordError resets it to false when the existing log cannot be parsed;
	 * after that, errors reach only the console, and only if console reporting is on, until
	 * getLatestErrorIndex runs again.
	 */
	private static boolean logErrors = false;
	/**
	 * Set in startup from DEBUG_errors_console_reporting, whose default text is false. When true,
	 * every recorded error is also echoed to standard output with its index.
	 */
	private static boolean ALL_ERRORS_TO_CONSOLE = false;
	/**
	 * Stored with each entry as its dateformat attribute, so removeStaleErrorsFromErrorlog can
	 * re-parse each date with the pattern it was written in. The pattern is day of week, month,
	 * day, 24-hour time, time zone and year.
	 */
	private static String errorDateFormatString = "EEE MMM d HH:mm:ss z yyyy";
	/**
	 * SimpleDateFormat is not thread-safe. This single shared instance is only used inside the two
	 * recordError overloads, which are synchronized on the class, so format calls never overlap.
	 */
	private static SimpleDateFormat errorDateFormat = new SimpleDateFormat(errorDateFormatString);
	/**
	 * Retention in days. startup overwrites it from SYSLOG_max_level_0_messages, using default
	 * text 180 and passing bounds 1 and 365 to parseIntWithRange.
	 */
	private static int MAX_ERROR_AGE = 365;
	/**
	 * Size ceiling in megabytes, where 1 MB is 1,048,576 bytes. Above it recordError stops
	 * appending. 35.0 MB is 36,700,160 bytes, so a file of exactly that length is still appended
	 * to, and one byte more is not.
	 */
	private static double MAX_LOG_SIZE = 35.0;

	/**
	 * Attribute selectors for getErrorAttributeByErrorID. The values 0 to 3 must match the case
	 * labels in its switch.
	 */
	private static final int GET_MESSAGE = 0;
	private static final int GET_STACKTRACE = 1;
	private static final int GET_DATE = 2;
	private static final int GET_DATEFORMAT = 3;
	/**
	 * Group selectors for getErrorParametersByErrorID and getDebugParameterList. They reuse the
	 * values 0 to 2 independently of the attribute selectors above, so the two sets are not
	 * interchangeable.
	 */
	private static final int GET_JREDEBUGPARAMS = 0;
	private static final int GET_DAEMONDEBUGPARAMS = 1;
	private static final int GET_OPDEBUGPARAMS = 2;
	
	protected static boolean DELETE_EXCEPTIONS_AFTER_TRANSMISSION = true;
	
	/**
	 * Seeds nextErrorID, turns file logging on, reads the console and retention parameters, then
	 * prunes stale entries in that order, so pruning uses the freshly read MAX_ERROR_AGE. Returns
	 * false if any step throws, after recording that exception.
	 */
	protected static boolean startup()
	{
		try
		{
			// getLatestErrorIndex returns 0 when no log file exists, so the first id issued is 1.
			// With a log whose highest id is 7, the next id is 8. On -1 (a failed scan) the
			// counter keeps its current value.
			int latestError = getLatestErrorIndex();
			if(latestError != -1)
				nextErrorID = latestError + 1;
			// Take care of logging here.  For now, log all errors.
			logErrors = true;
			
			// getTrueFalse turns the parameter text into a boolean. The fallback text passed here
			// is false.
			ALL_ERRORS_TO_CONSOLE = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_errors_console_reporting", "false"));

			// Retrieve the max error age
			MAX_ERROR_AGE = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("SYSLOG_max_level_0_messages", "180"), 1, 365);
			
			// Remove errors older than the max error age.
			removeStaleErrorsFromErrorlog();
			
			return true;
		}
		catch(Exception e)
		{
			// Recorded under whatever logErrors and console settings are in effect at the moment
			// of failure. These may not yet reflect the parameters this method was reading.
			recordError(e);
			return false;
		}
	}
	
	/**
	 * Appends one error entry to errorlog.xml and optionally echoes it to the console. The file is
	 * read, extended in memory and rewritten on each call. The class lock keeps concurrent callers
	 * from interleaving those steps or drawing the same id. Any Exception raised while logging is
	 * swallowed, so a logging failure never reaches the caller.
	 */
	protected static synchronized void recordError(Exception error)
	{
		try
		{
			boolean writeSuccessful = false;
			
			// Create a new ID for this error.
			int errorIndex = getNextErrorID();
			// The id is drawn before the size and parse checks. An entry skipped by either check
			// therefore still consumes an id, leaving a gap in the sequence.
			String errorMessage = error.getMessage();
			String stackTrace = exceptionToString(error);
			// Fallback when the exception has no message: the first 50 characters of the stack
			// trace. A 300-character trace gives characters 0 to 49; a 30-character trace is used
			// whole.
			if(errorMessage == null)
			{
				if(stackTrace != null)
				{
					if(stackTrace.length() >= 50)
						errorMessage = stackTrace.substring(0,50);
					else
						errorMessage = stackTrace;
				}
				else
					errorMessage = "Unknown Exception";
			}
			
			// When file logging is off, nothing is read or written and writeSuccessful stays
			// false. The console echo below then marks the error as not recorded.
			if(logErrors)
			{
				Document errorDocument;
				Element rootElement;
				boolean errorsXMLFileExists = false;
				
				// A missing file starts a fresh document. Its errors root is created here but only
				// attached to the document just before writing.
				if(!Daemon_FileOperations.fileExists(Daemon_SystemManager.workingDirectory + "errorlog.xml"))
				{
					// Create a new Document and DocumentElement, and write them out to disk.
					// This has unfortunately become a standard routine for XML document creation.
					errorDocument = Daemon_XMLOperations.createNewXMLDocument();
					rootElement = errorDocument.createElement("errors");
					errorsXMLFileExists = false;
				}
				else
				{
					// START FILE SIZE DETECTION CODE
					File tFile = new File(Daemon_SystemManager.workingDirectory + "errorlog.xml");
					// Length in bytes divided by 1,048,576 gives megabytes; for example,
					// 52,428,800 bytes is 50.0 MB, which exceeds the 35.0 limit. Returning here
					// also skips the console echo at the end of the method.
					long sz = tFile.length();
					double MB = sz / (1024.0 * 1024.0);
					if(MB > MAX_LOG_SIZE)
					{
						// File is to large, do not log changes.
						return;
					}
					// END FILE SIZE DETECTION CODE
					
					// Get the XML Document and root node from disk.
					errorDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
					// An unparseable log disables file logging for later calls. This error is then
					// printed directly with the not-recorded marker.
					if(errorDocument == null)
					{
						logErrors = false;
						outputErrorToConsole(error, false);
						return;
					}
					rootElement = errorDocument.getDocumentElement();
					errorsXMLFileExists = true;
				}
				
				// Get the time the error occurred.
				Date errorDate = new Date();
				// The timestamp is taken when the error is recorded, not when the exception was
				// created. It is formatted with the same pattern that is stored beside it.
				String errorDateString = errorDateFormat.format(errorDate);
				
				// Retrieve the JRE debugging information.
				Vector jreDebugParams = new Vector();
				jreDebugParams.add(new Class_Parameter("fileseparator", Daemon_SystemManager.fileSeparator));
				jreDebugParams.add(new Class_Parameter("pathseparator", Daemon_SystemManager.pathSeparator));
				jreDebugParams.add(new Class_Parameter("lineseparator", Daemon_SystemManager.lineSeparator));
				jreDebugParams.add(new Class_Parameter("javaclasspath", Daemon_SystemManager.javaClassPath));
				jreDebugParams.add(new Class_Parameter("javaclassversion", Daemon_SystemManager.javaClassVersion));
				jreDebugParams.add(new Class_Parameter("javahome", Daemon_SystemManager.javaHome));
				jreDebugParams.add(new Class_Parameter("javavendor", Daemon_SystemManager.javaVendor));
				jreDebugParams.add(new Class_Parameter("javavendorurl", Daemon_SystemManager.javaVendorURL));
				jreDebugParams.add(new Class_Parameter("javaversion", Daemon_SystemManager.javaVersion));
				jreDebugParams.add(new Class_Parameter("osarch", Daemon_SystemManager.osArch));
				jreDebugParams.add(new Class_Parameter("osname", Daemon_SystemManager.osName));
				jreDebugParams.add(new Class_Parameter("osversion", Daemon_SystemManager.osVersion));
				jreDebugParams.add(new Class_Parameter("useraccount", Daemon_SystemManager.userAccount));
				jreDebugParams.add(new Class_Parameter("userhome", Daemon_SystemManager.userHome));
				jreDebugParams.add(new Class_Parameter("escapecharacter", new Character(Daemon_SystemManager.escapeCharacter).toString()));
				jreDebugParams.add(new Class_Parameter("numprocessors", Integer.toString(Daemon_SystemManager.numProcessors)));
				jreDebugParams.add(new Class_Parameter("freememory", Long.toString(Daemon_SystemManager.freeMemory)));
				jreDebugParams.add(new Class_Parameter("maxmemory", Long.toString(Daemon_SystemManager.maxMemory)));
				jreDebugParams.add(new Class_Parameter("totalmemory", Long.toString(Daemon_SystemManager.totalMemory)));
				
				// Retrieve the MetDaemon debugging information.
				Vector mdDebugParams = new Vector();
				mdDebugParams.add(new Class_Parameter("develmode", Boolean.toString(Daemon_SystemManager.developmentMode)));
				mdDebugParams.add(new Class_Parameter("workingdirectory", Daemon_SystemManager.workingDirectory));
				mdDebugParams.add(new Class_Parameter("adminpagesdirectory", Daemon_SystemManager.adminPagesDirectory));
				mdDebugParams.add(new Class_Parameter("productversion", Manager_LicenseManager.getRunningVersion()));
				mdDebugParams.add(new Class_Parameter("defaultdaemonlanguage", Integer.toString(Daemon_SystemManager.defaultDaemonLanguageID)));
				mdDebugParams.add(new Class_Parameter("startupdate", Daemon_SystemManager.startupDate.toString()));
				
				// Retrieve the Operator debugging information.
				Vector opDebugParams = new Vector();
				opDebugParams.add(new Class_Parameter("emergencymemorylockdown", Boolean.toString(Daemon_SystemManager.EMERGENCY_MEMORY_LOCKDOWN)));
				opDebugParams.add(new Class_Parameter("getadminpagesfromdisk", Boolean.toString(Daemon_SystemManager.GET_ADMIN_PAGES_FROM_DISK)));
				
				// Create child nodes for the error XML and write them out
				Element newErrorElement = errorDocument.createElement("error");
				// The id attribute is what every lookup, removal and transmission method in this
				// class matches on.
				newErrorElement.setAttribute("id", Integer.toString(errorIndex));
				
				// errorMessage cannot be null here, given the fallback above, so the message
				// attribute is always written.
				if(errorMessage != null)
					newErrorElement.setAttribute("message", errorMessage);
				// Holds the full printStackTrace text, including line breaks, as an attribute
				// value.
				newErrorElement.setAttribute("stacktrace",stackTrace);
				newErrorElement.setAttribute("date", errorDateString);
				newErrorElement.setAttribute("dateformat", errorDateFormatString);
				
				// Add the JRE debugging parameters
				Element newJREDebugParams = errorDocument.createElement("jre_debug_params");
				// Each parameter becomes a parameter element with name and value attributes. A
				// null value is written as an empty string, so every element carries a value
				// attribute. The two loops that follow repeat this for the other groups.
				int jreDebugParamSize = jreDebugParams.size();
				for(int i = 0; i < jreDebugParamSize; i++)
				{
					Class_Parameter debugParameter = (Class_Parameter)jreDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newJREDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newJREDebugParams);
				
				// Add the MD debugging parameters
				Element newMDDebugParams = errorDocument.createElement("metdaemon_debug_params");
				// Same conversion as the JRE group, written under metdaemon_debug_params.
				int mdDebugParamSize = mdDebugParams.size();
				for(int i = 0; i < mdDebugParamSize; i++)
				{
					Class_Parameter debugParameter = (Class_Parameter)mdDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newMDDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newMDDebugParams);

				// Add the OP debugging parameters
				Element newOPDebugParams = errorDocument.createElement("op_debug_params");
				// Same conversion again, under op_debug_params.
				int opDebugParamSize = opDebugParams.size();
				for(int i = 0; i < opDebugParamSize; i++)
				{
					Class_Parameter debugParameter = (Class_Parameter)opDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newOPDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newOPDebugParams);

				// Append the new error to the error log.
				rootElement.appendChild(newErrorElement);
				
				// For a new file, the root is attached only now, after the first entry has been
				// added to it. A document loaded from disk already has its root attached.
				if(!errorsXMLFileExists)
					errorDocument.appendChild(rootElement);
				
				// writeXMLFile rewrites the whole file. A successful write re-enables logging. A
				// failed write leaves logErrors unchanged and makes the console echo report the
				// error as not recorded.
				writeSuccessful = Daemon_XMLOperations.writeXMLFile(errorDocument, Daemon_SystemManager.workingDirectory + "errorlog.xml");
				if(writeSuccessful)
					logErrors = true;
				
				// START AUTOMATIC EXCEPTION TRANSMISSION CODE
				if(!Interface_SupportServices.inhibitAllCommunications && !Interface_SupportServices.inhibitExceptionReporting)
				{
				}
				// END AUTOMATIC EXCEPTION TRANSMISSION CODE
			}
						
			// The console echo runs whether or not file logging happened, and prints the index
			// drawn at the start.
			if(ALL_ERRORS_TO_CONSOLE)
			{
				System.out.println("Error Index: " + errorIndex);
				outputErrorToConsole(error, writeSuccessful);
			}
		}
		catch(Exception e)
		{}
	}
	

/**
 * Follows the same logging path as the single-argument overload, with two additions. The caller's
 * variables text is stored as an extra Var parameter in op_debug_params and printed on the
 * console. After the write attempt, a Support Services transmission task is queued unless
 * communications or exception reporting are inhibited.
 */
protected static synchronized void recordError(Exception error, String variables)
	{
		try
		{
			boolean writeSuccessful = false;
			
			// Create a new ID for this error.
			int errorIndex = getNextErrorID();
			// The message fallback below works as in the other overload: the first 50 characters
			// of the trace, the whole trace if shorter, or the fixed text if there is no trace.
			String errorMessage = error.getMessage();
			String stackTrace = exceptionToString(error);
			if(errorMessage == null)
			{
				if(stackTrace != null)
				{
					if(stackTrace.length() >= 50)
						errorMessage = stackTrace.substring(0,50);
					else
						errorMessage = stackTrace;
				}
				else
					errorMessage = "Unknown Exception";
			}
			
			if(logErrors)
			{
				Document errorDocument;
				Element rootElement;
				boolean errorsXMLFileExists = false;
				
				if(!Daemon_FileOperations.fileExists(Daemon_SystemManager.workingDirectory + "errorlog.xml"))
				{
					// Create a new Document and DocumentElement, and write them out to disk.
					// This has unfortunately become a standard routine for XML document creation.
					errorDocument = Daemon_XMLOperations.createNewXMLDocument();
					rootElement = errorDocument.createElement("errors");
					errorsXMLFileExists = false;
				}
				else
				{
					// START FILE SIZE DETECTION CODE
					File tFile = new File(Daemon_SystemManager.workingDirectory + "errorlog.xml");
					long sz = tFile.length();
					double MB = sz / (1024.0 * 1024.0);
					if(MB > MAX_LOG_SIZE)
					{
						// File is to large, do not log changes.
						return;
					}
					// END FILE SIZE DETECTION CODE
					
					// Get the XML Document and root node from disk.
					errorDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
					if(errorDocument == null)
					{
						logErrors = false;
						// Passes variables through so the console output still shows the caller's
						// state when the file is unreadable.
						outputErrorToConsole(error, false, variables);
						return;
					}
					rootElement = errorDocument.getDocumentElement();
					errorsXMLFileExists = true;
				}
				
				// Get the time the error occurred.
				Date errorDate = new Date();
				String errorDateString = errorDateFormat.format(errorDate);
				
				// Retrieve the JRE debugging information.
				Vector<Class_Parameter> jreDebugParams = new Vector<Class_Parameter>();
				jreDebugParams.add(new Class_Parameter("fileseparator", Daemon_SystemManager.fileSeparator));
				jreDebugParams.add(new Class_Parameter("pathseparator", Daemon_SystemManager.pathSeparator));
				jreDebugParams.add(new Class_Parameter("lineseparator", Daemon_SystemManager.lineSeparator));
				jreDebugParams.add(new Class_Parameter("javaclasspath", Daemon_SystemManager.javaClassPath));
				jreDebugParams.add(new Class_Parameter("javaclassversion", Daemon_SystemManager.javaClassVersion));
				jreDebugParams.add(new Class_Parameter("javahome", Daemon_SystemManager.javaHome));
				jreDebugParams.add(new Class_Parameter("javavendor", Daemon_SystemManager.javaVendor));
				jreDebugParams.add(new Class_Parameter("javavendorurl", Daemon_SystemManager.javaVendorURL));
				jreDebugParams.add(new Class_Parameter("javaversion", Daemon_SystemManager.javaVersion));
				jreDebugParams.add(new Class_Parameter("osarch", Daemon_SystemManager.osArch));
				jreDebugParams.add(new Class_Parameter("osname", Daemon_SystemManager.osName));
				jreDebugParams.add(new Class_Parameter("osversion", Daemon_SystemManager.osVersion));
				jreDebugParams.add(new Class_Parameter("useraccount", Daemon_SystemManager.userAccount));
				jreDebugParams.add(new Class_Parameter("userhome", Daemon_SystemManager.userHome));
				jreDebugParams.add(new Class_Parameter("escapecharacter", new Character(Daemon_SystemManager.escapeCharacter).toString()));
				jreDebugParams.add(new Class_Parameter("numprocessors", Integer.toString(Daemon_SystemManager.numProcessors)));
				jreDebugParams.add(new Class_Parameter("freememory", Long.toString(Daemon_SystemManager.freeMemory)));
				jreDebugParams.add(new Class_Parameter("maxmemory", Long.toString(Daemon_SystemManager.maxMemory)));
				jreDebugParams.add(new Class_Parameter("totalmemory", Long.toString(Daemon_SystemManager.totalMemory)));
				
				// Retrieve the MetDaemon debugging information.
				Vector<Class_Parameter> mdDebugParams = new Vector<Class_Parameter>();
				mdDebugParams.add(new Class_Parameter("develmode", Boolean.toString(Daemon_SystemManager.developmentMode)));
				mdDebugParams.add(new Class_Parameter("workingdirectory", Daemon_SystemManager.workingDirectory));
				mdDebugParams.add(new Class_Parameter("adminpagesdirectory", Daemon_SystemManager.adminPagesDirectory));
				mdDebugParams.add(new Class_Parameter("productversion", Manager_LicenseManager.getRunningVersion()));
				mdDebugParams.add(new Class_Parameter("defaultdaemonlanguage", Integer.toString(Daemon_SystemManager.defaultDaemonLanguageID)));
				mdDebugParams.add(new Class_Parameter("startupdate", Daemon_SystemManager.startupDate.toString()));
				
				// Retrieve the Operator debugging info
				Vector<Class_Parameter> opDebugParams = new Vector<Class_Parameter>();
				// In this overload the op group holds three entries: the two operator switches,
				// plus Var added next. A null variables string is written as an empty value.
				opDebugParams.add(new Class_Parameter("emergencymemorylockdown", Boolean.toString(Daemon_SystemManager.EMERGENCY_MEMORY_LOCKDOWN)));
				opDebugParams.add(new Class_Parameter("getadminpagesfromdisk", Boolean.toString(Daemon_SystemManager.GET_ADMIN_PAGES_FROM_DISK)));
				// Add the new param to indicate the state of variables at time of exception.
				opDebugParams.add(new Class_Parameter("Var" , variables));


				// Create child nodes for the error XML and write them out
				Element newErrorElement = errorDocument.createElement("error");
				newErrorElement.setAttribute("id", Integer.toString(errorIndex));
				
				if(errorMessage != null)
					newErrorElement.setAttribute("message", errorMessage);
				// The stack trace is stored whole, while the message attribute may be its
				// 50-character prefix.
				newErrorElement.setAttribute("stacktrace",stackTrace);
				newErrorElement.setAttribute("date", errorDateString);
				newErrorElement.setAttribute("dateformat", errorDateFormatString);
				
				// Add the JRE debugging parameters
				Element newJREDebugParams = errorDocument.createElement("jre_debug_params");
				int jreDebugParamSize = jreDebugParams.size();
				for(int i = 0; i < jreDebugParamSize; i++)
				{
					Class_Parameter debugParameter = jreDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newJREDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newJREDebugParams);
				
				// Add the MD debugging parameters
				Element newMDDebugParams = errorDocument.createElement("metdaemon_debug_params");
				int mdDebugParamSize = mdDebugParams.size();
				for(int i = 0; i < mdDebugParamSize; i++)
				{
					Class_Parameter debugParameter = mdDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newMDDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newMDDebugParams);
				
				// Add the OP debugging parameters
				Element newOPDebugParams = errorDocument.createElement("op_debug_params");
				int opDebugParamSize = opDebugParams.size();
				for(int i = 0; i < opDebugParamSize; i++)
				{
					Class_Parameter debugParameter = opDebugParams.get(i);
					Element debugItem = errorDocument.createElement("parameter");
					String value = debugParameter.value;
					if(value == null)
						value = "";
					debugItem.setAttribute("name", debugParameter.name);
					debugItem.setAttribute("value", value);
					newOPDebugParams.appendChild(debugItem);
				}
				newErrorElement.appendChild(newOPDebugParams);

				// Append the new error to the error log.
				rootElement.appendChild(newErrorElement);
				
				if(!errorsXMLFileExists)
					errorDocument.appendChild(rootElement);
				
				// Same whole-file rewrite as the other overload.
				writeSuccessful = Daemon_XMLOperations.writeXMLFile(errorDocument, Daemon_SystemManager.workingDirectory + "errorlog.xml");
				if(writeSuccessful)
					logErrors = true;
				
				// START AUTOMATIC EXCEPTION TRANSMISSION CODE
				if(!Interface_SupportServices.inhibitAllCommunications && !Interface_SupportServices.inhibitExceptionReporting)
				{
					// Queues an immediately scheduled task of type
					// TASK_TASKTYPE_TRANSMITLATESTEXCEPTION. It is queued whether or not the write
					// above succeeded.
					Daemon_JobManager.addTask("TransmitLatestExceptionTask", "", "", Constants.TASK_TASKTYPE_TRANSMITLATESTEXCEPTION, Constants.TASK_SCHEDULETYPE_IMMEDIATE, null, "", -1, -1, true);
				}
				// END AUTOMATIC EXCEPTION TRANSMISSION CODE
			}
						
			if(ALL_ERRORS_TO_CONSOLE)
			{
				System.out.println("Error Index: " + errorIndex);
				// Prints the index, the message, the trace and the variables text, plus the
				// not-recorded marker when the write did not succeed.
				outputErrorToConsole(error, writeSuccessful, variables);
			}
		}
		catch(Exception e)
		{}
	}
	



	
	
	/**
	 * Prints the message and stack trace. The NOT RECORDED line marks errors that did not reach
	 * errorlog.xml. Its own failures are swallowed like those of its callers.
	 */
	private static void outputErrorToConsole(Exception error, boolean errorRecorded)
	{
		try
		{
			String errorMessage = error.getMessage();
			String stackTrace = exceptionToString(error);
			System.out.println("Error: " + errorMessage);
			System.out.println("Stack Trace: " + stackTrace);
			if(!errorRecorded)
				System.out.println("***** NOT RECORDED *****");
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * Variant that also prints the caller's variables text, between the trace and the marker.
	 */
	private static void outputErrorToConsole(Exception error, boolean errorRecorded, String variables)
	{
		try
		{
			String errorMessage = error.getMessage();
			String stackTrace = exceptionToString(error);
			System.out.println("Error: " + errorMessage);
			System.out.println("Stack Trace: " + stackTrace);
			System.out.println("Var "+variables);
			if(!errorRecorded)
				System.out.println("***** NOT RECORDED *****");
		}
		catch(Exception e)
		{}
	}

	/**
	 * Renders printStackTrace output into a string. The text includes the exception's toString
	 * line, each frame and any cause chain.
	 */
	private static String exceptionToString(Exception err) {
	    try {
	        StringWriter sw = new StringWriter();
	        PrintWriter pw = new PrintWriter(sw);
	        err.printStackTrace(pw);
	        return sw.toString(); // stack trace as a string
	    }
	    catch (Exception e) {
	        return "Unable to determine stack information";
	    }
	}
	
	/**
	 * Post-increment under the class lock: returns the current value and then advances it, so
	 * concurrent callers never receive the same id. Starting from 8, it returns 8 and leaves 9.
	 */
	private static synchronized int getNextErrorID()
	{
		int returnValue = nextErrorID;
		nextErrorID++;
		return returnValue;
	}
	
	/**
	 * Scans every error entry for the highest id and does not assume entries are sorted. Returns 0
	 * for a missing file or a file with no entries, 0 with logging disabled for an unparseable
	 * file, and -1 if any step throws.
	 */
	protected static int getLatestErrorIndex()
	{
		try
		{
			int latestError = 0;
			if(!Daemon_FileOperations.fileExists(Daemon_SystemManager.workingDirectory + "errorlog.xml"))
			{
				// A missing file is a valid starting state, so logging is enabled and numbering
				// starts above 0.
				logErrors = true;
				return latestError;
			}
			
			// Get the XML Document and root node from disk.
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
			{
				logErrors = false;
				return 0;
			}
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int nodeLength = enl.getLength();
			for(int i = 0; i < nodeLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				// Integer.parseInt throws on a non-numeric or empty id, which ends the scan
				// through the catch with -1.
				int errorIndex = Integer.parseInt(errorElement.getAttribute("id"));
				if(errorIndex > latestError)
					latestError = errorIndex;
			}
			logErrors = true;
			return latestError;
		}
		catch(Exception e)
		{
			// This may run before logging is enabled. With logErrors false, the error reaches only
			// the console, and only if console reporting is on.
			recordError(e);
			return -1;
		}
	}
	
	/**
	 * Deletes every error element, keeps the root, and rewrites the file. Returns false if the
	 * file cannot be read or written or anything throws, and true when there was nothing to delete
	 * or the write succeeded.
	 */
	protected static synchronized boolean removeAllErrorsFromErrorlogXML()
	{
		try
		{
			// Get the error log from the disk.
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return false;
				
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return true;
			
			// getElementsByTagName returns a live NodeList. After each removal, enl.item(0) is the
			// next remaining entry, and the loop ends when none remain.
			while(rootElement.getElementsByTagName("error").getLength() > 0)
			{
				Element errorElement = (Element)enl.item(0);
				if(errorElement != null && errorElement.getNodeName().equals("error"))
					errorElement.getParentNode().removeChild(errorElement);
			}
			
			boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(errorsDocument, Daemon_SystemManager.workingDirectory + "errorlog.xml");
			
			if(writeSuccessful)
				return true;
			else
				return false;
		}
		catch(Exception e)
		{
			recordError(e);
			return false;
		}
	}
	
	/**
	 * Removes the first entry whose id equals errorID and rewrites the file. Returns false for a
	 * negative id, an unreadable file or a failed write. Returns true when the log is empty or no
	 * entry matches, since the log then already lacks that id.
	 */
	protected static synchronized boolean removeErrorFromErrorlogXML(int errorID)
	{
		try
		{
			if(errorID < 0)
				return false;
			
			// Get the error log from the disk.
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return false;
				
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			boolean errorFound = false;
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return true;
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				// isNumeric is checked before parseInt, so entries whose id it rejects are skipped
				// instead of throwing out of the loop.
				if(StringUtil.isNumeric(errorElement.getAttribute("id")) && Integer.parseInt(errorElement.getAttribute("id")) == errorID)
				{
					errorElement.getParentNode().removeChild(errorElement);
					errorFound = true;
					// Leaving the loop here matters. The NodeList is live, so a removal shifts
					// later items down, and continuing with the same index would read past the end
					// of the shortened list.
					break;
				}
			}
			
			if(errorFound)
			{
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(errorsDocument, Daemon_SystemManager.workingDirectory + "errorlog.xml");
			
				if(writeSuccessful)
					return true;
				else
					return false;
			}
			else
				return true;
		}
		catch(Exception e)
		{
			recordError(e);
			return false;
		}
	}
	
	/**
	 * Removes entries older than MAX_ERROR_AGE days. Each entry's date is parsed with the pattern
	 * stored in its own dateformat attribute. An entry whose date fails to parse is kept.
	 */
	protected static synchronized void removeStaleErrorsFromErrorlog()
	{
		try
		{
			// Get the error log from the disk.
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return;
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				// This parse is outside the inner try, so a non-numeric id ends the whole sweep
				// through the outer catch rather than skipping one entry.
				int errorID = Integer.parseInt(errorElement.getAttribute("id"));
				
				String errorDateString = errorElement.getAttribute("date");
				String localDateFormatString = errorElement.getAttribute("dateformat");
				// Create a new SimpleDateFormat to parse the date with.
				SimpleDateFormat localFormat = new SimpleDateFormat(localDateFormatString);
				try
				{
					// Parse the date stored in the entry, if it fails, skip this entry.
					Date errorDate = localFormat.parse(errorDateString);
					// Determine the oldest error allowed to stick around.
					GregorianCalendar errorRemovalCalendar = new GregorianCalendar();
					// The cutoff is the current time minus MAX_ERROR_AGE days. With 180, an entry
					// 200 days old falls before the cutoff and is removed, while one 100 days old
					// is kept.
					errorRemovalCalendar.add(Calendar.DAY_OF_YEAR, -MAX_ERROR_AGE);
					// Each removal goes through removeErrorFromErrorlogXML, which reloads and
					// rewrites the file. The document walked here is never modified, so its
					// NodeList and loop bound stay valid.
					Date removeAfter = errorRemovalCalendar.getTime();
					
					// Remove errors older than the cutoff date.
					if(removeAfter.compareTo(errorDate) > 0)
						removeErrorFromErrorlogXML(errorID);
				}
				catch(Exception e)
				{}
			}
			return;
		}
		catch(Exception e)
		{
			recordError(e);
		}
	}
	
	/**
	 * Returns the number of error entries. -1 distinguishes an unreadable file or a failure from
	 * an empty log, which gives 0.
	 */
	protected static int getNumLoggedErrors()
	{
		try
		{
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return -1;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			return enl.getLength();
		}
		catch(Exception e)
		{
			recordError(e);
			return -1;
		}
	}
	


	/**
	 * Returns one attribute of the first entry with the given id, chosen by GET_MESSAGE through
	 * GET_DATEFORMAT. Returns null when the file is unreadable or empty, no entry matches, or the
	 * selector is outside 0 to 3. A matching entry lacking the attribute yields an empty string,
	 * as DOM getAttribute does.
	 */
	private static String getErrorAttributeByErrorID(int id, int attribute)
	{
		try
		{
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return null;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return null;
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				// A non-numeric id in any entry before the match throws, and the catch returns
				// null.
				int errorID = Integer.parseInt(errorElement.getAttribute("id"));
				if(errorID != id)
					continue;
				else
				{
					switch(attribute)
					{
						case 0: // Message
							return errorElement.getAttribute("message");
						case 1: // Stack trace
							return errorElement.getAttribute("stacktrace");
						case 2: // Date
							return errorElement.getAttribute("date");
						case 3: // Date Format
							return errorElement.getAttribute("dateformat");
					}
					// Reached only for a selector outside 0 to 3, which ends the search with null.
					break;
				}
			}
			return null;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * This wrapper and the three after it differ only in the selector passed. The inner method
	 * already catches its own exceptions.
	 */
	protected static String getErrorMessageByErrorID(int id)
	{
		try
		{
			return getErrorAttributeByErrorID(id, GET_MESSAGE);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	protected static String getStackTraceByErrorID(int id)
	{
		try
		{
			return getErrorAttributeByErrorID(id, GET_STACKTRACE);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	protected static String getErrorDateByErrorID(int id)
	{
		try
		{
			return getErrorAttributeByErrorID(id, GET_DATE);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	protected static String getErrorDateFormatByErrorID(int id)
	{
		try
		{
			return getErrorAttributeByErrorID(id, GET_DATEFORMAT);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Reads one debug group of the entry with the given id as Class_Parameter name and value
	 * pairs, chosen by GET_JREDEBUGPARAMS through GET_OPDEBUGPARAMS. Returns null for an unknown
	 * selector, an unreadable or empty log, a missing id, a group with no parameters, or any
	 * failure.
	 */
	private static Vector getErrorParametersByErrorID(int id, int collection)
	{
		try
		{
			NodeList errorParameters = null;
			Vector returnVector = new Vector();
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return null;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return null;
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				int errorID = Integer.parseInt(errorElement.getAttribute("id"));
				if(errorID != id)
					continue;
				else
				{
					switch(collection)
					{
						case 0: // JRE debug parameters
							errorParameters = errorElement.getElementsByTagName("jre_debug_params");
							break;
						case 1: // MD debug parameters
							errorParameters = errorElement.getElementsByTagName("metdaemon_debug_params");
							break;
						case 2: // OP debug parameters
							errorParameters = errorElement.getElementsByTagName("op_debug_params");
							break;
						default:
							return null;
					}
					// the parameter elements of the group
					errorParameters = ((Element)errorParameters.item(0)).getElementsByTagName("parameter");
				}
				// Only the first group element of the chosen name is read. If the entry lacks that
				// group, item(0) is null, the dereference above throws, and the catch returns
				// null.
				int numParameters = errorParameters.getLength();
				if(numParameters == 0)
					return null;
				for(int j = 0; j < numParameters; j++)
				{
					Element parameterElement = (Element)errorParameters.item(j);
					String parameterName = parameterElement.getAttribute("name");
					String parameterValue = parameterElement.getAttribute("value");
					Class_Parameter parameter = new Class_Parameter(parameterName, parameterValue);
					returnVector.add(parameter);
				}
				// Returns after the first matching entry, so later entries with the same id are
				// never read.
				return returnVector;
			}
			return null;
		}
		catch(Exception e)
			{
				return null;
			}
	}

	/**
	 * The group selector passed here corresponds to the jre_debug_params element.
	 */
	protected static Vector getJREDebugParametersByErrorID(int id)
	{
		try
		{
			return getErrorParametersByErrorID(id, GET_JREDEBUGPARAMS);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	protected static Vector getDaemonDebugParametersByErrorID(int id)
	{
		try
		{
			return getErrorParametersByErrorID(id, GET_DAEMONDEBUGPARAMS);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	protected static Vector getOpDebugParametersByErrorID(int id)
	{
		try
		{
			return getErrorParametersByErrorID(id, GET_OPDEBUGPARAMS);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Summary rows for every entry in file order, with all values as stored strings. Returns null
	 * rather than an empty array when the log has no entries, so callers must check for null.
	 */
	protected static String[][] getErrorList()
	{
		try
		{
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return null;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return null;

			// [row][0] errorID; [row][1] errorMessage; [row][2] errorDate; [row][3] errorDateFormat.
			String[][] returnArray = new String[enlLength][4];
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				String errorID = errorElement.getAttribute("id");
				String errorMessage = errorElement.getAttribute("message");
				String errorDate = errorElement.getAttribute("date");
				String errorDateFormat = errorElement.getAttribute("dateformat");
				returnArray[i][0] = errorID;
				returnArray[i][1] = errorMessage;
				returnArray[i][2] = errorDate;
				returnArray[i][3] = errorDateFormat;
			}
			return returnArray;
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Converts a debug group into rows of name and value. An unrecognized list selector leaves the
	 * empty initial Vector, so the result is null, as for an empty group.
	 */
	private static String[][] getDebugParameterList(int id, int list)
	{
		try
		{
			Vector buildVector = new Vector();
			switch(list)
			{
				case 0:
					buildVector = getJREDebugParametersByErrorID(id);
					break;
				case 1:
					buildVector = getDaemonDebugParametersByErrorID(id);
					break;
				case 2:
					buildVector = getOpDebugParametersByErrorID(id);
					break;
			}
			
			if(buildVector == null)
				return null;
			
			int numParams = buildVector.size();
			if(numParams == 0)
				return null;
				
			// [row][0] paramName; [row][1] val.
			String[][] returnArray = new String[numParams][2];
			
			for(int i = 0; i < numParams; i++)
			{
				Class_Parameter debugParameter = (Class_Parameter)buildVector.get(i);
				returnArray[i][0] = debugParameter.name;
				returnArray[i][1] = debugParameter.value;
			}
			return returnArray;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	protected static String[][] getJREDebugParameterList(int id)
	{
		return getDebugParameterList(id, GET_JREDEBUGPARAMS);
	}

	protected static String[][] getDaemonDebugParameterList(int id)
	{
		return getDebugParameterList(id, GET_DAEMONDEBUGPARAMS);
	}
	
	protected static String[][] getOpDebugParameterList(int id)
	{
		return getDebugParameterList(id, GET_OPDEBUGPARAMS);
	}
	
	/**
	 * Uses the daemon's default language ID from Daemon_SystemManager.
	 */
	protected static String getErrorMessageByErrorCode(int errorCode)
	{
		return getErrorMessageByErrorCode(errorCode, Daemon_SystemManager.defaultDaemonLanguageID);
	}
	
	/**
	 * Ids as strings in file order, keeping only those StringUtil.isNumeric accepts. Returns null
	 * for an unreadable or empty log.
	 */
	protected static Vector getErrorIDList()
	{
		try
		{
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return null;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return null;
			Vector errorIDs = new Vector();
			for(int i = 0; i < enlLength; i++)
			{
				Element errorElement = (Element)enl.item(i);
				String errorID = errorElement.getAttribute("id");
				if(StringUtil.isNumeric(errorID))
					errorIDs.add(errorID);
			}
			return errorIDs;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Transmits logged exceptions one by one and deletes each one that transmits successfully.
	 * maxTransmissions 0 means no limit, a positive value caps successful sends, and a negative
	 * value is rejected with false.
	 */
	protected static synchronized boolean sendExceptionsToSupportServices(int maxTransmissions)
	{
		try
		{
			if(maxTransmissions < 0)
				return false;
			
			Vector errorIDs = getErrorIDList();
			if(errorIDs == null)
				return false;
			Iterator errorIterator = errorIDs.iterator();
			int numAttempts = 0;
			while(errorIterator.hasNext())
			{
				String errorIDString = (String)errorIterator.next();
				int errorID = Integer.parseInt(errorIDString);
				// The cap is checked before each send and counts only successes. With a cap of 2
				// and three entries that all succeed, the first two are sent and removed, and the
				// loop returns true on reaching the third. Entries that fail do not count and stay
				// in the log.
				if((maxTransmissions > 0) && (numAttempts == maxTransmissions))
					return true;
				boolean transmitSuccessful = sendExceptionToSupportServices(errorID);
				if(transmitSuccessful)
				{
					numAttempts++;
					// Each deletion rereads and rewrites the file. The id list was captured
					// beforehand, so the iteration is unaffected.
					removeErrorFromErrorlogXML(errorID);
				}
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Sends one logged exception: header first, then the remote exception ID looked up from
	 * Support Services, then every debug parameter. Returns true only if every parameter was
	 * accepted. Returns false for a negative id, an unreadable or empty log, no matching id, an
	 * entry already reported, a rejected header, a non-positive remote ID or any exception.
	 */
	public static boolean sendExceptionToSupportServices(int exceptionID)
	{
		try
		{
			if(exceptionID < 0)
				return false;
			
			Document errorsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(Daemon_SystemManager.workingDirectory + "errorlog.xml", true);
			if(errorsDocument == null)
				return false;
			
			Element rootElement = errorsDocument.getDocumentElement();
			
			NodeList enl = rootElement.getElementsByTagName("error");
			int enlLength = enl.getLength();
			if(enlLength == 0)
				return false;
			for(int i = 0; i < enlLength; i++)
			{
				boolean sendSuccessful = true;
				Element errorElement = (Element)enl.item(i);
				int errorID = Integer.parseInt(errorElement.getAttribute("id"));
				if(errorID != exceptionID)
					continue;
				else
				{
					// Got the exception to send, send the header info
					String errorDateString = errorElement.getAttribute("date");
					String errorMessage = errorElement.getAttribute("message");
					String stackTrace = errorElement.getAttribute("stacktrace");
					
					// Skip exceptions that were already reported, then send the header.
					boolean wasReported = Interface_SupportServices.exceptionReported(errorID, errorDateString);
					// Entries already reported return false, so sendExceptionsToSupportServices
					// leaves them in the log rather than deleting them.
					if(wasReported)
						return false;
					boolean headerRecorded = Interface_SupportServices.sendExceptionHeader(errorID, errorDateString, errorMessage, stackTrace);
					if(!headerRecorded)
						return false;
					// The remote ID is found by the local id plus the date string, the same pair
					// used for the reported check. All parameters below are attached to that
					// remote ID.
					int ssExceptionID = Interface_SupportServices.getExceptionID(errorID, errorDateString);
					if(ssExceptionID <= 0)
						return false;
				
					// Add Daemon debug parameters first.
					// Get the element which should hold the daemon debug params:
					NodeList daemonDebugNL = errorElement.getElementsByTagName("metdaemon_debug_params");
					int numDaemonDebug = daemonDebugNL.getLength();
					if(numDaemonDebug > 0)
					{
						Element debugElement = (Element)daemonDebugNL.item(0);
						NodeList daemonDebugParamsNL = debugElement.getElementsByTagName("parameter");
						int numDaemonDebugParams = daemonDebugParamsNL.getLength();
						for(int j = 0; j < numDaemonDebugParams; j++)
						{
							Element debugParameterElement = (Element)daemonDebugParamsNL.item(j);
							String parameterName = debugParameterElement.getAttribute("name");
							String parameterValue = debugParameterElement.getAttribute("value");
							// The group codes sent are 0 for daemon, 1 for op and 2 for JRE, in
							// that sending order. This numbering differs from the GET_ selectors
							// used for reading, where JRE is 0.
							boolean parameterSent = Interface_SupportServices.sendDebugParameter(ssExceptionID, 0, parameterName, parameterValue);
							// A rejected parameter does not stop the loop. The remaining
							// parameters are still sent, and the overall result becomes false.
							if(!parameterSent)
								sendSuccessful = false;
						}
					}
					
					// Add op debug parameters second.
					// Get the element which should hold the op debug params:
					NodeList daemonOpNL = errorElement.getElementsByTagName("op_debug_params");
					int numOpDebug = daemonOpNL.getLength();
					if(numOpDebug > 0)
					{
						Element debugElement = (Element)daemonOpNL.item(0);
						NodeList daemonDebugParamsNL = debugElement.getElementsByTagName("parameter");
						int numDaemonDebugParams = daemonDebugParamsNL.getLength();
						for(int j = 0; j < numDaemonDebugParams; j++)
						{
							Element debugParameterElement = (Element)daemonDebugParamsNL.item(j);
							String parameterName = debugParameterElement.getAttribute("name");
							String parameterValue = debugParameterElement.getAttribute("value");
							boolean parameterSent = Interface_SupportServices.sendDebugParameter(ssExceptionID, 1, parameterName, parameterValue);
							if(!parameterSent)
								sendSuccessful = false;
						}
					}
					
					// Add JRE debug parameters third.
					// Get the element which should hold the JRE debug params:
					NodeList daemonJRENL = errorElement.getElementsByTagName("jre_debug_params");
					int numJREDebug = daemonJRENL.getLength();
					if(numJREDebug > 0)
					{
						Element debugElement = (Element)daemonJRENL.item(0);
						NodeList daemonDebugParamsNL = debugElement.getElementsByTagName("parameter");
						int numDaemonDebugParams = daemonDebugParamsNL.getLength();
						for(int j = 0; j < numDaemonDebugParams; j++)
						{
							Element debugParameterElement = (Element)daemonDebugParamsNL.item(j);
							String parameterName = debugParameterElement.getAttribute("name");
							String parameterValue = debugParameterElement.getAttribute("value");
							boolean parameterSent = Interface_SupportServices.sendDebugParameter(ssExceptionID, 2, parameterName, parameterValue);
							if(!parameterSent)
								sendSuccessful = false;
						}
					}
					if(sendSuccessful)
						return true;
				}
			}
			// Reached when no entry matches, or when every matching entry had a rejected
			// parameter.
			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	// Maps an error code to the number of its daemon language phrase.
	protected static int getErrorPhraseNumberByErrorCode(int errorCode)
	{
		try
		{
			// Several codes share a phrase: 40003 and 60001 both give 120. Any unknown code falls
			// back to 126, the same phrase as code 1, so a caller cannot tell an unknown code from
			// code 1 by the phrase alone.
			switch(errorCode)
			{
				case 1:
					return 126;
				case 2:
					return 127;
				case 40000:
					return 117;
				case 40001:
					return 118;
				case 40002:
					return 119;
				case 40003:
					return 120;
				case 40004:
					return 125;
				case 40005:
					return 128;
				case 40006:
					return 130;
				case 40007:
					return 131;
				case 40008:
					return 133;
				case 40009:
					return 134;
				case 40010:
					return 135;
				case 40011:
					return 136;
				case 40012:
					return 137;
				case 40013:
					return 138;
				case 40014:
					return 139;
				case 40015:
					return 151;
				case 50000:
					return 123;
				case 50001:
					return 129;
				case 60000:
					return 121;
				case 60001:
					return 120;
				case 60002:
					return 122;
				case 60003:
					return 124;
				case 60004:
					return 148;
				case 60005:
					return 149;
				case 60006:
					return 152;
				default:
					return 126;
			}
		}
		catch(Exception e)
		{
			return 126;
		}
	}
		
	/**
	 * Looks up the phrase number for the code, then the phrase text in the given language. For
	 * example, code 40000 becomes phrase 117 in that language. Returns null on any exception.
	 */
	protected static String getErrorMessageByErrorCode(int errorCode, int languageID)
	{
		try
		{
			int phraseNum = getErrorPhraseNumberByErrorCode(errorCode);
			return Daemon_LanguageManager.getDaemonPhrase(languageID, phraseNum);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Turns a task into a runnable job: a Job_TransmitLatestException wrapped with the task's
	 * submitted job ID, task ID and start date. The job number is formatted from the prefix
	 * SUPPSRV and the submitted job ID. Returns null for a null task, or after recording the
	 * failure if building throws.
	 */
	protected static Class_SubmittedJob buildLatestExceptionTransmitJob(Class_Task task)
	{
		try
		{
			if(task == null)
				return null;
			
			// Build the job to transmit the latest exception to the support services server.
			Runnable newUpdateSupportServicesJob = new Job_TransmitLatestException();
			return new Class_SubmittedJob(task.submittedJobID, task.taskID, Daemon_JobManager.getFormattedJobNumber("SUPPSRV", task.submittedJobID), task.startExecutionDate, newUpdateSupportServicesJob);
		}
		catch(Exception e)
		{
			recordError(e);
			return null;
		}
	}

}
