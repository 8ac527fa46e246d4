/*
 * Loads two XML files into static in-memory lists at startup and answers every later lookup by a
 * linear scan of those lists. Each change is applied to the in-memory object first, and then the
 * whole affected file is rebuilt from its list and rewritten, so one call writes users.xml,
 * groups.xml or both. Group membership is stored on the group as user IDs, so a user's effective
 * privileges are worked out on demand by walking every group. Calls made before startup see empty
 * lists and build paths without the directory prefix. Deleting a user or group also clears it from
 * the mail notification tasks.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the users (users.xml) and groups (groups.xml) of the daemon, in memory and on disk, with
 * their privilege codes. A user holds its own privileges and those of every group it belongs to.
 * Passwords are stored as one-way hashes by Manager_EncryptionManager.hashPassword. Names match case-insensitively.
 * User rows of the list methods are {id, username, firstname, lastname, email}; group rows are
 * {id, name, description, notes}.
 */
class Daemon_UserManager {

	/**
	 * Shared by every static method; the list methods return rows in this order, which is the
	 * order of loading or creation.
	 */
	private static Vector users = new Vector();
	private static Vector groups = new Vector();

	/**
	 * Joined to the file names by plain string concatenation, so a value without a trailing
	 * separator merges with the file name; it stays empty until startup sets it.
	 */
	private static String workingDirectory = "";

	//Startup method - load the users and groups, creating the default administrator on the first start
	protected static synchronized boolean startup(String workDirectory) {
		try {
			workingDirectory = workDirectory;
			// Clearing first lets a second startup reload from disk. Any exception below, such as
			// parseInt failing on a non-numeric id attribute, ends in the catch with false, and
			// the lists keep whatever was added before it.
			users.clear();
			groups.clear();

			Document userDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + Constants.FILENAME_USERSXML);
			// When the document comes back null, the default administrator gets ID 1 and is
			// written out at once, so the next startup reads it from the file.
			if (userDocument == null) {
				// no users file yet: the default administrator holds the daemon administration privilege
				Class_User admin = new Class_User(1, Constants.SYS_USER_DEFAULTADMINUSERNAME, Manager_EncryptionManager.hashPassword(Constants.SYS_USER_DEFAULTADMINPASSWD),
						Constants.SYS_USER_DEFAULTADMINFIRSTNAME, Constants.SYS_USER_DEFAULTADMINLASTNAME, Constants.SYS_USER_DEFAULTADMINEMAIL);
				admin.privileges.add(Constants.PERMISSION_DAEMONADMIN);
				users.add(admin);
				saveUsers();
			} else {
				// getElementsByTagName searches all descendants, not only direct children, so a
				// user element at any depth of the file is loaded.
				NodeList userNodes = userDocument.getDocumentElement().getElementsByTagName(Constants.ELEMENT_USER);
				for (int i = 0; i < userNodes.getLength(); i++) {
					Element e = (Element) userNodes.item(i);
					// The password attribute is read as stored, already hashed, and is not hashed
					// again. DOM getAttribute returns an empty string for a missing attribute.
					Class_User user = new Class_User(Integer.parseInt(e.getAttribute(Constants.ATTRIBUTE_ID)), e.getAttribute(Constants.ATTRIBUTE_USERNAME),
							e.getAttribute(Constants.ATTRIBUTE_PASSWORD), e.getAttribute(Constants.ATTRIBUTE_FIRSTNAME),
							e.getAttribute(Constants.ATTRIBUTE_LASTNAME), e.getAttribute(Constants.ATTRIBUTE_EMAIL));
					user.privileges = readPrivileges(e);
					users.add(user);
				}
			}

			// Without a groups file the group list stays empty, and the file is only created when
			// the first group change is saved.
			Document groupDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + Constants.FILENAME_GROUPSXML);
			if (groupDocument != null) {
				NodeList groupNodes = groupDocument.getDocumentElement().getElementsByTagName(Constants.ELEMENT_GROUP);
				for (int i = 0; i < groupNodes.getLength(); i++) {
					Element e = (Element) groupNodes.item(i);
					Class_Group group = new Class_Group(Integer.parseInt(e.getAttribute(Constants.ATTRIBUTE_ID)), e.getAttribute(Constants.ATTRIBUTE_NAME),
							e.getAttribute(Constants.ATTRIBUTE_DESCRIPTION), e.getAttribute(Constants.ATTRIBUTE_NOTES));
					group.privileges = readPrivileges(e);
					// Members are the user elements nested in the group's users wrapper. They are
					// stored as Integer objects, which the contains and remove calls elsewhere
					// depend on.
					NodeList memberNodes = e.getElementsByTagName(Constants.ELEMENT_USER);
					for (int j = 0; j < memberNodes.getLength(); j++) {
						group.users.add(Integer.valueOf(((Element) memberNodes.item(j)).getAttribute(Constants.ATTRIBUTE_ID)));
					}
					groups.add(group);
				}
			}
			return true;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Takes the code attribute of every privilege element below parent at any depth, so it reads
	 * through the wrapper element that writePrivileges adds. An element with no privileges gives
	 * an empty Vector.
	 */
	private static Vector readPrivileges(Element parent) {
		Vector privileges = new Vector();
		NodeList privilegeNodes = parent.getElementsByTagName(Constants.ELEMENT_PRIVILEGE);
		for (int i = 0; i < privilegeNodes.getLength(); i++) {
			privileges.add(((Element) privilegeNodes.item(i)).getAttribute(Constants.ATTRIBUTE_CODE));
		}
		return privileges;
	}

