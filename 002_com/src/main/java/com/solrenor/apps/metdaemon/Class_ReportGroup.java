/*
 * Plain record for a named group of reports and users tied to a datasource. The constructor
 * replaces the field-initialised empty Vectors with the ones passed in, so a null argument leaves
 * that field null.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

class Class_ReportGroup {
   public int groupID;
   public String groupName;
   public String groupDescription;
   public Vector groupReports = new Vector();
   public Vector groupUsers = new Vector();
   public int groupDatasource;


    public Class_ReportGroup(int groupID, String groupName,  String groupDescription,   Vector groupReports,  Vector groupUsers, int groupDatasource)  {
           this.groupID = groupID;
           this.groupName= groupName;
           this.groupDescription = groupDescription;
           this.groupReports= groupReports;
           this.groupUsers= groupUsers;
           this.groupDatasource = groupDatasource;
    }

}
