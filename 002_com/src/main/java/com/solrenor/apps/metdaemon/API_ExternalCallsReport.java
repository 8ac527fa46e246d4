package com.solrenor.apps.metdaemon;

import java.util.Vector;

/***
 * 
 * This class is intended to handle all of the external calls for Report information and Reporting Engine control
 * 
 * 
 */
public class API_ExternalCallsReport {

	/****************************************************
	 * 
	 * 
	 * Report Interface Methods
	 * 
	 * 
	 ***************************************************/
	
    
	/***
	 * Returns the number of reports in data source
	 * 
	 * @param sessionID
	 * @return int - the number of reports in data source
	 */
	public static int getNumReports(String sessionID) {
		// -1 marks a rejected session. Every read in this class uses checkValidSession, while
		// every method that changes data uses checkValidAdminSession, except the modified-field
		// getters, which also need admin.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getNumReports();
	}

	/***
	 * Returns a String[][] containing all of the report names and IDs for all of the reports in
	 * the datasource
	 * 
	 * @param sessionID
	 * @return String[][] all of the report names and IDs for all of the reports in the datasource
	 */
	public static String[][] getReportList(String sessionID) {
		// A 0x0 array, never null, is returned for a rejected session or a null list, so callers
		// can loop over the result without a null check. An empty result does not show which case
		// occurred.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			String[][] returnString = Manager_ReportManager.getReportList();
			if (returnString != null)
				return returnString;
			else
				return new String[0][0];
		}
	}

	/***
	 * Adds a new report to data source
	 * 
	 * @param sessionID
	 * @param name
	 * @param desc
	 * @param notes
	 * @param subTitle 
	 * @param title 
	 * @param reportfID
	 * @param reportType
	 * @param datasourceID
	 * @param active
	 * @param availWebApp
	 * @return int - the ID of the report added 
	 */
	public static int addReport(String sessionID, String name,
			int reportfID, int reportType, String title, String subTitle, String desc,
			String notes, int datasourceID, boolean active, 
			boolean availWebApp) {
		// Only an admin session may add a report. -1 takes the place of the new ID when the
		// session is refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			// This overload passes null for modified and modifiedBy. Both overloads pass null in
			// the argument that follows active.
			return Manager_ReportManager.addReport(name, reportfID,
					reportType, title, subTitle, desc, notes, datasourceID, active, null, availWebApp, null, null);
		}
	}
	
	public static int addReport(String sessionID, String name,
			int reportfID, int reportType, String title, String subTitle, String desc,
			String notes, int datasourceID, boolean active, 
			boolean availWebApp, String modified, String modifiedBy) {
		// This overload records modified and modifiedBy at creation in the last two arguments. It
		// is otherwise the same as the shorter overload.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.addReport(name, reportfID,
					reportType, title, subTitle, desc, notes, datasourceID, active, null, availWebApp, modified, modifiedBy);
		}
	}
	

	/***
	 * Adds a new SQL Pass-through report to data source
	 * 
	 * @param sessionID
	 * @param reportName
	 * @param reportFileID  
	 * @param desc
	 * @param notes
	 * @param subTitle 
	 * @param title 
	 * @param sqlQuery
	 * @param datasource 
	 */
	public static int addSQLPassThroughQueryReport(String sessionID, String reportName, int reportFileID, 
			String title, String subTitle, String desc, String notes, String sqlQuery,
			int datasource, boolean active, boolean availWebApp) {
		// Only an admin session may add a report, and -1 takes the place of the new ID when
		// refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			// This overload passes null for modified and modifiedBy. The longer overload below
			// passes them through.
			return Manager_ReportManager.addSQLPassThroughQueryReport(reportName, reportFileID, title, subTitle, desc,
					notes, sqlQuery, datasource, active, availWebApp, null, null);
		}
	}
	
	
	public static int addSQLPassThroughQueryReport(String sessionID, String reportName, int reportFileID, 
			String title, String subTitle, String desc, String notes, String sqlQuery,
			int datasource, boolean active, boolean availWebApp, String modified, String modifiedBy) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.addSQLPassThroughQueryReport(reportName, reportFileID, title, subTitle, desc,
					notes, sqlQuery, datasource, active, availWebApp, modified, modifiedBy);
		}
	}
	

	/***
	 * Adds a new SQL Label Report to data source
	 * 
	 * @param sessionID
	 * @param reportName
	 * @param labelFormat 
	 * @param title 
	 * @param subTitle 
	 * @param description
	 * @param notes
	 * @param sqlQuery  
	 */
	public static int addSQLLabelReport(String sessionID, String reportName, int labelFormat, 
			String title, String subTitle, String description, String notes, String sqlQuery,
			int datasource, boolean active, boolean availWebApp) {
		// Only an admin session may add a report, and -1 takes the place of the new ID when
		// refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			// This overload passes null for modified and modifiedBy. The longer overload below
			// passes them through.
			return Manager_ReportManager.addSQLLabelReport(reportName, labelFormat, title, subTitle, description, notes, sqlQuery, datasource, active, availWebApp, null, null);
		}
	}

	public static int addSQLLabelReport(String sessionID, String reportName, int labelFormat, 
			String title, String subTitle, String description, String notes, String sqlQuery,
			int datasource, boolean active, boolean availWebApp, String modified, String modifiedBy) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.addSQLLabelReport(reportName, labelFormat, title, subTitle, description, notes, sqlQuery, datasource, active, availWebApp, modified, modifiedBy);
		}
	}

	/***
	 * Return a report ID based on a report name
	 * 
	 * @param sessionID
	 * @param reportName
	 * @return int - report ID
	 */
	public static int getReportIDByReportName(String sessionID,
			String reportName) {
		// -1 marks a rejected session. The manager's own result for an unknown name is passed
		// through as-is.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.getReportIDByReportName(reportName);
		}
	}

	/***
	 * Returns a report title for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - title of the report 
	 */
	public static String getReportTitleByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// A null title becomes "", so callers never get null from this getter. "" also means a
			// rejected session, so the two cases look the same to the caller.
			String returnString = Manager_ReportManager.getReportTitleByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	
	/***
	 * Returns a report name for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - name of the report 
	 */
	public static String getReportNameByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportNameByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns a report description for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - description of the report 
	 */
	public static String getReportDescriptionByReportID(String sessionID,
			int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportDescriptionByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns a report notes for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - notes of the report 
	 */
	public static String getReportNotesByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportNotesByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}
	
	/***
	 * Returns a report sub title for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - sub title of the report
	 */
	public static String getReportSubTitleByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportSubTitleByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}
	
	

	/***
	 * Returns a report type for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return int - report type 
	 */
	public static int getReportTypeByReportID(String sessionID, int reportID) {
		// -1 marks a rejected session. The manager's type value is passed through as-is.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getReportTypeByReportID(reportID);
	}

	/***
	 * Return the datasource ID for a report based on the report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return int - datasource ID
	 */
	public static int getDatasourceByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getDatasourceByReportID(reportID);
	}

	/***
	 * Return the format ID for a report based on the report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return int - format ID
	 */
	public static int getReportFormatByReportID(String sessionID, int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getReportFormatByReportID(reportID);
	}

	/***
	 * Return a boolean indicating whether the report specified is an active report or not
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return true if the report is active, false otherwise
	 */
	public static boolean getReportActiveByReportID(String sessionID, int reportID) {
		// false is returned both for a rejected session and for an inactive report, so it does not
		// prove the report is inactive.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return false;
		else
			return Manager_ReportManager.getReportActiveByReportID(reportID);
	}
	
	/***
	 * Return a boolean indicating whether the report specified is available
	 * from the web app or not
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return true if the report is available from the webapp, false otherwise
	 */
	public static boolean getReportAvailWebAppByReportID(String sessionID, int reportID) {
		// false is returned both for a rejected session and for a report not available from the
		// web app.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return false;
		else
			return Manager_ReportManager.getReportAvailWebAppByReportID(reportID);
	}
	
	
	/***
	 * Returns a report SQL Pass-through query for a report ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String - the SQL Pass-through Query of the report 
	 */
	public static String getSQLPassThroughQueryByReportID(String sessionID,
			int reportID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// A null query becomes "". A report with no stored query and a rejected session both
			// give "".
			String returnString = Manager_ReportManager.getSQLPassThroughQueryByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	
	public static String getReportModifiedByReportID(String sessionID,
			int reportID) {
		// Unlike the other report getters, reading the modified fields needs an admin session, so
		// an ordinary valid session also gets "".
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportModifiedByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}
	
	public static String getReportModifiedByByReportID(String sessionID,
			int reportID) {
		// This method needs an admin session like getReportModifiedByReportID. "" covers a
		// refusal, a null value and a stored empty value alike.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager.getReportModifiedByByReportID(reportID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}
	
	/**
	 * Setting the modified fields needs an admin session. false covers both a refusal and a failed
	 * update.
	 */
	public static boolean setReportModifiedByReportID(String sessionID, int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportModifiedByReportID(reportID, newData);
		}
	}

	public static boolean setReportModifiedByByReportID(String sessionID, int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportModifiedByByReportID(reportID, newData);
		}
	}

	

	/***
	 * Set the report name of the report ID specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportNameByReportID(String sessionID, int reportID, String newData) {
		// Every report setter needs an admin session. false covers both a refusal and a failed
		// update.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportNameByReportID(reportID, newData);
		}
	}

	/***
	 * Set the report description of the report ID specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportDescriptionByReportID(String sessionID,
			int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportDescriptionByReportID(reportID, newData);
		}
	}

	/***
	 * Set the report notes of the report ID specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportNotesByReportID(String sessionID, int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportNotesByReportID(reportID, newData);
		}
	}
	
	
	/***
	 * Set the report title of the report ID specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportTitleByReportID(String sessionID, int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportTitleByReportID(reportID, newData);
		}
	}
	
	/***
	 * Set the report sub title of the report ID specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportSubTitleByReportID(String sessionID, int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportSubTitleByReportID(reportID, newData);
		}
	}
	
	

	/***
	 * Set the report active or not
	 *  
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportActiveByReportID(String sessionID,
			int reportID, boolean newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportActiveByReportID(reportID, newData);
		}
	}
	
	/***
	 * Set the report available from the WebApp
	 *  
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if successfully replaced, false otherwise
	 */
	public static boolean setReportAvailWebAppByReportID(String sessionID,
			int reportID, boolean newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportAvailWebAppByReportID(reportID, newData);
		}
	}

	/***
	 * Set the report type
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportTypeByReportID(String sessionID,	int reportID, int newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportTypeByReportID(reportID, newData);
		}
	}

	/***
	 * Set the format of specified report id, newData represents the format ID
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setReportFormatByReportID(String sessionID, int reportID,
			int newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setReportFormatByReportID(reportID, newData);
		}
	}

	/***
	 * Set the SQL Pass-through Query of the report specified
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setSQLPassThroughQueryByReportID(String sessionID,
			int reportID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setSQLPassThroughQueryByReportID(reportID, newData);
		}
	}

	/***
	 * Sets the datasource of the specified report which the report will be executed against. 
	 * In newData, be sure to pass the datasource id number
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param newData
	 * @return true if succesfully replaced, false otherwise
	 */
	public static boolean setDatasourceByReportID(String sessionID, int reportID, int newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDatasourceByReportID(reportID, newData);
		}
	}

	/***
	 * Deletes the specified report from the data source
	 * 
	 * @param sessionID 
	 * @param reportID
	 * @return true if delete was successful, false otherwise
	 */
	public static boolean deleteReport(String sessionID, int reportID) {
		// Only an admin session may delete a report. false covers both a refusal and a failed
		// delete.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.deleteReport(reportID);
		}
	}

	/****************************************************
	 * 
	 * 
	 * Report Group Interface Methods
	 * 
	 * 
	 ***************************************************/

	/***
	 * Returns the number of report groups in the data source
	 * 
	 * @param sessionID
	 * @return int - the number of report groups in the data source
	 */
	public static int getNumReportGroups(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.getNumReportGroups();
		}
	}

	/***
	 * Returns a String[][] containing all of the report group names and IDs in the data source
	 * 
	 * @param sessionID
	 * @return String[][] all of the report group names and IDs in the data source
	 */
	public static String[][] getReportGroupList(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			String[][] returnString = Manager_ReportManager.getReportGroupList();
			if (returnString != null)
				return returnString;
			else
				return new String[0][0];
		}
	}

	/**
	 * This method follows the same empty-array rules as getReportGroupList. It returns a 0x0 array
	 * for a rejected session or a null result.
	 */
	public static String[][] getReportGroupByReportGroupID(String sessionID, int groupID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			String[][] returnString = Manager_ReportManager.getReportGroupByReportGroupID(groupID);
			if (returnString != null)
				return returnString;
			else
				return new String[0][0];
		}
	}

	/***
	 * Adds a report group
	 * 
	 * @param sessionID
	 * @param groupName
	 * @param groupDescription
	 * @param groupReports
	 * @param groupUsers
	 * @param datasourceID
	 * @return int - the ID of the report group
	 */
	public static int addReportGroup(String sessionID, String groupName,
			String groupDescription, Integer[] groupReports, String[] groupUsers,
			int datasourceID) {
		// Only an admin session may add a report group. -1 takes the place of the new group ID
		// when refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			// The arrays are copied into Vectors in their original order, with capacity set to the
			// array length, because the manager call takes Vectors. An empty array gives an empty
			// Vector.
			Vector vReports = new Vector(groupReports.length);
			for (int i=0; i < groupReports.length; i++) {
				vReports.add(groupReports[i]);
			}
			// Users are copied the same way as reports, keeping order and any duplicates as given.
			Vector vUsers = new Vector(groupUsers.length);
			for (int i=0; i < groupUsers.length; i++) {
				vUsers.add(groupUsers[i]);
			}
			return Manager_ReportManager.addReportGroup(groupName, groupDescription, vReports, vUsers, datasourceID);
		}
	}

	/***
	 * Deletes a report group based on the ID of the report group
	 * 
	 * @param sessionID
	 * @param groupID - ID of report group
	 * @return true if report group was deleted, false otherwise
	 */
	public static boolean deleteReportGroup(String sessionID, int groupID) {
		// Only an admin session may delete a report group. false covers both a refusal and a
		// failed delete.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.deleteReportGroup(groupID);
		}
	}

	/***
	 * Adds a user to the report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newUser user ID to add to report group
	 * @return true if user added successfully, false otherwise
	 */
	public static boolean addUserByReportGroupID(String sessionID,
			int groupID, String newUser) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager
					.addUserByReportGroupID(groupID, newUser);
		}
	}
	
	/***
	 * Sets the datasource of the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newDatasourceID the datasource ID
	 * @return true if datasource set successfully, false otherwise
	 */
	public static boolean setDatasourceByReportGroupID(String sessionID, int groupID, int newDatasourceID) {
		// The group's datasource ID is passed to setDatasourceIDByReportGroupID as given.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else
			return Manager_ReportManager.setDatasourceIDByReportGroupID(groupID, newDatasourceID);
	}

	/***
	 * Adds users to the report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newUsers
	 * @return true if users added successfully, false otherwise
	 */
	public static boolean addUsersByReportGroupID(String sessionID,
			int groupID, String[] newUsers) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			// The array is handed on as-is, without being copied into a Vector as addReportGroup
			// does.
			return Manager_ReportManager.addUsersByReportGroupID(groupID,
					newUsers);
		}
	}

	/***
	 * Adds a report to the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newReport
	 * @return true if report added successfully, false otherwise
	 */
	public static boolean addReportByReportGroupID(String sessionID,
			int groupID, int newReport) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.addReportByReportGroupID(groupID,
					newReport);
		}
	}

	/***
	 * Adds a set of reports to the specified report group, newReports
	 * represents the reportID's to add to the reportGroup
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newReports
	 * @return true if all reports were added successfully, false otherwise
	 */
	public static boolean addReportsByReportGroupID(String sessionID,
			int groupID, int[] newReports) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			// The array of report IDs is handed on as-is, in one call.
			return Manager_ReportManager.addReportsByReportGroupID(groupID,
					newReports);
		}
	}

	/***
	 * Removes a user from the report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param oldUser - user ID to remove
	 * @return true if user removed successfully, false otherwise
	 */
	public static boolean removeUserByReportGroupID(String sessionID,
			int groupID, String oldUser) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.removeUserByReportGroupID(groupID,
					oldUser);
		}
	}

	/***
	 * Remove a report from the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param oldGroup
	 * @return true if report removed successfully, false otherwise
	 */
	public static boolean removeReportByReportGroupID(String sessionID,
			int groupID, int oldGroup) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.removeReportByReportGroupID(groupID,
					oldGroup);
		}
	}

	/***
	 * Removes all users from the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return true if all users were removed successfully, false otherwise
	 */
	public static boolean removeAllUsersByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.removeAllUsersByReportGroupID(groupID);
		}
	}

	/***
	 * Removes all reports from the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return true if all reports were removed successfully, false otherwise
	 */
	public static boolean removeAllReportsByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager
					.removeAllReportsByReportGroupID(groupID);
		}
	}

	/***
	 * Sets the name of the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newData
	 * @return true if set successfully, false otherwise
	 */
	public static boolean setGroupNameByReportGroupID(String sessionID,
			int groupID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setGroupNameByReportGroupID(groupID,
					newData);
		}
	}

	/***
	 * Sets the description of the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param newData
	 * @return true if set successfully, false otherwise
	 */
	public static boolean setGroupDescriptionByReportGroupID(
			String sessionID, int groupID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setGroupDescriptionByReportGroupID(
					groupID, newData);
		}
	}

	/***
	 * Returns the name of the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return String - name of the specified report group
	 */
	public static String getGroupNameByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// The manager's value is returned as-is. Unlike the report getters, no null-to-""
			// substitution is made here.
			return Manager_ReportManager.getGroupNameByReportGroupID(groupID);
		}
	}
	
	public static String getGroupDescriptionByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// The manager's value is returned as-is, with no null-to-"" substitution.
			return Manager_ReportManager.getGroupDescriptionByReportGroupID(groupID);
		}
	}

	/***
	 * Returns a String[][] of all reports for the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return String[][] containing name and IDs of all reports for the specified report group
	 */
	public static String[][] getReportsByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			// The manager's array is returned as-is. The 0x0 array above is produced only for a
			// rejected session.
			return Manager_ReportManager.getReportsByReportGroupID(groupID);
		}
	}
	
	/***
	 * Returns the datasource id of the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return Integer containing the datasource ID for the specified report group
	 */
	public static Integer getDatasourceByReportGroupID(String sessionID, int groupID) {
		// For a rejected session, the int -1 is autoboxed to an Integer. Otherwise the manager's
		// Integer is returned as-is.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getDatasourceByReportGroupID(groupID);
	}

	/***
	 * Returns a String[] containing all of the users in the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @return String[] containing all users in the report group
	 */
	public static String[] getUsersByReportGroupID(String sessionID,
			int groupID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0];
		else {
			// Each element is stored as its toString form, so the result holds strings whatever
			// type the Vector contains. The array length is the Vector's size when the array is
			// created.
			Vector v = Manager_ReportManager.getUsersByReportGroupID(groupID);
			String[] users = new String[v.size()];
			for (int i=0; i < v.size(); i++) {
				users[i] = v.get(i).toString();
			}
			return users;
		}
	}

	/***
	 * Adds each report in the int[] that was passed to the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param reports
	 * @return true if all reports were added successfully, false otherwise
	 */
	public static boolean setReportsByReportGroupID(String sessionID,
			int groupID, int[] reports) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			boolean added = true;
			for (int i = 0; i < reports.length; i++) {
				// Each report is added in its own call, and a failure does not stop the loop, so
				// later IDs are still tried. The result is false if any single add failed, and
				// true for an empty array. Nothing is removed from the group first, so reports
				// already in it are not touched by this method.
				if (!Manager_ReportManager.addReportByReportGroupID(groupID,
						reports[i]))
					added = false;
			}
			return added;
		}
	}
	
	
	/***
	 * Adds each user in the String[] that was passed to the specified report group
	 * 
	 * @param sessionID
	 * @param groupID
	 * @param users
	 * @return true if all users were added successfully, false otherwise
	 */
	public static boolean setUsersByReportGroupID(String sessionID, int groupID, String[] users) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			boolean added = true;
			for (int i = 0; i < users.length; i++) {
				// Each user is added in its own call, and a failure does not stop the loop. The
				// result is false if any add failed, and true for an empty array. No users are
				// removed first, so existing members are not touched by this method.
				if (!Manager_ReportManager.addUserByReportGroupID(groupID,
						users[i]))
					added = false;
			}
			return added;
		}
	}

	/****************************************************
	 * 
	 * 
	 * Report Prompt Interface Methods 
	 * 
	 * 
	 ***************************************************/

	/***
	 * Returns a String[][] of all prompts
	 * 
	 * @param sessionID
	 * @return String[][]  - containing all prompts
	 */
	public static String[][] getPromptList(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			String[][] returnString = Manager_ReportManager.getPromptList();
			if (returnString != null)
				return returnString;
			else
				return new String[0][0];
		}
	}

	/**
	 * Adds a prompt to the data source
	 * 
	 * @param sessionID
	 * @param promptName
	 * @param promptType
	 * @param promptText
	 * @param promptSequence
	 * @param promptDefaultValue 
	 * @param promptEnableDatabaseValidation 
	 * @param promptValidationTable 
	 * @param promptValidationColumn 
	 * @param promptEnableCustomValidation 
	 * @param promptForceValidation
	 */
	public static int addPrompt(String sessionID, String promptName, String promptType, String promptText, int promptSequence, String promptDefaultValue, 
			boolean promptEnableDatabaseValidation, 
			String promptValidationTable, String promptValidationColumn, boolean promptEnableCustomValidation, boolean promptForceValidation) {
		// Only an admin session may add a prompt, and -1 takes the place of the new prompt ID when
		// refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else {
			// null is passed in the argument between promptEnableCustomValidation and
			// promptForceValidation. This method has no parameter that fills it.
			return Manager_ReportManager.addPrompt(promptName, promptType, promptText, promptSequence, promptDefaultValue, promptEnableDatabaseValidation, promptValidationTable, promptValidationColumn, promptEnableCustomValidation, null, promptForceValidation);
		}
	}

	/***
	 * Deletes a prompt based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return true if delete successful, false otherwise
	 */
	public static boolean deletePrompt(String sessionID, int promptID) {
		// Only an admin session may delete a prompt. false covers both a refusal and a failed
		// delete.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.deletePrompt(promptID);
		}
	}

	/***
	 * Returns a String[] of custom validation values for the prompt ID specified
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String[] of custom validation values or an array of length 0 if none where found
	 */
	public static String[] getPromptCustomValidationByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0];
		else {
			String[] valData = Manager_ReportManager.getPromptCustomValidationByPromptID(promptID);
			// A null result becomes an empty array, which matches the documented length-0 return
			// for a prompt with no values.
			if (valData != null)
				return valData;
			else
				return new String[0];
		}
	}
	
	/***
	 * Returns the prompt ID based on the prompt name
	 * 
	 * @param sessionID
	 * @param promptName
	 * @return int - the prompt ID of the prompt name specified, or -1 if the session is not valid
	 */
	public static int getPromptIDByPromptName(String sessionID, String promptName) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.getPromptIDByPromptName(promptName);
		}
	}

	/***
	 * Returns the prompt name based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt name of the prompt ID
	 */
	public static String getPromptNameByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// The prompt getters return the manager's value as-is. Only a rejected session is
			// turned into "" here.
			return Manager_ReportManager.getPromptNameByPromptID(promptID);
		}
	}

	/***
	 * Returns the prompt text based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt text of the prompt ID
	 */	
	public static String getPromptTextByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			return Manager_ReportManager.getPromptTextByPromptID(promptID);
		}
	}

	/***
	 * Returns the prompt type based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt type of the prompt ID
	 */	
	public static String getPromptTypeByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			return Manager_ReportManager.getPromptTypeByPromptID(promptID);
		}
	}
	
	
	/***
	 * Returns the prompt default value based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt default value of the prompt ID
	 */	
	public static String getPromptDefaultValueByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			return Manager_ReportManager.getPromptDefaultValueByPromptID(promptID);
		}
	}
	
	/***
	 * Returns the prompt sequence based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return int - the prompt sequence of the prompt ID
	 */	
	public static int getPromptSequenceByPromptID(String sessionID, int promptID) {
		// -1 marks a rejected session. The manager's sequence value is returned as-is.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else {
			return Manager_ReportManager.getPromptSequenceByPromptID(promptID);
		}
	}

	/***
	 * Returns the prompt database validation status based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return boolean - the prompt database validation status of the prompt ID
	 */	
	public static boolean getPromptEnableDatabaseValidationByPromptID(String sessionID, int promptID) {
		// false is returned both for a rejected session and for a prompt with database validation
		// turned off.
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.getPromptEnableDatabaseValidationByPromptID(promptID);
		}
	}

	/***
	 * Returns the prompt custom validation status based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return boolean - the prompt custom validation status of the prompt ID
	 */	
	public static boolean getPromptEnableCustomValidationByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.getPromptEnableCustomValidationByPromptID(promptID);
		}
	}

	/***
	 * Returns the prompt validation type (force or not) based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return boolean - the prompt validation type of the prompt ID
	 */	
	public static boolean getPromptForceValidationByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.getPromptForceValidationByPromptID(promptID);
		}
	}
	
	
	/***
	 * Returns the prompt validation table based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt validation table of the prompt ID
	 */	
	public static String getPromptValidationTableByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			return Manager_ReportManager.getPromptValidationTableByPromptID(promptID);
		}
	}
	
	/***
	 * Returns the prompt validation column based on the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return String - the prompt validation column of the prompt ID
	 */	
	public static String getPromptValidationColumnByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			return Manager_ReportManager.getPromptValidationColumnByPromptID(promptID);
		}
	}
	

	/***
	 * Sets the prompt name for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting prompt name was successful, false otherwise
	 */
	public static boolean setPromptNameByPromptID(String sessionID, int promptID, String newData) {
		// Every prompt setter needs an admin session. false covers both a refusal and a failed
		// update.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptNameByPromptID(promptID, newData);
		}
	}

	/***
	 * Sets the prompt text for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting prompt text was successful, false otherwise
	 */
	public static boolean setPromptTextByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptTextByPromptID(promptID, newData);
		}
	}
	
	/***
	 * Sets the prompt type for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting prompt type was successful, false otherwise
	 */
	public static boolean setPromptTypeByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptTypeByPromptID(promptID, newData);
		}
	}
	
	/***
	 * Sets the prompt default value text for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting prompt default value was successful, false otherwise
	 */
	public static boolean setPromptDefaultValueByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptDefaultValueByPromptID(promptID, newData);
		}
	}

	/***
	 * Sets the prompt sequence for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting prompt sequence was successful, false otherwise
	 */
	public static boolean setPromptSequenceByPromptID(String sessionID, int promptID, int newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptSequenceByPromptID(promptID, newData);
		}
	}
	
	/***
	 * Sets the prompt database validation status for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting was successful, false otherwise
	 */
	public static boolean setPromptEnableDatabaseValidationByPromptID(String sessionID, int promptID, boolean newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptEnableDatabaseValidationByPromptID(promptID, newData);
		}
	}
	
	
	/***
	 * Sets the prompt validation type (force or not) for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting was successful, false otherwise
	 */
	public static boolean setPromptForceValidationByPromptID(String sessionID, int promptID, boolean newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptForceValidationByPromptID(promptID, newData);
		}
	}
	

	/***
	 * Sets the prompt validation table for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting was successful, false otherwise
	 */
	public static boolean setPromptValidationTableByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptValidationTableByPromptID(promptID, newData);
		}
	}		
	
	/***
	 * Sets the prompt validation column for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting was successful, false otherwise
	 */
	public static boolean setPromptValidationColumnByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptValidationColumnByPromptID(promptID, newData);
		}
	}	
	
	/***
	 * Sets the prompt custom validation type for the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if setting was successful, false otherwise
	 */
	public static boolean setPromptEnableCustomValidationByPromptID(String sessionID, int promptID, boolean newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setPromptEnableCustomValidationByPromptID(promptID, newData);
		}
	}	
	
	/***
	 * Add a custom validation value to the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if adding was successful, false otherwise
	 */	
	public static boolean addCustomValidationValueByPromptID(String sessionID, int promptID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.addCustomValidationValueByPromptID(promptID, newData);
		}
	}	

	/***
	 * Add a set of custom validation values to the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if adding was successful, false otherwise
	 */	
	public static boolean addCustomValidationValuesByPromptID(String sessionID, int promptID, String[] newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			// The array is copied into a Vector in order, so that both overloads reach the same
			// manager call. An empty array gives an empty Vector.
			Vector nd = new Vector(newData.length);
			for (int i=0; i < newData.length; i++) { nd.add(newData[i]); }
			return Manager_ReportManager.addCustomValidationValuesByPromptID(promptID, nd);
		}
	}	
	
	/***
	 * Add a set of custom validation values to the prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param newData
	 * @return true if adding was successful, false otherwise
	 */	

	public static boolean addCustomValidationValuesByPromptID(String sessionID, int promptID, Vector newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			// The Vector is handed on as the same object, not copied, so the manager sees the
			// caller's Vector.
			return Manager_ReportManager.addCustomValidationValuesByPromptID(promptID, newData);
		}
	}	
	
	/***
	 * Remove a custom validation value from the specified prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @param oldData
	 * @return true if removal was successful, false otherwise
	 */	
	public static boolean removeCustomValidationValueByPromptID(String sessionID, int promptID, String oldData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.removeCustomValidationValueByPromptID(promptID, oldData);
		}
	}	
	
	/***
	 * Remove all custom validation values from the specified prompt ID
	 * 
	 * @param sessionID
	 * @param promptID
	 * @return true if removal was successful, false otherwise
	 */	
	public static boolean removeAllCustomValidationValuesByPromptID(String sessionID, int promptID) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.removeAllCustomValidationValuesByPromptID(promptID);
		}
	}	
	
	
	
	
	/****************************************************
	 * 
	 * 
	 * Format Interface Methods
	 * 
	 * 
	 ***************************************************/
	
	
	public static boolean deleteFormat(String sessionID, int formatID) {
		// Formats can be deleted only with an admin session. false covers both a refusal and a
		// failed delete.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.deleteFormat(formatID);
		}
	}
	
	
	/***
	 * Adds a format to the data source
	 * 
	 * @param sessionID
	 * @param formatName
	 * @param formatType
	 */
	public static int addFormat(String sessionID, String formatName,
			int formatType) {
		// Only an admin session may add a format. -1 takes the place of the new format ID when
		// refused.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.addFormat(formatName, formatType);
	}

	/***
	 * Adds a SQL Query Format to the data source using the values supplied.
	 * 
	 * @param sessionID
	 * @param formatName
	 * @param header
	 * @param dataHeader
	 * @param columnRowTemplate
	 * @param columnRowSeparator
	 * @param dataRowTemplate
	 * @param dataRowStartEven
	 * @param dataRowStartOdd
	 * @param dataRowEnd
	 * @param dataFooter
	 * @param footer
	 */
	public static int addSQLQueryFormat(String sessionID, String formatName,
			String header, String dataHeader, String columnRowTemplate,
			String columnRowSeparator, String dataRowTemplate,
			String dataRowStartEven, String dataRowStartOdd, String dataRowEnd,
			String dataFooter, String footer) {
		// The eleven template parts are passed to the manager in the same order as the parameters.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.addSQLQueryFormat(formatName, header,
					dataHeader, columnRowTemplate, columnRowSeparator,
					dataRowTemplate, dataRowStartEven, dataRowStartOdd,
					dataRowEnd, dataFooter, footer);
	}

	/***
	 * Returns a formatID based on a format name
	 * 
	 * @param sessionID
	 * @param formatName
	 */
	public static int getFormatIDByFormatName(String sessionID,
			String formatName) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return -1;
		else
			return Manager_ReportManager.getFormatIDByFormatName(formatName);
	}

	/***
	 * Returns the header of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getHeaderByFormatID(String sessionID, int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getHeaderByFormatID(formatID);
			// A null header becomes "". The same null-to-"" rule applies to every format part
			// getter below.
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the footer of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getFooterByFormatID(String sessionID, int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getFooterByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data header of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataHeaderByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataHeaderByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the column row template of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getColumnRowTemplateByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getColumnRowTemplateByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the column row separator of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getColumnRowSeparatorByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getColumnRowSeparatorByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data row template of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataRowTemplateByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataRowTemplateByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data row start even of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataRowStartEvenByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataRowStartEvenByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data row start odd of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataRowStartOddByFormatID(String sessionID,
			int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataRowStartOddByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data row end of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataRowEndByFormatID(String sessionID, int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataRowEndByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Returns the data footer of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getDataFooterByFormatID(String sessionID, int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			String returnString = Manager_ReportManager
					.getDataFooterByFormatID(formatID);
			if (returnString != null)
				return returnString;
			else
				return "";
		}
	}

	/***
	 * Sets the header of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setHeaderByFormatID(String sessionID, int formatID,
			String newData) {
		// Every format setter needs an admin session. false covers both a refusal and a failed
		// update.
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setHeaderByFormatID(formatID, newData);
		}
	}

	/***
	 * Sets the data header of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataHeaderByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataHeaderByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Sets the column row template of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setColumnRowTemplateByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setColumnRowTemplateByFormatID(
					formatID, newData);
		}
	}

	/***
	 * Sets the column row separator of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setColumnRowSeparatorByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setColumnRowSeparatorByFormatID(
					formatID, newData);
		}
	}

	/***
	 * Sets the data row template of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataRowTemplateByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataRowTemplateByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Sets the data row start even of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataRowStartEvenByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataRowStartEvenByFormatID(
					formatID, newData);
		}
	}

	/***
	 * Sets the data row start odd of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataRowStartOddByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataRowStartOddByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Sets the data row end of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataRowEndByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataRowEndByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Sets the data footer of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setDataFooterByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setDataFooterByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Sets the footer of a format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setFooterByFormatID(String sessionID, int formatID,
			String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setFooterByFormatID(formatID, newData);
		}
	}

	/***
	 * Returns a list of all of the formats in the datasource
	 * 
	 * @param sessionID
	 */
	public static String[][] getFormatList(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return new String[0][0];
		else {
			String[][] returnString = Manager_ReportManager.getFormatList();
			if (returnString != null)
				return returnString;
			else
				return new String[0][0];
		}
	}

	/***
	 * Set the format name of the format based on the format ID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setFormatNameByFormatID(String sessionID,
			int formatID, String newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setFormatNameByFormatID(formatID,
					newData);
		}
	}

	/***
	 * Returns the format name of the specified format based upon the formatID
	 * of the format
	 * 
	 * @param sessionID
	 * @param formatID
	 */
	public static String getFormatNameByFormatID(String sessionID, int formatID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID))
			return "";
		else {
			// The format name is returned as the manager gives it, with no null-to-"" substitution
			// like the part getters above.
			return Manager_ReportManager.getFormatNameByFormatID(formatID);
		}
	}

	/***
	 * Set the format type of the specified formatID
	 * 
	 * @param sessionID
	 * @param formatID
	 * @param newData
	 */
	public static boolean setFormatTypeByFormatID(String sessionID,
			int formatID, int newData) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID))
			return false;
		else {
			return Manager_ReportManager.setFormatTypeByFormatID(formatID,
					newData);
		}
	}

	/****************************************************
	 * 
	 * 
	 * Report Engine Methods
	 * 
	 * 
	 ***************************************************/

	/***
	 * Executes a report using the report engine and returns the HTML of the report
	 * based on the report ID supplied. Returns a String containing the HTML of the report,
	 * or null if the session has no username or password. Errors are rethrown.
	 * 
	 * @param sessionID
	 * @param reportID
	 * @return String containing the HTML of the report or null if the session credentials are missing
	 * @throws Exception 
	 */
	public static String executeReportAsHTML(String sessionID, int reportID) throws Exception {
		// This method has three plain results. It returns "" when the session is rejected and null
		// when the session has no stored username or password. It also returns "" when the engine
		// returns null. Exceptions from the engine reach the caller, which is why this overload
		// declares throws Exception.
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			try {
				String username = Daemon_SessionManager.getSessionUsername(sessionID);
				String password = Daemon_SessionManager.getSessionPassword(sessionID);
				// Both values are checked before the engine call, so a session without a stored
				// username or password never reaches Manager_ReportManager.executeReportAsHTML.
				if (username == null || password == null)
					return null;
				String reportHTML = Manager_ReportManager.executeReportAsHTML(reportID, username, password);
				if (reportHTML == null) { return ""; }
				return reportHTML;
			}
			catch (Exception e) {
				// The same exception object is rethrown, so the caller sees the engine's original
				// exception and stack trace rather than a wrapper.
				throw e;
			}
		}
	}

	/***
	 * Executes a report using the report engine and returns the HTML of the report
	 * based on the report ID supplied. Returns a String containing the HTML of the report
	 * or null if an error occurred.  This method allows for overriding the username and
	 * password
	 * 
	 * @param sessionID
	 * @param reportID
	 * @param username
	 * @param password
	 * @return String containing the HTML of the report or null if an error occurred
	 */
	public static String executeReportAsHTML(String sessionID,
			int reportID, String username, String password) {
		// This overload runs the report with the credentials the caller passes in, not the ones
		// stored in the session. The session must still pass the same check first. Any exception
		// from the engine is caught and returned as null. So null here means either missing
		// credentials or a failed run, while "" means a rejected session or an engine that
		// returned nothing.
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			try {
				// If either credential is null, the method returns null before the engine is
				// called. A null from the engine itself is turned into "" below, so it cannot be
				// confused with this case.
				if (username == null || password == null)
					return null;
				String reportHTML = Manager_ReportManager.executeReportAsHTML(reportID, username, password);
				if (reportHTML == null) { return ""; }
				return reportHTML;
			}
			catch (Exception e) {
				return null;
			}
		}
	}

	/***
	 * Executes a SQL string against the specified datasource using the report engine and returns the HTML of the report
	 * based on the SQL string supplied. Returns a String containing the HTML of the report
	 * or null if an error occurred.  The session's username and password are used.
	 * 
	 * @param sessionID
	 * @param sql
	 * @param datasourceID
	 * @param formatID
	 * @param title
	 * @param subTitle
	 * @param desc
	 * @param notes
	 * @return String containing the HTML of the report or null if an error occurred
	 */
	public static String executeSQLAsHTML(String sessionID,
			String sql, Integer datasourceID, Integer formatID, String title, String subTitle, String desc, String notes) 
	{
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			try {
				String username = Daemon_SessionManager.getSessionUsername(sessionID);
				String password = Daemon_SessionManager.getSessionPassword(sessionID);
				if (username == null || password == null)
					return null;
				if (username == null || password == null)
					return null;
				
				// The session's own username and password run the SQL, and this method gives the
				// caller no way to supply others. -1 fills the argument between subTitle and desc.
				// datasourceID and formatID are Integer objects and are passed on as given, null
				// included.
				String reportHTML = Manager_ReportManager.executeSQLAsHTML(sql, username, password, datasourceID, formatID, title, subTitle, -1, desc, notes);
				if (reportHTML == null) { return ""; }
				return reportHTML;
			}
			catch (Exception e) {
				// Any failure while running the SQL is swallowed and reported as null, the same
				// value used for missing credentials. Callers cannot tell the two cases apart from
				// the result.
				return null;
			}
		}
	}

	/***
	 * Executes a prepared statement using the report engine and returns the HTML of the report
	 * based on the SQL provided. Returns a String containing the HTML of the report,
	 * or null if the session has no username or password. Errors are rethrown.
	 * 
	 * @param sessionID
	 * @param sql
	 * @param params 
	 * @param datasourceID 
	 * @param formatID 
	 * @param subTitle - sub title of report or null
	 * @param title - title of report or null
	 * @param notes - notes of report or null
	 * @param description - description of report or null
	 * @return String containing the HTML of the report or null if the session credentials are missing
	 */
	public static String executePreparedStatementAsHTML(String sessionID,
			String sql, String[] params, Integer datasourceID, Integer formatID, String title, String subTitle, String description, String notes) {
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			try {
				String username = Daemon_SessionManager.getSessionUsername(sessionID);
				String password = Daemon_SessionManager.getSessionPassword(sessionID);
				if (username == null || password == null)
					return null;
				if (username == null || password == null)
					return null;
				
				// params is passed on as the same array, in the order given, together with the
				// session's credentials. -1 fills the same slot as in executeSQLAsHTML.
				String reportHTML = Manager_ReportManager.executePreparedStatementAsHTML(sql, params, username, password, datasourceID, formatID, title, subTitle, -1, description, notes);
				if (reportHTML == null) { return ""; }
				return reportHTML;
			}
			catch (Exception e) {
				// The method declares no checked exception, so under the language's rethrow rules
				// only unchecked exceptions can pass here. They reach the caller rather than being
				// turned into null as in executeSQLAsHTML.
				throw e;
			}
		}
	}

	
	/***
	 *  Executes a SQL Query report using the test parameters.  Returns the formatted HTML of the report
	 *  with the test data supplied.  Returns a String containing the HTML of the SQL Query report or 
	 *  an empty string if the report is invalid or doesn't exist
	 *  
	 * @param sessionID
	 * @param reportID
	 * @param numColumns
	 * @param numRows
	 * @param dataLength
	 * @return String containing the HTML of the SQL Query report or an empty string if the report is invalid or doesn't exist
	 */
	public static String testSQLQueryReport(String sessionID,
			int reportID, int numColumns, int numRows, int dataLength) {
		// The execute and test methods call checkValidSession with true as the second argument,
		// unlike the plain reads in this class.
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			String returnHTML = "";
			// There is no try block here, so exceptions from the test run reach the caller
			// unchanged. A null result from the manager becomes "".
			returnHTML = Manager_ReportManager.testSQLQueryReport(reportID, numRows, numColumns, dataLength);
			if (returnHTML == null) { returnHTML = ""; }
			return returnHTML;
		}
	}
	
	
	/***
	 *  Executes a SQL Query format using the test parameters.  Returns the formatted HTML of the format
	 *  with the test data supplied.  Returns a String containing the HTML of the SQL Query format or 
	 *  an empty string if the format is invalid or doesn't exist
	 *  
	 * @param sessionID
	 * @param formatID
	 * @param numColumns
	 * @param numRows
	 * @param dataLength
	 * @return String containing the HTML of the SQL Query format or an empty string if the format is invalid or doesn't exist
	 */
	public static String testSQLQueryFormat(String sessionID,
			int formatID, int numColumns, int numRows, int dataLength) {
		if (!Daemon_SessionManager.checkValidSession(sessionID, true))
			return "";
		else {
			String returnHTML = "";
			// There is no try block here, so exceptions reach the caller. A null result from the
			// manager becomes "".
			returnHTML = Manager_ReportManager.testSQLQueryFormat(formatID, numRows, numColumns, dataLength);
			if (returnHTML == null) { returnHTML = ""; }
			return returnHTML;
		}
	}
	

	/***
	 * Returns the Crystal Report keycode
	 * 
	 * @return Crystal Report Keycode
	 */
	public static String getCRKeycode(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID)) {
			// A rejected session gets a new empty String. Otherwise the manager's keycode is
			// returned as-is, null included.
			return new String();
		} else {
			String keycode = null;
			keycode = Manager_ReportManager.getCRKeycode();
			return keycode;
		}
	}

	/***
	 * Sets the Crystal Report keycode
	 * 
	 * @param newKeycode
	 * @return true if set successful, false otherwise
	 */
	public static boolean setCRKeycode(String sessionID, String newKeycode) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) {
			return false;
		} else {
			// Changing the keycode needs an admin session, although reading it needs only a valid
			// session.
			return Manager_ReportManager.setCRKeycode(newKeycode);
		}
	}

	/***
	 * Returns the Crystal Report parameter values
	 * 
	 * @param param
	 * @return String containing the value of the crystal parameter
	 */
	public static String getCRParam(String sessionID, String param) {
		if (!Daemon_SessionManager.checkValidSession(sessionID)) {
			// A rejected session gets a new empty String. Otherwise the manager's parameter value
			// is returned as-is, null included.
			return new String();
		} else {
			String value = null;
			value = Manager_ReportManager.getCRParam(param);
			return value;
		}
	}

	/***
	 * Sets the Crystal Report parameter
	 * 
	 * @param param
	 * @param paramValue
	 * @return true if successful, false otherwise
	 */
	public static boolean setCRParam(String sessionID, String param,
			String paramValue) {
		if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) {
			return false;
		} else {
			// Changing a parameter needs an admin session, although reading one needs only a valid
			// session.
			return Manager_ReportManager.setCRParam(param, paramValue);
		}
	}

	/***
	 * Returns a String[] array containing the filenames of all of the
	 * Crystal Reports in the report directory
	 * 
	 * @return String[]
	 */
	public static String[] getCrystalReportList(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID)) {
			return new String[0];
		} else {
			String[] reportList = null;
			reportList = Manager_ReportManager.getCrystalReportList();
			// A null list from the manager becomes an empty array, so the result is never null.
			if (reportList == null) {
				reportList = new String[0];
			}
			return reportList;
		}
	}

	/***
	 * Returns a String[] array containing the filenames of all of the
	 * Crystal Reports in the specified folder of the report directory
	 * 
	 * @return String[]
	 */
	public static String[] getCrystalReportList(String sessionID, String folderName) {
		if (!Daemon_SessionManager.checkValidSession(sessionID)) {
			return new String[0];
		} else {
			String[] reportList = null;
			// folderName is passed on as given. A null list becomes an empty array, so the result
			// is never null.
			reportList = Manager_ReportManager.getCrystalReportList(folderName);
			if (reportList == null) {
				reportList = new String[0];
			}
			return reportList;
		}
	}
	
	/***
	 * Returns a String[] array containing the names of the
	 * Crystal Report folders in the report directory
	 * 
	 * @return String[]
	 */
	public static String[] getCrystalReportFolderList(String sessionID) {
		if (!Daemon_SessionManager.checkValidSession(sessionID)) {
			return new String[0];
		} else {
			String[] reportFolders = null;
			reportFolders = Manager_ReportManager.getCrystalReportFolderList();
			// A null folder list becomes an empty array, so the result is never null.
			if (reportFolders == null) {
				reportFolders = new String[0];
			}
			return reportFolders;
		}
	}
}