	/**
	 * Adds one wrapper element even when the Vector is empty, with each code as its own privilege
	 * element inside it.
	 */
	private static void writePrivileges(Document doc, Element parent, Vector privileges) {
		Element privilegesElement = doc.createElement(Constants.ELEMENT_ROOTPRIVILEGES);
		for (int i = 0; i < privileges.size(); i++) {
			Element privilege = doc.createElement(Constants.ELEMENT_PRIVILEGE);
			privilege.setAttribute(Constants.ATTRIBUTE_CODE, (String) privileges.get(i));
			privilegesElement.appendChild(privilege);
		}
		parent.appendChild(privilegesElement);
	}

	/**
	 * Maps null to "" before setAttribute, so after a save and reload a null first name, for
	 * example, comes back as an empty string.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Rebuilds the whole users file from the list on every call; the result is that of the file
	 * write.
	 */
	private static boolean saveUsers() {
		Document doc = Daemon_XMLOperations.createNewXMLDocument();
		Element root = doc.createElement(Constants.ELEMENT_ROOTUSERS);
		doc.appendChild(root);
		for (int i = 0; i < users.size(); i++) {
			Class_User user = (Class_User) users.get(i);
			Element e = doc.createElement(Constants.ELEMENT_USER);
			e.setAttribute(Constants.ATTRIBUTE_ID, Integer.toString(user.userID));
			e.setAttribute(Constants.ATTRIBUTE_USERNAME, text(user.userName));
			e.setAttribute(Constants.ATTRIBUTE_PASSWORD, text(user.password));
			e.setAttribute(Constants.ATTRIBUTE_FIRSTNAME, text(user.firstName));
			e.setAttribute(Constants.ATTRIBUTE_LASTNAME, text(user.lastName));
			e.setAttribute(Constants.ATTRIBUTE_EMAIL, text(user.email));
			writePrivileges(doc, e, user.privileges);
			root.appendChild(e);
		}
		return Daemon_XMLOperations.writeXMLFile(doc, workingDirectory + Constants.FILENAME_USERSXML);
	}

