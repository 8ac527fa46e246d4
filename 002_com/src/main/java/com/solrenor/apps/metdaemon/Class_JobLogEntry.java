package com.solrenor.apps.metdaemon;

import java.util.Date;
import java.util.Vector;

/**
 * The log of one finished job, with its errors (Class_Error). logDate is the time it was logged.
 */
class Class_JobLogEntry {
    public int jobID;
    public int taskID;
    public String jobName;
    public Date requestedStartDate;
    public Date actualStartDate;
    public Date completionDate;
    public Vector jobErrors;
    public Date logDate = new Date();

    public Class_JobLogEntry( int jobID, int taskID, String jobName, Date requestedStartDate, Date actualStartDate, Date completionDate, Vector jobErrors )
    {
        this.jobID = jobID;
        this.taskID = taskID;
        this.jobName = jobName;
        this.requestedStartDate = requestedStartDate;
        this.actualStartDate = actualStartDate;
        this.completionDate = completionDate;
        this.jobErrors = jobErrors;
    }
}
