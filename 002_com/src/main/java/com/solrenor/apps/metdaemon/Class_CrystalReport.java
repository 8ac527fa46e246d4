/*
 * Holds one report's settings in public fields filled by the constructor in one step; callers then
 * read or change the fields directly.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

public class Class_CrystalReport
{
	public int reportID;
	public String reportName;
	public boolean active;
	public boolean availWebApp;
	public String description;
	public String notes;
	public String title;
	public String subTitle;
	public int reportType;
	public int reportFormat;
	public int datasource;
	public Vector parameters;
	/**
	 * users and groups are not constructor arguments and start as empty vectors.
	 */
	public Vector users = new Vector();
	public Vector groups = new Vector();
	public Class_CrystalReport( int reportID, int reportType, String reportName, int reportFormat, boolean active, String reportDescription, String reportNotes, String title, String subTitle, int datasource, Vector parameters,  boolean availWebApp ) {
		this.reportID = reportID;
		this.reportName = reportName;
		this.active = active;
		this.availWebApp = availWebApp;
		this.description = reportDescription;
		this.notes = reportNotes;
		this.reportType = reportType;
		// The Vector passed in is stored itself, not copied, so the caller's later changes show
		// here.
		this.parameters = parameters;
		this.title = title;
		this.subTitle = subTitle;
		this.reportFormat = reportFormat;
		this.datasource = datasource;
	}		
}