	/**
	 * Rewrites the whole groups file the same way. Each group element holds its privileges wrapper
	 * and a users wrapper with one user element per member ID, which is the layout startup reads
	 * back.
	 */
	private static boolean saveGroups() {
		Document doc = Daemon_XMLOperations.createNewXMLDocument();
		Element root = doc.createElement(Constants.ELEMENT_ROOTGROUPS);
		doc.appendChild(root);
		for (int i = 0; i < groups.size(); i++) {
			Class_Group group = (Class_Group) groups.get(i);
			Element e = doc.createElement(Constants.ELEMENT_GROUP);
			e.setAttribute(Constants.ATTRIBUTE_ID, Integer.toString(group.groupID));
			e.setAttribute(Constants.ATTRIBUTE_NAME, text(group.groupName));
			e.setAttribute(Constants.ATTRIBUTE_DESCRIPTION, text(group.description));
			e.setAttribute(Constants.ATTRIBUTE_NOTES, text(group.notes));
			writePrivileges(doc, e, group.privileges);
			Element members = doc.createElement(Constants.ELEMENT_ROOTUSERS);
			for (int j = 0; j < group.users.size(); j++) {
				Element member = doc.createElement(Constants.ELEMENT_USER);
				member.setAttribute(Constants.ATTRIBUTE_ID, group.users.get(j).toString());
				members.appendChild(member);
			}
			e.appendChild(members);
			root.appendChild(e);
		}
		return Daemon_XMLOperations.writeXMLFile(doc, workingDirectory + Constants.FILENAME_GROUPSXML);
	}

	/**
	 * Returns the first user with the ID, or null; findGroup scans the group list the same way.
	 */
	private static Class_User findUser(int userID) {
		for (int i = 0; i < users.size(); i++) {
			if (((Class_User) users.get(i)).userID == userID) return (Class_User) users.get(i);
		}
		return null;
	}

	private static Class_Group findGroup(int groupID) {
		for (int i = 0; i < groups.size(); i++) {
			if (((Class_Group) groups.get(i)).groupID == groupID) return (Class_Group) groups.get(i);
		}
		return null;
	}

	// Users -----------------------------------------------------------------------------------

	/**
	 * Returns the new user's ID, or -1 when the name is empty or already taken.
	 */
	protected static synchronized int addUser(String userName, String password, String firstName, String lastName, String email, Vector privileges) {
		// The name is trimmed before the duplicate check and before storage, and the check ignores
		// case, so "Admin " is refused when "admin" exists.
		if (userName == null || userName.trim().length() == 0 || password == null || getUserIDByUserName(userName.trim()) != -1) return -1;
		int userID = 1;
		// The new ID is one above the highest current ID, or 1 for an empty list: with IDs 1 and 4
		// it gives 5. After the user with the highest ID is deleted, that ID is handed out again.
		for (int i = 0; i < users.size(); i++) userID = Math.max(userID, ((Class_User) users.get(i)).userID + 1);
		Class_User user = new Class_User(userID, userName.trim(), Manager_EncryptionManager.hashPassword(password), firstName, lastName, email);
		if (privileges != null) user.privileges.addAll(privileges);
		users.add(user);
		// The -1 here only reports the failed write; by then the user is already in the list.
		return saveUsers() ? userID : -1;
	}

	/**
	 * Removes the user, its memberships of every group and its places as a recipient of the mail tasks.
	 */
	protected static synchronized boolean deleteUser(int userID) {
		Class_User user = findUser(userID);
		if (user == null) return false;
		users.remove(user);
		// Integer.valueOf makes Vector.remove take the element overload; a plain int would remove
		// by index instead.
		for (int i = 0; i < groups.size(); i++) ((Class_Group) groups.get(i)).users.remove(Integer.valueOf(userID));
		Service_EMailNotification.removeUserIDFromAllTasks(userID);
		// The && stops at the first failed write, so groups.xml is not rewritten when users.xml
		// fails. The in-memory removals have happened either way.
		return saveUsers() && saveGroups();
	}

	protected static String getUserNameByUserID(int userID) {
		Class_User user = findUser(userID);
		return user == null ? null : user.userName;
	}

	protected static String getFirstNameByUserID(int userID) {
		Class_User user = findUser(userID);
		return user == null ? null : user.firstName;
	}

