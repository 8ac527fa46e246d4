package com.dranetor.reports.sdk;

/**
 *  A sub-report of the main report.
 *
 *  Use this object to get information about a sub-report.
 *
 *  To retrieve the sub-report, use the {@link SubreportController#getSubreport} method.
 * 
 */  
public interface ISubreportClientDocument
{
    /**
     * @return the database controller for the subreport
     */
    public DatabaseController getDatabaseController();

    /**
     * @return the data definition controller for the subreport
     */
    public DataDefController getDataDefController();
}
