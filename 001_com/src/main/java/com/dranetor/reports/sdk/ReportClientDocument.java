package com.dranetor.reports.sdk;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;

import java.io.IOException;
import java.util.Locale;

/**
 *  The  client report document has all of the objects a developer
 *  can access to get information about a report document, including
 *  sub-reports, database connections, parameters, and groups.
 *
 *  You can read in a new report document or close a report document.
 *
 */  
public class ReportClientDocument
{	
	private com.dranetor.sdk.occa.report.application.ReportClientDocument  appClientDocument = null;	
	/**
	 * Applied to the application document at each open, not in the constructor.
	 */
	private String	reportAppServerName = "inproc:jrc";
	
	private DatabaseController databaseController;
	private SubreportController subreportController;
	private DataDefController dataDefController;
	private PrintOutputController printOutputController;

	/**
	 * Constructor
	 */
	public ReportClientDocument()
	{
		appClientDocument = new com.dranetor.sdk.occa.report.application.ReportClientDocument();
	}

	/** 
	 * Open a report from the file system, enterprise, or the repository.
	 *
	 * @param source The identifier of a report from the file system or the repository.
	 * @param openMode The mode in which the report is opened.
	 *
	 * @see com.dranetor.sdk.occa.report.lib.OpenReportOptions
	 */
	public void open(Object source, int openMode ) throws ReportSDKException
	{
		// The server is set before open, so the document is opened against it.
		appClientDocument.setReportAppServer( reportAppServerName );
		appClientDocument.open( source, openMode );
		// The controller wrappers are created only after open returns. Before the first open,
		// their getters return null. If open throws, the wrappers from an earlier open are kept.
		this.databaseController = new DatabaseController( appClientDocument.getDatabaseController(), appClientDocument.getDatabase() );
		this.subreportController = new SubreportController( appClientDocument.getSubreportController() );
		this.dataDefController = new DataDefController( appClientDocument.getDataDefController() );

		this.printOutputController = new PrintOutputController( appClientDocument.getPrintOutputController() );
	}
	
	/**
	 * The controller wrappers are not cleared here. After close they still refer to the closed
	 * document's application controllers.
	 */
	public void close() throws ReportSDKException
	{
		appClientDocument.close();
	}
	
	public void saveAs( String reportName, Object fileName, int saveAsOptions ) throws ReportSDKException, IOException
	{
		appClientDocument.saveAs( reportName, fileName, saveAsOptions );	
	}
	  
	/**  
	 * The database controller for the report.
	 * <BR>
	 * The database controller lets you to access databases used by the report.
	 *
	 * @return                  The database controller for the report.
	 *
	 * @throws ReportSDKException
	 *
	 * @see DatabaseController
	 */
	public DatabaseController getDatabaseController() throws ReportSDKException
	{
		// Returns null until open has succeeded once.
		return this.databaseController;
	}
		
	/**
	 * The interface to the report source.
	 *
	 * <p>Use <code>IReportSource</code> to create and open report views.
	 *
	 * @return                  The report source for the report document.
	 *
	 */
	public IReportSource getReportSource()
	{
		// Unlike the controllers, this is not cached; each call asks the application document.
		return appClientDocument.getReportSource();
	}
		
	/**
	 * <code>TRUE</code> if the {@link ReportClientDocument} is being
	 * used and belongs to a valid report document.
	 *
	 * @return                  True if the {@link ReportClientDocument} is
	 *                          being used and belongs to a valid report document.
	 *
	 * @throws ReportSDKException
	 */
	public boolean isOpen() throws ReportSDKException
	{
		return appClientDocument.isOpen();
	}

	/**
	 * Sets the locale used when formatting values in reports.
	 * @param locale the new <code>Locale</code>.
	 * @throws ReportSDKException
	 */
	public void setLocale( Locale locale ) throws ReportSDKException
	{
		appClientDocument.setLocale( locale );
	}
  
 
	/**
	 * The data definition controller for the report.
	 * 
	 * @return                   The data definition controller for the report.
	 * 
	 * @throws ReportSDKException
	 * 
	 * @see DataDefController
	 */
	public DataDefController getDataDefController() throws ReportSDKException
	{
		return dataDefController;
	}  
  
	/** Retrieves the subreport controller for the report document.
	 *  With the subreport controller, you can access information about all the
	 *  subreports within the report.
	 * 
	 *@return                   The subreport controller for the report.
	 *
	 * @throws ReportSDKException
	 *
	 * @see SubreportController
	 */
	public SubreportController getSubreportController() throws ReportSDKException
	{
		return subreportController;
	}
	
	/**
	 * The print output controller for the report.
	 *
	 * @return							The print output controller for the report.
	 *
	 * @see PrintOutputController
	 */		
	public PrintOutputController getPrintOutputController()
	{
		return printOutputController;
	}	
	  
	/** 
	 * Checks if the report refers to a valid database. 
	 * @throws ReportSDKException 
	 */ 
	public void verifyDatabase() throws ReportSDKException
	{
		appClientDocument.verifyDatabase();
	}
}
