package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * A group of groups.xml. users holds the members' user IDs (Integer); privileges the privilege
 * codes that every member holds.
 */
class Class_Group {
    public int groupID;
    public String groupName;
    public String description;
    public String notes;
    public Vector privileges = new Vector();
    public Vector users = new Vector();

    public Class_Group( int groupID, String groupName, String description, String notes )
    {
        this.groupID = groupID;
        this.groupName = groupName;
        this.description = description;
        this.notes = notes;
    }
}
