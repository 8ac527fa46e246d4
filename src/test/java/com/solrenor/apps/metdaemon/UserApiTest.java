/*
 * Checks sessions, login, and user and group administration through JSON-RPC. It also covers how
 * users.xml stores passwords and that users and groups survive a reload of Daemon_UserManager from
 * the working directory. Privilege checks are shown through return values: a refused call answers
 * -1 or an empty list rather than an error. Every test logs in again with its own sessions, so the
 * tests do not depend on one another's sessions.
 */
package com.solrenor.apps.metdaemon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

class UserApiTest {

	/**
	 * Authenticates on a brand-new session each time, so an earlier success cannot affect the
	 * result.
	 */
	static boolean authenticates(String user, String password) throws Exception {
		return (Boolean) TestDaemon.rpc("session.authenticate", TestDaemon.rpc("session.createNewSession"), user, password);
	}

	/**
	 * The name is matched with its surrounding quotes, as a whole JSON string, so a name contained
	 * inside a longer one does not match.
	 */
	static boolean lists(Object rows, String name) {
		return rows.toString().contains("\"" + name + "\"");
	}

	@Test
	void loginIsCheckedAndLogoutEndsTheSession() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		assertEquals(true, TestDaemon.rpc("session.getIsAdminAuthBySessionID", admin));
		assertFalse(authenticates("admin", "wrong"));
		assertFalse(authenticates("nobody", "CHANGE_ME"));

