/*
 * Exposes the daemon's service switches and its e-mail notification task administration as flat
 * static calls. Each call takes a session ID, checks it through Daemon_SessionManager, and only
 * then delegates to Daemon_ServiceManager, Service_EMailNotification or Daemon_JobManager. Calls
 * that create or change something require the admin check, while most reads use checkValidSession
 * instead. Recipient calls pass the recipient kind as an int: methods named To pass 0, CC pass 1
 * and BCC pass 2. Array overloads copy Integer[] or String[] arguments into raw Vectors so both
 * input forms reach the same delegate, and failures come back as -1, false, "" or String[0][0].
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * Declares no fields and every member is static, so the class keeps no state between calls.
 * Whatever persists lives behind the session manager and the services it forwards to.
 */
public class API_ExternalCallsService {

	/**
	 * Returns false without reaching Daemon_ServiceManager when the admin check fails, so from the
	 * result alone a caller cannot tell a rejected session from a failed activation.
	 */
	public static boolean activateService(final String sessionID, final int serviceID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Daemon_ServiceManager.activate(serviceID);
	}
	
	/**
	 * Mirrors activateService: the admin check runs first, and a rejected session gives false
	 * before the manager is asked to deactivate.
	 */
	public static boolean deactivateService(final String sessionID, final int serviceID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Daemon_ServiceManager.deactivate(serviceID);
	}
	
	/**
	 * A session that fails the admin check yields false, the same value an inactive service
	 * reports, so a caller that must tell the two apart has to validate the session some other
	 * way.
	 */
	public static boolean getServiceActiveStatusByServiceID(final String sessionID, final int serviceID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Daemon_ServiceManager.getActiveStatus(serviceID);
	}
	
	/**
	 * Array form of the single-event task creator, returning the delegate's int result or -1. The
	 * conversion runs inside the try, so a null users or groups array throws a
	 * NullPointerException there. That exception is recorded through Daemon_ErrorHandling and
	 * turned into -1 rather than escaping to the caller.
	 */
	public static int addEMailNotificationSingleEventTask(final String sessionID, final String startDate,
			final int hour, final int minute, final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Integer[] groups, final Integer[] users, 
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			// A rejected session returns -1 before any array is read, so even null arrays give -1
			// without an error being recorded.
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			// Copies users into a raw Vector presized to the array length, keeping order,
			// duplicates and null elements. For users {5, 9, 5} the delegate receives [5, 9, 5],
			// and an empty array gives an empty Vector that is still passed on.
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			// Groups are converted after users, so when both arrays are null the exception comes
			// from users; either way the method ends with -1.
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			// The two Vectors go to positional slots of the same raw type, so swapping gp and us
			// here would still compile; keep them in the delegate's groups-then-users order.
			return Service_EMailNotification.addSingleEventTask(startDate, hour, minute, active, title, description, notes,
					reportID, allowBlankReport, gp, us, messageSubject, messageText,
					executionUsername, executionPassword, messageSender); 
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}

	/**
	 * Vector form of the single-event creator: the caller's groups and users Vector references are
	 * handed on unchanged, with no element type check here. Any exception in the body, including
	 * one thrown by the delegate, is recorded and reported as -1.
	 */
	public static int addEMailNotificationSingleEventTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addSingleEventTask(startDate, hour, minute, active, title, description, notes,
					reportID, allowBlankReport, groups, users, messageSubject, messageText,
					executionUsername, executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}