	protected static String getLastNameByUserID(int userID) {
		Class_User user = findUser(userID);
		return user == null ? null : user.lastName;
	}

	protected static String getEmailByUserID(int userID) {
		Class_User user = findUser(userID);
		return user == null ? null : user.email;
	}

	/**
	 * Case-insensitive, and the first match wins; a null name matches nothing and gives -1.
	 */
	protected static int getUserIDByUserName(String userName) {
		for (int i = 0; i < users.size(); i++) {
			Class_User user = (Class_User) users.get(i);
			if (user.userName.equalsIgnoreCase(userName)) return user.userID;
		}
		return -1;
	}

	protected static synchronized boolean setUserNameByUserID(int userID, String userName) {
		Class_User user = findUser(userID);
		if (user == null || userName == null || userName.trim().length() == 0) return false;
		// Skipping the user's own ID allows a rename that changes only the case, such as "admin"
		// to "Admin".
		int otherID = getUserIDByUserName(userName.trim());
		if (otherID != -1 && otherID != userID) return false;
		user.userName = userName.trim();
		return saveUsers();
	}

	protected static synchronized boolean setFirstNameByUserID(int userID, String firstName) {
		Class_User user = findUser(userID);
		if (user == null) return false;
		user.firstName = firstName;
		return saveUsers();
	}

	protected static synchronized boolean setLastNameByUserID(int userID, String lastName) {
		Class_User user = findUser(userID);
		if (user == null) return false;
		user.lastName = lastName;
		return saveUsers();
	}

	protected static synchronized boolean setEmailByUserID(int userID, String email) {
		Class_User user = findUser(userID);
		if (user == null) return false;
		user.email = email;
		return saveUsers();
	}

	protected static synchronized boolean setPasswordByUserID(int userID, String newPassword) {
		Class_User user = findUser(userID);
		// Null and empty passwords are refused; the new one is hashed before it replaces the
		// stored hash.
		if (user == null || newPassword == null || newPassword.length() == 0) return false;
		user.password = Manager_EncryptionManager.hashPassword(newPassword);
		return saveUsers();
	}

	protected static boolean isUserIDValid(int userID) {
		return findUser(userID) != null;
	}

	/**
	 * The user with the ID, where each of the other arguments that is not null matches too.
	 */
	protected static Class_User getClassUser(int userID, String userName, String firstName, String lastName) {
		// Returns the stored object itself, so changes made through it affect memory but reach the
		// file only with the next save by a setter.
		Class_User user = findUser(userID);
		if (user == null || (userName != null && !userName.equalsIgnoreCase(user.userName))
				|| (firstName != null && !firstName.equalsIgnoreCase(user.firstName))
				|| (lastName != null && !lastName.equalsIgnoreCase(user.lastName))) return null;
		return user;
	}