		// After the session removes itself, its ID gets an empty group list and -1 from addGroup,
		// just like a made-up session ID.
		assertEquals(true, TestDaemon.rpc("session.removeOwnSession", admin));
		assertEquals(0, ((JSONArray) TestDaemon.rpc("user.getGroupList", admin)).length());
		assertEquals(-1, TestDaemon.rpc("user.addGroup", admin, "late", "", ""));
		assertEquals(-1, TestDaemon.rpc("user.addGroup", "madeupsessionid", "late", "", ""));
	}

	@Test
	void sessionsAreListedByProductCode() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// This session is never authenticated. It is only given an application name.
		String listed = (String) TestDaemon.rpc("session.createNewSession");
		assertEquals(true, TestDaemon.rpc("session.setApplicationNameBySessionID", listed, "ListedApp"));
		JSONArray rows = (JSONArray) TestDaemon.rpc("session.getSessionListByProductCode", admin, "ListedApp");
		// Listing by that name as the product code returns exactly one row, whose first cell is
		// the session ID.
		assertEquals(1, rows.length());
		assertEquals(listed, rows.getJSONArray(0).getString(0));
	}

	@Test
	void administratorManagesUsersAndGroups() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int userID = (Integer) TestDaemon.rpc("user.addUser", admin, "jdoe", "first-secret", "John", "Doe", "jdoe@example.com");
		int groupID = (Integer) TestDaemon.rpc("user.addGroup", admin, "operators", "Operators", "");
		// Both IDs must be positive, since -1 signals a refusal.
		assertTrue(userID > 0 && groupID > 0);
		assertEquals(true, TestDaemon.rpc("user.addUserToGroup", admin, userID, groupID));
		assertTrue(lists(TestDaemon.rpc("user.getUnprivilegedLUsers", admin), "jdoe"));
		assertTrue(lists(TestDaemon.rpc("user.getGroupList", admin), "operators"));
		assertTrue(lists(TestDaemon.rpc("user.getUsersByGroupID", admin, groupID), "jdoe"));

		// without the administrator privilege the user is refused the administrator calls, not the own password
		String user = TestDaemon.login("jdoe", "first-secret");
		assertEquals(true, TestDaemon.rpc("session.getIsAuthBySessionID", user));
		assertEquals(-1, TestDaemon.rpc("user.addGroup", user, "mine", "", ""));
		// The unprivileged user may still set the own password; it is set to the same value, so
		// later logins are unaffected.
		assertEquals(true, TestDaemon.rpc("user.setPasswordByUserID", user, userID, "first-secret"));

		// with it, through the group, the user changes the own password
		assertEquals(true, TestDaemon.rpc("user.grantPrivilegeByGroupID", admin, groupID, Constants.PERMISSION_DAEMONADMIN));
		// A fresh login is taken after the privilege is granted to the group.
		user = TestDaemon.login("jdoe", "first-secret");
		assertEquals(true, TestDaemon.rpc("user.setPasswordByUserID", user, userID, "second-secret"));
		assertTrue(authenticates("jdoe", "second-secret"));
		assertFalse(authenticates("jdoe", "first-secret"));

		String usersXML = Files.readString(TestDaemon.workingDirectory.resolve("users.xml"));
		// users.xml names the user but holds neither password in plain text.
		assertTrue(usersXML.contains("jdoe") && !usersXML.contains("secret") && !usersXML.contains("CHANGE_ME"));
		// the password is kept as a one-way hash; one encrypted as users.xml held it before still logs in
		Class_User stored = Daemon_UserManager.getClassUser(userID, null, null, null);
		// Decrypting the stored password throws, so it is not held in reversible encrypted form.
		assertThrows(Exception.class, () -> Manager_EncryptionManager.decryptString(stored.password));
		// Replaces the in-memory hash with the reversible encrypted form. Authentication with the
		// password must still succeed.
		stored.password = Manager_EncryptionManager.encryptString("second-secret");
		assertTrue(authenticates("jdoe", "second-secret"));

		// the files hold the change after a restart of the user manager
		assertTrue(Daemon_UserManager.startup(TestDaemon.workingDirectory + "/"));
		assertTrue(authenticates("jdoe", "second-secret"));
		assertTrue(lists(TestDaemon.rpc("user.getGroupsByUserID", admin, userID), "operators"));

		assertEquals(true, TestDaemon.rpc("user.deleteGroup", admin, groupID));
		assertEquals(true, TestDaemon.rpc("user.deleteUser", admin, userID));
		assertFalse(lists(TestDaemon.rpc("user.getGroupList", admin), "operators"));
		assertFalse(authenticates("jdoe", "second-secret"));
		// After the deletion, a reload from the files no longer knows the user, and the lookup
		// answers -1.
		assertTrue(Daemon_UserManager.startup(TestDaemon.workingDirectory + "/"));
		assertEquals(-1, Daemon_UserManager.getUserIDByUserName("jdoe"));
	}

	@Test
	void namesTakenApartFromSurroundingSpacesAreRefused() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int groupID = (Integer) TestDaemon.rpc("user.addGroup", admin, "spaced", "", "");
		// Each name matches an existing one (admin, or the group just made) once the surrounding
		// spaces are trimmed, so the additions are refused with -1.
		assertEquals(-1, TestDaemon.rpc("user.addUser", admin, " admin ", "pw", "", "", ""));
		assertEquals(-1, TestDaemon.rpc("user.addGroup", admin, " spaced ", "", ""));
		assertEquals(true, TestDaemon.rpc("user.deleteGroup", admin, groupID));
	}

	@Test
	void deletedUsersAndGroupsLeaveTheMailTasks() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int report = TestDaemon.peopleReport(admin, "recipients");
		int userID = (Integer) TestDaemon.rpc("user.addUser", admin, "leaver", "pw", "Lea", "Ver", "leaver@example.com");
		int groupID = (Integer) TestDaemon.rpc("user.addGroup", admin, "leavers", "", "");
		// The group and the user are the task's recipients.
		int taskID = (Integer) TestDaemon.rpc("service.addEMailNotificationDayIntervalTask", admin, "01-01-2030", 8, 30, 1, false, false, "leavers mail", "", "",
				report, false, new JSONArray(List.of(groupID)), new JSONArray(List.of(userID)), "People", "", "admin", "CHANGE_ME", "Default");
		// The same user and group are also added as CC and BCC.
		assertEquals(true, TestDaemon.rpc("service.addCCUserByTaskID", admin, taskID, userID));
		assertEquals(true, TestDaemon.rpc("service.addBCCGroupByTaskID", admin, taskID, groupID));
		assertTrue(TestDaemon.rpc("task.getTaskParametersByTaskID", admin, taskID).toString().contains("recipientuser"));

		assertEquals(true, TestDaemon.rpc("user.deleteUser", admin, userID));
		assertEquals(true, TestDaemon.rpc("user.deleteGroup", admin, groupID));
		String parameters = TestDaemon.rpc("task.getTaskParametersByTaskID", admin, taskID).toString();
		// Deleting the user and the group removes every recipientuser and recipientgroup entry
		// from the task's parameters.
		assertFalse(parameters.contains("recipientuser") || parameters.contains("recipientgroup"), parameters);
		assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, taskID));
	}
}
