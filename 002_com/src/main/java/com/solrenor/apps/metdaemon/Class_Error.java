package com.solrenor.apps.metdaemon;

import java.util.Date;

/**
 * An error recorded against a job. errorDate is the time it was recorded.
 */
class Class_Error {
    public int errorIDNumber;
    public int errorNumber;
    public String errorMessage;
    public int errorPhrase;
    public Date errorDate = new Date();

    public Class_Error( int errorNumber, String errorMessage, int errorPhrase )
    {
        this.errorNumber = errorNumber;
        this.errorMessage = errorMessage;
        this.errorPhrase = errorPhrase;
    }
}
