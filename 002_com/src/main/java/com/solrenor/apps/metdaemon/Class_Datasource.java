/*
 * Holds one datasource's settings in public fields; the constructor sets all but parameters, which
 * starts as an empty vector.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

class Class_Datasource {
    public int ID;
    public int datasourceClass;
    public String logicalName;
    public String name;
    public String description;
    public String notes;
    public String SSOUsername;
    public String SSOPassword;
    public int driver;
    public Vector parameters = new Vector();

    public Class_Datasource( int ID, int datasourceClass, String datasourceLogicalName, String datasourceName, String description, String notes, int databaseDriver )
    {
        this.ID = ID;
        this.datasourceClass = datasourceClass;
        this.notes = notes;
        this.description = description;
        this.driver = databaseDriver;
        // trim() drops surrounding spaces from both names, and a null name throws
        // NullPointerException here.
        this.name = datasourceName.trim();
        this.logicalName = datasourceLogicalName.trim();
        // The single sign-on credentials are not constructor arguments and start as empty strings
        // rather than null.
        this.SSOUsername = "";
        this.SSOPassword = "";
    }}
