package com.solrenor.apps.metdaemon;

/**
 * Runnable that only logs daemon phrase 132 in the default daemon language. Any failure is
 * recorded and never rethrown.
 */
public class Job_DiagnosticJob implements Runnable
{
    /*
     * This method is called when the job is being executed.
     */
    public void run()
    {
        try
        {
            //log a working message
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 132),
                132, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "",
                Daemon_JobManager.moduleName, true);
        }
        catch (Exception e)
    {
            Daemon_ErrorHandling.recordError(e);
        }
    }
}
