package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Holds the report subsystem as static state: cached lists of reports, report formats, prompts and
 * report groups, each mirrored in an XML file under workingDirectory (reports.xml, rformats.xml,
 * prompts.xml, rgroups.xml). A change is made to the cached object and then persisted by removing
 * that object's XML entry and appending a fresh one. Only methods declared synchronized hold the
 * class lock; Vector itself locks single calls only, so a find-then-change sequence in an
 * unsynchronized method is not atomic.
 */
public class Manager_ReportManager {

	private static String moduleName = "REPTMAN";
	private static java.util.Vector reports = new java.util.Vector(); //List of reports in this subsystem
	private static java.util.Vector reportFormats = new java.util.Vector(); //List of report formats in this subsystem
	private static java.util.Vector reportGroups = new java.util.Vector(); //List of reports groups in this subsystem
	private static java.util.Vector prompts = new java.util.Vector(); //List of prompts in this subsystem
	private static String workingDirectory = "";
	private static String crystalLocation = "";
	/**
	 * New ids come from these counters, which only increase. Each load raises a counter to one
	 * above the highest id it reads, so a new id is always above every id loaded or issued so far
	 * in this run.
	 */
	private static int nextReportID = 0; //used to hold unique report id's
	/**
	 * User-defined format ids start at 10000 unless a built-in or stored format already uses a
	 * higher id. For example, a stored format with id 10004 makes the next id 10005.
	 */
	private static int nextFormatID = 10000; //used to hold unique report format id's
	private static int nextPromptID = 0; //used to hold unique sql prompt id's
	private static int nextReportGroupID = 0; //used to hold unique report group id's

	private static final String FORMAT_HEADER = "header"; //report header for full table based formats
	private static final String FORMAT_DATAHEADER = "dataheader"; //report data header for full table based formats
	private static final String FORMAT_COLUMNROWTEMPLATE = "columnrowtemplate";
	private static final String FORMAT_COLUMNROWSEPARATOR = "columnrowseparator";
	private static final String FORMAT_DATAROWTEMPLATE = "datarowtemplate"; //report row template for full table based formats
	private static final String FORMAT_DATAROWSTARTEVEN = "datarowstarteven"; //report row start section for full table based formats
	private static final String FORMAT_DATAROWSTARTODD = "datarowstartodd"; //report row start section for full table based formats
	private static final String FORMAT_DATAROWEND = "datarowend"; //report row end section for full table based formats
	private static final String FORMAT_DATAFOOTER = "datafooter"; //report data footer for full table based formats
	private static final String FORMAT_FOOTER = "footer"; //report footer for full table based formats
	private static final String PARAMETER_SQLPASSTHROUGHQUERY = "sqlpassthroughquery"; //the sql pass through query stored field
	private static final Logger log=Logger.getLogger(Manager_ReportManager.class.getName());