	/**
	 * True when the password is the user's.
	 */
	protected static boolean authenticate(int userID, String password) {
		Class_User user = findUser(userID);
		if (user == null || password == null) return false;
		try {
			// Compares the plain password with the stored hash; any exception from the check is
			// recorded and counted as a mismatch.
			return Manager_EncryptionManager.checkPassword(password, user.password);
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	private static String[] getUserRow(Class_User user) {
		return new String[] { Integer.toString(user.userID), user.userName, user.firstName, user.lastName, user.email };
	}

	/**
	 * Turns a Vector of String[] rows into String[][]; with no rows the result is a zero-length
	 * array, not null.
	 */
	private static String[][] toArray(Vector rows) {
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	protected static String[][] getPrivilegedUserList() {
		return getUserList(true);
	}

	/**
	 * The users that hold at least one privilege (their own or a group's), or those that hold none.
	 */
	protected static String[][] getUserList(boolean privileged) {
		Vector rows = new Vector();
		for (int i = 0; i < users.size(); i++) {
			Class_User user = (Class_User) users.get(i);
			// Uses the effective codes, so a user with none of its own but in a group that has
			// codes counts as privileged.
			if ((getPrivilegeCodesByUserID(user.userID).length > 0) == privileged) rows.add(getUserRow(user));
		}
		return toArray(rows);
	}

	protected static String[][] getAllUsersWithEMailAddresses() {
		Vector rows = new Vector();
		for (int i = 0; i < users.size(); i++) {
			Class_User user = (Class_User) users.get(i);
			// Both null and empty addresses are skipped; after a reload, null addresses have
			// become empty strings anyway.
			if (user.email != null && user.email.length() > 0) rows.add(getUserRow(user));
		}
		return toArray(rows);
	}

	// Privileges ------------------------------------------------------------------------------

	/**
	 * A privilege code is five letters or digits, as PERMISSION_DAEMONADMIN.
	 */
	protected static boolean isPrivilegeCodeValid(String privilegeCode) {
		// matches needs the whole string to fit: "AB12C" passes, while "AB12", "AB-12" and null
		// fail.
		return privilegeCode != null && privilegeCode.matches("[A-Za-z0-9]{5}");
	}

	/**
	 * True when the user holds every one of the codes.
	 */
	protected static synchronized boolean hasPrivilege(int userID, String[] privilegeCodes) {
		// The held codes are the effective ones, own and group; privilegeCodes must not be null.
		Vector held = new Vector(java.util.Arrays.asList(getPrivilegeCodesByUserID(userID)));
		for (int i = 0; i < privilegeCodes.length; i++) {
			if (!held.contains(privilegeCodes[i])) return false;
		}
		// This last check makes an unknown user fail even for an empty array of codes, while a
		// known user passes with an empty array.
		return findUser(userID) != null;
	}

	/**
	 * The user's own privilege codes followed by those of its groups, each once.
	 */
	protected static synchronized String[] getPrivilegeCodesByUserID(int userID) {
		// Example: own codes {"AAAAA"} and one group with {"AAAAA", "BBBBB"} give {"AAAAA",
		// "BBBBB"}. Group codes already present are skipped, while the own codes are copied as
		// they are. An unknown user gives an empty array.
		Vector codes = new Vector();
		Class_User user = findUser(userID);
		if (user != null) {
			codes.addAll(user.privileges);
			for (int i = 0; i < groups.size(); i++) {
				Class_Group group = (Class_Group) groups.get(i);
				if (!group.users.contains(Integer.valueOf(userID))) continue;
				for (int j = 0; j < group.privileges.size(); j++) {
					if (!codes.contains(group.privileges.get(j))) codes.add(group.privileges.get(j));
				}
			}
		}
		return (String[]) codes.toArray(new String[codes.size()]);
	}

	protected static synchronized boolean addPrivilegeByUserID(int userID, String privilegeCode) {
		Class_User user = findUser(userID);
		if (user == null || !isPrivilegeCodeValid(privilegeCode)) return false;
		// A code the user already holds is not added twice, but the file is still rewritten and
		// true is returned.
		if (!user.privileges.contains(privilegeCode)) user.privileges.add(privilegeCode);
		return saveUsers();
	}

	protected static synchronized boolean removePrivilegeByUserID(int userID, String privilegeCode) {
		Class_User user = findUser(userID);
		// Vector.remove(Object) returns false when the code is absent, so nothing is saved in that
		// case; only the first occurrence is removed.
		if (user == null || !user.privileges.remove(privilegeCode)) return false;
		return saveUsers();
	}

	protected static synchronized boolean removeAllPrivilegesByUserID(int userID) {
		return setPrivilegesByUserID(userID, new Vector());
	}

	/**
	 * Replaces the user's own privileges; an empty Vector removes them all.
	 */
	protected static synchronized boolean setPrivilegesByUserID(int userID, Vector privilegeCodes) {
		Class_User user = findUser(userID);
		// Validation is all or nothing: one bad code leaves the old privileges untouched.
		// privilegeCodes must not be null.
		if (user == null || !arePrivilegeCodesValid(privilegeCodes)) return false;
		// A copy is stored, so later changes to the caller's Vector do not reach the user.
		user.privileges = new Vector(privilegeCodes);
		return saveUsers();
	}

	private static boolean arePrivilegeCodesValid(Vector privilegeCodes) {
		for (int i = 0; i < privilegeCodes.size(); i++) {
			if (!isPrivilegeCodeValid((String) privilegeCodes.get(i))) return false;
		}
		return true;
	}

	protected static String[] getPrivilegeCodesByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		// An unknown group gives null here, unlike the empty array for an unknown user.
		return group == null ? null : (String[]) group.privileges.toArray(new String[group.privileges.size()]);
	}

	protected static synchronized boolean addPrivilegeByGroupID(int groupID, String privilegeCode) {
		Class_Group group = findGroup(groupID);
		if (group == null || !isPrivilegeCodeValid(privilegeCode)) return false;
		if (!group.privileges.contains(privilegeCode)) group.privileges.add(privilegeCode);
		return saveGroups();
	}

	protected static synchronized boolean removePrivilegeByGroupID(int groupID, String privilegeCode) {
		Class_Group group = findGroup(groupID);
		if (group == null || !group.privileges.remove(privilegeCode)) return false;
		return saveGroups();
	}

	protected static synchronized boolean removeAllPrivilegesByGroupID(int groupID) {
		return setPrivilegesByGroupID(groupID, new Vector());
	}

	protected static synchronized boolean setPrivilegesByGroupID(int groupID, Vector privilegeCodes) {
		Class_Group group = findGroup(groupID);
		if (group == null || !arePrivilegeCodesValid(privilegeCodes)) return false;
		group.privileges = new Vector(privilegeCodes);
		return saveGroups();
	}

	// Groups ----------------------------------------------------------------------------------

	/**
	 * Returns the new group's ID, or -1 when the name is empty or already taken. privileges holds
	 * privilege codes and members user IDs (Integer); either may be null.
	 */
	protected static synchronized int addGroup(String groupName, String description, String notes, Vector privileges, Vector members) {
		// Uses the same trimming and case-insensitive duplicate rule as addUser.
		if (groupName == null || groupName.trim().length() == 0 || getGroupIDByGroupName(groupName.trim()) != -1) return -1;
		int groupID = 1;
		// Uses the same highest-plus-one rule as user IDs, starting at 1.
		for (int i = 0; i < groups.size(); i++) groupID = Math.max(groupID, ((Class_Group) groups.get(i)).groupID + 1);
		Class_Group group = new Class_Group(groupID, groupName.trim(), description, notes);
		if (privileges != null) group.privileges.addAll(privileges);
		// Member IDs are stored as given, without checking them against the users.
		if (members != null) group.users.addAll(members);
		groups.add(group);
		return saveGroups() ? groupID : -1;
	}

	protected static synchronized boolean deleteGroup(int groupID) {
		Class_Group group = findGroup(groupID);
		if (group == null) return false;
		groups.remove(group);
		// The users file is left alone, since membership is kept only in the groups file.
		Service_EMailNotification.removeGroupIDFromAllTasks(groupID);
		return saveGroups();
	}

	protected static String getGroupNameByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		return group == null ? null : group.groupName;
	}

	protected static String getGroupDescriptionByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		return group == null ? null : group.description;
	}

