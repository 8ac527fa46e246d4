/*
 * Adapts an application-level subreport document to the public ISubreportClientDocument interface
 * by building the public database and data definition controllers once in the constructor. Both
 * getters then return those same instances on every call.
 */
package com.dranetor.reports.sdk;

class WrappedSubreportClientDocument implements ISubreportClientDocument
{
	private com.dranetor.sdk.occa.report.application.ISubreportClientDocument appSubreportClientDocument;	
	private DatabaseController databaseController;
	private DataDefController dataDefController;

	WrappedSubreportClientDocument( com.dranetor.sdk.occa.report.application.ISubreportClientDocument aAppSubreportClientDocument )
	{
	    appSubreportClientDocument = aAppSubreportClientDocument;
	    // The database passed in is read from the same application database controller that is
	    // wrapped.
	    databaseController = new DatabaseController ( appSubreportClientDocument.getDatabaseController(), aAppSubreportClientDocument.getDatabaseController().getDatabase() );
	    dataDefController = new DataDefController( aAppSubreportClientDocument.getDataDefController() );
	}
	
    public DatabaseController getDatabaseController()
    {
        return databaseController;
    }
 
    public DataDefController getDataDefController()
    {
        return dataDefController;
    }
}
