/*
 * Plain record for one report definition: identity, type and format codes, descriptive text,
 * datasource, parameter list, web-app availability and who last changed it. The constructor copies
 * its arguments into the public fields, mapping reportDescription and reportNotes to description
 * and notes. It stores the parameters Vector by reference and leaves reportFrom null.
 */
package com.solrenor.apps.metdaemon;

import java.util.Date;
import java.util.Vector;

public class Class_Report {
   public int reportID;
   public int reportType;
   public int reportFormat;
   public int datasource;
   public Vector parameters;
   public Date modified;
   public String modifiedby;
   public String reportName;
   public String description;
   public String notes;
   public String title;
   public String subTitle;
   public boolean active;
   public boolean availWebApp;
   public String reportFrom;

   public Class_Report(int reportID, int reportType,String reportName ,int reportFormat, boolean active,  String reportDescription,  String reportNotes, String title, String subTitle, int datasource, Vector parameters,boolean availWebApp, Date modified, String modifiedby)  {
           this.reportID = reportID;
           this.reportName = reportName;
           this.active = active;
           this.availWebApp = availWebApp;
           this.description = reportDescription;
           this.notes = reportNotes;
           this.reportType = reportType;
           this.parameters = parameters;
           this.title = title;
           this.subTitle = subTitle;
           this.reportFormat = reportFormat;
           this.datasource = datasource;
           this.modified = modified;
           this.modifiedby = modifiedby;
   }

}
