package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * Static entry points over Daemon_SessionManager and Daemon_UserManager. Every method checks the
 * session before it touches user or group data. Calls that change users, groups or privileges need
 * an admin session, except a user changing their own password, while reads only need
 * checkValidSession(sessionID, true). A failed check
 * returns a fixed value instead of throwing: -1 for IDs, false for booleans, "" for strings and a
 * zero-length array for lists. Callers therefore cannot tell a rejected session from a failed or
 * empty lookup.
 */
public class API_ExternalCallsUser {
	/**
	 * addUser adds a user to the users table. The trailing null argument is
	 * passed on to Daemon_UserManager.addUser unchanged.
	 *
	 * @param sessionID       {@link String} object token derived from a valid admin session ID
	 * @param username        {@link String} The name the user will use to log into the
	 *                        system
	 * @param password        {@link String}
	 * @param firstName       {@link String}
	 * @param lastName        {@link String}
	 * @param email           {@link String}
	 *
	 * @return ID of the new user, -1 if the session is not a valid admin session or the call failed
	 */
	public static int addUser(String sessionID, String username, String password, String firstName, String lastName, String email) {
		// An invalid or non-admin session gives -1, the same value the javadoc lists for a failed
		// insert, so -1 alone does not say which one happened.
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return -1; }
		return (Daemon_UserManager.addUser(username, password, firstName, lastName, email, null));
	}

	/**
	 * Reads need only a valid session. The manager's result is passed through unchanged, so unlike
	 * the group getters below, a null is not replaced with "".
	 */
	public static String getUserNameByUserID(String sessionID, int userID) {

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Daemon_UserManager.getUserNameByUserID(userID));
	}

	public static String getFirstNameByUserID(String sessionID, int userID) {

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Daemon_UserManager.getFirstNameByUserID(userID));
	}

	public static String getLastNameByUserID(String sessionID, int userID) {

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Daemon_UserManager.getLastNameByUserID(userID));
	}

	public static String getEmailByUserID(String sessionID, int userID) {

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Daemon_UserManager.getEmailByUserID(userID));
	}

	/**
	 * Only a rejected session is mapped to -1 here; any other value comes straight from the
	 * manager.
	 */
	public static int getUserIDByUserName(String sessionID, String userName) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( -1 );

		return(Daemon_UserManager.getUserIDByUserName(userName));
	}

	/**
	 * deleteUser removes a user from the users table.
	 *
	 * @param sessionID {@link String} object token derived from a valid session ID
	 * @param userID {@link Integer} The user ID
	 *
	 * @return {@link Boolean}
	 */
	public static boolean deleteUser(String sessionID, int userID) {
		// Needs an admin session, not merely a valid one, so a plain user session gets false even
		// for its own user ID.
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		return(Daemon_UserManager.deleteUser(userID));
	}

	public static boolean setUserNameByUserID(String sessionID, int userID, String newData) {
		// All set...ByUserID calls need an admin session. A false result covers both a rejected
		// session and a failed update.
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return(Daemon_UserManager.setUserNameByUserID(userID, newData));
	}

	public static boolean setFirstNameByUserID(String sessionID, int userID, String newData) {
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return(Daemon_UserManager.setFirstNameByUserID(userID, newData));
	}

	public static boolean setLastNameByUserID(String sessionID, int userID, String newData) {
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return(Daemon_UserManager.setLastNameByUserID(userID, newData));
	}

	public static boolean setEmailByUserID(String sessionID, int userID, String newData) {
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return(Daemon_UserManager.setEmailByUserID(userID, newData));
	}

	/**
	 * Two checks must both pass. The session must be a valid session, and it must belong to the
	 * same user whose password is changed. An admin therefore cannot reset another user's password
	 * through this call, while any user can change their own.
	 */
	public static boolean setPasswordByUserID(String sessionID, int userID, String newPassword) {

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( false );

		// Only allow if
		//
		// The session userID matches the byUserID
		int suid = Daemon_SessionManager.getUserIDBySessionID(sessionID);
		// Integer.compare returns 0 only when both ints are equal, so this is the same as suid ==
		// userID. If the IDs differ, the password is left untouched and false is returned.
		if ( Integer.compare(suid,userID) == 0 )
		{
			return(Daemon_UserManager.setPasswordByUserID(userID, newPassword));
		}
		else
		{
			return( false );
		}
	


	}

	/***********************************************************************
	 * String obfuscation method
	 * @param sessionID {@link String} object token derived from a valid session ID
	 * @param str
	 * @return {@link String}
	 ***********************************************************************/
	public static String getOBFString( String sessionID, String str )
	{

		// The string helpers below need only a valid session and return "" when it is rejected.
		// The input is handed to Manager_EncryptionManager unchanged.
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Manager_EncryptionManager.obfuscateString_OBF(str));
	}

	/***********************************************************************
	 * String MD5 hashing method
	 * @param sessionID {@link String} object token derived from a valid session ID
	 * @param str
	 * @return {@link String}
	 ***********************************************************************/
	public static String getMD5String( String sessionID, String str )
	{

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Manager_EncryptionManager.hashString_MD5(str));
	}

	/***********************************************************************
	 * String encryption method
	 * @param sessionID {@link String} object token derived from a valid session ID
	 * @param str
	 * @return {@link String}
	 ***********************************************************************/
	public static String encryptString( String sessionID, String str )
	{

		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		return(Manager_EncryptionManager.encryptString(str));
	}

	/**
	 * getUserPrivilegeCodes returns the user's privileges that are set in the
	 * user privileges table.
	 *
	 * @param sessionID {@link String} object token derived from a valid session ID
	 * @param userID {@link Integer} The user ID
	 *
	 * @return String [] the user's privilege codes
	 */
	public static String[] getPrivilegeCodesByUserID(String sessionID, int userID) {
		// A rejected session gives a zero-length array, but the manager's array is returned
		// without a null check.
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0] );

		return(Daemon_UserManager.getPrivilegeCodesByUserID(userID));
	}

	/**
	 * grantUserPrivilege adds the specified privilege for the user to the user
	 * privileges table.
	 *
	 * @param sessionID session ID string
	 * @param userID user ID number
	 * @param privilegeCode privilege code
	 *
	 * @return {@link Boolean}
	 */
	public static boolean grantPrivilegeByUserID(String sessionID, int userID, String privilegeCode) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		return Daemon_UserManager.addPrivilegeByUserID( userID, privilegeCode);
	}

	/**
	 * revokeUserPrivilege removes the specified privilege for the user from the
	 * user privileges table.
	 *
	 * @param sessionID session ID string
	 * @param userID user ID number
	 * @param privilegeCode privilege code
	 *
	 * @return {@link Boolean}
	 */
	public static boolean revokePrivilegeByUserID(String sessionID, int userID, String privilegeCode) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		return Daemon_UserManager.removePrivilegeByUserID(userID, privilegeCode);
	}

	/**
	 * revokeAllUserPrivileges deletes all privileges of the user from the user
	 * privilege table.
	 *
	 * @param sessionID session ID string
	 * @param userID user ID number
	 *
	 * @return {@link Boolean}
	 */
	public static boolean revokeAllPrivilegesByUserID(String sessionID, int userID) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		return Daemon_UserManager.removeAllPrivilegesByUserID(userID);
	}

	/**
	 * setUserPrivileges removes all user privileges then adds what is sent in
	 * the argument. Can be just an empty array to remove all privileges for a
	 * specific user.
	 *
	 * @param sessionID session ID string
	 * @param userID user ID number
	 * @param newPrivileges
	 *
	 * @return {@link Boolean}
	 */
	public static boolean setPrivilegesByUserID(String sessionID, int userID, String[] newPrivileges) {
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		// Copies the array into a Vector of the same capacity, keeping the order, so both
		// overloads reach the same manager call. An empty array yields an empty Vector, which per
		// the javadoc clears every privilege. A null array throws NullPointerException here, but
		// only after the admin check has passed.
		Vector pv = new Vector (newPrivileges.length);
		for ( int i = 0; i < newPrivileges.length; ++i )
			pv.add(newPrivileges[i]);
		return Daemon_UserManager.setPrivilegesByUserID(userID, pv);
	}

	/**
	 * Sets the user's privileges to the given vector of privilege codes.
	 *
	 * @param sessionID session ID string
	 * @param userID user ID number
	 * @param newPrivileges
	 *
	 * @return {@link Boolean}
	 */
	public static boolean setPrivilegesByUserID(String sessionID, int userID, Vector newPrivileges) {
		// The caller's Vector is handed to the manager as is, not copied.
		if(!Daemon_SessionManager.checkValidAdminSession(sessionID)) { return false; }

		return Daemon_UserManager.setPrivilegesByUserID(userID, newPrivileges);
	}

	/**
	 * getPrivilegedUserList returns a matrix of privileged users from the users
	 * table.
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of users, empty if the session is not valid or on error
	 */
	public static String[][] getPrivilegedUsers(String sessionID) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		// A null from the manager becomes an empty matrix, so this method never returns null. The
		// same pattern repeats in the list getters below.
		String [][] returnString = Daemon_UserManager.getPrivilegedUserList();
		if ( returnString != null )
			return returnString;
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/**
	 * getUsers returns a matrix of unprivileged users from the users table.
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of users, empty if the session is not valid or on error
	 */
	public static String[][] getUnprivilegedLUsers(String sessionID) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		String [][] returnString = Daemon_UserManager.getUserList(false);
		if ( returnString != null )
			return returnString;
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/**
	 * getUsersWithEMailAddresses returns a matrix of users (their internal system details)
	 * and their e-mail addresses.
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of users, empty if the session is not valid or on error
	 */
	public static String[][] getAllUsersWithEMailAddresses(String sessionID) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		String [][] returnString = Daemon_UserManager.getAllUsersWithEMailAddresses();
		if ( returnString != null )
			return returnString;
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/**
	 * getGroupsUsersAssociationsList returns all groups
	 * and their users.
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of groups, empty if the session is not valid or on error
	 */
	public static String[][] getOnlyGroupsWithUsersList(String sessionID) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		// The only difference from getOnlyGroupsWithoutUsersList is this flag: true here, false
		// there.
		String [][] returnString = Daemon_UserManager.getGroupsUsersAssociationsList(true);
		if ( returnString != null )
			return returnString;
		else
			returnString = new String[0][0];
		return( returnString );
	}

	/**
	 * gets a list of groups but not their users
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of groups, empty if the session is not valid or on error
	 */
	public static String[][] getOnlyGroupsWithoutUsersList(String sessionID) {
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		String [][] returnString = Daemon_UserManager.getGroupsUsersAssociationsList(false);
		if ( returnString != null )
			return returnString;
		else
			returnString = new String[0][0];
		return( returnString );
	}

	/*****************************************************************************
	 * Add group
	 *
	 * @param sessionID - ID token derived from valid admin session
	 * @param groupName - New group name to add
	 * @param groupDescription - description of new group
	 * @param groupNotes - notes on new group
	 * @return ID of new group added, -1 if session not valid or error
	 *****************************************************************************/
	public static int addGroup(String sessionID, String groupName, String groupDescription, String groupNotes)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( -1 );

		// Needs an admin session and returns -1 when it is rejected. The two trailing nulls are
		// passed to Daemon_UserManager.addGroup unchanged.
		return( 
				Daemon_UserManager.addGroup(
						groupName,
						groupDescription,
						groupNotes,
						null,
						null)
				);		
		
	}

	/*****************************************************************************
	 * Get group name by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to get
	 * @return group name called for or "" if session not valid or such group not found
	 *****************************************************************************/
	public static String getGroupNameByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		// The initial value is overwritten at once. The null check after the call is what keeps
		// this method from ever returning null, as in the description and notes getters below.
		String returnString = "";
		returnString = Daemon_UserManager.getGroupNameByGroupID(groupID);
		if ( returnString == null )
			returnString = "";
		return( returnString );
	}

	/*****************************************************************************
	 * Get description of group by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to retrieve description of
	 * @return group description called for or "" if session not valid or such group not found
	 *****************************************************************************/
	public static String getGroupDescriptionByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		String returnString = "";
		returnString = Daemon_UserManager.getGroupDescriptionByGroupID(groupID);
		if ( returnString == null )
			returnString = "";
		return( returnString );
	}

	/*****************************************************************************
	 * Get group notes by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - valid group ID you want to retrieve notes from
	 * @return group notes called for or "" if session not valid or such group not found
	 *****************************************************************************/
	public static String getGroupNotesByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( "" );

		String returnString = "";
		returnString = Daemon_UserManager.getGroupNotesByGroupID(groupID);
		if ( returnString == null )
			returnString = "";
		return( returnString );
	}

	/*****************************************************************************
	 * Get group ID by group name
	 * @param sessionID - ID token from valid session
	 * @param groupName - group name you want to know ID for
	 * @return group ID called for or -1 if session not valid or such group not found
	 *****************************************************************************/
	public static int getGroupIDByGroupName(String sessionID, String groupName)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( -1 );

		// A rejected session gives -1; any other value is the manager's ID returned as is.
		return( Daemon_UserManager.getGroupIDByGroupName(groupName) );
	}

	/*****************************************************************************
	 * Delete group by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID you want to delete
	 * @return true if Ok, false if not
	 *****************************************************************************/
	public static boolean deleteGroup(String sessionID, int groupID)
	{
		// Deleting a group needs an admin session; a plain valid session gets false.
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return( Daemon_UserManager.deleteGroup(groupID) );
	}

	/*****************************************************************************
	 * Set group name by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - valid group ID you want to set name
	 * @param newData - new name for group
	 * @return true if ok, false if session not valid or error
	 *****************************************************************************/
	public static boolean setGroupNameByGroupID(String sessionID, int groupID, String newData)
	{

		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );


		return(Daemon_UserManager.setGroupNameByGroupID(groupID, newData));
	}

	/*****************************************************************************
	 * Set group description by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID you want to set description for
	 * @param newData - new description for you group
	 * @return true if ok, false if not
	 *****************************************************************************/
	public static boolean setGroupDescriptionByGroupID(String sessionID, int groupID, String newData)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );
		
		return(Daemon_UserManager.setGroupDescriptionByGroupID(groupID, newData));
	}

	/*****************************************************************************
	 * Set group notes by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID you want to set notes for
	 * @param newData - new notes for you group
	 * @return true if ok, false if not
	 *****************************************************************************/
	public static boolean setGroupNotesByGroupID(String sessionID, int groupID, String newData)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );


		return(Daemon_UserManager.setGroupNotesByGroupID(groupID, newData));
	}

	/*****************************************************************************
	 * Get group privileges by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID you want to get privileges for
	 * @return privileges for group, new String[0] if error (or none, same thing)
	 *****************************************************************************/
	public static String[] getPrivilegeCodesByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0] );

		// A null from the manager becomes a zero-length array, so callers can loop over the result
		// without a null check.
		String [] returnString = Daemon_UserManager.getPrivilegeCodesByGroupID( groupID );
		if ( returnString != null )
			return( returnString );
		else
			returnString = new String [0];
		return( returnString );
	}

	/*****************************************************************************
	 * Grant group privilege by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to grant privilege to
	 * @param privilegeCode - privilege to grant
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean grantPrivilegeByGroupID(String sessionID, int groupID, String privilegeCode)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		return( Daemon_UserManager.addPrivilegeByGroupID( groupID, privilegeCode ) );
	}

	/*****************************************************************************
	 * Revoke group privilege by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to revoke privilege from
	 * @param privilegeCode - privilege to revoke
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean revokePrivilegeByGroupID(String sessionID, int groupID, String privilegeCode)
	{

		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );


		return( Daemon_UserManager.removePrivilegeByGroupID(groupID, privilegeCode) );
	}

	/*****************************************************************************
	 * Revoke all privileges from this group by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group you want to revoke privileges from
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean revokeAllPrivilegesByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );
        	    	    
		return( Daemon_UserManager.removeAllPrivilegesByGroupID(groupID) );
	}

	/*****************************************************************************
	 * Revoke all privileges, sets group privileges by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to set privileges to
	 * @param newPrivileges - new privileges to set groupID to have
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean setPrivilegesByGroupID(String sessionID, int groupID, String[] newPrivileges)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );

		// Same copy as the user overload: order is kept, an empty array clears all privileges, and
		// a null array throws only after the admin check.
		Vector pv = new Vector (newPrivileges.length);
		for ( int i = 0; i < newPrivileges.length; ++i )
			pv.add(newPrivileges[i]);
		return( Daemon_UserManager.setPrivilegesByGroupID(groupID, pv) );
	}

	/*****************************************************************************
	 * Revoke all privileges, sets group privileges by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to set privileges to
	 * @param newPrivileges - new privileges to set groupID to have
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean setPrivilegesByGroupID(String sessionID, int groupID, Vector newPrivileges)
	{

		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )
			return( false );


		// The caller's Vector is handed to the manager as is, not copied.
		return( Daemon_UserManager.setPrivilegesByGroupID(groupID, newPrivileges) );
	}

	/*****************************************************************************
	 * Get all group names
	 * @param sessionID - ID token from valid session
	 * @return all group names, new String[0] if no groups or if error
	 *****************************************************************************/
	public static String[] getGroupNames(String sessionID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )	
			return( new String[0] );

		String [] returnString = Daemon_UserManager.getGroupNames();
		if ( returnString != null )
			return( returnString );
		else
			returnString = new String [0];
		return( returnString );
	}

	/*****************************************************************************
	 * Add user to this group by group ID
	 * @param sessionID - ID token from valid session
	 * @param userID - user ID to add to groupID
	 * @param groupID - group ID to add userID to
	 * @return true if ok, false if error 
	 *****************************************************************************/
	public static boolean addUserToGroup(String sessionID, int userID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )	
			return( false );

		// The manager takes the group ID first, the reverse of this method's parameter order. Both
		// are int, so swapping them would still compile.
		return( Daemon_UserManager.addUserIDByGroupID(groupID, userID) );
	}

	/*****************************************************************************
	 * Remove user from this group by group ID
	 * @param sessionID - ID token from valid session
	 * @param userID - user ID to remove from groupID
	 * @param groupID - group ID to remove userID from
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean removeUserFromGroup(String sessionID, int userID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )	
			return( false );

		// Same reversed argument order as addUserToGroup.
		return( Daemon_UserManager.removeUserIDFromGroupID(groupID, userID) );
	}

	/*****************************************************************************
	 * Remove all users from this group by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to remove all user from
	 * @return true if ok, false if error
	 *****************************************************************************/
	public static boolean removeAllUsersFromGroup(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidAdminSession(sessionID) )	
			return( false );

		return( Daemon_UserManager.removeAllUsersByGroupID(groupID) );
	}

	/*****************************************************************************
	 * Gets all users from a group by group ID
	 * @param sessionID - ID token from valid session
	 * @param groupID - group ID to read all users from
	 * @return matrix of users or new String[0][0] if error or no users in groupID
	 *****************************************************************************/
	public static String[][] getUsersByGroupID(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )	
			return( new String[0][0] );

		// A null from the manager becomes an empty matrix, which also stands for a group with no
		// users.
		String [][] returnString = Daemon_UserManager.getUsersByGroupID(groupID);
		if ( returnString != null )
			return( returnString );
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/*****************************************************************************
	 * get all Groups by user ID
	 * @param sessionID - ID token from valid session
	 * @param userID - user ID to get all groups from
	 * @return matrix of groups or new String[0][0] if error or user is in no group
	 *****************************************************************************/
	public static String[][] getGroupsByUserID(String sessionID, int userID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )	
			return( new String[0][0] );

		String [][] returnString = Daemon_UserManager.getGroupsByUserID(userID);
		if ( returnString != null )
			return( returnString );
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/**
	 * getGroupList lists all of the groups that are in the group table. If empty
	 * or on error it returns an empty matrix.
	 *
	 * @param sessionID               {@link String} object token derived from a valid session ID
	 * @return matrix of groups
	 */
	public static String[][] getGroupList(String sessionID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return( new String[0][0] );

		String [][] returnString = Daemon_UserManager.getGroupList();
		if ( returnString != null )
			return( returnString );
		else
			returnString = new String [0][0];
		return( returnString );
	}

	/**
	 * Determines if a user ID is valid
	 * @param sessionID Current sessionID
	 * @param userID user ID to check
	 * @return false if anything wrong, valid if found in DB
	 */
	public static boolean isUserIDValid(String sessionID, int userID)
	{
		// A false result covers both a rejected session and an unknown user ID, so callers cannot
		// tell the two apart.
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return(false);

		return( Daemon_UserManager.isUserIDValid(userID) );
	}

	/**
	 * Determines if a group ID is valid
	 * @param sessionID Current sessionID
	 * @param groupID Group ID to check for valid
	 * @return false if anything wrong, valid if found in DB
	 */
	public static boolean isGroupIDValid(String sessionID, int groupID)
	{
		if ( !Daemon_SessionManager.checkValidSession(sessionID, true) )
			return(false);

		return( Daemon_UserManager.isGroupIDValid(groupID) );
	}
}
