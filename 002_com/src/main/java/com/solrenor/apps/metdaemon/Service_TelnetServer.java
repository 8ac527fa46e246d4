/*
 * Listens on the instance's port and starts one Protocol_TelnetProcessRequest thread per accepted
 * connection, logging the startup, each wait and each accepted connection as numbered phrases.
 * Try-with-resources closes the listening socket once an exception ends the endless accept loop.
 */
package com.solrenor.apps.metdaemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/*********************************************************************
* Telnet Server Manager (Multiple Telnet Server Instances)
* Enables Telnet Daemon Access
********************************************************************/
public class Service_TelnetServer implements Runnable 
{
    private static String moduleName = "TLNTSRV";
    /**
     * An instance field, so each instance keeps its own port.
     */
    private int port = 0;

    protected Service_TelnetServer(int p) 
    {
        port = p;
    }

    public void run() 
	{
		// Set up Telnet Connection
		try (ServerSocket server = new ServerSocket(port))
		{	

			// Service Start Up Notice
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 29), 29, 0, "",Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			while (true) 
			{              
				// Wait for the next connection
                Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 30), 30, 0, "",Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
                Socket socket = server.accept();
                
                //Acknowledged Socket Start
                Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 31), 31, 0, "",Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, false);
				Protocol_TelnetProcessRequest handler = new Protocol_TelnetProcessRequest(socket);
				Thread thread = new Thread(handler);
				thread.start();
			}
		}
        catch (IOException e) 
		{	           
          // Failing to bind or accept logs phrase 18, and run then returns, so this instance stops
          // taking connections.
          Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 18), 18, 1, "",Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, false);
		}
		catch (Exception err)
		{
            Daemon_ErrorHandling.recordError(err);
		}  
    }     
}
