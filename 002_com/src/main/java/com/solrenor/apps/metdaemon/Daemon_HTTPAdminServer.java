package com.solrenor.apps.metdaemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts admin HTTP connections on one port and hands each socket to its own
 * Daemon_HTMLProcessRequest thread.
 */
public class Daemon_HTTPAdminServer implements Runnable {
	
	private static String moduleName = "HTPASRV";

	protected int port = 90;
	private int language = 0;
	
	
	// Settings passed in at construction
	private static boolean 			DEBUG_VERBOSE_CONSOLE_REPORTING;
	private static String 			HTTP_ADMIN_DEFAULT_OBJECT;
	private static boolean 			XMLRPC_REQUESTS_ACTIVE;
	private static boolean 			DEBUG_DISABLE_ADMIN_PARSING;


	/**
	 * The four settings are static fields, so each new instance replaces them for every instance,
	 * including one whose run() is already looping.
	 */
	protected Daemon_HTTPAdminServer(int port, int language, String HTTP_ADMIN_DEFAULT_OBJECT, boolean DEBUG_VERBOSE_CONSOLE_REPORTING, boolean XMLRPC_REQUESTS_ACTIVE, boolean DEBUG_DISABLE_ADMIN_PARSING) {
		
		this.port = port;
		this.language = language;

		this.HTTP_ADMIN_DEFAULT_OBJECT = HTTP_ADMIN_DEFAULT_OBJECT;
		this.DEBUG_VERBOSE_CONSOLE_REPORTING = DEBUG_VERBOSE_CONSOLE_REPORTING;
		this.XMLRPC_REQUESTS_ACTIVE = XMLRPC_REQUESTS_ACTIVE;
		this.DEBUG_DISABLE_ADMIN_PARSING = DEBUG_DISABLE_ADMIN_PARSING;
	}

	/** 
	 * 	Main worker of the HTTP Admin Server class, run as a separate thread.  It consists of a ServerSocket that
	 *  listens on the specified port for new socket requests.  When a new request arrives, a new
	 *  Daemon_HTMLProcessRequest is built for the socket and started in its own thread.
	 */
	@Override
	public void run() {
		ServerSocket ss = null;

		try {
			
			new Daemon_ServerThreadPool(2,1,5000,1);
			
			// Create a new server, listening on the configured port
			ss = new ServerSocket(this.port);

			// Log the fact that we are now ready to serve
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,33),33,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, true);
					
			// Runs until accept() or opening the ServerSocket throws an IOException, which logs
			// phrase 32 and ends run().
			while(true) {
				// Accept new HTTP connections
				Socket inSoc = ss.accept();

				// Build an instance of HTMLProcessRequest with the socket and start a new thread
				Daemon_HTMLProcessRequest r = new Daemon_HTMLProcessRequest(inSoc, true, HTTP_ADMIN_DEFAULT_OBJECT, DEBUG_VERBOSE_CONSOLE_REPORTING, XMLRPC_REQUESTS_ACTIVE, true, true, DEBUG_DISABLE_ADMIN_PARSING);
				
				// One new thread per connection with no upper limit; the accept loop never waits
				// for a request to finish.
				Thread t = new Thread(r);
				t.start();
			}
		} // End try
		catch (IOException ioe) {
				// Log the fact that the HTTP server is terminating
				Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,32),32,1,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName, false);
		}
		catch (Exception err) {
			// Any other failure is only recorded, without the phrase 32 shutdown message.
			Daemon_ErrorHandling.recordError(err);
		}
		finally {
			if (ss != null) {
				try {
					ss.close();
				} catch (IOException e) {
					// Nothing more to do while shutting down
				}
			}
		}
				
		
	}  // End run()
	

	
} // End Class

/** Dependencies
          Daemon_SystemLogger
          Daemon_LanguageManager
          Daemon_ServerThreadPool
          Daemon_HTMLProcessRequest
**/
