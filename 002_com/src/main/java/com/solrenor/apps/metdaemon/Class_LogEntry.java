package com.solrenor.apps.metdaemon;

/**
 * One entry of the system log, kept in memory. entryDate is the time of logging in milliseconds.
 */
class Class_LogEntry {
    public int entryNumber;
    public int logLevel;
    public String message;
    public int phraseNumber;
    public String userName;
    public int languageID;
    public String sessionID;
    public String moduleSource;
    public long entryDate = System.currentTimeMillis();

    public Class_LogEntry( int entryNumber, int logLevel, String message, int phraseNumber, String userName, int languageID, String sessionID, String moduleSource )
    {
        this.entryNumber = entryNumber;
        this.logLevel = logLevel;
        this.message = message;
        this.phraseNumber = phraseNumber;
        this.userName = userName;
        this.languageID = languageID;
        this.sessionID = sessionID;
        this.moduleSource = moduleSource;
    }
}