	/**
	 * Day-of-month variant; dayOfMonth is forwarded with no range check here, so whether a value
	 * such as 0 or 32 is accepted is decided by addDayMonthlyTask. It keeps the same -1 result and
	 * array conversion as the single-event form.
	 */
	public static int addEMailNotificationDayMonthlyTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int dayOfMonth, 
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Integer[] groups, final Integer[] users, 
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			// dayOfMonth sits after minute in the delegate's argument list, in the same slot it
			// occupies in this method's parameters.
			return Service_EMailNotification.addDayMonthlyTask(startDate, hour, minute, dayOfMonth,
					active, title, description, notes, reportID, allowBlankReport, 
					gp, us, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Vector counterpart of the day-of-month creator, forwarding the caller's Vectors directly and
	 * mapping any exception to -1.
	 */
	public static int addEMailNotificationDayMonthlyTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int dayOfMonth,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addDayMonthlyTask(startDate, hour, minute, dayOfMonth, 
					active, title, description, notes, reportID, allowBlankReport, groups, users, 
					messageSubject, messageText, executionUsername, executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Minute-interval creator for array input. minuteInterval and onlyWeekdays pass straight
	 * through, so a zero or negative interval reaches addXMinuteIntervalTask unchanged and any
	 * rejection must come from there.
	 */
	public static int addEMailNotificationXMinuteIntervalTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int minuteInterval, final boolean onlyWeekdays,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Integer[] groups, final Integer[] users, 
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			// A failure inside addXMinuteIntervalTask surfaces here as -1 only if it throws; a
			// value it returns is passed back as is.
			return Service_EMailNotification.addXMinuteIntervalTask(startDate, hour, minute, minuteInterval, onlyWeekdays,
					active, title, description, notes, reportID, allowBlankReport, 
					gp, us, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Day-interval creator for array input. dayInterval and onlyWeekdays are forwarded unchecked,
	 * in the same argument positions the minute-interval creator uses for its interval and weekday
	 * flag.
	 */
	public static int addEMailNotificationDayIntervalTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int dayInterval, final boolean onlyWeekdays,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Integer[] groups, final Integer[] users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			return Service_EMailNotification.addDayIntervalTask(startDate, hour, minute, dayInterval, onlyWeekdays,
					active, title, description, notes, reportID, allowBlankReport, 
					gp, us, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Vector form of the day-interval creator; the caller's Vectors go to addDayIntervalTask as
	 * given, and exceptions become -1.
	 */
	public static int addEMailNotificationDayIntervalTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int dayInterval, final boolean onlyWeekdays,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addDayIntervalTask(startDate, hour, minute, dayInterval, onlyWeekdays,
					active, title, description, notes, reportID, allowBlankReport, 
					groups, users, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Weekly creator that takes day names as strings. It converts three arrays instead of two, and
	 * daysOfWeek is copied first, so a null daysOfWeek fails before users or groups are touched
	 * and the method returns -1.
	 */
	public static int addEMailNotificationDaysWeeklyTask(final String sessionID, final String startDate,
			final int hour, final int minute, final String[] daysOfWeek,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Integer[] groups, final Integer[] users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			// Day strings are copied in the given order with no parsing or deduplication here, so
			// a repeated entry reaches the delegate twice.
			Vector dy = new Vector(daysOfWeek.length);
			for(int i = 0; i < daysOfWeek.length; i++) dy.add(daysOfWeek[i]);
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			return Service_EMailNotification.addDaysWeeklyTask(startDate, hour, minute, dy, 
					active, title, description, notes, reportID, allowBlankReport, 
					gp, us, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Vector form of the weekly creator; daysOfWeek passes through like groups and users, so its
	 * elements must already be what addDaysWeeklyTask expects.
	 */
	public static int addEMailNotificationDaysWeeklyTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final Vector daysOfWeek,
			final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addDaysWeeklyTask(startDate, hour, minute, daysOfWeek, active,
					title, description, notes, reportID, allowBlankReport, 
					groups, users, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Weekly-periodic creator for array input; dayOfWeek, weekOfMonth and monthOfYear are plain
	 * ints forwarded without range checks, in that order after minute.
	 */
	public static int addEMailNotificationWeeklyPeriodicTask(final String sessionID, final String startDate, 
			final int hour, final int minute, final int dayOfWeek, final int weekOfMonth,
			final int monthOfYear, final boolean active, final String title,
			final String description, final String notes, final int reportID, final boolean allowBlankReport,
			final Integer[] groups, final Integer[] users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			return Service_EMailNotification.addWeeklyPeriodicTask(startDate, hour, minute, dayOfWeek, weekOfMonth,
					monthOfYear, active, title, description, notes, reportID, allowBlankReport, 
					gp, us, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Vector form of the weekly-periodic creator, with the same admin check first and the same -1
	 * result on rejection or exception.
	 */
	public static int addEMailNotificationWeeklyPeriodicTask(final String sessionID, 
			final String startDate, final int hour, final int minute, final int dayOfWeek, final int weekOfMonth,
			final int monthOfYear, final boolean active, final String title, final String description,
			final String notes, final int reportID, final boolean allowBlankReport, 
			final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addWeeklyPeriodicTask(startDate, hour, minute, dayOfWeek, weekOfMonth,
					monthOfYear, active,title, description, notes, reportID, allowBlankReport, 
					groups, users, 
					messageSubject, messageText, executionUsername, 
					executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Immediate task creator with no start date, time or recurrence parameters. Only the report,
	 * the blank-report flag, the recipients, the message and the execution credentials reach
	 * addImmediateTask. It returns -1 on a rejected session or on any exception.
	 */
	public static int addEMailNotificationImmediateTask(final String sessionID, final int reportID,
			final boolean allowBlankReport, final Integer[] groups, final Integer[] users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword,
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			Vector us = new Vector(users.length);
			for(int i = 0; i < users.length; i++) us.add(users[i]);
			Vector gp = new Vector(groups.length);
			for(int ii = 0; ii < groups.length; ii++) gp.add(groups[ii]);
			// Groups are passed before users here as well, following the order shared by every
			// creator in this class.
			return Service_EMailNotification.addImmediateTask(reportID, allowBlankReport, gp, us,
					messageSubject, messageText, executionUsername, executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Vector form of the immediate creator; the caller's Vectors are passed on as given.
	 */
	public static int addEMailNotificationImmediateTask(final String sessionID,
			final int reportID, final boolean allowBlankReport, final Vector groups, final Vector users,
			final String messageSubject, final String messageText,
			final String executionUsername, final String executionPassword, 
			final String messageSender) {
		try {
			if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
			return Service_EMailNotification.addImmediateTask(reportID, allowBlankReport, groups, users,
					messageSubject, messageText, executionUsername, executionPassword, messageSender);
		} catch(Exception e) { Daemon_ErrorHandling.recordError(e); return -1; }
	}
	
	/**
	 * Recipient reads use the two-argument checkValidSession with true, a different gate from the
	 * admin check on the matching add and remove calls. The result is never null: a rejected
	 * session and a null from getUsersByTaskID both become a zero-length array.
	 */
	public static String[][] getToUserRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getUsersByTaskID(taskID, 0);
		// Replacing null with new String[0][0] lets callers loop over the result without a null
		// check. An empty recipient list and a null from the service therefore look the same.
		if(returnString != null) return returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Same as the To reader but asks getUsersByTaskID for kind 1.
	 */
	public static String[][] getCCUserRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getUsersByTaskID(taskID, 1);
		if(returnString != null) return  returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Same as the To reader but asks for kind 2.
	 */
	public static String[][] getBCCUserRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getUsersByTaskID(taskID, 2);
		if(returnString != null) return  returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Group counterpart of the user readers, using getGroupsByTaskID with kind 0 and the same
	 * empty-array fallback.
	 */
	public static String[][] getToGroupRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getGroupsByTaskID(taskID, 0);
		if(returnString != null) return  returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Group reader for kind 1.
	 */
	public static String[][] getCCGroupRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getGroupsByTaskID(taskID, 1);
		if(returnString != null) return  returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Group reader for kind 2. The three group readers differ only in that argument, matching the
	 * user readers.
	 */
	public static String[][] getBCCGroupRecipientsByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return new String[0][0];
		String[][] returnString = Service_EMailNotification.getGroupsByTaskID(taskID, 2);
		if(returnString != null) return  returnString;
		returnString = new String[0][0];
		return returnString;
	}
	
	/**
	 * Single-recipient changes return false when the admin check fails. There is no try/catch in
	 * these methods, so an exception from the delegate reaches the caller. This one uses kind 0.
	 */
	public static boolean addToUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUserByTaskID(taskID, userID, 0);
	}
	
	/**
	 * Kind 1 variant of the single-user add.
	 */
	public static boolean addCCUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUserByTaskID(taskID, userID, 1);
	}
	
	/**
	 * Kind 2 variant of the single-user add.
	 */
	public static boolean addBCCUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUserByTaskID(taskID, userID, 2);
	}
	
	/**
	 * Group adds go through addGroupByTaskID using the same 0, 1 and 2 kinds as the user adds.
	 */
	public static boolean addToGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupByTaskID(taskID, groupID, 0);
	}
	
	public static boolean addCCGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupByTaskID(taskID, groupID, 1);
	}
	
	public static boolean addBCCGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupByTaskID(taskID, groupID, 2);
	}
	
	/**
	 * Removal mirrors addition. A false result can mean a rejected session or whatever the
	 * delegate reports as failure, and the two are not distinguished here.
	 */
	public static boolean removeToUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUserByTaskID(taskID, userID, 0);
	}
	
	public static boolean removeCCUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUserByTaskID(taskID, userID, 1);
	}
	
	public static boolean removeBCCUserByTaskID(final String sessionID, final int taskID, final int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUserByTaskID(taskID, userID, 2);
	}
	
	public static boolean removeToGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupByTaskID(taskID, groupID, 0);
	}
	
	public static boolean removeCCGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupByTaskID(taskID, groupID, 1);
	}
	
	public static boolean removeBCCGroupByTaskID(final String sessionID, final int taskID, final int groupID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupByTaskID(taskID, groupID, 2);
	}
	
	/**
	 * Bulk add from an array. The copy runs outside any try, so a null userIDs throws a
	 * NullPointerException to the caller instead of returning false. Because the session check
	 * comes first, a rejected session still returns false even for a null array.
	 */
	public static boolean addToUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		// The copy keeps order, duplicates and null elements, so {3, null} becomes [3, null], and
		// an empty array still reaches addUsersByTaskID as an empty Vector.
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.addUsersByTaskID(taskID, us, 0);
	}
	
	/**
	 * Vector overload: the caller's Vector reference goes straight to addUsersByTaskID without
	 * conversion.
	 */
	public static boolean addToUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUsersByTaskID(taskID, userIDs, 0);
	}
	
	/**
	 * Kind 1 bulk add with the same copy and null behaviour as the To form.
	 */
	public static boolean addCCUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.addUsersByTaskID(taskID, us, 1);
	}
	
