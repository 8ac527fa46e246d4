package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//--
//A scheduled job that pulls the results of a SQL query in a format that (a) we can use and 
//(b) can be merged into an existing report. This object is built when a job starts,
//and destroyed when the job ends.
//--
public class Job_SQLQueryReportEMailDistribution implements Runnable {
	//--
	//Job parameters
	//--
	int jobID;
	
	//--
	//Report parameters
	//--
	int reportID;
	
	//--
	//Connection properties
	//--
	String username;
	String password;
	
	//--
	//Message properties
	//--
	Vector toRecipients;
	Vector ccRecipients;
	Vector bccRecipients;
	String messageSender;
	String messageSubject;
	String messageText;
	
	//--
	//Job_SQLQueryReportEMailDistribution properties
	//--
	boolean allowBlank;
	boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
	//--
	private static String dateFormatString = "EEE MMM d HH:mm:ss z yyyy";
	/**
	 * Used only to stamp the debug console banners.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
	
	//--
	//Constructor
	//* jobID
	//* reportID
	//* username
	//* password
	//* TO, CC and BCC recipient lists
	//* messageSubject - the message subject
	//* messageText - the message text
	//* allowBlank - if this is false, a blank report is not sent
	//* messageSender
	//--
	public Job_SQLQueryReportEMailDistribution(int passedJobID, int passedReportID, String passedUserName, String passedPassword,
											   Vector passedTOReceipients, Vector passedCCReceipients, Vector passedBCCReceipients, 
										       String passedMessageSubject, String passedMessageText, boolean passedAllowBlank, 
										       String passedMessageSender) {
		// The recipient vectors are kept as passed, not copied, so the caller's vectors are the
		// ones used for the static report.
		jobID = passedJobID;
		password = passedPassword;
		reportID = passedReportID;
		messageText = passedMessageText;
		username = passedUserName;
		bccRecipients = passedBCCReceipients;
		ccRecipients = passedCCReceipients;
		toRecipients = passedTOReceipients;
		messageSubject = passedMessageSubject;
		allowBlank = passedAllowBlank;
		messageSender = passedMessageSender;
	}
	
	//--
	//validates entries to meet a format of 'something@something'
	//--
	public boolean isEmailAddress(String emailAddress) {
		// The pattern is anchored and only needs non-space runs around an @. For example, 'a@b'
		// and 'a@@b' pass, while 'a b@c' and 'a@' fail.
		String emailPatternStr = "^\\S+@\\S+$";
		Pattern pattern = Pattern.compile(emailPatternStr);
		Matcher matcher = pattern.matcher(emailAddress);
		//--
		if (matcher.matches()) {
			return true;
		}
		//--
		return false;
	}
	
	//--
	//Override the default thread behavior
	//--
	public void run() {
		boolean subjectVariable;
		boolean subjectUpdated;
		ResultSet sqlResults = null;
		try {
			//--
			//Get system parameters
			//--
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));					
			//--
			String sqlStatement = Manager_ReportManager.getSQLPassThroughQueryByReportID(reportID);
			String jotter = null;
			//--

			if (sqlStatement == null) {				
				Daemon_JobManager.addErrorByJobID(jobID,60002);
				return;
			} else if (sqlStatement.length() == 0) {				
				Daemon_JobManager.addErrorByJobID(jobID,60002);
				return;
			}
			
			//--
			//Ensure that the report allows pass-through (must be ODBC or JDBC report)
			//--
			Class_Report report = Manager_ReportManager.getClassReportByReportID(reportID);
			
			//--
			//Verify that we have a report to open
			//--
			if (report == null) {
				Daemon_JobManager.addErrorByJobID(jobID,60000);
				return;
			}
			
			//--
			//Ensure that we're dealing with a valid report type (ODBC or JDBC only)
			//--
			if (report.reportType != 0
					&& report.reportType != 2) {
				Daemon_JobManager.addErrorByJobID(jobID,60004);
				return;
			}
			
			//--
			//Open the SQL statement, return the query results
			//--
			sqlResults = Daemon_DatabaseManager.executePassThroughSQLQueryRS(sqlStatement, username, password, report.datasource, jobID);
			
			//--
			//Error - the statement could not be executed
			//--
			if (sqlResults == null) {
				Daemon_JobManager.addErrorByJobID(jobID,60003);
				return;
			}
			//--
			//Convert the ResultSet to a vector
			//--
			Class_GenericResultSet genericResultSet = Daemon_DatabaseManager.getGenericResultSet(sqlResults);
			//--
			if (genericResultSet == null) {
				Daemon_JobManager.addErrorByJobID(jobID,60006);
				if (sqlResults != null) {
					sqlResults.close();
				}
				return;
			}
			//--
			//Determine the column ID for the e-mail addressing column
			//--
			int recipientColumn = genericResultSet.getColumnIDByColumnName(Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(150));
			//--
			//Check for a subject column
			//--
			String subjectVarString = Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(153);
			//--
			int subjectColumn = genericResultSet.getColumnIDByColumnName(subjectVarString);
			//--
			String newSubject = messageSubject;
			subjectVariable = false;
			subjectUpdated = false;
			// A value of -1 means there is no subject column, so the subject stays as configured.
			if (subjectColumn > -1) {
				//--
				//If we have a subject column, the subject is taken from the first row
				//--
				subjectVariable = true;
			}
			//--
			if (recipientColumn >= 0) {
				//--
				//Send one e-mail per recipient
				//--
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))) {
					synchronized (dateFormat) { System.out.println("\n--" + dateFormat.format(new Date()) + "--"); }
					System.out.println("Building dynamic addressing reports");
				}
				//--
				Vector<Class_GenericResultSet> recipientResultSets = new Vector<Class_GenericResultSet>();
				//--
				Iterator<Vector<?>> rowIterator = genericResultSet.rowData.iterator();
				//--
				while (rowIterator.hasNext()) {
					//--
					//Read row-by-row, grouping rows by recipient
					//--
					Vector rowData = (Vector)rowIterator.next();
					if (subjectVariable) {
						//--
						//If we have a subject column, pull it from the first row and we're good
						//--
						if (!subjectUpdated) {
							// The subject comes from the first row only, even when that row's
							// recipient is blank. The placeholder is the column name wrapped in $
							// signs. A null cell makes replace throw, which ends the job in the
							// catch below.
							String subjectMod = (String)rowData.get(subjectColumn);
							newSubject = messageSubject.replace("$" + subjectVarString + "$",subjectMod);
							subjectUpdated = true;
						}
					}
					String recipient = (String)rowData.get(recipientColumn);
					// Rows with a null or empty recipient are dropped from every message.
					if (recipient == null) {
						recipient = "";
					}
					if (recipient.length() > 0) {
						boolean recipExists = false;
						//--
						Class_GenericResultSet recipRows;
						Iterator recipIterator = recipientResultSets.iterator();
						while (recipIterator.hasNext()) {
							recipRows = (Class_GenericResultSet)recipIterator.next();
							// Grouping ignores case, and the first spelling seen becomes the
							// address. Each row scans all groups, so the cost grows with rows
							// times recipients.
							if (recipRows.dataDestination.equalsIgnoreCase(recipient)) {
								recipExists = true;
								//--
								recipRows.rowData.add(rowData);
								break;
							}
						}
						//--
						if (!recipExists) {
							//--
							//Create a new report
							//--
							Class_GenericResultSet newRecip = new Class_GenericResultSet();
							newRecip.dataDestination = recipient;
							// Each group gets its own header copy, so removing the column from one
							// header leaves the others intact. Rows are shared references, but
							// each row sits in exactly one group.
							newRecip.columnNames = new Vector<String>(genericResultSet.columnNames);
							newRecip.rowData.add(rowData);
							//--
							recipientResultSets.add(newRecip);
						}
					}
				}
				//--
				//Build the reports, send them out
				//--
				Iterator messageRecipients = recipientResultSets.iterator();
				while (messageRecipients.hasNext()) {
					Class_GenericResultSet recipData = (Class_GenericResultSet)messageRecipients.next();
					// This is counted before any column removal. Every group is created with one
					// row, so it is always at least 1 here.
					int numRows = recipData.rowData.size();
					//--
					//Remove the email column, if appropriate
					//--
					if (Daemon_SystemManager.getSystemParameterValue("suppress_email_column").equalsIgnoreCase("true")) {
						//--
						//Remove the recipient column from the header and every row
						//--
						recipData.columnNames.remove(recipientColumn);
						//--
						if (numRows > 0) {
							Iterator rowDataIterator = recipData.rowData.iterator();
							while (rowDataIterator.hasNext()) {
								Vector nextRowData = (Vector)rowDataIterator.next();
								nextRowData.remove(recipientColumn);
							}
						}
					}
					if (allowBlank
							|| numRows > 0) {
						//--
						//User will allow blank or has at least 1 record
						//--
						//Build the variable value pairs
						//--
						Vector variablePairs = new Vector();
						variablePairs.add(new Class_VariableValue("reportTitle",report.title));
						variablePairs.add(new Class_VariableValue("subTitle",report.subTitle));
						variablePairs.add(new Class_VariableValue("numRecords",Integer.toString(numRows)));
						variablePairs.add(new Class_VariableValue("reportDescription",report.description));
						variablePairs.add(new Class_VariableValue("reportNotes",report.notes));
						//--

						String reportHTML = Manager_ReportManager.buildReportAsHTML(recipData,report.reportFormat,variablePairs,-1);
						//--
						//Error handlers
						//--											
						if (reportHTML == null) {
							if (sqlResults != null) {
								sqlResults.close();
							}
							return;
						}
						//--											
						if (reportHTML.length() == 0) {
							if (sqlResults != null) {
								sqlResults.close();
							}
							return;
						}
						//--
						//Send the message
						//--
						String messageBody = reportHTML;
						Vector recipVector = new Vector();
						recipVector.add(recipData.dataDestination);
						// Each message goes to one address with no CC or BCC. The configured TO,
						// CC and BCC lists are not used in this mode.
						Service_SMTPUnencryptedServer.sendEmailHTMLBodyOnly(messageSender, recipVector, null, null, newSubject, messageBody, -1);
					}
				}
			} else {
				//--
				//Send one e-mail for all rows
				//--
				if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"))) {
					synchronized (dateFormat) { System.out.println("\n--" + dateFormat.format(new Date()) + "--"); }
					System.out.println("Building static addressing report");
				}
				//--
				//If user doesn't want blank, skip a blank report
				//--
				if (allowBlank || genericResultSet.rowData.size() != 0) {
					//--
					//Remove the subject column, if appropriate
					//--
					int numRows = genericResultSet.rowData.size();
					if (subjectVariable) {
						if (!subjectUpdated) {
							//--
							//This depends on the first record having data, if not, no dice
							//--
							Iterator<Vector<?>> rrowIterator = genericResultSet.rowData.iterator();
							//--
							if (rrowIterator.hasNext()) {
								Vector rrowData = (Vector)rrowIterator.next();
								String subjectMod = (String)rrowData.get(subjectColumn);
								newSubject = messageSubject.replace("$" + subjectVarString + "$",subjectMod);
								subjectUpdated = true;
								rrowData.remove(subjectColumn);
							}
							while (rrowIterator.hasNext()) {
								((Vector)rrowIterator.next()).remove(subjectColumn);
							}
							//--
							genericResultSet.columnNames.remove(subjectColumn);
						}
					}
					//--
					//Build the variable value pairs
					//--
					Vector<Class_VariableValue> variablePairs = new Vector<Class_VariableValue>();
					variablePairs.add(new Class_VariableValue("reportTitle",report.title));
					variablePairs.add(new Class_VariableValue("subTitle",report.subTitle));
					variablePairs.add(new Class_VariableValue("numRecords",Integer.toString(genericResultSet.rowData.size())));
					variablePairs.add(new Class_VariableValue("reportDescription",report.description));
					variablePairs.add(new Class_VariableValue("reportNotes",report.notes));
					//--
					String reportHTML = Manager_ReportManager.buildReportAsHTML(genericResultSet,report.reportFormat,variablePairs,jobID);
					//--
					//Error handlers
					//--
					if (reportHTML == null) {
						if (sqlResults != null) {
							sqlResults.close();
						}
						return;
					}									
					if (reportHTML.length() == 0) {
						if (sqlResults != null) {
							sqlResults.close();
						}
						return;
					}
					//--
					//Send the e-mail
					//--
					String messageBody = reportHTML;
					// Only this mode uses the configured TO, CC and BCC lists.
					Service_SMTPUnencryptedServer.sendEmailHTMLBodyOnly(messageSender, toRecipients, ccRecipients, bccRecipients, newSubject, messageBody, jobID);
				}
			}
			// In licensing mode, type 2 reports are deleted only after a full run. The early
			// returns above skip this.
			if (report.reportType == 2) {
				//--
				//Clean up any pass-through reports
				//--
				if (Daemon_SystemManager.licensingMode) {
					Manager_ReportManager.deleteReport(report.reportID);
				}
			}
		}
		catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
		}
		finally {
			if (sqlResults != null) {
				try {
					sqlResults.close();
				} catch (Exception e) {
					Daemon_ErrorHandling.recordError(e);
				}
			}
		}
	}
}
