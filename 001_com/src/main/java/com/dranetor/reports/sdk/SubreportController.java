package com.dranetor.reports.sdk;

import com.dranetor.sdk.occa.report.lib.IStrings;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 *  Use this object to find information about the sub-reports of the main report.
 *
 *  To retrieve sub-report information, see {@link #getSubreport}.
 *
 * 
 */  
public class SubreportController
{
	private com.dranetor.sdk.occa.report.application.SubreportController appSubreportController = null;	

	SubreportController( com.dranetor.sdk.occa.report.application.SubreportController aAppSubreportController )
	{
		this.appSubreportController = aAppSubreportController;
	}
	/**
	 * This method will return the instance of the subreport.
	 * 
	 * @param parName               Name of the subreport that you want to get an instance of. 
	 * 
	 * @return                      The instance of the ISubreportClientDocument object for the subreport.
	 * 
	 * @throws ReportSDKException
	 */
	public ISubreportClientDocument getSubreport( String parName )
			throws ReportSDKException
	{
		// Each call builds a new wrapper, so two calls with the same name give distinct objects,
		// each with its own controllers.
		com.dranetor.sdk.occa.report.application.ISubreportClientDocument subreport;
		subreport = appSubreportController.getSubreport( parName );
		return new WrappedSubreportClientDocument ( subreport );
	}
	
	/**
	 *  @return The names of the subreports. 
	 *
	 * @throws ReportSDKException
	 */
	public IStrings getSubreportNames() throws ReportSDKException
	{
		// The names come straight from the application controller.
		return appSubreportController.getSubreportNames();
	}	
}