	protected static String getGroupNotesByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		return group == null ? null : group.notes;
	}

	protected static int getGroupIDByGroupName(String groupName) {
		for (int i = 0; i < groups.size(); i++) {
			Class_Group group = (Class_Group) groups.get(i);
			// Case-insensitive, and the first match wins; -1 when no group has the name.
			if (group.groupName.equalsIgnoreCase(groupName)) return group.groupID;
		}
		return -1;
	}

	protected static synchronized boolean setGroupNameByGroupID(int groupID, String groupName) {
		Class_Group group = findGroup(groupID);
		if (group == null || groupName == null || groupName.trim().length() == 0) return false;
		int otherID = getGroupIDByGroupName(groupName.trim());
		if (otherID != -1 && otherID != groupID) return false;
		group.groupName = groupName.trim();
		return saveGroups();
	}

	protected static synchronized boolean setGroupDescriptionByGroupID(int groupID, String description) {
		Class_Group group = findGroup(groupID);
		if (group == null) return false;
		group.description = description;
		return saveGroups();
	}

	protected static synchronized boolean setGroupNotesByGroupID(int groupID, String notes) {
		Class_Group group = findGroup(groupID);
		if (group == null) return false;
		group.notes = notes;
		return saveGroups();
	}

	protected static String[] getGroupNames() {
		String[] names = new String[groups.size()];
		for (int i = 0; i < names.length; i++) names[i] = ((Class_Group) groups.get(i)).groupName;
		return names;
	}

	private static String[] getGroupRow(Class_Group group) {
		return new String[] { Integer.toString(group.groupID), group.groupName, group.description, group.notes };
	}

	protected static String[][] getGroupList() {
		// Passing true for all returns every group, whatever its membership.
		return getGroupsUsersAssociationsList(true, true);
	}

	/**
	 * The groups that have members (true), or the groups that have none (false).
	 */
	protected static String[][] getGroupsUsersAssociationsList(boolean withUsers) {
		return getGroupsUsersAssociationsList(withUsers, false);
	}

	private static String[][] getGroupsUsersAssociationsList(boolean withUsers, boolean all) {
		Vector rows = new Vector();
		for (int i = 0; i < groups.size(); i++) {
			Class_Group group = (Class_Group) groups.get(i);
			// When all is true, the membership test is skipped.
			if (all || (group.users.size() > 0) == withUsers) rows.add(getGroupRow(group));
		}
		return toArray(rows);
	}

	protected static synchronized boolean addUserIDByGroupID(int groupID, int userID) {
		Class_Group group = findGroup(groupID);
		if (group == null || findUser(userID) == null) return false;
		// The user must exist here. Adding a user a second time still saves and returns true.
		if (!group.users.contains(Integer.valueOf(userID))) group.users.add(Integer.valueOf(userID));
		return saveGroups();
	}

	protected static synchronized boolean removeUserIDFromGroupID(int groupID, int userID) {
		Class_Group group = findGroup(groupID);
		// Integer.valueOf again selects removal by element. The method returns false and saves
		// nothing when the user was not a member.
		if (group == null || !group.users.remove(Integer.valueOf(userID))) return false;
		return saveGroups();
	}

	protected static synchronized boolean removeAllUsersByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		if (group == null) return false;
		group.users.clear();
		return saveGroups();
	}

	protected static String[][] getUsersByGroupID(int groupID) {
		Class_Group group = findGroup(groupID);
		if (group == null) return null;
		Vector rows = new Vector();
		for (int i = 0; i < group.users.size(); i++) {
			// IDs with no matching user are skipped, so fewer rows than members can come back.
			Class_User user = findUser(((Integer) group.users.get(i)).intValue());
			if (user != null) rows.add(getUserRow(user));
		}
		return toArray(rows);
	}

	protected static String[][] getGroupsByUserID(int userID) {
		Vector rows = new Vector();
		for (int i = 0; i < groups.size(); i++) {
			Class_Group group = (Class_Group) groups.get(i);
			if (group.users.contains(Integer.valueOf(userID))) rows.add(getGroupRow(group));
		}
		return toArray(rows);
	}

	protected static boolean isGroupIDValid(int groupID) {
		return findGroup(groupID) != null;
	}

	/**
	 * The group with the ID, where the name, if not null, matches too.
	 */
	protected static Class_Group getClassGroup(int groupID, String groupName) {
		Class_Group group = findGroup(groupID);
		// Like getClassUser, this returns the stored object itself rather than a copy.
		if (group == null || (groupName != null && !groupName.equalsIgnoreCase(group.groupName))) return null;
		return group;
	}
}
