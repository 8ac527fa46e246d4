package com.dranetor.reports.sdk;

import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.IXMLDataSet;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.sql.ResultSet;

/**
 *	The DatabaseController manages the connections between the data in the report 
 *	and the data providing the information. 
 *
 *  Several methods allow you to refresh the data the report uses or replace
 *  the data in the report with other data.
 */
 
public class DatabaseController
{
	/**
	 * Every table, data source and logon call is passed straight to this application controller;
	 * this class keeps no other state.
	 */
	private com.dranetor.sdk.occa.report.application.DatabaseController appDatabaseController = null;
	private IDatabase database;

	/**
	 * The database is passed separately rather than read from the controller, so the caller
	 * chooses which IDatabase goes with it. For subreports it is taken from the subreport's own
	 * database controller.
	 */
	DatabaseController( com.dranetor.sdk.occa.report.application.DatabaseController aAppDatabaseController, IDatabase aAppDatabase )
	{
		appDatabaseController = aAppDatabaseController;
		database = aAppDatabase;
	}

	/**
	 * @return The IDatabase interface with the report document and the data source.
	 */
	public IDatabase getDatabase()
	{
		return database;
	}

	/**
	 * Update the information used to connect to a report table.
	 * 
	 *  @param oldTable			The current table.
	 *  @param newTable			The new table or a blank table where the location is specified according to the 
	 *  						type of data source the table points to.
	 *  
	 *  @throws ReportSDKException
	 */
	public void setTableLocation( ITable oldTable, ITable newTable ) throws ReportSDKException
	{
		// Any ReportSDKException from the application controller reaches the caller unchanged.
		appDatabaseController.setTableLocation( oldTable, newTable );
	}

	/**
	 * Update the information used to connect to table location.
	 * 
	 * @param oldLocation Specifies the current table location.
	 * 
	 * @param newLocation Specifies the new table location.
	 * 
	 * @throws ReportSDKException
	 */
	public void setTableLocationEx( Object oldLocation, Object newLocation ) throws ReportSDKException
	{
		appDatabaseController.setTableLocationEx( oldLocation, newLocation );
	}

	/**
	 ******************************************************************  
	 * Update the report data source.
	 *
	 * Use this method when the location of the data source changes or when the
	 * user wants to use data from a different data source.
	 *
	 * @param sqlTable Specifies the java.sql.ResultSet that you want to use to
	 * replace the data for the table the user specifies.
	 * 
	 * @param rptTableName Specifies the name of the report table to replace.
	 *                       
	 * @param alias Specifies a table in the report that you want to use to
	 * supply sqlTable.
	 * 
	 * @throws ReportSDKException
	 * 
	 * @see com.dranetor.sdk.occa.report.data.Tables
	 *******************************************************************
	 */
	public void setDataSource( ResultSet sqlTable, String rptTableName, String alias )
		throws ReportSDKException				
	{
		appDatabaseController.setDataSource( sqlTable, rptTableName, alias );
	}


	/**
	 * Same as the ResultSet overload, but the replacement data is supplied as an IXMLDataSet.
	 */
	public void setDataSource(IXMLDataSet xmldata, String rptTableName, String alias)
		throws ReportSDKException				
	{
		appDatabaseController.setDataSource( xmldata, rptTableName, alias );
	}
		
	/**
	 * Logon to the report's data source.
	 * 
	 * @param userID                The user's ID.
	 * @param password              The password.
	 * 
	 * @throws ReportSDKException
	 */
	public void logon( String userID, String password ) throws ReportSDKException
	{
		// Credentials are passed on as given; this class neither checks nor keeps them.
		appDatabaseController.logon( userID, password );
	}
}
