package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * A user of users.xml. password holds the one-way hash of the password; privileges the privilege codes.
 */
class Class_User {
    public int userID;
    public String userName;
    public String password;
    public String firstName;
    public String lastName;
    public String email;
    public Vector privileges = new Vector();

    public Class_User( int userID, String userName, String password, String firstName, String lastName, String email )
    {
        this.userID = userID;
        this.userName = userName;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