	public static boolean addCCUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUsersByTaskID(taskID, userIDs, 1);
	}
	
	/**
	 * Kind 2 bulk add with the same copy and null behaviour as the To form.
	 */
	public static boolean addBCCUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.addUsersByTaskID(taskID, us, 2);
	}
	
	public static boolean addBCCUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addUsersByTaskID(taskID, userIDs, 2);
	}
	
	/**
	 * Bulk group add from an array, with the same conversion and the same uncaught
	 * NullPointerException on a null array as the user form.
	 */
	public static boolean addToGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.addGroupsByTaskID(taskID, gp, 0);
	}
	
	/**
	 * Vector overload of the To group bulk add.
	 */
	public static boolean addToGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupsByTaskID(taskID, groupIDs, 0);
	}
	
	public static boolean addCCGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.addGroupsByTaskID(taskID, gp, 1);
	}
	
	public static boolean addCCGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupsByTaskID(taskID, groupIDs, 1);
	}
	
	public static boolean addBCCGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.addGroupsByTaskID(taskID, gp, 2);
	}
	
	public static boolean addBCCGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.addGroupsByTaskID(taskID, groupIDs, 2);
	}
	
	/**
	 * Stores the execution username on a task. The value passes through unchanged, including null
	 * or empty strings.
	 */
	public static boolean setUsernameByTaskID(final String sessionID, final int taskID, final String username) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setUsernameByTaskID(taskID, username);
	}
	
	/**
	 * Password counterpart of setUsernameByTaskID, with the same admin-only gate and unchanged
	 * forwarding.
	 */
	public static boolean setPasswordByTaskID(final String sessionID, final int taskID, final String password) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setPasswordByTaskID(taskID, password);
	}
	
	/**
	 * Unlike the other setters, this one is keyed by the current report username rather than a
	 * task ID, and it goes through Daemon_JobManager instead of Service_EMailNotification. Which
	 * tasks are selected by that username is decided there.
	 */
	public static boolean setTaskReportCredentialsByCurrentReportUsername(final String sessionID, 
			final String username,
			final String newUsername, final String newPassword) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Daemon_JobManager.setTaskReportCredentialsByReportUsername(username, newUsername, newPassword);
	}
	
	/**
	 * Returns false both for a rejected session and for a task whose flag is false, so the result
	 * alone does not show which happened.
	 */
	public static boolean getAllowBlankReportByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID,true)) return false;
		return Service_EMailNotification.getAllowBlankReportByTaskID(taskID);
	}
	
	/**
	 * Admin-only setter; newValue is forwarded as given.
	 */
	public static boolean setAllowBlankReportByTaskID(final String sessionID, final int taskID, final 
			boolean newValue) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setAllowBlankReportByTaskID(taskID, newValue);
	}
	
	/**
	 * Uses the one-argument checkValidSession, unlike the recipient readers' two-argument call. A
	 * rejected session returns -1, the same sentinel the task creators use for failure.
	 */
	public static int getReportIDByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID)) return -1;
		return Service_EMailNotification.getReportIDByTaskID(taskID);
	}
	
	public static boolean setReportIDByTaskID(final String sessionID, final int taskID, final int newValue) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setReportIDByTaskID(taskID, newValue);
	}
	
	/**
	 * Never returns null: a rejected session and a null subject from the service both become "".
	 */
	public static String getMessageSubjectByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID)) return "";
		String returnValue = Service_EMailNotification.getMessageSubjectByTaskID(taskID);
		if(returnValue == null) return "";
		else return returnValue;
	}
	
	/**
	 * Admin-only; a null newValue is forwarded without replacement, unlike the reader, which turns
	 * null into "".
	 */
	public static boolean setMessageSubjectByTaskID(final String sessionID, final int taskID,
			final String newValue) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setMessageSubjectByTaskID(taskID, newValue);
	}
	
	/**
	 * The message body reader follows the subject reader: one-argument session check and "" in
	 * place of null.
	 */
	public static String getMessageBodyByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID)) return "";
		String returnValue = Service_EMailNotification.getMessageBodyByTaskID(taskID);
		if(returnValue == null) return "";
		else return returnValue;
	}
	
	/**
	 * The SMTP configuration name reader uses the same one-argument check and "" fallback, so an
	 * unset name and a rejected session both read as "".
	 */
	public static String getSMTPConfigNameByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID)) return "";
		String returnValue = Service_EMailNotification.getSMTPConfigNameByTaskID(taskID);
		if(returnValue == null) return "";
		else return returnValue;
	}
	
	/**
	 * Admin-only setter for the SMTP configuration name; the value is forwarded unchanged.
	 */
	public static boolean setSMTPConfigNameByTaskID(final String sessionID, final int taskID,
			final String newValue) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setSMTPConfigNameByTaskID(taskID, newValue);
	}
	
	/**
	 * Admin-only setter for the message body, paired with getMessageBodyByTaskID.
	 */
	public static boolean setMessageBodyByTaskID(final String sessionID, final int taskID,
			final String newValue) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.setMessageBodyByTaskID(taskID, newValue);
	}
	
	/**
	 * Returns the stored execution username, or "" when the session is rejected or the service
	 * returns null.
	 */
	public static String getUsernameByTaskID(final String sessionID, final int taskID) {
		if(!Daemon_SessionManager.checkValidSession(sessionID)) return "";
		String returnValue = Service_EMailNotification.getUsernameByTaskID(taskID);
		if(returnValue == null) return "";
		else return returnValue;
	}
	
	/**
	 * Bulk removal from an array. As with bulk add, a null userIDs throws to the caller after the
	 * session check passes.
	 */
	public static boolean removeToUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.removeUsersByTaskID(taskID, us, 0);
	}
	
	/**
	 * Vector overload of the To user bulk removal, forwarding the caller's Vector unchanged.
	 */
	public static boolean removeToUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUsersByTaskID(taskID, userIDs, 0);
	}
	
	/**
	 * Kind 1 bulk removal, converting the array before delegating.
	 */
	public static boolean removeCCUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.removeUsersByTaskID(taskID, us, 1);
	}
	
	public static boolean removeCCUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUsersByTaskID(taskID, userIDs, 1);
	}
	
	/**
	 * Kind 2 bulk removal, converting the array before delegating.
	 */
	public static boolean removeBCCUsersByTaskID(final String sessionID, final int taskID, final Integer[] userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector us = new Vector(userIDs.length);
		for(int i = 0; i < userIDs.length; i++) us.add(userIDs[i]);
		return Service_EMailNotification.removeUsersByTaskID(taskID, us, 2);
	}
	
	public static boolean removeBCCUsersByTaskID(final String sessionID, final int taskID, final Vector userIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeUsersByTaskID(taskID, userIDs, 2);
	}
	
	/**
	 * Bulk group removal from an array, with the same order-preserving copy and null behaviour as
	 * the user removals.
	 */
	public static boolean removeToGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.removeGroupsByTaskID(taskID, gp, 0);
	}
	
	public static boolean removeToGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupsByTaskID(taskID, groupIDs, 0);
	}
	
	/**
	 * Kind 1 group removal, array form.
	 */
	public static boolean removeCCGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.removeGroupsByTaskID(taskID, gp, 1);
	}
	
	public static boolean removeCCGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupsByTaskID(taskID, groupIDs, 1);
	}
	
	/**
	 * Kind 2 group removal, array form.
	 */
	public static boolean removeBCCGroupsByTaskID(final String sessionID, final int taskID, final Integer[] groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		Vector gp = new Vector(groupIDs.length);
		for(int ii = 0; ii < groupIDs.length; ii++) gp.add(groupIDs[ii]);
		return Service_EMailNotification.removeGroupsByTaskID(taskID, gp, 2);
	}
	
	/**
	 * Vector form of the kind 2 group removal; like the other boolean calls, it returns false only
	 * on a rejected session or when the delegate reports false.
	 */
	public static boolean removeBCCGroupsByTaskID(final String sessionID, final int taskID, final Vector groupIDs) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
		return Service_EMailNotification.removeGroupsByTaskID(taskID, groupIDs, 2);
	}
}