	protected static boolean startup(String workDirectory) {
	//Initialize the report subsystem
	//The following errors are trapped via ErrorHandling if a problem occurs.
		try {
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 99), 99, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			// The loaders build paths as workingDirectory + "reports.xml" and so on, so this value
			// must end with a path separator.
			workingDirectory = workDirectory;
			// Loader results are ignored. A missing file makes a loader return false, yet startup
			// continues and still returns true; false comes only from an exception reaching this
			// catch.
			loadReportFormats(); //load built-in and user defined report format options
			loadReports(); //load report parameter data
			loadPrompts(); //load sql prompt parameter data
			loadReportGroups(); //load report grouping parameter data
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 100), 100, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Builds a fresh format object from Storage_DefaultReportFormats for a built-in id, or returns
	 * null if the id is not among the built-ins. Only format type 0 receives section entries,
	 * added under the FORMAT_* names that the section getters look up.
	 */
	private static Class_ReportFormat getDefaultFormatByFormatID(int formatID) {
	//Loads a specified built-in format from the source code
		try {
			if (formatID < 0) {return null;} //negative id cant be a built-in format
			Class_ReportFormat returnFormat = null;

			Integer defaultFormatID;

			for (java.util.Iterator formatsIterator = Storage_DefaultReportFormats.getFormats().iterator(); formatsIterator.hasNext(); ){
				defaultFormatID = (Integer)formatsIterator.next();
				// The stored Integer is unboxed, so the match is by value rather than by object
				// identity.
				if (defaultFormatID == formatID) {
					//A built-in format was located with the specified ID, process it
					int formatType = Storage_DefaultReportFormats.getFormatTypeByFormatID(formatID);
					String formatName = Storage_DefaultReportFormats.getFormatNameByFormatID(formatID);
					returnFormat = new Class_ReportFormat(formatID, formatName, formatType, true); //define the presence of a built in format now,  the section formats will be populated below
					switch(formatType) {
						case 0: //a sql query report format
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_HEADER, Storage_DefaultReportFormats.getHeader(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAHEADER, Storage_DefaultReportFormats.getDataHeader(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_COLUMNROWTEMPLATE, Storage_DefaultReportFormats.getColumnRowTemplate(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_COLUMNROWSEPARATOR, Storage_DefaultReportFormats.getColumnRowSeparator(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWTEMPLATE, Storage_DefaultReportFormats.getDataRowTemplate(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWSTARTEVEN, Storage_DefaultReportFormats.getDataRowStartEven(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWSTARTODD, Storage_DefaultReportFormats.getDataRowStartOdd(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWEND, Storage_DefaultReportFormats.getDataRowEnd(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAFOOTER, Storage_DefaultReportFormats.getDataFooter(formatID)));
							returnFormat.sectionFormats.add(new Class_Parameter(FORMAT_FOOTER, Storage_DefaultReportFormats.getReportFooter(formatID)));
							break;
						default: //other format types have no section formats
							break;
					}

					return returnFormat;
				}
			}
			return null;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Rebuilds reportFormats with the built-in formats first, then the entries from rformats.xml.
	 * A stored entry with the same id as a built-in replaces it, which is how edits to a built-in
	 * format survive a restart. nextFormatID is raised past every id seen in either source.
	 */
	private static boolean loadReportFormats() {
	//Loads builtin and user defined report format data
		try {
			if (reportFormats.size() > 0) {reportFormats.clear();} //Destroy the current format list so it can be rebuilt
			Class_ReportFormat format;
			int formatID; //the format id
			int formatType; //the format type
			String formatName; //the name of the format
			java.util.Vector sections = new java.util.Vector(); //a list of sections
			Class_Parameter section; //an instance of a section
			String sectionName;
			String sectionValue;


			//Load the built-in report formats from the source
			java.util.Vector builtInFormats = Storage_DefaultReportFormats.getFormats();
			if (builtInFormats != null) {
				for (int i = 0, numFormats = builtInFormats.size(); i < numFormats; i++) {
					Integer formatIDInt = (Integer) builtInFormats.get(i);
					formatID = formatIDInt.intValue();
					format = getDefaultFormatByFormatID(formatID); //load built-in format
					if (format != null) {
						reportFormats.add(format); //add the built-in format to the list of formats
						if ((formatID + 1) > nextFormatID) {nextFormatID = (formatID + 1);} //set the next format ID just in case we add more
					}
				}
			}

			if (Daemon_FileOperations.fileExists(workingDirectory + "rformats.xml")) {
				org.w3c.dom.Document formatsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rformats.xml");
				org.w3c.dom.Element rootElement = formatsDocument.getDocumentElement(); //Root Element
				org.w3c.dom.NodeList tnl = rootElement.getElementsByTagName("format");
				for (int i = 0, nodeLength = tnl.getLength(); i < nodeLength; i++) {
					org.w3c.dom.Element formatElement = (org.w3c.dom.Element)tnl.item(i);

					// Each entry has its own try, so a bad entry (for example a non-numeric type)
					// is recorded and skipped while the others still load.
					try {
						if (StringUtil.isNumeric(formatElement.getAttribute("id"))) { //the format id attribute MUST be a valid numeric or the format will be skipped
							formatID = Integer.parseInt(formatElement.getAttribute("id"));
							formatType = Integer.parseInt(formatElement.getAttribute("type"));
							formatName = formatElement.getAttribute("name");
							// Each entry gets a new list; reusing one list would make every format
							// share the same sections.
							sections = new java.util.Vector();
							// getElementsByTagName searches all descendants, so the section
							// elements that addClassReportFormatToFormatsXML wraps in a "sections"
							// element are found.
							org.w3c.dom.NodeList pnl = formatElement.getElementsByTagName("section"); //Get Format Section
							int pnlLength = pnl.getLength();
							if (pnlLength > 0) { //section exists
								for (int j = 0; j < pnlLength; j++) {
									org.w3c.dom.Element paramElement = (org.w3c.dom.Element)pnl.item(j); //the current section
									sectionName = paramElement.getAttribute("name");
									sectionValue = paramElement.getAttribute("value");
									section = new Class_Parameter(sectionName, sectionValue); //an instance of a format section
									sections.add(section); //add the section to the format sections list
								}
							}
							//at this point we have the full definition of the format parsed, now we just need to add it to the list
							Class_ReportFormat newFormat = new Class_ReportFormat(formatID, formatName, formatType, false); //create instance of the format
							newFormat.sectionFormats = sections; //add the sections collection to the format

							if (isFormatValid(newFormat.formatID)) { //if this format already existed (as a built-in format) remove the built-in format reference so we can replace it with the user defined format override
								for (java.util.Iterator formatIterator = reportFormats.iterator(); formatIterator.hasNext(); ){
									format = (Class_ReportFormat)formatIterator.next();
									if (format.formatID == newFormat.formatID) {
										formatIterator.remove(); //remove the reference
									}
								}
							}
							reportFormats.add(newFormat); //add the format to the list of formats
							if ((newFormat.formatID + 1) > nextFormatID) {nextFormatID = (newFormat.formatID + 1);} //set the next formatID just in case we add more
						}
					}
					catch (Exception e) {
                        Daemon_ErrorHandling.recordError(e);
					}
				}
			}

			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Rebuilds the reports cache from reports.xml. A missing file returns false and leaves the
	 * current cache as it is. Entries whose id is not numeric are skipped. An entry whose
	 * reporttype, format or datasource is not an integer throws and is skipped by the per-entry
	 * catch.
	 */
	private static boolean loadReports() {
	//Get report configuration data from a registry file on disk
		try {
			if (!Daemon_FileOperations.fileExists(workingDirectory + "reports.xml")) { //No report file exists, so return false as no reports have been added yet
				return false;
			}
			if (reports.size() > 0) {reports.clear();} //Destroy the current report list so it can be rebuilt
			org.w3c.dom.Document reportsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "reports.xml");
			org.w3c.dom.Element rootElement = reportsDocument.getDocumentElement(); //Root Element
			org.w3c.dom.NodeList tnl = rootElement.getElementsByTagName("report");
			for (int i = 0, nodeLength = tnl.getLength(); i < nodeLength; i++) {
				org.w3c.dom.Element reportElement = (org.w3c.dom.Element)tnl.item(i);

				try {
					if (StringUtil.isNumeric(reportElement.getAttribute("id"))) { //the report id attribute MUST be a valid numeric or the report will be skipped
						int reportID = Integer.parseInt(reportElement.getAttribute("id")); //the report id
						int reportType = Integer.parseInt(reportElement.getAttribute("reporttype")); //report type
						boolean reportActive = StringUtil.getTrueFalse(reportElement.getAttribute("active"));
						boolean reportAvailWebApp = StringUtil.getTrueFalse(reportElement.getAttribute("availWebApp"));
						String reportName = reportElement.getAttribute("name"); //name of the report
						String reportDescription = reportElement.getAttribute("description"); //report description text
						String reportNotes = reportElement.getAttribute("notes"); //report notes text
						String reportTitle = reportElement.getAttribute("title"); //report title
						String reportSubTitle = reportElement.getAttribute("subtitle"); //report sub title
						int reportFormat = Integer.parseInt(reportElement.getAttribute("format")); //report format
						int reportDatasource = Integer.parseInt(reportElement.getAttribute("datasource")); //report datasource
                        String modifiedby = reportElement.getAttribute("modifiedby");

                        Date modified;
                        // A missing or unparsable modified attribute falls back to the current
                        // time instead of dropping the report. The pattern yyyy-MM-dd matches the
                        // one used when writing, so only the day survives a save and reload.
                        try {
                            java.text.SimpleDateFormat localFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                            modified = localFormat.parse(reportElement.getAttribute("modified"));
                        }
                        catch (Exception e) {
                            modified = new Date();
                        }

                        java.util.Vector parameters = new java.util.Vector();
						// Finds parameter elements at any depth, including inside the "parameters"
						// wrapper that addClassReportToReportsXML writes.
						org.w3c.dom.NodeList pnl = reportElement.getElementsByTagName("parameter");
						int pnlLength = pnl.getLength();
						if (pnlLength > 0) { //parameter exists
							for (int j = 0; j < pnlLength; j++) {
								org.w3c.dom.Element paramElement = (org.w3c.dom.Element)pnl.item(j); //the current parameter
								String paramName = paramElement.getAttribute("name");
								String paramValue = paramElement.getAttribute("value");
								Class_Parameter parameter = new Class_Parameter(paramName, paramValue); //an instance of a report parameter
								parameters.add(parameter); //add the parameter to the report parameters list
							}
						}
						//At this point we have the full definition of the report parsed, now we just need to add it to the list
						Class_Report newReport = new Class_Report(reportID, reportType, reportName, reportFormat, reportActive, reportDescription, reportNotes, reportTitle, reportSubTitle, reportDatasource, parameters, reportAvailWebApp, modified, modifiedby); //create instance of the report
						reports.add(newReport); //add the report to the list of reports
						if ((newReport.reportID + 1) > nextReportID) {nextReportID = (newReport.reportID + 1);} //set the next reportID just in case we add more
					}
				}
				catch (Exception e) {
                    Daemon_ErrorHandling.recordError(e);
				}
			}

			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Rebuilds reportGroups from rgroups.xml. Each loaded group is also passed to
	 * updateGroupByClassReportGroup, which removes and re-appends its entry in rgroups.xml. This
	 * stores a datasource chosen below and moves the entry to the end of the file, so startup
	 * writes rgroups.xml once per group.
	 */
	private static boolean loadReportGroups() {
	//Get report group configuration data from a registry file on disk
		try {
			if (!Daemon_FileOperations.fileExists(workingDirectory + "rgroups.xml")) { //No report group file exists, so return false as no report groups have been added yet
				return false;
			}
			if (reportGroups.size() > 0) {reportGroups.clear();} //Destroy the current report group list so it can be rebuilt
			org.w3c.dom.Document groupsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rgroups.xml");
			org.w3c.dom.Element rootElement = groupsDocument.getDocumentElement(); //Root Element
			org.w3c.dom.NodeList tnl = rootElement.getElementsByTagName("group");
			for (int i = 0, nodeLength = tnl.getLength(); i < nodeLength; i++) {
				org.w3c.dom.Element groupElement = (org.w3c.dom.Element)tnl.item(i);

				try {
					if (StringUtil.isNumeric(groupElement.getAttribute("id"))) { //the group id attribute MUST be a valid numeric or the report group will be skipped
						int groupID = Integer.parseInt(groupElement.getAttribute("id")); //the group id
						String groupName = groupElement.getAttribute("name");
						String groupDescription = groupElement.getAttribute("description");
						int groupDatasource = 0;
                        // An empty or missing datasource attribute selects the first listed
                        // datasource whose column 2 equals 0 and uses its column 0 as the id. With
                        // no such datasource, the group keeps 0.
                        if (groupElement.getAttribute("datasource").length() > 0) {
                            groupDatasource = Integer.parseInt(groupElement.getAttribute("datasource"));
                        }
                        else {
                            //no datasource stored, take the first datasource of class 0 in the list
                            String[][] dsList = Daemon_DatabaseManager.getDatasourceList();
                            Integer dsID = -1;
                            Integer dsClass = -1;
                            if (dsList.length > 0) {
                                for (int g = 0; g < dsList.length; g++) {
                                    dsID = new Integer(dsList[g][0]);
                                    dsClass = new Integer(dsList[g][2]);
                                    if (dsClass.equals(0)) {
                                        groupDatasource = dsID;
                                        break;
                                    }
                                }
                            }
                        }

                        java.util.Vector groupReports = new java.util.Vector();
						java.util.Vector groupUsers = new java.util.Vector();

						Class_ReportGroup newGroup = new Class_ReportGroup(groupID, groupName, groupDescription, groupReports, groupUsers, groupDatasource); //create instance of the group
						// This is a descendant search, so report ids under the "reports" wrapper
						// are found. A non-numeric id throws before the group is added, so the
						// whole group is skipped.
						org.w3c.dom.NodeList unl = groupElement.getElementsByTagName("report");
						int unlLength = unl.getLength();
						if (unlLength > 0) { //reports exists
							for (int j = 0; j < unlLength; j++) {
								org.w3c.dom.Element valElement = (org.w3c.dom.Element)unl.item(j); //the current reportID
								Integer reportValue = new Integer(valElement.getAttribute("id"));
								newGroup.groupReports.add(reportValue); //add the reportID to the group reportID list
							}
						}

						org.w3c.dom.NodeList unll = groupElement.getElementsByTagName("user");
						int unllLength = unll.getLength();
						if (unllLength > 0) { //users exists
							for (int g = 0; g < unllLength; g++) {
								org.w3c.dom.Element valElement = (org.w3c.dom.Element)unll.item(g); //the current user
								String userValue = new String(valElement.getAttribute("name"));
								newGroup.groupUsers.add(userValue); //add the user to the group user list
							}
						}

						reportGroups.add(newGroup); //add the report group to the list of report groups
						if ((newGroup.groupID + 1) > nextReportGroupID) {nextReportGroupID = (newGroup.groupID + 1);} //set the next reportGroupID just in case we add more
						// Runs after the group is cached, so the entry it replaces is this group
						// itself.
						updateGroupByClassReportGroup(newGroup);
					}
				}
				catch (Exception e) {
                    Daemon_ErrorHandling.recordError(e);
				}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Same pattern as loadReports. Custom validation values are read from "cdata" elements at any
	 * depth, which covers the "customvalidation" wrapper written by addClassPromptToPromptsXML. A
	 * missing or non-integer promptsequence causes the entry to be skipped.
	 */
	private static boolean loadPrompts() {
	//Get sql prompts configuration data from a registry file on disk
		try {
			if (!Daemon_FileOperations.fileExists(workingDirectory + "prompts.xml")) { //No prompts file exists, so return false as no prompts have been added yet
				return false;
			}
			if (prompts.size() > 0) {prompts.clear();} //Destroy the current prompt list so it can be rebuilt
			org.w3c.dom.Document promptsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "prompts.xml");
			org.w3c.dom.Element rootElement = promptsDocument.getDocumentElement(); //Root Element
			org.w3c.dom.NodeList tnl = rootElement.getElementsByTagName("prompt");
			for (int i = 0, nodeLength = tnl.getLength(); i < nodeLength; i++) {
				org.w3c.dom.Element promptElement = (org.w3c.dom.Element)tnl.item(i);

				try {
					if (StringUtil.isNumeric(promptElement.getAttribute("id"))) { //the prompt id attribute MUST be a valid numeric or the prompt will be skipped
						int promptID = Integer.parseInt(promptElement.getAttribute("id"));
						String promptName = promptElement.getAttribute("name");
						String promptType = promptElement.getAttribute("prompttype");
						String promptText = promptElement.getAttribute("prompttext");
						int promptSequence = Integer.parseInt(promptElement.getAttribute("promptsequence"));
						String promptDefaultValue = promptElement.getAttribute("promptdefaultvalue");
						boolean promptEnableDatabaseValidation = StringUtil.getTrueFalse(promptElement.getAttribute("promptenabledatabasevalidation"));
						String promptValidationTable = promptElement.getAttribute("promptvalidationtable");
						String promptValidationColumn = promptElement.getAttribute("promptvalidationcolumn");
						boolean promptEnableCustomValidation = StringUtil.getTrueFalse(promptElement.getAttribute("promptenablecustomvalidation"));
						java.util.Vector promptCustomValidation = new java.util.Vector();
						boolean promptForceValidation = StringUtil.getTrueFalse(promptElement.getAttribute("promptforcevalidation"));
						Class_SQLPrompt newPrompt = new Class_SQLPrompt(promptID, promptName, promptType, promptText, promptSequence, promptDefaultValue, promptEnableDatabaseValidation, promptValidationTable, promptValidationColumn, promptEnableCustomValidation, promptCustomValidation, promptForceValidation); //create instance of the sql prompt
						org.w3c.dom.NodeList unl = promptElement.getElementsByTagName("cdata");
						int unlLength = unl.getLength();
						if (unlLength > 0) { //values exists
							for (int j = 0; j < unlLength; j++) {
								org.w3c.dom.Element valElement = (org.w3c.dom.Element)unl.item(j); //the current validation value
								String validationValue = new String(valElement.getAttribute("value"));
								newPrompt.promptCustomValidation.add(validationValue); //add the value to the prompt custom validation list
							}
						}
						prompts.add(newPrompt); //add the prompt to the list of prompts
						if ((newPrompt.promptID + 1) > nextPromptID) {nextPromptID = (newPrompt.promptID + 1);} //set the next promptID just in case we add more
					}
				}
				catch (Exception e) {
                    Daemon_ErrorHandling.recordError(e);
				}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Updates disk first: if reports.xml cannot be updated, the cache and the groups stay
	 * unchanged and false is returned. An id absent from the file still counts as success.
	 * Afterwards the id is removed from every group, and a group is rewritten only if it held the
	 * id.
	 */
	protected synchronized static boolean deleteReport(int reportID) {
	//Delete the report from the reports registry file
		try {
			if (reportID < 0) {return false;}
			boolean updateSuccessful = removeReportFromReportsXML(reportID);
			if (!updateSuccessful) {return false;} //could not remove the report from the report data on disk, just fail

            int numReports = reports.size();
            if (numReports > 0) {
                for (int i = 0; i < numReports; i++) {
                    Class_Report report = (Class_Report) reports.get(i);
                    if (report.reportID == reportID) {
                        // Breaks after the first match, so only one cached entry per id is
                        // removed.
                        reports.remove(i);
                        break;
                    }
                }
            }

            removeReportIDFromAllReportGroups(reportID); //cant let the reportgroups invalidate, we need to remove this reportID from them
            return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * The results of the per-group removals are ignored; true only means the loop finished.
	 */
	protected synchronized static boolean removeReportIDFromAllReportGroups(int reportID) {
		try {
			if (reportID < 0) {return false;}
			Class_ReportGroup group; //the current report group
			int numGroups;

			numGroups = reportGroups.size();
			if (numGroups > 0) {
				for (int i = 0; i < numGroups; i++) {
					group = (Class_ReportGroup) reportGroups.get(i);
					//loop through each group and remove the report from it
					int numReports = group.groupReports.size();
					// Groups without reports are skipped, avoiding a lookup and a write for each
					// of them.
					if ((group.groupID > -1) && (numReports > 0)) {
                        removeReportByReportGroupID(group.groupID, reportID);
					}
				}
			}
		    return true;
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return false;
        }
    }

	/**
	 * Updates disk first; a group missing from the cache still returns true once the file step
	 * succeeded.
	 */
	protected synchronized static boolean deleteReportGroup(int groupID) {
	//Delete the report group from the report groups registry file
		try {
			if (groupID < 0) {return false;}
			boolean updateSuccessful = removeReportGroupFromRGroupsXML(groupID);
			if (!updateSuccessful) {return false;} //could not remove the reportgroup from the reportgroup data on disk, just fail

            int numGroups = reportGroups.size();
            if (numGroups > 0) {
                for (int i = 0; i < numGroups; i++) {
                    Class_ReportGroup group = (Class_ReportGroup) reportGroups.get(i);
                    if (group.groupID == groupID) {
                        reportGroups.remove(i);
                        return true;
                    }
                }
                return true;
            }
            else {
                return true;
            }
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return false;
        }
    }


    /**
     * Removes the format from rformats.xml and from the cache. If the id belongs to a built-in, a
     * fresh copy from Storage_DefaultReportFormats is put back, so deleting an edited built-in
     * reverts it rather than removing it. Reports that used the id are then moved to whichever
     * format is first in reportFormats, even when the built-in was restored, and each moved report
     * is rewritten in reports.xml.
     */
    protected synchronized static boolean deleteFormat(int formatID) {
	//Delete the specified format from the user defined formats registry file
		try {
			if (formatID < 0) {return false;}
			boolean updateSuccessful = removeFormatFromFormatsXML(formatID);
			if (!updateSuccessful) {return false;} //could not remove the format from the format data on disk, just fail

			//If there is a built-in format with the specified ID, we need to reset it to the default values by rebuilding its entry in the reportFormats vector
			Class_ReportFormat format;

			// Removes every cached entry with this id, not just the first.
			for (java.util.Iterator formatsIterator = reportFormats.iterator(); formatsIterator.hasNext(); ){
				format = (Class_ReportFormat)formatsIterator.next();
				if (format.formatID == formatID) {
					formatsIterator.remove(); //remove the reference
				}
			}

			if (Storage_DefaultReportFormats.isFormatStored(formatID)) {
				Class_ReportFormat storedFormat = getDefaultFormatByFormatID(formatID);
				if (storedFormat != null) {
					// The restored built-in is appended at the end of reportFormats, so it is not
					// the format picked just below unless it is the only one.
					reportFormats.add(storedFormat); //add the built-in format to the list of formats
					if ((formatID + 1) > nextFormatID) {nextFormatID = (formatID + 1);} //set the next format ID just in case we add more
				}
			}
			Class_Report report;
			//now, we need to loop through and reset any reports using this format to the default format, right now this is just the first format in the format array
			for (java.util.Iterator reportsIterator = reports.iterator(); reportsIterator.hasNext(); ){
				report = (Class_Report)reportsIterator.next();
				if (report.reportFormat == formatID) {
					//We have found a report assigned to the deleted format, fix the assignment so it dont come back invalid. Let's take the first format in the list
					report.reportFormat = Integer.parseInt(getFormatList()[0][0]);
					updateReportByClassReport(report); //Update the report in the reports data file
				}
			}

			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Updates disk first; a prompt missing from the cache still returns true once the file step
	 * succeeded.
	 */
	protected synchronized static boolean deletePrompt(int promptID) {
	//Delete the prompt from the prompts registry file
		try {
			if (promptID < 0) {return false;}
			boolean updateSuccessful = removePromptFromPromptsXML(promptID);
			if (!updateSuccessful) {return false;} //could not remove the prompt from the prompt data on disk, just fail

            int numPrompts = prompts.size();
            if (numPrompts > 0) {
                for (int i = 0; i < numPrompts; i++) {
                    Class_SQLPrompt prompt = (Class_SQLPrompt) prompts.get(i);
                    if (prompt.promptID == promptID) {
                        prompts.remove(i);
                        return true;
                    }
                }
                return true;
            }
            else {
                return true;
            }
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return false;
        }
	}

    /**
     * jobID -1 means no job, so the job errors below are not recorded.
     */
    private static String executeSQLPassThroughQueryReport(Class_Report report, String username, String password) {
        return executeSQLPassThroughQueryReport(report, username, password, -1);
    }

    /**
     * Runs the report's sqlpassthroughquery parameter against report.datasource with the given
     * credentials and lays out the result with the report's format. Output order is: header, data
     * header, one column-name line per column, column row separator, then for each row a start
     * line, one line per column and a row end, then the data footer and the footer. Every piece
     * except the footer is followed by CRLF. A section that resolves to null is left out. For
     * example, 2 columns and 3 rows give 2 column lines, 3 start lines, 6 data lines and 2 row
     * ends, because the third row end is trimmed.
     */
    private static String executeSQLPassThroughQueryReport(Class_Report report, String username, String password, int jobID) {
	//Connects to the appropriate datasource and executes the sql passthrough query defined and returns it to a variable
		try {
			java.sql.ResultSet resultset;
			int datasource; //the datasource to use
			StringBuffer reportData = new StringBuffer("");
			java.util.Vector variablePairs;
			String reportString = "";
			int totalRows = 0;

			if (report == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60000); //Invalid report specified
				}
                return null;
			}
			//the sql query is stored in the report parameter "sqlpassthroughquery"
			String sqlStatement = getSQLPassThroughQueryByReportID(report.reportID);

			if (sqlStatement == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60002); //Error in report definition
				}
                return null;
			}

			datasource = report.datasource;

			resultset = Daemon_DatabaseManager.executePassThroughSQLQueryRS(sqlStatement, username, password, datasource, jobID); //Get the result set by executing the sql query in the specified datasource
			if (resultset == null) {
				if (jobID != -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60003); //No data was retrieved from the datasource
				}
                return null;
			}

			String reportHeader = getHeaderByFormatID(report.reportFormat); //Get the header
			if (reportHeader != null) {
				reportData.append(reportHeader + "\r\n");
			}
			String dataHeader = getDataHeaderByFormatID(report.reportFormat); //Get the data header
			if (dataHeader != null) {
				reportData = reportData.append(dataHeader + "\r\n");
			}
			java.sql.ResultSetMetaData resultsetMetaData = resultset.getMetaData();

			int numColumns = resultsetMetaData.getColumnCount();
			StringBuffer columnRow_SB = new StringBuffer("");

			//Build the column row, which is the row right before data rows that has the column names in columns usually
			String columnRowTemplate = getColumnRowTemplateByFormatID(report.reportFormat);
			for (int i = 1; i <= numColumns; i++) {
				// Column names are trimmed, and each one fills the template's "columnname"
				// placeholder on its own line.
				columnRow_SB.append(Daemon_Parser.getParsedText(columnRowTemplate, "columnname", resultsetMetaData.getColumnName(i).trim()) + "\r\n");
			}

			reportData.append(columnRow_SB); //add the column row
			String columnRowSeparator = getColumnRowSeparatorByFormatID(report.reportFormat);
			if (columnRowSeparator != null) {
				reportData.append(columnRowSeparator + "\r\n");
			}

			String dataRowStartEven;
			String dataRowStartOdd;
			String dataRowTemplate;
			String dataRowEnd;
			String itemData;
			String columnData;
			dataRowStartOdd = getDataRowStartOddByFormatID(report.reportFormat);
			dataRowStartEven = getDataRowStartEvenByFormatID(report.reportFormat);
			dataRowTemplate = getDataRowTemplateByFormatID(report.reportFormat);
			dataRowEnd = getDataRowEndByFormatID(report.reportFormat);

			// Missing start sections become empty strings, so each row still begins with a bare
			// CRLF.
			if (dataRowStartOdd == null) {dataRowStartOdd = "";}
			if (dataRowStartEven == null) {dataRowStartEven = "";}

			while (resultset.next()) {
				//Build the row starting with the row start
				if (((totalRows + 1) % 2) == 1) { //Row is odd
					reportData.append(dataRowStartOdd + "\r\n");
				}
				else { //Row is even
					reportData.append(dataRowStartEven + "\r\n");
				}
				//Insert each column in the format into the report
				for (int i = 1; i <= numColumns; i++) {
					// getString returns null for SQL NULL; that null goes to the parser unchanged,
					// while other values are trimmed.
					itemData = resultset.getString(i);
					if (itemData != null) {itemData = itemData.trim();}
					columnData = Daemon_Parser.getParsedText(dataRowTemplate, "data", itemData);
					columnData = columnData + "\r\n";
					reportData.append(columnData);
				}
				if (dataRowEnd != null) { //Add the dataRowEnd string if the format defined it. Not all formats require defining this section
					reportData.append(dataRowEnd + "\r\n");
				}
				totalRows++;
			}
			resultset.close(); //Close the database cursor and connection
			//Remove the last data row end and its CRLF as it was added in the loop
			if ((dataRowEnd != null) && (dataRowEnd.length() > 0) && (totalRows > 0)) {
				// Drops the final row end and its CRLF so the data footer follows the last data
				// line directly. With a row end of 5 characters, the last 7 characters are
				// deleted. With no rows, nothing was appended and nothing is removed.
				reportData.delete((reportData.length() - (dataRowEnd.length() + 2)), reportData.length());
			}

			String dataFooter = getDataFooterByFormatID(report.reportFormat);
			if (dataFooter != null) {
				reportData.append(dataFooter + "\r\n");
			}
			String reportFooter = getFooterByFormatID(report.reportFormat);
			if (reportFooter != null) {
				// No CRLF is appended here, so the text ends exactly with the footer.
				reportData.append(reportFooter);
			}

			variablePairs = new java.util.Vector();
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportTitle", report.title));
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("subTitle", report.subTitle));
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("numRecords", Integer.toString(totalRows)));

			//Replace the report variables in the report text
			reportString = Daemon_Parser.getParsedText(reportData.toString(), variablePairs);

			return reportString;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Same layout and rules as executeSQLPassThroughQueryReport, but for SQL given directly with
	 * an explicit datasource and format. It also fills the reportDescription and reportNotes
	 * placeholders.
	 */
	private static String executeSQLPassThroughQuerySQL(String sql, String username, String password, Integer datasourceID, Integer formatID, String title, String subTitle, int jobID, String description, String notes)  {
		//Connects to the appropriate datasource and executes the given sql query and returns it to a variable
			try {
				java.sql.ResultSet resultset = null;
				int datasource; //the datasource to use
				StringBuffer reportData = new StringBuffer("");
				java.util.Vector variablePairs;
				String reportString = "";
				int totalRows = 0;

				String sqlStatement = sql;
				if (sqlStatement == null) {
					if (jobID > -1) {
						Daemon_JobManager.addErrorByJobID(jobID, 60002); //Error in sql query
					}
	                return null;
				}

				// A null datasourceID throws on unboxing; the catch records it and returns null.
				datasource = datasourceID.intValue();

				resultset = Daemon_DatabaseManager.executePassThroughSQLQueryRS(sqlStatement, username, password, datasource, jobID); //Get the result set by executing the sql query in the specified datasource
				if (resultset == null) {
					if (jobID != -1) {
						Daemon_JobManager.addErrorByJobID(jobID, 60003); //No data was retrieved from the datasource
					}
	                return null;
				}

				// A null formatID throws on unboxing when it is passed to the int getter, so it
				// also ends in the catch.
				String reportHeader = getHeaderByFormatID(formatID); //Get the header
				if (reportHeader != null) {
					reportData.append(reportHeader + "\r\n");
				}
				String dataHeader = getDataHeaderByFormatID(formatID); //Get the data header
				if (dataHeader != null) {
					reportData = reportData.append(dataHeader + "\r\n");
				}
				java.sql.ResultSetMetaData resultsetMetaData = resultset.getMetaData();

				int numColumns = resultsetMetaData.getColumnCount();
				StringBuffer columnRow_SB = new StringBuffer("");

				//Build the column row, which is the row right before data rows that has the column names in columns usually
				String columnRowTemplate = getColumnRowTemplateByFormatID(formatID);
				for (int i = 1; i <= numColumns; i++) {
					columnRow_SB.append(Daemon_Parser.getParsedText(columnRowTemplate, "columnname", resultsetMetaData.getColumnName(i).trim()) + "\r\n");
				}

				reportData.append(columnRow_SB); //add the column row
				String columnRowSeparator = getColumnRowSeparatorByFormatID(formatID);
				if (columnRowSeparator != null) {
					reportData.append(columnRowSeparator + "\r\n");
				}

				String dataRowStartEven;
				String dataRowStartOdd;
				String dataRowTemplate;
				String dataRowEnd;
				String itemData;
				String columnData;
				dataRowStartOdd = getDataRowStartOddByFormatID(formatID);
				dataRowStartEven = getDataRowStartEvenByFormatID(formatID);
				dataRowTemplate = getDataRowTemplateByFormatID(formatID);
				dataRowEnd = getDataRowEndByFormatID(formatID);

				if (dataRowStartOdd == null) {dataRowStartOdd = "";}
				if (dataRowStartEven == null) {dataRowStartEven = "";}

				while (resultset.next()) {
					//Build the row starting with the row start
					if (((totalRows + 1) % 2) == 1) { //Row is odd
						reportData.append(dataRowStartOdd + "\r\n");
					}
					else { //Row is even
						reportData.append(dataRowStartEven + "\r\n");
					}
					//Insert each column in the format into the report
					for (int i = 1; i <= numColumns; i++) {
						itemData = resultset.getString(i);
						if (itemData != null) {itemData = itemData.trim();}
						columnData = Daemon_Parser.getParsedText(dataRowTemplate, "data", itemData);
						columnData = columnData + "\r\n";
						reportData.append(columnData);
					}
					if (dataRowEnd != null) { //Add the dataRowEnd string if the format defined it. Not all formats require defining this section
						reportData.append(dataRowEnd + "\r\n");
					}
					totalRows++;
				}
				resultset.close(); //Close the database cursor and connection
				//Remove the last data row end and its CRLF as it was added in the loop
				if ((dataRowEnd != null) && (dataRowEnd.length() > 0) && (totalRows > 0)) {
					// Same trim of the final row end as executeSQLPassThroughQueryReport.
					reportData.delete((reportData.length() - (dataRowEnd.length() + 2)), reportData.length());
				}

				String dataFooter = getDataFooterByFormatID(formatID);
				if (dataFooter != null) {
					reportData.append(dataFooter + "\r\n");
				}
				String reportFooter = getFooterByFormatID(formatID);
				if (reportFooter != null) {
					reportData.append(reportFooter);
				}

				variablePairs = new java.util.Vector();
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportTitle", title));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("subTitle", subTitle));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportDescription", description));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportNotes", notes));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("numRecords", Integer.toString(totalRows)));

				//Replace the report variables in the report text
				reportString = Daemon_Parser.getParsedText(reportData.toString(), variablePairs);

				return reportString;
			}
			catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
				return null;
			}
	}

	/**
	 * Same layout as executeSQLPassThroughQuerySQL; the SQL and params go together to
	 * executePreparedStatementRS, and datasourceID is passed on as the Integer itself.
	 */
	private static String executeSQLPassThroughQueryPreparedStatement(String sql, String[] params, String username, String password, Integer datasourceID, Integer formatID, String title, String subTitle, int jobID, String description, String notes) {
		//Connects to the appropriate datasource and executes the given prepared statement and returns it to a variable
			try {
				java.sql.ResultSet resultset = null;
				StringBuffer reportData = new StringBuffer("");
				java.util.Vector variablePairs;
				String reportString = "";
				int totalRows = 0;

				String sqlStatement = sql;
				if (sqlStatement == null) {
					if (jobID > -1) {
						Daemon_JobManager.addErrorByJobID(jobID, 60002); //Error in sql query
					}
	                return null;
				}

				resultset = Daemon_DatabaseManager.executePreparedStatementRS(sqlStatement, params, username, password, datasourceID, jobID); //Get the result set by executing the sql query in the specified datasource
				if (resultset == null) {
					if (jobID != -1) {
						Daemon_JobManager.addErrorByJobID(jobID, 60003); //No data was retrieved from the datasource
					}
	                return null;
				}

				String reportHeader = getHeaderByFormatID(formatID); //Get the header
				if (reportHeader != null) {
					reportData.append(reportHeader + "\r\n");
				}
				String dataHeader = getDataHeaderByFormatID(formatID); //Get the data header
				if (dataHeader != null) {
					reportData = reportData.append(dataHeader + "\r\n");
				}
				java.sql.ResultSetMetaData resultsetMetaData = resultset.getMetaData();

				int numColumns = resultsetMetaData.getColumnCount();
				StringBuffer columnRow_SB = new StringBuffer("");

				//Build the column row, which is the row right before data rows that has the column names in columns usually
				String columnRowTemplate = getColumnRowTemplateByFormatID(formatID);
				for (int i = 1; i <= numColumns; i++) {
					columnRow_SB.append(Daemon_Parser.getParsedText(columnRowTemplate, "columnname", resultsetMetaData.getColumnName(i).trim()) + "\r\n");
				}

				reportData.append(columnRow_SB); //add the column row
				String columnRowSeparator = getColumnRowSeparatorByFormatID(formatID);
				if (columnRowSeparator != null) {
					reportData.append(columnRowSeparator + "\r\n");
				}

				String dataRowStartEven;
				String dataRowStartOdd;
				String dataRowTemplate;
				String dataRowEnd;
				String itemData;
				String columnData;
				dataRowStartOdd = getDataRowStartOddByFormatID(formatID);
				dataRowStartEven = getDataRowStartEvenByFormatID(formatID);
				dataRowTemplate = getDataRowTemplateByFormatID(formatID);
				dataRowEnd = getDataRowEndByFormatID(formatID);

				if (dataRowStartOdd == null) {dataRowStartOdd = "";}
				if (dataRowStartEven == null) {dataRowStartEven = "";}

				while (resultset.next()) {
					//Build the row starting with the row start
					if (((totalRows + 1) % 2) == 1) { //Row is odd
						reportData.append(dataRowStartOdd + "\r\n");
					}
					else { //Row is even
						reportData.append(dataRowStartEven + "\r\n");
					}
					//Insert each column in the format into the report
					for (int i = 1; i <= numColumns; i++) {
						itemData = resultset.getString(i);
						if (itemData != null) {itemData = itemData.trim();}
						columnData = Daemon_Parser.getParsedText(dataRowTemplate, "data", itemData);
						columnData = columnData + "\r\n";
						reportData.append(columnData);
					}
					if (dataRowEnd != null) { //Add the dataRowEnd string if the format defined it. Not all formats require defining this section
						reportData.append(dataRowEnd + "\r\n");
					}
					totalRows++;
				}
				resultset.close(); //Close the database cursor and connection
				//Remove the last data row end and its CRLF as it was added in the loop
				if ((dataRowEnd != null) && (dataRowEnd.length() > 0) && (totalRows > 0)) {
					// Same trim of the final row end as the other SQL runners.
					reportData.delete((reportData.length() - (dataRowEnd.length() + 2)), reportData.length());
				}

				String dataFooter = getDataFooterByFormatID(formatID);
				if (dataFooter != null) {
					reportData.append(dataFooter + "\r\n");
				}
				String reportFooter = getFooterByFormatID(formatID);
				if (reportFooter != null) {
					reportData.append(reportFooter);
				}

				variablePairs = new java.util.Vector();
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportTitle", title));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("subTitle", subTitle));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportDescription", description));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportNotes", notes));
				variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("numRecords", Integer.toString(totalRows)));

				//Replace the report variables in the report text
				reportString = Daemon_Parser.getParsedText(reportData.toString(), variablePairs);

				return reportString;
			}
			catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
				return null;
			}
	}


	/**
	 * Renders the report's own format over a generated result set from getRandomResultSet, without
	 * touching any datasource. numRecords is set to numRows.
	 */
	protected static String testSQLQueryReport(int reportID, int numRows, int numColumns, int dataLength) {
	//run a test report with random data displaying in the report's format
		try {
			if ((reportID < 0) || (numColumns < 1) || (numRows < 1) || (dataLength < 1)) {return null;}
			String reportData = ""; //stores the final state of the report

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;} //Report cant be found in the reports registry, pass the error up the line

			Class_GenericResultSet reportRows = Daemon_DatabaseManager.getRandomResultSet(numRows, numColumns, dataLength);

			java.util.Vector variablePairs = new java.util.Vector();
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("reportTitle", report.title));
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("subTitle", report.subTitle));
			variablePairs.add(new com.solrenor.apps.metdaemon.Class_VariableValue("numRecords", Integer.toString(numRows)));

			reportData = buildReportAsHTML(reportRows, report.reportFormat, variablePairs, -1);
			return reportData;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * No variable list is passed, so placeholder handling is left to Daemon_Parser with a null
	 * list.
	 */
	protected static String testSQLQueryFormat(int formatID, int numRows, int numColumns, int dataLength) {
	//run a test with random data displaying in the specified format
		try {
			if ((formatID < 0) || (numColumns < 1) || (numRows < 1) || (dataLength < 1)) {return null;}

			Class_GenericResultSet genericResults;
			genericResults = Daemon_DatabaseManager.getRandomResultSet(numRows, numColumns, dataLength);
			if (genericResults == null) {
				return null;
			}
			return buildReportAsHTML(genericResults, formatID, null, -1);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Applies the same section layout to a result set already in memory. Each row Vector must hold
	 * at least as many String values as there are column names; a shorter row throws and null is
	 * returned. Values are inserted untrimmed.
	 */
	protected static String buildReportAsHTML(Class_GenericResultSet reportDataRows, int reportFormat, java.util.Vector reportVariables, int jobID) {
	//This function accepts a generic result set loaded in by the calling function (regardless of source) and applies a format to it as defined in reportFormat
	//This allows format writer to test format integrity before applying it to the live datawarehouse/datsource
		try {
			if (reportFormat < 0) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60005); //Format is invalid or undefined
				}
				return null;
			}

			if (reportDataRows == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60003); //No data was retrieved from the datasource
				}
				return null;
			}

			String reportData = ""; //stores the final state of the report
	        int numColumns = reportDataRows.columnNames.size();
            String itemData;
            String columnData;

			String reportHeader = getHeaderByFormatID(reportFormat); //Get the header
			if (reportHeader != null) {
				reportData += reportHeader + "\r\n";
			}

			String dataHeader = getDataHeaderByFormatID(reportFormat); //Get the data header
			if (dataHeader != null) {
				reportData += dataHeader + "\r\n";
			}

			//Build the column row, which is the row right before data rows that has the column names in columns usually
			String columnRow = "";
			String columnName;
			String columnRowTemplate = getColumnRowTemplateByFormatID(reportFormat);
			for (int i = 0; i < numColumns; i++) {
				columnName = reportDataRows.columnNames.get(i);
				columnRow += Daemon_Parser.getParsedText(columnRowTemplate, "columnname", columnName) + "\r\n";
			}

			reportData += columnRow; //add the column row
			String columnRowSeparator = getColumnRowSeparatorByFormatID(reportFormat);
			if (columnRowSeparator != null) {
				reportData += columnRowSeparator + "\r\n";
			}

			String dataRowStartEven;
			String dataRowStartOdd;
			String dataRowTemplate;
			String dataRowEnd;
			dataRowStartOdd = getDataRowStartOddByFormatID(reportFormat);
			dataRowStartEven = getDataRowStartEvenByFormatID(reportFormat);
			dataRowTemplate = getDataRowTemplateByFormatID(reportFormat);
			dataRowEnd = getDataRowEndByFormatID(reportFormat);

			if (dataRowStartOdd == null) {dataRowStartOdd = "";}
			if (dataRowStartEven == null) {dataRowStartEven = "";}

			java.util.Vector row;
			int numRows = reportDataRows.rowData.size();
			for (int j = 0; j < numRows; j++) {
				// j counts from 0, so row j + 1 is tested and the first row takes the odd start
				// section, as in the SQL runners.
				if (((j + 1) % 2) == 1) { //Row is odd
					reportData += dataRowStartOdd + "\r\n";
				}
				else { //Row is even
					reportData += dataRowStartEven + "\r\n";
				}

				row = (java.util.Vector) reportDataRows.rowData.get(j);
				for (int i = 0; i < numColumns; i++) {
					itemData = (String) row.get(i);
					columnData = Daemon_Parser.getParsedText(dataRowTemplate, "data", itemData);
					columnData += "\r\n";
					reportData += columnData;
				}

				if (dataRowEnd != null) { //Add the dataRowEnd string if the format defined it. Not all formats require defining this section
					reportData += dataRowEnd + "\r\n";
				}
			}

			// The last row end is kept here; this method does not do the trailing trim the SQL
			// runners do.
			String dataFooter = getDataFooterByFormatID(reportFormat);
			if (dataFooter != null) {
				reportData += dataFooter + "\r\n";
			}
			String reportFooter = getFooterByFormatID(reportFormat);
			if (reportFooter != null) {
				reportData += reportFooter;
			}

			reportData = Daemon_Parser.getParsedText(reportData, reportVariables);

			return reportData;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Synchronized so that concurrent adds never receive the same id. It returns the current value
	 * and then increments it: with nextReportID at 7, the caller gets 7 and the next call gets 8.
	 */
	private synchronized static int getNextReportID(){
	//Internal next reportID getter function
		int returnValue = nextReportID;
		nextReportID++;
		return returnValue;
	}

	private synchronized static int getNextReportGroupID(){
	//Internal next reportGroupID getter function
		int returnValue = nextReportGroupID;
		nextReportGroupID++;
		return returnValue;
	}

	private synchronized static int getNextFormatID(){
	//Internal next reportFormatID getter function
		int returnValue = nextFormatID;
		nextFormatID++;
		return returnValue;
	}

	private synchronized static int getNextPromptID(){
	//Internal next promptID getter function
		int returnValue = nextPromptID;
		nextPromptID++;
		return returnValue;
	}

	/**
	 * Returns the cached object itself; setters change it in place and then persist it through
	 * updateReportByClassReport. The scan is linear and the first match wins.
	 */
	protected static Class_Report getClassReportByReportID(int reportID) {
	//Internal class by reportID getter function
		try {
			if (reportID < 0) {return null;}
			Class_Report report;
			int numReports;

			numReports = reports.size();
			if (numReports > 0) {
				for (int i = 0; i < numReports; i++) {
					report = (Class_Report) reports.get(i);
					if (report.reportID == reportID) {
						return report;
					}
				}
				return null;
			}
			else {
				return null;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	private static Class_ReportFormat getClassReportFormatByFormatID(int formatID) {
	//Internal getter function for formats
		try {
			if (formatID < 0) {return null;}
			Class_ReportFormat format;
            int numFormats = reportFormats.size();
            if (numFormats > 0) {
                for (int i = 0; i < numFormats; i++) {
                    format = (Class_ReportFormat) reportFormats.get(i);
                    if (format.formatID == formatID) {
                        return format;
                    }
                }
                return null;
            }
            else {
                return null;
            }
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }

	/**
	 * Returns the cached prompt object itself; its fields and custom validation list are changed
	 * in place by the setters.
	 */
	protected static Class_SQLPrompt getClassPromptByPromptID(int promptID) {
	//Internal class by promptID getter function
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt;
			int numPrompts;

			numPrompts = prompts.size();
			if (numPrompts > 0) {
				for (int i = 0; i < numPrompts; i++) {
					prompt = (Class_SQLPrompt) prompts.get(i);
					if (prompt.promptID == promptID) {
						return prompt;
					}
				}
			}
		    return null;
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static Class_ReportGroup getClassReportGroupByGroupID(int groupID) {
	//Internal class by groupID getter function
		try {
			if (groupID < 0) {return null;}
			Class_ReportGroup group;
			int numGroups;

			numGroups = reportGroups.size();
			if (numGroups > 0) {
				for (int i = 0; i < numGroups; i++) {
					group = (Class_ReportGroup) reportGroups.get(i);
					if (group.groupID == groupID) {
						return group;
					}
				}
			}
		    return null;
        }
        catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

    /**
     * Section names match case-insensitively, and the first match wins. A null result means the
     * section is not defined, and the executors leave it out of the output.
     */
    private static String getSectionFormatBySectionName(int formatID, String section) {
	//get a sectionFormat  by specifying its formatID and the section name
		try {
			if (formatID < 0) {return null;}
			if (section == null) {return null;}
			if (section.length() == 0) {return null;}
			//Get the underlying format instance from the passed in formatID and section
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format.sectionFormats == null) {return null;}
			int numSections = format.sectionFormats.size();
			if (numSections == 0) {return null;}
			Class_Parameter aSection;
			for(int i = 0; i < numSections; i++) {
				aSection = (Class_Parameter) format.sectionFormats.get(i);
				if (aSection.name.equalsIgnoreCase(section)) {
					return aSection.value;
				}
			}
			return null;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

    /**
     * Null or empty content is refused, so a section cannot be cleared this way. Every section
     * whose name matches (in any case) is overwritten; if none matches, a new section is appended.
     * The whole format is then written to rformats.xml, so editing a built-in format turns it into
     * a stored entry that replaces the built-in on the next load.
     */
    private static boolean setSectionFormatBySectionName(int formatID, String section, String newFormat) {
	//set a sectionFormat  by specifying its formatID, the section name to update, and the content of the new section format
		try {
			if (formatID < 0) {return false;}
			if (section == null) {return false;}
			if (section.length() == 0) {return false;}
			if (newFormat == null) {return false;}
			if (newFormat.length() == 0) {return false;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format.sectionFormats == null) {format.sectionFormats = new java.util.Vector();}
			int numSections = format.sectionFormats.size();
			Class_Parameter aSection;
			boolean sectionExists = false;

			for (int i = 0; i < numSections; i++) {
				aSection = (Class_Parameter) format.sectionFormats.get(i);
				if (aSection.name.equalsIgnoreCase(section)) {
					aSection.value = newFormat;
					format.sectionFormats.setElementAt(aSection, i);
					sectionExists = true;
				}
			}
			if (!sectionExists) {
				Class_Parameter newSection = new Class_Parameter(section, newFormat);
				format.sectionFormats.add(newSection);
			}
			return updateFormatByClassReportFormat(format); //on fail, updateFormat logs the error and forwards a false
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Matches case-insensitively against the trimmed name and, failing that, the name as given. It
	 * returns the first matching report's id, or -1 for a null, blank or unknown name. addReport
	 * and the rename setters rely on this for name uniqueness.
	 */
	protected static int getReportIDByReportName(String reportName) {
	//get the internal system reportID from a specified report name
		try {
			String compareReportName = "";
			if (reportName == null) {return -1;}
			compareReportName = reportName.trim();
			if (compareReportName.length() == 0) {return -1;}
			Class_Report report;
			int numReports;

			numReports = reports.size();
			if (numReports > 0) {
				for (int i = 0; i < numReports; i++) {
					report = (Class_Report) reports.get(i);
					if (compareReportName.equalsIgnoreCase(report.reportName)) {
						return report.reportID;
					}
					else if (reportName.equalsIgnoreCase(report.reportName)) { //also compare the untrimmed name
						return report.reportID;
					}
				}
				return -1;
			}
			else {
				return -1;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static String getReportTitleByReportID(int reportID) {
	//get a reportTitle by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.title;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getReportNameByReportID(int reportID) {
	//get a reportName by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.reportName;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getReportModifiedByReportID(int reportID) {
	//get a reportModified date by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
            if (report.modified == null) {return null;}
			// Uses the same yyyy-MM-dd pattern as reading and writing reports.xml.
			return new java.text.SimpleDateFormat("yyyy-MM-dd").format(report.modified);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

    /**
     * Stores newData as given, including null.
     */
    protected static boolean setReportModifiedByByReportID(int reportID, String newData) {
	//set the person last modifying this report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
            report.modifiedby = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

    /**
     * A null or unparsable value sets the current time instead of failing. Only the day survives
     * the write to reports.xml.
     */
    protected static boolean setReportModifiedByReportID(int reportID, String newData) {
	//set the modified date of a report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
            Date modified;
            try {
                java.text.SimpleDateFormat localFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                modified = localFormat.parse(newData);
            }
            catch (Exception e) {
                modified = new Date();
            }
            report.modified = modified;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

    protected static String getReportModifiedByByReportID(int reportID) {
	//get a reportModifiedBy by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.modifiedby;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getReportDescriptionByReportID(int reportID) {
	//get a reportDescription by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.description;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getReportNotesByReportID(int reportID) {
	//get a reportNotes by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.notes;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getReportSubTitleByReportID(int reportID) {
	//get a reportSubTitle by specifying its reportID
		try {
			if (reportID < 0) {return null;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return null;}
			return report.subTitle;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static int getReportTypeByReportID(int reportID) {
	//get a reportType by specifying its reportID
		try {
			if (reportID < 0) {return -1;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return -1;}
			return report.reportType;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static int getDatasourceByReportID(int reportID) {
	//get a reportDatasource by specifying its reportID
		try {
			if (reportID < 0) {return -1;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return -1;}
			return report.datasource;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static int getReportFormatByReportID(int reportID) {
	//get a reportFormat by specifying its reportID
		try {
			if (reportID < 0) {return -1;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return -1;}
			return report.reportFormat;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static boolean getReportActiveByReportID(int reportID) {
	//get a reportActive flag by specifying its reportID
		try {
			if (reportID < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			return report.active;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean getReportAvailWebAppByReportID(int reportID) {
	//get a reportAvailWebApp flag by specifying its reportID
		try {
			if (reportID < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			return report.availWebApp;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Parameter names match case-insensitively, and the first match wins.
	 */
	private static String getReportParameter(int reportID, String parameterName) {
	//get a specific report parameter value for the specified reportID
		try {
			if (reportID < 0) {return null;}
			if (parameterName == null) {return null;}
			if (parameterName.length() == 0) {return null;}
			//Get the underlying report instance from the passed in reportID and parameterName
			Class_Report report =  getClassReportByReportID(reportID);
			if (report == null) {return null;}
			if (report.parameters == null) {return null;}
			int numParameters = report.parameters.size();
			if (numParameters == 0) {return null;}
			Class_Parameter parameter;
			for (int i = 0; i < numParameters; i++) {
				parameter = (Class_Parameter) report.parameters.get(i);
				if (parameter.name.equalsIgnoreCase(parameterName)) {
					//return the parameter value
					return parameter.value;
				}
			}
			return null;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getSQLPassThroughQueryByReportID(int reportID) {
	//This function returns a specific sql query stored in a given report
		try {
			if (reportID < 0) {return null;}
			return getReportParameter(reportID, PARAMETER_SQLPASSTHROUGHQUERY);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}



	protected static String getPromptNameByPromptID(int promptID) {
	//get a promptName by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptName;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static int getPromptIDByPromptName(String promptName) {
	//get the internal system promptID from a specified prompt name
		try {
			String comparePromptName = "";
			if (promptName == null) {return -1;}
			comparePromptName = promptName;
			if (comparePromptName.length() == 0) {return -1;}
			Class_SQLPrompt prompt;
			int numPrompts;

			numPrompts = prompts.size();
			if (numPrompts > 0) {
				for (int i = 0; i < numPrompts; i++) {
					prompt = (Class_SQLPrompt) prompts.get(i);
					if (comparePromptName.equalsIgnoreCase(prompt.promptName)) {
						return prompt.promptID;
					}
				}
				return -1;
			}
			else {
				return -1;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static String getPromptTypeByPromptID(int promptID) {
	//get a promptType by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptType;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getPromptTextByPromptID(int promptID) {
	//get a promptText by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptText;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static int getPromptSequenceByPromptID(int promptID) {
	//get a promptSequence by specifying its promptID
		try {
			if (promptID < 0) {return -1;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return -1;}
			return prompt.promptSequence;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static String getPromptDefaultValueByPromptID(int promptID) {
	//get a promptDefaultValue by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptDefaultValue;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static boolean getPromptEnableDatabaseValidationByPromptID(int promptID) {
	//get a enableDatabaseValidation flag by specifying its promptID
		try {
			if (promptID < 0) {return false;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			return prompt.promptEnableDatabaseValidation;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean getPromptEnableCustomValidationByPromptID(int promptID) {
	//get a enableCustomValidation flag by specifying its promptID
		try {
			if (promptID < 0) {return false;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			return prompt.promptEnableCustomValidation;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean getPromptForceValidationByPromptID(int promptID) {
	//get a forceValidation flag by specifying its promptID
		try {
			if (promptID < 0) {return false;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			return prompt.promptForceValidation;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static String getPromptValidationTableByPromptID(int promptID) {
	//get a promptValidationTable by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptValidationTable;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getPromptValidationColumnByPromptID(int promptID) {
	//get a promptValidationColumn by specifying its promptID
		try {
			if (promptID < 0) {return null;}
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return null;}
			return prompt.promptValidationColumn;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * An empty query is refused; the value is stored under the sqlpassthroughquery parameter that
	 * the executors read.
	 */
	protected static boolean setSQLPassThroughQueryByReportID(int reportID, String newQuery) {
	//This function sets a specific sql query to be stored in a given report
		try {
			if (reportID < 0) {return false;}
			if (newQuery == null) {return false;}
			if (newQuery.length() == 0) {return false;}
			return setReportParameterByReportID(reportID, PARAMETER_SQLPASSTHROUGHQUERY, newQuery);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Removes only the first entry with the id. Not finding it returns true without writing, while
	 * a missing or unreadable file returns false. Every report update calls this before re-adding,
	 * so an edited report moves to the end of reports.xml.
	 */
	private static boolean removeReportFromReportsXML(int reportID) {
	//Internal function to remove a report XML entry from the registry
		try {
			if (reportID < 0) {return false;}
			org.w3c.dom.Document reportsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "reports.xml");
			//If the reports file could not be read, fail
			if (reportsDocument == null) {return false;}
			org.w3c.dom.Element rootElement = reportsDocument.getDocumentElement(); //Root Element

			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("report");
			boolean reportFound = false;
			int rnlLength = rnl.getLength();
			for (int i = 0; i < rnlLength; i++) {
				org.w3c.dom.Element reportElement = (org.w3c.dom.Element)rnl.item(i);
				if (StringUtil.isNumeric(reportElement.getAttribute("id"))) {
					if (Integer.parseInt(reportElement.getAttribute("id")) == reportID) {
						reportElement.getParentNode().removeChild(reportElement);
						reportFound = true;
						break;
					}
				}
			}
			if (reportFound) { //report was found, write the changed file. Not finding it is not an error
				//Write the XML file back to disk
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(reportsDocument,  workingDirectory + "reports.xml");
				if (!writeSuccessful) {return false;}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same rules as removeReportFromReportsXML, applied to rformats.xml.
	 */
	private static boolean removeFormatFromFormatsXML(int formatID) {
	//Internal function to remove a report format from the registry
		try {
			if (formatID < 0) {return false;}
			org.w3c.dom.Document formatsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rformats.xml");
			//If the formats file could not be read, fail
			if (formatsDocument == null) {return false;}
			org.w3c.dom.Element rootElement = formatsDocument.getDocumentElement(); //Root Element

			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("format");
			boolean formatFound = false;
			int rnlLength = rnl.getLength();
			for (int i = 0; i < rnlLength; i++) {
				org.w3c.dom.Element formatElement = (org.w3c.dom.Element)rnl.item(i);
				if (StringUtil.isNumeric(formatElement.getAttribute("id"))) {
					if (Integer.parseInt(formatElement.getAttribute("id")) == formatID) {
						formatElement.getParentNode().removeChild(formatElement);
						formatFound = true;
						break;
					}
				}
			}
			if (formatFound) { //format was found, write the changed file. Not finding it is not an error
				//Write the XML file back to disk
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(formatsDocument,  workingDirectory + "rformats.xml");
				if (!writeSuccessful) {return false;}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same rules as removeReportFromReportsXML, applied to prompts.xml.
	 */
	private static boolean removePromptFromPromptsXML(int promptID) {
	//Internal function to remove a prompt from the prompts registry
		try {
			if (promptID < 0) {return false;}
			org.w3c.dom.Document promptsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "prompts.xml");
			//If the prompts file could not be read, fail
			if (promptsDocument == null) {return false;}
			org.w3c.dom.Element rootElement = promptsDocument.getDocumentElement(); //Root Element

			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("prompt");
			boolean promptFound = false;
			int rnlLength = rnl.getLength();
			for (int i = 0; i < rnlLength; i++) {
				org.w3c.dom.Element promptElement = (org.w3c.dom.Element)rnl.item(i);
				if (StringUtil.isNumeric(promptElement.getAttribute("id"))) {
					if (Integer.parseInt(promptElement.getAttribute("id")) == promptID) {
						promptElement.getParentNode().removeChild(promptElement);
						promptFound = true;
						break;
					}
				}
			}
			if (promptFound) { //prompt was found, write the changed file. Not finding it is not an error
				//Write the XML file back to disk
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(promptsDocument,  workingDirectory + "prompts.xml");
				if (!writeSuccessful) {return false;}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Same rules as removeReportFromReportsXML, applied to rgroups.xml.
	 */
	private static boolean removeReportGroupFromRGroupsXML(int groupID) {
	//Internal function to remove a report group from the registry
		try {
			if (groupID < 0) {return false;}
			org.w3c.dom.Document groupsDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rgroups.xml");
			//If the report groups file could not be read, fail
			if (groupsDocument == null) {return false;}
			org.w3c.dom.Element rootElement = groupsDocument.getDocumentElement(); //Root Element

			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("group");
			boolean groupFound = false;
			int rnlLength = rnl.getLength();
			for (int i = 0; i < rnlLength; i++) {
				org.w3c.dom.Element groupElement = (org.w3c.dom.Element)rnl.item(i);
				if (StringUtil.isNumeric(groupElement.getAttribute("id"))) {
					if (Integer.parseInt(groupElement.getAttribute("id")) == groupID) {
						groupElement.getParentNode().removeChild(groupElement);
						groupFound = true;
						break;
					}
				}
			}
			if (groupFound) { //group was found, write the changed file. Not finding it is not an error
				//Write the XML file back to disk
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(groupsDocument,  workingDirectory + "rgroups.xml");
				if (!writeSuccessful) {return false;}
			}
			return true;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Appends one report element, creating reports.xml with a "reports" root if the file is
	 * absent. Parameters go inside a "parameters" element, which loadReports finds through its
	 * descendant search. No existing entry with the same id is checked for;
	 * updateReportByClassReport removes that entry first.
	 */
	private static boolean addClassReportToReportsXML(Class_Report newReport) {
	//Internal function to add a report to the registry
		try {
			org.w3c.dom.Document reportsXML;
			boolean reportsXMLFileExists;
			org.w3c.dom.Element reportsDocumentElement;

			if (Daemon_FileOperations.fileExists(workingDirectory + "reports.xml")) {

				reportsXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "reports.xml");
				if (reportsXML == null) {return false;}
				reportsXMLFileExists = true;
				reportsDocumentElement = reportsXML.getDocumentElement();
			}
			else {
				reportsXML = Daemon_XMLOperations.createNewXMLDocument();
				reportsXMLFileExists = false;
				reportsDocumentElement = reportsXML.createElement("reports");
			}

			org.w3c.dom.Element newReportElement = reportsXML.createElement("report");
			newReportElement.setAttribute("id", Integer.toString(newReport.reportID));
			newReportElement.setAttribute("name", newReport.reportName);
			newReportElement.setAttribute("format", Integer.toString(newReport.reportFormat));
			newReportElement.setAttribute("active", Boolean.toString(newReport.active));
			newReportElement.setAttribute("availWebApp", Boolean.toString(newReport.availWebApp));
			newReportElement.setAttribute("description", newReport.description);
			newReportElement.setAttribute("notes", newReport.notes);
			newReportElement.setAttribute("title", newReport.title);
			newReportElement.setAttribute("subtitle", newReport.subTitle);
			newReportElement.setAttribute("reporttype", Integer.toString(newReport.reportType));
			newReportElement.setAttribute("datasource", Integer.toString(newReport.datasource));
            newReportElement.setAttribute("modified", new java.text.SimpleDateFormat("yyyy-MM-dd").format(newReport.modified)); //same format as read in loadReports
			newReportElement.setAttribute("modifiedby", newReport.modifiedby);
            if (newReport.parameters != null) {
				int numParameters = newReport.parameters.size();
				if (numParameters > 0) {
					org.w3c.dom.Element newParameters = reportsXML.createElement("parameters");
					for (int i = 0; i < numParameters; i++) {
						org.w3c.dom.Element reportParameter = reportsXML.createElement("parameter");
						Class_Parameter parameter = (Class_Parameter) newReport.parameters.get(i);
						reportParameter.setAttribute("name", parameter.name);
						reportParameter.setAttribute("value", parameter.value);
						newParameters.appendChild(reportParameter);
					}
					newReportElement.appendChild(newParameters);
				}
			}

			reportsDocumentElement.appendChild(newReportElement);
			// A new document gets its root element only now, after the report element was attached
			// to it.
			if (!reportsXMLFileExists) {reportsXML.appendChild(reportsDocumentElement);}
			return Daemon_XMLOperations.writeXMLFile(reportsXML, workingDirectory + "reports.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Users are written under "users" and report ids under "reports"; the datasource is always
	 * written, so a group read back never needs the fallback in loadReportGroups.
	 */
	private static boolean addClassReportGroupToRGroupsXML(Class_ReportGroup newGroup) {
	//Internal function to add a report group to the registry
		try {
			org.w3c.dom.Document rgroupsXML;
			boolean rgroupsXMLFileExists;
			org.w3c.dom.Element rgroupsDocumentElement;

			if (Daemon_FileOperations.fileExists(workingDirectory + "rgroups.xml")) {

				rgroupsXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rgroups.xml");
				if (rgroupsXML == null) {return false;}
				rgroupsXMLFileExists = true;
				rgroupsDocumentElement = rgroupsXML.getDocumentElement();
			}
			else {
				rgroupsXML = Daemon_XMLOperations.createNewXMLDocument();
				rgroupsXMLFileExists = false;
				rgroupsDocumentElement = rgroupsXML.createElement("groups");
			}

			org.w3c.dom.Element newGroupElement = rgroupsXML.createElement("group");
			newGroupElement.setAttribute("id", Integer.toString(newGroup.groupID));
			newGroupElement.setAttribute("name", newGroup.groupName);
			newGroupElement.setAttribute("description", newGroup.groupDescription);
			newGroupElement.setAttribute("datasource", Integer.toString(newGroup.groupDatasource));

            if (newGroup.groupUsers != null) {
				int numUsers = newGroup.groupUsers.size();
				if (numUsers > 0) {
					org.w3c.dom.Element newUsers = rgroupsXML.createElement("users");
                    org.w3c.dom.Element groupUser;
                    String userNAME;
					for (int i = 0; i < numUsers; i++) {
						groupUser = rgroupsXML.createElement("user");
						// toString stores any element type in groupUsers as text.
						userNAME = newGroup.groupUsers.get(i).toString();
						groupUser.setAttribute("name", userNAME);
						newUsers.appendChild(groupUser);
					}
					newGroupElement.appendChild(newUsers);
				}
			}

			//now define the report nodes
            if (newGroup.groupReports != null) {
				int numReports = newGroup.groupReports.size();
				if (numReports > 0) {
					org.w3c.dom.Element newReports = rgroupsXML.createElement("reports");
					org.w3c.dom.Element groupReport;
					Integer reportID;
					for (int i = 0; i < numReports; i++) {
						groupReport = rgroupsXML.createElement("report");
						reportID = (Integer) newGroup.groupReports.get(i);
						groupReport.setAttribute("id", reportID.toString());
						newReports.appendChild(groupReport);
					}
					newGroupElement.appendChild(newReports);
				}
			}

			rgroupsDocumentElement.appendChild(newGroupElement);
			if (!rgroupsXMLFileExists) {rgroupsXML.appendChild(rgroupsDocumentElement);}
			return Daemon_XMLOperations.writeXMLFile(rgroupsXML, workingDirectory + "rgroups.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Description and notes are written only when non-null. loadReportFormats reads back only id,
	 * type, name and sections.
	 */
	private static boolean addClassReportFormatToFormatsXML(Class_ReportFormat newFormat) {
	//Internal function to add a user defined format to the registry
		try {
			org.w3c.dom.Document formatsXML;
			boolean formatsXMLFileExists;
			org.w3c.dom.Element formatsDocumentElement;

			if (Daemon_FileOperations.fileExists(workingDirectory + "rformats.xml")) {

				formatsXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "rformats.xml");
				if (formatsXML == null) {return false;}
				formatsXMLFileExists = true;
				formatsDocumentElement = formatsXML.getDocumentElement();
			}
			else {
				formatsXML = Daemon_XMLOperations.createNewXMLDocument();
				formatsXMLFileExists = false;
				formatsDocumentElement = formatsXML.createElement("formats");
			}

			org.w3c.dom.Element newFormatElement = formatsXML.createElement("format");
			newFormatElement.setAttribute("id", Integer.toString(newFormat.formatID));
			newFormatElement.setAttribute("type", Integer.toString(newFormat.formatType));
			newFormatElement.setAttribute("name", newFormat.formatName);
			if (newFormat.description != null) {newFormatElement.setAttribute("description", newFormat.description);}
			if (newFormat.notes != null) {newFormatElement.setAttribute("notes", newFormat.notes);}

			//now define the sections nodes
            if (newFormat.sectionFormats != null) {
				int numSections = newFormat.sectionFormats.size();
				if (numSections > 0) {
					org.w3c.dom.Element newSections = formatsXML.createElement("sections");
					org.w3c.dom.Element sectionFormat;
					Class_Parameter section;
					for (int i = 0; i < numSections; i++) {
						sectionFormat = formatsXML.createElement("section");
						section = (Class_Parameter) newFormat.sectionFormats.get(i);
						sectionFormat.setAttribute("name", section.name);
						sectionFormat.setAttribute("value", section.value);
						newSections.appendChild(sectionFormat);
					}
					newFormatElement.appendChild(newSections);
				}
			}
			formatsDocumentElement.appendChild(newFormatElement);
			if (!formatsXMLFileExists) {formatsXML.appendChild(formatsDocumentElement);}
			return Daemon_XMLOperations.writeXMLFile(formatsXML, workingDirectory + "rformats.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Replaces the cached entry that has the same id, if there is one, then removes and re-appends
	 * the disk entry. The result is that of the add; the result of the remove is ignored. A report
	 * not in the cache is still written to disk.
	 */
	private static boolean updateReportByClassReport(Class_Report report) {
	//Internal function to update a report cache and registry entry
		try {
			if (report == null) {return false;}

			Class_Report compareReport;
			int numReports = reports.size();

			if (numReports > 0) {
				for (int i = 0; i < numReports; i++) {
					compareReport = (Class_Report) reports.get(i);
					if (compareReport.reportID == report.reportID) {
						//We found that the report already exists. Replace the entry in the instance reports list
						reports.setElementAt(report, i); //put it in report vector list structure (cache)
						break;
					}
				}
			}

			removeReportFromReportsXML(report.reportID); //Remove the report entry from the registry on disk regardless of whether found or not
			return addClassReportToReportsXML(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same replace-then-rewrite steps as updateReportByClassReport, applied to formats and
	 * rformats.xml.
	 */
	private static boolean updateFormatByClassReportFormat(Class_ReportFormat format) {
	//Internal function to update a report format cache and/or registry entry
		try {
			if (format == null) {return false;}

			Class_ReportFormat compareFormat;
			int numFormats = reportFormats.size();

			if (numFormats > 0) {
				for (int i = 0; i < numFormats; i++) {
					compareFormat = (Class_ReportFormat) reportFormats.get(i);
					if (compareFormat.formatID == format.formatID) {
						//We found that the format already exists. Replace the entry in the instance reports format list
						reportFormats.setElementAt(format, i); //put it in report format vector list structure (cache)
						break;
					}
				}
			}

			removeFormatFromFormatsXML(format.formatID); //Remove the report format entry from the registry on disk regardless of whether found or not
			return addClassReportFormatToFormatsXML(format);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same replace-then-rewrite steps as updateReportByClassReport, applied to groups and
	 * rgroups.xml.
	 */
	private static boolean updateGroupByClassReportGroup(Class_ReportGroup group) {
	//Internal function to update a report group cache and/or registry entry
		try {
			if (group == null) {return false;}

			Class_ReportGroup compareGroup;
			int numGroups = reportGroups.size();

			if (numGroups > 0) {
				for (int i = 0; i < numGroups; i++) {
					compareGroup = (Class_ReportGroup) reportGroups.get(i);
					if (compareGroup.groupID == group.groupID) {
						//We found that the report group already exists. Replace the entry in the instance reports group vector
						reportGroups.setElementAt(group, i); //put it in report group vector list structure (cache)
						break;
					}
				}
			}

			removeReportGroupFromRGroupsXML(group.groupID); //Remove the report group entry from the registry on disk regardless of whether found or not
			return addClassReportGroupToRGroupsXML(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same replace-then-rewrite steps as updateReportByClassReport, applied to prompts and
	 * prompts.xml.
	 */
	private static boolean updatePromptByClassPrompt(Class_SQLPrompt prompt) {
	//Internal function to update a prompt cache and/or registry entry
		try {
			if (prompt == null) {return false;}

			Class_SQLPrompt comparePrompt;
			int numPrompts = prompts.size();

			if (numPrompts > 0) {
				for (int i = 0; i < numPrompts; i++) {
					comparePrompt = (Class_SQLPrompt) prompts.get(i);
					if (comparePrompt.promptID == prompt.promptID) {
						//We found that the prompt already exists. Replace the entry in the instance prompts vector
						prompts.setElementAt(prompt, i); //put it in the prompt vector list structure (cache)
						break;
					}
				}
			}

			removePromptFromPromptsXML(prompt.promptID); //Remove the prompt entry from the registry on disk regardless of whether found or not
			return addClassPromptToPromptsXML(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * An unchanged name (exact match) returns true without writing. Any other name that a report
	 * matches case-insensitively, this report included, is refused, so a change of letter case
	 * only returns false.
	 */
	protected synchronized static boolean setReportNameByReportID(int reportID, String newData) {
	//set the name of a report, the name must be unique
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			if (newData.equals(report.reportName)) {return true;}

			if (getReportIDByReportName(newData) > -1) { //This report name has already been assigned, we need to force a unique value
				return false;
			}
			report.reportName = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setReportDescriptionByReportID(int reportID, String newData) {
	//set the description of a report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.description = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setReportNotesByReportID(int reportID, String newData) {
	//set the notes of a report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.notes = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	protected static boolean setReportTitleByReportID(int reportID, String newData) {
	//set the title of a report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.title = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setReportSubTitleByReportID(int reportID, String newData) {
	//set the sub title of a report
		try {
			if (reportID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.subTitle = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}



	protected static boolean setReportActiveByReportID(int reportID, boolean newData) {
	//set the active flag of a report
		try {
			if (reportID < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.active = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setReportAvailWebAppByReportID(int reportID, boolean newData) {
	//set the web app availability flag of a report
		try {
			if (reportID < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.availWebApp = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setReportTypeByReportID(int reportID, int newData) {
	//set the type of a report
		try {
			if (reportID < 0) {return false;}
			if (newData < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.reportType = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * The format must already be in the cache; isFormatValid checks only reportFormats.
	 */
	protected static boolean setReportFormatByReportID(int reportID, int newData) {
	//set the format of a report, the format must exist
		try {
			if (reportID < 0) {return false;}
			if (newData < 0) {return false;} //format id is invalid
			if (!isFormatValid(newData)) {return false;} //format does not exist
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			report.reportFormat = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Same uniqueness rule as setReportNameByReportID, checked through getPromptIDByPromptName.
	 */
	protected synchronized static boolean setPromptNameByPromptID(int promptID, String newData) {
	//set the name of a prompt, the name must be unique
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptName)) {return true;}

			if (getPromptIDByPromptName(newData) > -1) { //This prompt name has already been assigned, we need to force a unique value
				return false;
			}
			prompt.promptName = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptTypeByPromptID(int promptID, String newData) {
	//set the type of a prompt
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptType)) {return true;}

			prompt.promptType = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptTextByPromptID(int promptID, String newData) {
	//set the text of a prompt
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptText)) {return true;}

			prompt.promptText = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptSequenceByPromptID(int promptID, int newData) {
	//set the sequence of a prompt
		try {
			if (promptID < 0) {return false;}
			if (newData < 0) {return false;}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}

			prompt.promptSequence = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptDefaultValueByPromptID(int promptID, String newData) {
	//set the default value of a prompt
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptDefaultValue)) {return true;}

			prompt.promptDefaultValue = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptEnableDatabaseValidationByPromptID(int promptID, boolean newData) {
	//set the database validation flag of a prompt
		try {
			if (promptID < 0) {return false;}
			boolean updateValue = newData;

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData == prompt.promptEnableDatabaseValidation) {return true;}

			prompt.promptEnableDatabaseValidation = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptEnableCustomValidationByPromptID(int promptID, boolean newData) {
	//set the custom validation flag of a prompt
		try {
			if (promptID < 0) {return false;}
			boolean updateValue = newData;

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData == prompt.promptEnableCustomValidation) {return true;}

			prompt.promptEnableCustomValidation = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Duplicates are detected by exact, case-sensitive comparison; a value already present returns
	 * true without a write.
	 */
	protected synchronized static boolean addCustomValidationValueByPromptID(int promptID, String newData) {
	//add a custom validation value to a prompt unless it is already there
		try {
			if (promptID < 0) {return false;}
			String updateValue = newData;

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			int numCustomVal = 0;
			String customValue;
			if (prompt.promptCustomValidation != null) {
				numCustomVal = prompt.promptCustomValidation.size();
			}
			for (int i = 0; i < numCustomVal; i++) {
				customValue = prompt.promptCustomValidation.get(i).toString();
				if (customValue.equals(newData)) {return true;} //value already exists, return true
			}
			prompt.promptCustomValidation.add(new String(newData)); //A new value to add
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * getClassPromptByPromptID returns the cached object, so tmpPrompt and prompt are the same
	 * instance. A value added in one pass is seen by later passes, so duplicates within newData
	 * are skipped as well, and the single write at the end stores all of them. Comparison is exact
	 * and case-sensitive.
	 */
	protected synchronized static boolean addCustomValidationValuesByPromptID(int promptID, java.util.Vector newData) {
	//add a list of custom validation values to a prompt, values already there are skipped
		try {
			if (promptID < 0) {return false;}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			//Iterate through the incoming vector of values
			for (int x = 0; x < newData.size(); x++) {
				//Get a class instance of the current prompt, to ensure we have the most current data loaded
				Class_SQLPrompt tmpPrompt = getClassPromptByPromptID(promptID);
				int numCustomVal = 0;
				String customValue;

				if (tmpPrompt.promptCustomValidation != null) {
					numCustomVal = tmpPrompt.promptCustomValidation.size();
				}
				//values exists, iterate through the currently defined values for the prompt and ensure this new value does not exist within the current validation list already
				boolean exists = false;
				for (int i = 0; i < numCustomVal; i++) {
					customValue = tmpPrompt.promptCustomValidation.get(i).toString();
					if (customValue.equals(newData.get(x).toString())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					//This is a new value to add, add it to the temporary prompt
					tmpPrompt.promptCustomValidation.add(newData.get(x).toString()); //A new value to add
				}
			}
			//commit the update to persist
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptForceValidationByPromptID(int promptID, boolean newData) {
	//set the force validation flag of a prompt
		try {
			if (promptID < 0) {return false;}
			boolean updateValue = newData;

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData == prompt.promptForceValidation) {return true;}

			prompt.promptForceValidation = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	protected synchronized static boolean setPromptValidationTableByPromptID(int promptID, String newData) {
	//set the validation table of a prompt
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptValidationTable)) {return true;}

			prompt.promptValidationTable = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected synchronized static boolean setPromptValidationColumnByPromptID(int promptID, String newData) {
	//set the validation column of a prompt
		try {
			if (promptID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}
			if (newData.equals(prompt.promptValidationColumn)) {return true;}

			prompt.promptValidationColumn = newData;
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean isReportValid(int reportID) {
	//Used to determine whether a report currently exists
		try {
			if (reportID < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report != null) {return true;} //we found a valid class report with this ID
			return false;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean isFormatValid(int formatID) {
	//Used to determine whether a format currently exists
		try {
			if (formatID < 0) {return false;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format != null) {return true;} //we found a valid class format with this ID
			return false;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * The datasource must pass isValidDatasourceID before anything is changed.
	 */
	protected static boolean setDatasourceByReportID(int reportID, int newData) {
	//set the datasource of a report, the datasource must be valid
		try {
			if (reportID < 0) {return false;}
			if (newData < 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			if (!com.solrenor.apps.metdaemon.Daemon_DatabaseManager.isValidDatasourceID(newData)) {return false;}

			report.datasource = newData;
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Names match case-insensitively. The first match is replaced; otherwise a new parameter is
	 * appended. Empty values are refused.
	 */
	protected static boolean setReportParameterByReportID(int reportID, String parameterName, String newData) {
	//This function sets a specific named parameter value to be stored in a given report
		try {
			if (reportID < 0) {return false;}
			if (newData == null) {return false;}
			if (newData.length() == 0) {return false;}
			if (parameterName == null) {return false;}
			if (parameterName.length() == 0) {return false;}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}

			boolean addParameter = true;
			int numParameters = 0;
			if (report.parameters != null) {
				numParameters = report.parameters.size();
			}
			Class_Parameter parameter;

			for (int i = 0; i < numParameters; i++) {
				parameter = (Class_Parameter) report.parameters.get(i);
				if (parameter.name.equalsIgnoreCase(parameterName)) {
					//parameter existed, we must replace it
					parameter.value = newData;
					report.parameters.set(i, parameter); //put the changed parameter back into position
					addParameter = false;
					break;
				}
			}
			if (addParameter) { //No parameter existed matching this name, so lets add it as a new parameter
				report.parameters.add(new Class_Parameter(parameterName, newData));
			}
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * A name that already exists (in any case) returns true and keeps the old value;
	 * setReportParameterByReportID is the way to change it.
	 */
	protected static boolean addParameterByReportID(int reportID, Class_Parameter parameter) {
	//This function adds a parameter to the given report
		try {
			if (reportID < 0) {return false;}
			if (parameter == null) {return false;}
			if (parameter.name.length() == 0) {return false;}
			if (parameter.value.length() == 0) {return false;}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}

			int numParameters = 0;
			Class_Parameter reportParam;

			if (report.parameters != null) {
				numParameters = report.parameters.size();
			}
			for (int i = 0; i < numParameters; i++) {
				reportParam = (Class_Parameter) report.parameters.get(i);
				if (reportParam.name.equalsIgnoreCase(parameter.name)) {
					//this parameter already exists, so there is no reason to add it
					return true;
				}
			}

			//Parameter doesn't exist, so we must add it
			report.parameters.add(parameter);
			return updateReportByClassReport(report);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Removes only the first exact, case-sensitive match; nothing is written when no value
	 * matched.
	 */
	protected static boolean removeCustomValidationValueByPromptID(int promptID, String customValidationValue) {
	//This function removes the specified custom field validation value from the given prompt
		try {
			if (promptID < 0) {return false;}
			if (customValidationValue.length() < 1) {return false;}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}

			int numCustomVal = 0;
			String customValData = "";
			if (prompt.promptCustomValidation != null) {
				numCustomVal = prompt.promptCustomValidation.size();
			}
			if (numCustomVal == 0) {return true;} //no values exist, they may have been already removed, just return a success message
			boolean promptUpdated = false;
			for (int i = 0; i < numCustomVal; i++) {
				customValData = prompt.promptCustomValidation.get(i).toString();

				if (customValData.equals(customValidationValue)) {
					//This value is the value to remove, so lets remove it
					prompt.promptCustomValidation.remove(i);
					prompt.promptCustomValidation.trimToSize(); //reduce the size of the inner vector if possible
					promptUpdated = true;
					break;
				}
			}
			if (promptUpdated) { //if the prompt was actually updated, issue the update command
				return updatePromptByClassPrompt(prompt);
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	protected static boolean removeAllCustomValidationValuesByPromptID(int promptID) {
	//This function removes all custom field validation values from the given prompt
		try {
			if (promptID < 0) {return false;}

			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID);
			if (prompt == null) {return false;}

			int numCustomVal = 0;
			if (prompt.promptCustomValidation != null) {
				numCustomVal = prompt.promptCustomValidation.size();
			}
			if (numCustomVal == 0) {return true;} //no values exist, so we are done

			//remove all values and resize the vector
			prompt.promptCustomValidation.clear();
			prompt.promptCustomValidation.trimToSize(); //reduce the size of the inner vector if possible
			return updatePromptByClassPrompt(prompt);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Removes only the first case-insensitive match; nothing is written when none matched.
	 */
	protected static boolean removeParameterByReportID(int reportID, String parameterName) {
	//This function removes the given parameter value from the given report
		try {
			if (reportID < 0) {return false;}
			if (parameterName == null) {return false;}
			if (parameterName.length() == 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			int numParameters = 0;
			if (report.parameters != null) {
				numParameters = report.parameters.size();
			}
			if (numParameters == 0) {return true;} //no parameters exist, they may have been already removed, just return a success message
			Class_Parameter reportParameter;
			boolean reportUpdated = false;
			for (int i = 0; i < numParameters; i++) {
				reportParameter = (Class_Parameter) report.parameters.get(i);
				if (reportParameter.name.equalsIgnoreCase(parameterName)) {
					//This is the parameter to remove, so lets remove it
					report.parameters.remove(i);
					report.parameters.trimToSize(); //reduce the size of the inner vector if possible
					reportUpdated = true;
					break;
				}
			}
			if (reportUpdated) { //if the report was actually updated, issue the update command
				return updateReportByClassReport(report);
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Returns false when the report has no parameters at all. When parameters exist but none
	 * matches, it returns true and writes nothing.
	 */
	protected static boolean modifyParameterByReportID(int reportID, String parameterName, String newData) {
	//This function modifies the given parameter value from the given report
		try {
			if (reportID < 0) {return false;}
			if (parameterName == null) {return false;}
			if (parameterName.length() == 0) {return false;}
			if (newData == null) {return false;}
			if (newData.length() == 0) {return false;}
			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {return false;}
			int numParameters = 0;
			if (report.parameters != null) {
				numParameters = report.parameters.size();
			}
			if (numParameters == 0) {return false;} //no parameters exist, fnx failed
			Class_Parameter reportParameter;
			boolean reportUpdated = false;
			for (int i = 0; i < numParameters; i++) {
				reportParameter = (Class_Parameter) report.parameters.get(i);
				if (reportParameter.name.equalsIgnoreCase(parameterName)) {
					//This is the parameter to modify, so lets modify it
					reportParameter.value = newData;
					report.parameters.setElementAt(reportParameter, i);
					reportUpdated = true;
					break;
				}
			}
			if (reportUpdated) { //if the report was actually updated, issue the update command
				return updateReportByClassReport(report);
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Each section getter returns null for a negative id or a section the format lacks, and the
	 * executors then leave that section out.
	 */
	protected static String getHeaderByFormatID(int formatID) {
	//Permit obtaining a formats header section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_HEADER);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataHeaderByFormatID(int formatID) {
	//Permit obtaining a formats dataHeader section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAHEADER);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getColumnRowTemplateByFormatID(int formatID) {
	//Permit obtaining a formats columnrow template section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_COLUMNROWTEMPLATE);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getColumnRowSeparatorByFormatID(int formatID) {
	//Permit obtaining a formats columnrow separator section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_COLUMNROWSEPARATOR);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataRowTemplateByFormatID(int formatID) {
	//Permit obtaining a formats dataRow section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAROWTEMPLATE);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataRowStartEvenByFormatID(int formatID) {
	//Permit obtaining a formats dataRowStart even section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAROWSTARTEVEN);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataRowStartOddByFormatID(int formatID) {
	//Permit obtaining a formats dataRowStart odd section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAROWSTARTODD);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataRowEndByFormatID(int formatID) {
	//Permit obtaining a formats dataRowEnd section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAROWEND);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getDataFooterByFormatID(int formatID) {
	//Permit obtaining a formats dataFooter section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_DATAFOOTER);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getFooterByFormatID(int formatID) {
	//Permit obtaining a formats footer section by just specifying the formatID, don't bother around going and getting the format yourself
		try {
			if (formatID < 0 ) {return null;}
			return getSectionFormatBySectionName(formatID, FORMAT_FOOTER);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static int getNumReports() {
	//get the number of reports available to the system
		try {
			if (reports == null) {return 0;}
			return reports.size();
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return 0;
		}
	}

	/**
	 * Each section setter refuses null here; setSectionFormatBySectionName also refuses an empty
	 * string, so a section cannot be blanked.
	 */
	protected static boolean setFooterByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report footer section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_FOOTER, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setHeaderByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report header section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_HEADER, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setDataHeaderByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data header section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAHEADER, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setColumnRowTemplateByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report column row template section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_COLUMNROWTEMPLATE, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setColumnRowSeparatorByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report column row separator section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_COLUMNROWSEPARATOR, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	protected static boolean setDataRowTemplateByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data row section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAROWTEMPLATE, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setDataRowStartEvenByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data row start section for even rows by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAROWSTARTEVEN, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setDataRowStartOddByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data row start section for odd rows by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAROWSTARTODD, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setDataRowEndByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data row end section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAROWEND, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setDataFooterByFormatID(int formatID, String newSectionData) {
	//allows the user to set the report data footer section by specifying a format id and the data for the section
	//This function does not check if the data passed in is valid or not
		try {
			if (formatID < 0) {return false;}
			if (newSectionData == null) {return false;}
			return setSectionFormatBySectionName(formatID, FORMAT_DATAFOOTER, newSectionData);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static String getFormatNameByFormatID(int formatID) {
	//get a formatName by specifying its formatID
		try {
			if (formatID < 0) {return null;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return null;}
			return format.formatName;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getFormatDescriptionByFormatID(int formatID) {
	//get a formatDescription by specifying its formatID
		try {
			if (formatID < 0) {return null;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return null;}
			return format.description;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String getFormatNotesByFormatID(int formatID) {
	//get a formatNotes by specifying its formatID
		try {
			if (formatID < 0) {return null;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return null;}
			return format.notes;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static int getFormatTypeByFormatID(int formatID) {
	//get a formatType by specifying its formatID
		try {
			if (formatID < 0) {return -1;}
			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return -1;}
			return format.formatType;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * Names match case-insensitively, and the first cached match wins.
	 */
	protected static int getFormatIDByFormatName(String formatName) {
	//get the internal system formatID from a specified format name
		try {
			if (formatName == null) {return -1;}
			if (formatName.length() == 0) {return -1;}
			Class_ReportFormat format;
			int numFormats = reportFormats.size();

			if (numFormats == 0) {return -1;}
			else {
				for (int i = 0; i < numFormats; i++) {
					format = (Class_ReportFormat) reportFormats.get(i);
					if (format.formatName.equalsIgnoreCase(formatName)) {return format.formatID;}
				}
				return -1;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static boolean setFormatTypeByFormatID(int formatID, int newData) {
	//set the type of a format
		try {
			if (formatID < 0) {return false;}
			if (newData < 0) {return false;}

			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return false;}

			format.formatType = newData;
			return updateFormatByClassReportFormat(format);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Any existing format with the name, this one included, makes the call fail, so setting a
	 * format to its current name returns false.
	 */
	protected static boolean setFormatNameByFormatID(int formatID, String newData) {
	//set the name of a format, the name must be unique
		try {
			if (formatID < 0) {return false;}
			if (newData == null) {return false;}
			if (newData.length() == 0) {return false;}

			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return false;}
			if (getFormatIDByFormatName(newData) != -1) {return false;} //This format name already exists, we need to force a unique value

			format.formatName = newData;
			return updateFormatByClassReportFormat(format);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setFormatDescriptionByFormatID(int formatID, String newData) {
	//set the description of a format
		try {
			if (formatID < 0) {return false;}
			if (newData == null) {return false;}
			if (newData.length() == 0) {return false;}

			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return false;}

			format.description = newData;
			return updateFormatByClassReportFormat(format);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean setFormatNotesByFormatID(int formatID, String newData) {
	//set the notes of a format
		try {
			if (formatID < 0) {return false;}
			if (newData == null) {return false;}
			if (newData.length() == 0) {return false;}

			Class_ReportFormat format = getClassReportFormatByFormatID(formatID);
			if (format == null) {return false;}

			format.notes = newData;
			return updateFormatByClassReportFormat(format);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Columns are: 0 id, 1 name, 2 type, 3 description, 4 datasource, 5 availWebApp, 6 modified
	 * from Date.toString (not the yyyy-MM-dd form), 7 modifiedby.
	 */
	protected static String[][] getReportList() {
	//Returns a list of report names in a 2D array
		try {
			Class_Report report;
			int numberOfReports;
			String[][] reportList;

			numberOfReports = reports.size();
			reportList = new String[numberOfReports][8];
			for (int i = 0; i < numberOfReports; i++) {
				report = (Class_Report) reports.get(i);
				reportList[i][0] = Integer.toString(report.reportID);
				reportList[i][1] = report.reportName;
				reportList[i][2] = Integer.toString(report.reportType);
				reportList[i][3] = report.description;
				reportList[i][4] = Integer.toString(report.datasource);
				reportList[i][5] = new Boolean(report.availWebApp).toString();
                reportList[i][6] = report.modified.toString();
                reportList[i][7] = report.modifiedby;
			}
			return reportList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String[][] getPromptByPromptID(int promptID) {
	//Returns the values of the specified prompt in a 2D array
		try {
			if (promptID < 0) {return null;} //promptID invalid
			Class_SQLPrompt prompt;
			int numberOfPrompts;
			String[][] promptList;

			prompt = getClassPromptByPromptID(promptID);
			numberOfPrompts = (prompt == null) ? 0 : 1;
			promptList = new String[numberOfPrompts][11];
			for (int i = 0; i < numberOfPrompts; i++) {
				promptList[i][0] = Integer.toString(prompt.promptID);
				promptList[i][1] = prompt.promptName;
				promptList[i][2] = prompt.promptType;
				promptList[i][3] = prompt.promptText;
				promptList[i][4] = Integer.toString(prompt.promptSequence);
				promptList[i][5] = prompt.promptDefaultValue;
				promptList[i][6] = String.valueOf(prompt.promptEnableDatabaseValidation);
				promptList[i][7] = prompt.promptValidationTable;
				promptList[i][8] = prompt.promptValidationColumn;
				promptList[i][9] = String.valueOf(prompt.promptEnableCustomValidation);
				promptList[i][10] = String.valueOf(prompt.promptForceValidation);
			}
			return promptList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	protected static String[] getPromptCustomValidationByPromptID(int promptID) {
	//Returns a list of custom validation values from a single prompt specified by its promptID
		try {
			if (promptID < 0) {return null;} //promptID invalid
			Class_SQLPrompt prompt = getClassPromptByPromptID(promptID); //Get the prompt class
			int numberOfValues = prompt.promptCustomValidation.size(); //Get the number of custom validation values defined
			String valData[] = new String[numberOfValues];
			for (int x = 0; x < numberOfValues; x++) {
				valData[x] = prompt.promptCustomValidation.get(x).toString(); //Add each value to the list of values
			}
			return valData;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Columns are: 0 id, 1 name, 2 type, 3 text, 4 sequence, 5 default value, 6 database
	 * validation flag, 7 validation table, 8 validation column, 9 custom validation flag, 10 force
	 * validation flag.
	 */
	protected static String[][] getPromptList() {
	//Returns a list of all sql prompts in a 2D array
		try {
			Class_SQLPrompt prompt;
			int numberOfPrompts;
			String[][] promptList;

			numberOfPrompts = prompts.size();
			promptList = new String[numberOfPrompts][11];
			for (int i = 0; i < numberOfPrompts; i++) {
				prompt = (Class_SQLPrompt) prompts.get(i);
				promptList[i][0] = Integer.toString(prompt.promptID);
				promptList[i][1] = prompt.promptName;
				promptList[i][2] = prompt.promptType;
				promptList[i][3] = prompt.promptText;
				promptList[i][4] = Integer.toString(prompt.promptSequence);
				promptList[i][5] = prompt.promptDefaultValue;
				promptList[i][6] = String.valueOf(prompt.promptEnableDatabaseValidation);
				promptList[i][7] = prompt.promptValidationTable;
				promptList[i][8] = prompt.promptValidationColumn;
				promptList[i][9] = String.valueOf(prompt.promptEnableCustomValidation);
				promptList[i][10] = String.valueOf(prompt.promptForceValidation);
			}
			return promptList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Columns are 0 id, 1 name and 2 type, in cache order, which puts built-ins first after a
	 * load. deleteFormat takes row 0 as the replacement format.
	 */
	protected static String[][] getFormatList() {
	//Returns a list of format names in a 2D array
		try {
			Class_ReportFormat format;
			int numberOfFormats;
			String[][] formatList;

			numberOfFormats = reportFormats.size();
			formatList = new String[numberOfFormats][3];
			for (int i = 0; i < numberOfFormats; i++) {
				format = (Class_ReportFormat) reportFormats.get(i);
				formatList[i][0] = Integer.toString(format.formatID);
				formatList[i][1] = format.formatName;
				formatList[i][2] = Integer.toString(format.formatType);
			}
			return formatList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Rejects an empty name or title, a negative format, type or datasource, a name already in use
	 * (case-insensitive, see getReportIDByReportName) and a datasource that isValidDatasourceID
	 * refuses. The report is cached before reports.xml is written, and the id is returned only
	 * when the write succeeded. reportFormat is not checked against the existing formats.
	 */
	protected synchronized static int addReport(String reportName, int reportFormat, int reportType, String title, String subTitle, String description, String notes, int datasourceID, boolean active, java.util.Vector parameters, boolean availWebApp, String modified, String modifiedby) {
	//This function adds a report to the report vector and saves it. It takes as argument a reportname and returns the generated reportID
		try {
			if (reportName == null) {return -1;}
			if (reportName.length() == 0) {return -1;}
			if (reportFormat < 0) {return -1;}
			if (reportType < 0) {return -1;}
            if (title == null) {return -1;}
            if (title.length() == 0) {return -1;}
			if (datasourceID < 0) {return -1;}
			if (getReportIDByReportName(reportName) != -1) {return -1;} //This report name already exists, we need to force a unique value
			if (!Daemon_DatabaseManager.isValidDatasourceID(datasourceID)) {return -1;} //This datasource is not valid, we need to force a valid datasourceID
			if (parameters == null) {
                parameters = new java.util.Vector();
            }

			// An id is consumed even if the write below fails.
			int reportID = getNextReportID();

            Date modifiedDate;
            try {
                java.text.SimpleDateFormat localFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                // modified is parsed as yyyy-MM-dd; null or any other text yields the current
                // time.
                modifiedDate = localFormat.parse(modified);
            }
            catch (Exception e) {
                modifiedDate = new Date();
            }

            Class_Report newReport = new Class_Report(reportID, reportType, reportName, reportFormat, active, description, notes, title, subTitle, datasourceID, parameters, availWebApp, modifiedDate, modifiedby); //create instance of the report
			reports.add(newReport);

			boolean success = addClassReportToReportsXML(newReport);
			if (!success) {reports.remove(newReport); return -1;}
			else {return reportID;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * Creates report type 0, which executeReportAsHTML runs when the report is active.
	 */
	protected static int addSQLPassThroughQueryReport(String reportName, int reportFormat, String title, String subTitle, String description, String notes, String sqlQuery, int datasourceID, boolean active, boolean availWebApp, String modified, String modifiedby) {
	//This function adds a SQL Pass Through Query report (report type 0) to the report vector and saves it.
	//The function returns the generated reportID
		try {
			if (reportName == null) {return -1;}
			if (reportName.length() == 0) {return -1;}
			if (reportFormat < 0) {return -1;}
			if (sqlQuery == null) {return -1;}
			if (sqlQuery.length() == 0) {return -1;}
            if (title == null) {return -1;}
            if (title.length() == 0) {return -1;}
			if (datasourceID < 0) {return -1;}
			if (getReportIDByReportName(reportName) != -1) {return -1;} //This report name already exists, we need to force a unique value
			if (!Daemon_DatabaseManager.isValidDatasourceID(datasourceID)) {return -1;} //This datasource is not valid, we need to force a valid datasourceID
			java.util.Vector parameters = new java.util.Vector(); //Section to place sql pass through query
			parameters.add(new Class_Parameter(PARAMETER_SQLPASSTHROUGHQUERY, sqlQuery)); //add the sql pass through query as a parameter
			return addReport(reportName, reportFormat, 0, title, subTitle, description, notes, datasourceID, active, parameters, availWebApp, modified, modifiedby);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}


	/**
	 * Creates report type 3, for which executeReportAsHTML returns null.
	 */
	protected static int addSQLLabelReport(String reportName, int reportFormat, String title, String subTitle, String description, String notes, String sqlQuery, int datasourceID, boolean active, boolean availWebApp, String modified, String modifiedby) {
	//This function adds a SQL Label report (report type 3) to the report vector and saves it.
	//The function returns the generated reportID
		try {
			if (reportName == null) {return -1;}
			if (reportName.length() == 0) {return -1;}
			if (reportFormat < 0) {return -1;}
			if (sqlQuery == null) {return -1;}
			if (sqlQuery.length() == 0) {return -1;}
            if (title == null) {return -1;}
            if (title.length() == 0) {return -1;}
			if (datasourceID < 0) {return -1;}
			if (getReportIDByReportName(reportName) != -1) {return -1;} //This report name already exists, we need to force a unique value
			if (!Daemon_DatabaseManager.isValidDatasourceID(datasourceID)) {return -1;} //This datasource is not valid, we need to force a valid datasourceID
			java.util.Vector parameters = new java.util.Vector(); //Section to place sql pass through query
			parameters.add(new Class_Parameter(PARAMETER_SQLPASSTHROUGHQUERY, sqlQuery)); //add the sql pass through query as a parameter
			return addReport(reportName, reportFormat, 3, title, subTitle, description, notes, datasourceID, active, parameters, availWebApp, modified, modifiedby);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * Creates report type 4, for which executeReportAsHTML returns null.
	 */
	protected static int addQuickReport(String reportName, int reportFormat, String title, String subTitle, String description, String notes, String sqlQuery, int datasourceID, boolean active, boolean availWebApp, String modified, String modifiedby) {
	//This function adds a Quick Query report (report type 4) to the report vector and saves it.
	//The function returns the generated reportID
		try {
			if (reportName == null) {return -1;}
			if (reportName.length() == 0) {return -1;}
			if (reportFormat < 0) {return -1;}
			if (sqlQuery == null) {return -1;}
			if (sqlQuery.length() == 0) {return -1;}
            if (title == null) {return -1;}
            if (title.length() == 0) {return -1;}
			if (datasourceID < 0) {return -1;}
			if (getReportIDByReportName(reportName) != -1) {return -1;} //This report name already exists, we need to force a unique value
			if (!Daemon_DatabaseManager.isValidDatasourceID(datasourceID)) {return -1;} //This datasource is not valid, we need to force a valid datasourceID
			// The prefix is added after this method's uniqueness check, and addReport checks again
			// on the prefixed name. For example, "Sales" is stored as "Quick Report - Sales".
			if (!reportName.startsWith("Quick Report - ")) {
				reportName = "Quick Report - " + reportName;
			}
			java.util.Vector parameters = new java.util.Vector(); //Section to place sql pass through query
			parameters.add(new Class_Parameter(PARAMETER_SQLPASSTHROUGHQUERY, sqlQuery)); //add the sql pass through query as a parameter
			return addReport(reportName, reportFormat, 4, title, subTitle, description, notes, datasourceID, active, parameters, availWebApp, modified, modifiedby);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}


	/**
	 * The group name must be unique (case-insensitive); the datasource id is not validated here.
	 */
	protected synchronized static int addReportGroup(String groupName, String groupDescription, java.util.Vector groupReports, java.util.Vector groupUsers, int datasourceID) {
	//This function adds a report group to the report group vector population and saves it. It takes as argument a groupName and returns the generated reportGroupID
		try {
			if (groupName == null) {return -1;}
			if (groupName.length() == 0) {return -1;}
			if (getGroupIDByReportGroupName(groupName) != -1) {return -1;} //This report group name already exists, we need to force a unique value

			int groupID = getNextReportGroupID();
			Class_ReportGroup newReportGroup = new Class_ReportGroup(groupID, groupName, groupDescription, groupReports, groupUsers, datasourceID); //create instance of the report group
			reportGroups.add(newReportGroup);

			boolean success = addClassReportGroupToRGroupsXML(newReportGroup);
			if (!success) {reportGroups.remove(newReportGroup); return -1;}
			else {return groupID;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * The new format gets no sections from this method, and its id comes from getNextFormatID
	 * (10000 upward).
	 */
	protected static int addFormat(String formatName, int formatType) {
	//This function adds a report format to the report format vector and saves it. It takes as argument a formatName and formatType and returns the generated formatID
		try {
			if (formatName == null) {return -1;}
			if (formatName.length() == 0) {return -1;}
			if (formatType < 0) {return -1;}
			if (getFormatIDByFormatName(formatName) != -1) {return -1;} //This format name already exists, we need to force a unique value

			int formatID = getNextFormatID();
			Class_ReportFormat newFormat = new Class_ReportFormat(formatID, formatName, formatType, false); //create instance of the format
			reportFormats.add(newFormat);

			boolean success = addClassReportFormatToFormatsXML(newFormat);
			if (!success) {reportFormats.remove(newFormat); return -1;}
			else {return formatID;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}


	/**
	 * A null name, type or text throws on length() and ends in the catch with -1.
	 */
	protected synchronized static int addPrompt(String promptName, String promptType, String promptText, int promptSequence, String promptDefaultValue, boolean promptEnableDatabaseValidation, String promptValidationTable, String promptValidationColumn, boolean promptEnableCustomValidation, java.util.Vector promptCustomValidation, boolean promptForceValidation) {
	//This function adds a Prompt to the prompt vector population and saves it. It takes as argument a promptName and returns the generated promptID
		try {
			if (promptName.length() == 0) {return -1;} //promptName may not be empty
			if (promptType.length() == 0) {return -1;} //promptType may not be empty
			if (promptText.length() == 0) {return -1;} //promptText may not be empty
			if (promptSequence < 0) {return -1;} //promptSequence is invalid
			if (promptCustomValidation == null) {promptCustomValidation = new java.util.Vector();}
			int newPromptID = getNextPromptID();
			Class_SQLPrompt newPrompt = new Class_SQLPrompt(newPromptID, promptName, promptType, promptText, promptSequence, promptDefaultValue, promptEnableDatabaseValidation, promptValidationTable, promptValidationColumn, promptEnableCustomValidation, promptCustomValidation, promptForceValidation); //create instance of the prompt
			prompts.add(newPrompt);
			boolean success = addClassPromptToPromptsXML(newPrompt);
			if (!success) {prompts.remove(newPrompt); return -1;}
			else {return newPromptID;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}






	/**
	 * Creates format type 0 with the ten sections in the same order as the built-ins. Section
	 * values are not checked.
	 */
	protected static int addSQLQueryFormat(String formatName, String header, String dataHeader, String columnRowTemplate, String columnRowSeparator, String dataRowTemplate, String dataRowStartEven, String dataRowStartOdd, String dataRowEnd, String dataFooter, String footer) {
	//This function adds a SQL Query format (format type 0) with all its sections to the format vector and saves it.
	//The function returns the generated format identification
		try {
			if (formatName == null) {return -1;}
			if (formatName.length() == 0) {return -1;}
			if (getFormatIDByFormatName(formatName) != -1) {return -1;} //This format name already exists, we need to force a unique value

			int formatID = getNextFormatID();
			Class_ReportFormat newFormat = new Class_ReportFormat(formatID, formatName, 0, false); //create instance of the format
			//add all the standard format parameters
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_HEADER, header));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAHEADER, dataHeader));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_COLUMNROWTEMPLATE, columnRowTemplate));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_COLUMNROWSEPARATOR, columnRowSeparator));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWTEMPLATE, dataRowTemplate));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWSTARTEVEN, dataRowStartEven));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWSTARTODD, dataRowStartOdd));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAROWEND, dataRowEnd));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_DATAFOOTER, dataFooter));
			newFormat.sectionFormats.add(new Class_Parameter(FORMAT_FOOTER, footer));

			reportFormats.add(newFormat);

			boolean success = addClassReportFormatToFormatsXML(newFormat);
			if (!success) {reportFormats.remove(newFormat); return -1;}
			else {return formatID;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static String executeReportAsHTML(int reportID, String username, String password) {
        return executeReportAsHTML(reportID, username, password, -1);
    }

    /**
     * Runs only report types 0 and 2, and only when the report is active; both use the SQL
     * pass-through path. An inactive report or any other type returns null without a job error.
     */
    protected static String executeReportAsHTML(int reportID, String username, String password, int jobID) {
	//Runs an active report and returns an HTML representation of it
		try {
			if (reportID < 0) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60000); //Invalid report specified
				}
				return null;
			}

			Class_Report report = getClassReportByReportID(reportID);
			if (report == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60000); //Invalid report specified
				}
				return null;
			}

			switch(report.reportType) {
				case 0:
					if (report.active) { //Report is active
                        return executeSQLPassThroughQueryReport(report, username, password, jobID);
                    }
					else {
						return null;
					}
				case 2:
					if (report.active) { //Report is active
						return executeSQLPassThroughQueryReport(report, username, password, jobID);
					}
					else {
						return null;
					}
				default:
					return null;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			if (jobID > -1) {
				Daemon_JobManager.addErrorByJobID(jobID, 60001); //Error encountered in report
			}
			return null;
		}
	}

	/**
	 * The inner call receives -1, so failures inside it are not recorded against jobID; only a
	 * null sql or an exception reaching this method is.
	 */
	protected static String executeSQLAsHTML(String sql, String username, String password, Integer datasourceID, Integer formatID, String title, String subTitle, int jobID, String description, String notes) {
	//Runs the given sql and returns it formatted in the given format
		try {
			if (sql == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60000); //Invalid report specified
				}
				return null;
			}

			return executeSQLPassThroughQuerySQL(sql, username, password, datasourceID, formatID, title, subTitle, -1, description, notes);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			if (jobID > -1) {
				Daemon_JobManager.addErrorByJobID(jobID, 60001); //Error encountered in report
			}
			return null;
		}
	}

	protected static String executePreparedStatementAsHTML(String sql, String[] params, String username, String password, Integer datasourceID, Integer formatID, String title, String subTitle, int jobID, String description, String notes) {
	//Runs the given sql as a prepared statement with the given params and returns it formatted in the given format
		try {
			if (sql == null) {
				if (jobID > -1) {
					Daemon_JobManager.addErrorByJobID(jobID, 60000); //Invalid report specified
				}
				return null;
			}
			return executeSQLPassThroughQueryPreparedStatement(sql, params, username, password, datasourceID, formatID, title, subTitle, -1, description, notes);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			if (jobID > -1) {
				Daemon_JobManager.addErrorByJobID(jobID, 60001); //Error encountered in report
			}
			return null;
		}
	}

	private static boolean addClassPromptToPromptsXML(Class_SQLPrompt newPrompt) {
		//Internal function to add a prompt to the prompts registry
		try {
			org.w3c.dom.Document promptsXML;
			boolean promptsXMLFileExists;
			org.w3c.dom.Element promptsDocumentElement;

			if (Daemon_FileOperations.fileExists(workingDirectory + "prompts.xml")) {

				promptsXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "prompts.xml");
				if (promptsXML == null) {return false;}
				promptsXMLFileExists = true;
				promptsDocumentElement = promptsXML.getDocumentElement();
			}
			else {
				promptsXML = Daemon_XMLOperations.createNewXMLDocument();
				promptsXMLFileExists = false;
				promptsDocumentElement = promptsXML.createElement("prompts");
			}

			org.w3c.dom.Element newPromptElement = promptsXML.createElement("prompt");
			newPromptElement.setAttribute("id", Integer.toString(newPrompt.promptID));
			newPromptElement.setAttribute("name", newPrompt.promptName);
			newPromptElement.setAttribute("prompttype", newPrompt.promptType);
			newPromptElement.setAttribute("prompttext", newPrompt.promptText);
			newPromptElement.setAttribute("promptsequence", Integer.toString(newPrompt.promptSequence));
			newPromptElement.setAttribute("promptdefaultvalue", newPrompt.promptDefaultValue);
			newPromptElement.setAttribute("promptenabledatabasevalidation", String.valueOf(newPrompt.promptEnableDatabaseValidation));
			newPromptElement.setAttribute("promptvalidationtable", newPrompt.promptValidationTable);
			newPromptElement.setAttribute("promptvalidationcolumn", newPrompt.promptValidationColumn);
			newPromptElement.setAttribute("promptenablecustomvalidation", String.valueOf(newPrompt.promptEnableCustomValidation));
			newPromptElement.setAttribute("promptforcevalidation", String.valueOf(newPrompt.promptForceValidation));

            if (newPrompt.promptCustomValidation != null) {
				int numValues = newPrompt.promptCustomValidation.size();
				if (numValues > 0) {
					org.w3c.dom.Element newValues = promptsXML.createElement("customvalidation");
					org.w3c.dom.Element promptCustomValidationValue;
					String thisValue;

					for (int i = 0; i < numValues; i++) { //for each custom validation value, add it to the list
						promptCustomValidationValue = promptsXML.createElement("cdata");
						thisValue = newPrompt.promptCustomValidation.get(i).toString(); //Get the value to store
						promptCustomValidationValue.setAttribute("value", thisValue);
						newValues.appendChild(promptCustomValidationValue);
					}
					newPromptElement.appendChild(newValues);
				}
			}

			promptsDocumentElement.appendChild(newPromptElement);
			if (!promptsXMLFileExists) {promptsXML.appendChild(promptsDocumentElement);}
			return Daemon_XMLOperations.writeXMLFile(promptsXML, workingDirectory + "prompts.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * The file is workingDirectory plus the CrystalViewer classes path, written with backslash
	 * separators. Only the first keycode element is removed; if none is present, true is returned
	 * without writing.
	 */
	private static boolean removeKeycodeFromCRConfigXML() {
		//Internal function to remove the old keycode from the Crystal Reports Config XML file
		try {
			//Open the config xml file that contains the current crystal reports keycode
			org.w3c.dom.Document configDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (configDocument == null) {return false;}
			org.w3c.dom.Element rootElement = configDocument.getDocumentElement(); //Root Element
			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("keycode"); //list of config nodes
			boolean keycodeFound = false;
			org.w3c.dom.Element configElement;
			int rnlLength = rnl.getLength();
			if (rnlLength > 0) { //only the first keycode node is removed
				configElement = (org.w3c.dom.Element)rnl.item(0);
				configElement.getParentNode().removeChild(configElement);
				keycodeFound = true;
			}
			if (!keycodeFound) {return true;} //The config file didn't contain an old keycode, return success since the keycode doesn't exist

			boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(configDocument,  workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (!writeSuccessful) {return false;}
			else {return true;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	private static boolean removeParamFromCRConfigXML(String param) {
		//Internal function to remove the specified param from the Crystal Reports Config XML file
		try {
			//Open the crystal reports config xml file
			org.w3c.dom.Document configDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (configDocument == null) {return false;}
			org.w3c.dom.Element rootElement = configDocument.getDocumentElement(); //Root Element
			org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName(param); //list of config nodes
			boolean keycodeFound = false;
			org.w3c.dom.Element configElement;
			int rnlLength = rnl.getLength();
			if (rnlLength > 0) { //only the first param node is removed
				configElement = (org.w3c.dom.Element)rnl.item(0);
				configElement.getParentNode().removeChild(configElement);
				keycodeFound = true;
			}
			if (!keycodeFound) {return true;} //The config file didn't contain the param, return success since the param doesn't exist

			boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(configDocument,  workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (!writeSuccessful) {return false;}
			else {return true;}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Appends a new keycode element at the end of the root. Unlike the report registries, the file
	 * must already exist and is never created here.
	 */
	private static boolean addKeycodeToCRConfigXML(String newKeycode) {
		//Internal function to add a new keycode the Crystal Reports Config XML file
		try {
			if (!Daemon_FileOperations.fileExists(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml")) { //Config file doesn't exist, return false so that we can't proceed
				return false;
			}
			org.w3c.dom.Document configXML;
			configXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (configXML == null) {return false;}
			boolean configXMLFileExists = true;
			org.w3c.dom.Element configDocumentElement = configXML.getDocumentElement();

			org.w3c.dom.Element newConfigElement = configXML.createElement("keycode");
			org.w3c.dom.Node txtNode = configXML.createTextNode(newKeycode);
			newConfigElement.appendChild(txtNode);
			configDocumentElement.appendChild(newConfigElement);

			return Daemon_XMLOperations.writeXMLFile(configXML,  workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	private static boolean addParamToCRConfigXML(String param, String paramValue) {
		//Internal function to add the specified param to the Crystal Reports Config XML file
		try {
			if (!Daemon_FileOperations.fileExists(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml")) { //Config file doesn't exist, return false so that we can't proceed
				return false;
			}
			org.w3c.dom.Document configXML;
			configXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
			if (configXML == null) {return false;}
			boolean configXMLFileExists = true;
			org.w3c.dom.Element configDocumentElement = configXML.getDocumentElement();

			org.w3c.dom.Element newConfigElement = configXML.createElement(param);
			org.w3c.dom.Node txtNode = configXML.createTextNode(paramValue);
			newConfigElement.appendChild(txtNode);
			configDocumentElement.appendChild(newConfigElement);

			return Daemon_XMLOperations.writeXMLFile(configXML,  workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * The keycode change takes two separate writes. If the add fails after the remove succeeded,
	 * the file is left without a keycode.
	 */
	protected static boolean setCRKeycode(String newKeycode) {
		//This function takes as argument a keycode, updates the current keycode in the crystal reports config XML file and returns success or failure
		try {
			if (newKeycode == null) {return false;}
			if ("".equals(newKeycode)) {return false;}
			//First remove the old keycode from the config file
			if (!removeKeycodeFromCRConfigXML()) {return false;} //removal of keycode failed, just exit
			return addKeycodeToCRConfigXML(newKeycode); //Add the new keycode to the file and return the success state
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * param is used as an element name. A name that is not a valid XML name finds nothing to
	 * remove and then makes createElement throw, so false is returned with the file unchanged.
	 */
	protected static boolean setCRParam(String param, String paramValue) {
		//This function takes as argument a parameter name and parameter value updates the current parameter in the crystal reports config XML file and returns success or failure
		try {
			if (param == null) {return false;}
			if (param == "") {return false;}
			//First remove the old param from the config file
			if (!removeParamFromCRConfigXML(param)) {return false;} //removal of param failed, just exit
			return addParamToCRConfigXML(param, paramValue); //Add the new param to the file and return the success state
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Returns an empty string for a missing file, a missing element or an element without
	 * children; otherwise it returns the first child's value, trimmed. A first child that is not a
	 * text node has a null value and ends in the catch, which also returns an empty string.
	 */
	protected static String getCRParam(String param) {
		//This function takes as argument a param name, gets it from the crystal reports config XML file and returns it
		try {
			if (Daemon_FileOperations.fileExists(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml")) { //If the current crystal reports config file exists, obtain the param from it
				org.w3c.dom.Document configXML;
				configXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
				if (configXML == null) {return new String();}
				boolean configXMLFileExists = true;
				org.w3c.dom.Element rootElement = configXML.getDocumentElement(); //Root Element
				org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName(param); //list of param nodes
				boolean paramFound = false;
				String nodeValue;
				if (rnl.getLength() > 0) {
					org.w3c.dom.Node paramNode = rnl.item(0); //select the first param in the list, we will later parse the first text node under this node
					if (paramNode.hasChildNodes()) {
						org.w3c.dom.NodeList textFNList = paramNode.getChildNodes(); //list of text nodes
						nodeValue = textFNList.item(0).getNodeValue().trim();
						return new String(nodeValue);
					}
					else {
						return new String();
					}
				}
			}
			return new String();
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return new String();
		}
	}


	/**
	 * Same lookup as getCRParam, applied to the keycode element.
	 */
	protected static String getCRKeycode() {
		//This function gets the keycode from the crystal reports config XML file and returns it
		try {
			if (Daemon_FileOperations.fileExists(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml")) { //If the current crystal reports config file exists, obtain the keycode from it
				org.w3c.dom.Document configXML;
				configXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "webapps\\CrystalViewer\\WEB-INF\\classes\\" + "CRConfig.xml");
				if (configXML == null) {return new String();}
				boolean configXMLFileExists = true;
				org.w3c.dom.Element rootElement = configXML.getDocumentElement(); //Root Element
				org.w3c.dom.NodeList rnl = rootElement.getElementsByTagName("keycode"); //list of config nodes
				boolean keycodeFound = false;
				if (rnl.getLength() > 0) {
					org.w3c.dom.Node keycodeNode = rnl.item(0);
					org.w3c.dom.NodeList textFNList = keycodeNode.getChildNodes(); //list of text nodes
					return new String(textFNList.item(0).getNodeValue().trim());
				}
			}
			return new String();
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return new String();
		}
	}



	/**
	 * Lists the names, not the paths, of files in CRYSTAL_location that end in .rpt in any case;
	 * subfolders are not searched. A missing directory makes list return null, which becomes an
	 * empty array.
	 */
	protected static String[] getCrystalReportList() {
		//Returns an array of Crystal Report File names available as a String
		//Get a list of crystal reports available
		String crl = Daemon_SystemManager.getSystemParameterValue("CRYSTAL_location");
		File dir = new File(crl);
		try {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.toLowerCase().endsWith(".rpt");
				}
			};
			String[] reports = dir.list(filter);
			if (reports != null) {
				return reports;
			}
			else {
				return new String[0];
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return new String[0];
		}
	}


	/**
	 * folderName is appended to CRYSTAL_location with no separator added, so it must start with
	 * one unless the location already ends with one. A folder that resolves outside the location
	 * returns an empty array.
	 */
	protected static String[] getCrystalReportList(String folderName) {
		//Returns an array of Crystal Report File names available as a String
		//Get a list of crystal reports available
		try {
			String crl = Daemon_SystemManager.getSystemParameterValue("CRYSTAL_location");
			File dir = new File(crl + folderName);
			if (!isWithinFolder(new File(crl), dir)) {
				return new String[0];
			}
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.toLowerCase().endsWith(".rpt");
				}
			};
			String[] reports = dir.list(filter);
			if (reports != null) {
				return reports;
			}
			else {
				return new String[0];
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return new String[0];
		}
	}


	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the test. The
	 * separator is added to the prefix so that a sibling folder whose name starts the same way is
	 * not accepted. With base /r, the path /r/a passes, while /r2 and /r/../x (canonical /x) do
	 * not.
	 */
	private static boolean isWithinFolder(File base, File target) throws java.io.IOException {
		//Checks that the target resolves to the base folder or a location beneath it
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {return true;}
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}


	protected static String[] getCrystalReportFolderList() {
		//Returns a string array of folders under the crystal root directory
		try {
			//Get a list of crystal reports available
			String crl = Daemon_SystemManager.getSystemParameterValue("CRYSTAL_location");
			String[] folders = com.solrenor.apps.metdaemon.Daemon_FileOperations.getSubDirectoriesByDirectoryName(crl);
			if (folders != null) {
				return folders;
			}
			else {
				return new String[0];
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return new String[0];
		}
	}

	protected static int getNumReportGroups() {
	//get the number of report groups available to the system
		try {
			if (reportGroups == null) {return 0;}
			return reportGroups.size();
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return 0;
		}
	}

	protected static String[][] getReportGroupList() {
	//Returns the list of report groups in a 2D String array
		try {
			Class_ReportGroup group;
			int numberOfGroups;
			String[][] groupList;

			numberOfGroups = reportGroups.size();
			groupList = new String[numberOfGroups][4];
			for (int i = 0; i < numberOfGroups; i++) {
				group = (Class_ReportGroup) reportGroups.get(i);
				groupList[i][0] = Integer.toString(group.groupID);
				groupList[i][1] = group.groupName;
				groupList[i][2] = group.groupDescription;
				groupList[i][3] = Integer.toString(group.groupDatasource);
			}
			return groupList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static String[][] getReportGroupByReportGroupID(int groupID) {
	//Returns the list of report group details in a 2D String array
		try {
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			String[][] groupList;

			groupList = new String[1][3];
			groupList[0][0] = Integer.toString(group.groupID);
			groupList[0][1] = group.groupName;
			groupList[0][2] = group.groupDescription;
			return groupList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Usernames over 255 characters are refused. Duplicates are compared case-insensitively, and a
	 * name already present returns true without a write.
	 */
	protected static boolean addUserByReportGroupID(int groupID, String userNAME) {
	//Adds the specified username to the specified report group
		try {
			if (groupID < 0) {return false;}
			if ("".equals(userNAME)) {return false;}
			if (userNAME == null) {return false;}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			if (userNAME.length() > 255) {return false;} //username is too long
			int numUsers = 0;
			String groupUser = "";
			if (group.groupUsers != null) {
				numUsers = group.groupUsers.size();
			}
			for (int i = 0; i < numUsers; i++) {
				groupUser = group.groupUsers.get(i).toString(); //Get the current username from the group
				if (groupUser.toUpperCase().equals(userNAME.toUpperCase())) {
					//This username is the one to add, just return since its already there
					return true;
				}
			}
			group.groupUsers.add(new String(userNAME)); //username is not already in list, add it.
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Duplicates are compared case-insensitively against the group as it grows; the whole batch is
	 * saved with a single write.
	 */
	protected static boolean addUsersByReportGroupID(int groupID, String[] userNAMES) {
	//Adds the specified list of usernames to the specified report group, already existing users are not added again
		try {
			if (groupID < 0) {return false;}
			if (userNAMES.length == 0) {return false;}
			if (userNAMES == null) {return false;}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			int numUsers;
			String groupUser = "";
			String uname = "";
			boolean inlist;
			for (int i = 0; i < userNAMES.length; i++) {
				uname = userNAMES[i];
				if (uname.length() > 255) {
					uname = userNAMES[i].substring(0, 255);
				}

				numUsers = 0;
				if (group.groupUsers != null) {
					numUsers = group.groupUsers.size();
				}

				inlist = false;
				for (int x = 0; x < numUsers; x++) {
					groupUser = group.groupUsers.get(x).toString(); //Get the current username from the group
					if (groupUser.toUpperCase().equals(uname.toUpperCase())) {
						//This username is already in the group
						inlist = true;
					}
				}
				if (!inlist) { //username is not already in list (remember we may be adding several at once!), add it.
					group.groupUsers.add(new String(uname));
				}
			}
			//we have finished adding all the users who were not already in the list, now just issue the update
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Removes only the first case-insensitive match; nothing is written when no name matched.
	 */
	protected static boolean removeUserByReportGroupID(int groupID, String userNAME) {
	//removes the specified username from the specified report group
		try {
			if (groupID < 0) {return false;}
			if (userNAME == "") {return false;}
			if (userNAME == null) {return false;}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}

			int numUsers = 0;
			String groupUser = "";
			if (group.groupUsers != null) {
				numUsers = group.groupUsers.size();
			}
			if (numUsers == 0) {return true;} //no users exist, they may have been already removed, just return a success message
			boolean groupUpdated = false;
			for (int i = 0; i < numUsers; i++) {
				groupUser = group.groupUsers.get(i).toString(); //Get the current username from the group
				if (groupUser.toUpperCase().equals(userNAME.toUpperCase())) {
					//This username is the one to remove, so lets remove it
					group.groupUsers.remove(i); //remove the index entry
					group.groupUsers.trimToSize(); //reduce the size of the inner vector if possible
					groupUpdated = true;
					break;
				}
			}
			if (groupUpdated) { //if the group was actually updated, issue the update command
				return updateGroupByClassReportGroup(group);
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean removeAllUsersByReportGroupID(int groupID) {
	//removes all users from the specified reporting group
		try {
			if (groupID < 0) {return false;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			if (group.groupUsers.size() == 0) {return true;}
			group.groupUsers.clear(); //Remove all users from this reporting group
			group.groupUsers.trimToSize(); //reduce the size of the inner vector if possible
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static boolean removeAllReportsByReportGroupID(int groupID) {
	//removes all reports from the specified reporting group
		try {
			if (groupID < 0) {return false;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			if (group.groupReports.size() == 0) {return true;}
			group.groupReports.clear(); //Remove all reports from this reporting group
			group.groupReports.trimToSize(); //reduce the size of the inner vector if possible
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * reportID is not checked against the reports cache; a duplicate returns true without a write.
	 */
	protected static boolean addReportByReportGroupID(int groupID, int reportID) {
	//Adds the specified Report ID to the specified report group
		try {
			if (reportID < 0) {return false;}
			if (groupID < 0) {return false;}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			int numReports = 0;
			Integer groupReport;
			if (group.groupReports != null) {
				numReports = group.groupReports.size();
			}
			for (int i = 0; i < numReports; i++) {
				groupReport = (Integer) group.groupReports.get(i); //Get the current report id from the group
				if (groupReport.intValue() == reportID) {
					//This report id is the one to add, just return since its already there
					return true;
				}
			}
			group.groupReports.add(new Integer(reportID)); //report id is not already in list, add it.
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * The whole batch is saved with a single write.
	 */
	protected static boolean addReportsByReportGroupID(int groupID, int[] reports) {
	//Adds the specified reports id's to the specified report group
		try {
			if (groupID < 0) {return false;}
			if (reports.length == 0) {return false;}
			if (reports == null) {return false;}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			int numReports = 0;
			int reportID = -1;
			Integer groupReport = -1;
			boolean inlist;
			if (group.groupReports != null) {
				numReports = group.groupReports.size();
			}
			for (int i = 0; i < reports.length; i++) {
				reportID = Integer.valueOf(reports[i]).intValue(); //Get the report id to add
				if (group.groupReports != null) {
					numReports = group.groupReports.size();
				}
				inlist = false;
				for (int x = 0; x < numReports; x++) {
					groupReport = (Integer) group.groupReports.get(x); //Get the current report id from the group
					if (groupReport.intValue() == reportID) {
						//This report id is already in the group
						inlist = true;
					}
				}
				if (!inlist) { //reportID is not already in list, add it.
					group.groupReports.add(new Integer(reportID));
				}
			}
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Removes only the first matching id; nothing is written when the id is absent.
	 */
	protected static boolean removeReportByReportGroupID(int groupID, int reportID) {
	//removes the specified report id from the specified report group
		try {
			if (groupID < 0) {return false;}
			if (reportID < 0) {return false;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			int numReports = 0;
			Integer groupReport;
			if (group.groupReports != null) {
				numReports = group.groupReports.size();
			}
			if (numReports == 0) {return true;} //no reports exist, they may have been already removed, just return a success message
			boolean groupUpdated = false;
			for (int i = 0; i < numReports; i++) {
				groupReport = (Integer) group.groupReports.get(i); //Get the current report id from the group
				if (groupReport.intValue() == reportID) {
					//This report id is the one to remove, so lets remove it
					group.groupReports.remove(i); //remove the index entry
					group.groupReports.trimToSize(); //reduce the size of the inner vector if possible
					groupUpdated = true;
					break;
				}
			}
			if (groupUpdated) { //if the group was actually updated, issue the update command
				return updateGroupByClassReportGroup(group);
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Unlike setDatasourceByReportID, the id is not passed through isValidDatasourceID.
	 */
	protected static boolean setDatasourceIDByReportGroupID(int groupID, int datasourceID) {
	//update a report group datasource id
		try {
			if (datasourceID < 0) {return false;}
			if (groupID < 0) {return false;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			group.groupDatasource = datasourceID; //Set the new datasource
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	/**
	 * Same uniqueness rule as setReportNameByReportID, checked through
	 * getGroupIDByReportGroupName.
	 */
	protected synchronized static boolean setGroupNameByReportGroupID(int groupID, String newData) {
	//set the name of a report group, the name must be unique
		try {
			if (groupID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			if (newData.equals(group.groupName)) {return true;}

			if (getGroupIDByReportGroupName(newData) > -1) { //This group name has already been assigned, we need to force a unique value
				return false;
			}

			group.groupName = newData;
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}


	protected static int getGroupIDByReportGroupName(String groupName) {
	//Find the groupID by searching for a Group name, if the group is not found return -1
		try {
			String compareGroupName = "";
			if (groupName == null) {return -1;}
			compareGroupName = groupName;
			if (compareGroupName.length() == 0) {return -1;}
			Class_ReportGroup group;
			int numGroups;

			numGroups = reportGroups.size();
			if (numGroups > 0) {
				for (int i = 0; i < numGroups; i++) {
					group = (Class_ReportGroup) reportGroups.get(i);
					if (compareGroupName.equalsIgnoreCase(group.groupName)) {
						return group.groupID;
					}
				}
				return -1;
			}
			else {
				return -1;
			}
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static String getGroupNameByReportGroupID(int groupID) {
	//get the groupName from the groupID specified
		try {
			if (groupID < 0) {return null;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return null;}
			return group.groupName;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	protected static boolean setGroupDescriptionByReportGroupID(int groupID, String newData) {
	//set the description of a report group
		try {
			if (groupID < 0) {return false;}
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return false;}
			group.groupDescription = newData;
			return updateGroupByClassReportGroup(group);
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	protected static String getGroupDescriptionByReportGroupID(int groupID) {
	//get the groupDescription from the groupID specified
		try {
			if (groupID < 0) {return null;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return null;}
			return group.groupDescription;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Columns are: 0 id, 1 name, 2 type, 3 description, 4 datasource, 5 availWebApp. If the group
	 * holds an id with no cached report, an exception is thrown and null is returned for the whole
	 * list.
	 */
	protected static String[][] getReportsByReportGroupID(int groupID) {
	//Returns the list of reports included in a report group
		try {
			if (groupID < 0) {return null;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return null;}
			Vector reports = group.groupReports;
			int numReports = reports.size();
			String[][] reportList;

			reportList = new String[numReports][6];
			Iterator i = reports.iterator();
			Class_Report report;
			for (int x = 0; x < numReports; x++) {
				report = getClassReportByReportID(Integer.parseInt(reports.get(x).toString()));
				reportList[x][0] = Integer.toString(report.reportID);
				reportList[x][1] = report.reportName;
				reportList[x][2] = Integer.toString(report.reportType);
				reportList[x][3] = report.description;
				reportList[x][4] = Integer.toString(report.datasource);
				reportList[x][5] = new Boolean(report.availWebApp).toString();
			}
			return reportList;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	protected static int getDatasourceByReportGroupID(int groupID) {
	//get the datasource ID assigned to a reportgroup id
		try {
			if (groupID < 0) {return -1;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return -1;}
			return group.groupDatasource;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * Returns the group's own cached Vector, so changes made by the caller alter the cache without
	 * being written to rgroups.xml.
	 */
	protected static java.util.Vector getUsersByReportGroupID(int groupID) {
	//get the users vector of a group
		try {
			if (groupID < 0) {return null;}
			Class_ReportGroup group = getClassReportGroupByGroupID(groupID);
			if (group == null) {return null;}
			return group.groupUsers;
		}
		catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


}
