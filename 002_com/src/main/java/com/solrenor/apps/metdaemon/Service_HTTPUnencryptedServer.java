package com.solrenor.apps.metdaemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
* Handles the request processing with multiple threads, as well as all networking functions .
* Implements basic HTTP data formats and supports single object retreavial and response.
*/
public class Service_HTTPUnencryptedServer implements Runnable
{
	/**
	* the tag to place on the beginning of information relating to this class
	*/
	private static String moduleName = "HTPUSRV";

	/**
	* the port for the server socket
	*/
	private int port = 0;

	/**
	* the maximum number of connections accepted per second, values below 1 disable the limit
	*/
	private int maxConnectionsPerSecond = -1;

	/**
	* Describes the maximum number of threads that can be active at one time
	*/
	private static int UNENCRYPTED_HTTP_MAXTHREADS;

	/**
	* Describes the minimum number of active threads
	*/
	private static int UNENCRYPTED_HTTP_MINTHREADS;

	/**
	* Describes the maximum idle time of a thread
	*/
	private static int UNENCRYPTED_HTTP_MAXIDLETIME;

	/**
	* Describes the maximum number of pending requests
	*/
	private static int UNENCRYPTED_HTTP_MAXPENDINGJOBS;

	/**
	* Enables or disables diagnostic console messages
	*/
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING;

	/**
	* Describes the default object for HTTP Services
	*/
	private static String HTTP_USER_DEFAULT_OBJECT;

	/**
	* Describes if XML-RPC is available
	*/
	private static boolean XMLRPC_REQUESTS_ACTIVE;

	/**
	* Describes if caching is disabled
	*/
	private static boolean DEBUG_DISABLE_USER_CACHING;

	/**
	* Describes if parsing is disabled
	*/
	private static boolean DEBUG_DISABLE_USER_PARSING;


	/**
	* the constructor created the straight HTTP server
	*
	* @param port - the port to create the http listener on
	* @param maxConnectionsPerSecondint - the number of connections per second before halting the flood
	* @param UNENCRYPTED_HTTP_MAXTHREADS - the number of user threads
	* @param UNENCRYPTED_HTTP_MINTHREADS - the minimum number of threads to keek alive
	* @param UNENCRYPTED_HTTP_MAXIDLETIME - the maximum amount of idle time before shutting off an idle thread
	* @param UNENCRYPTED_HTTP_MAXPENDINGJOBS - the maximum amount of pending jobs
	* @param HTTP_USER_DEFAULT_OBJECT - the job to perform if the object is over the HTTP server root default path
	* @param XMLRPC_REQUESTS_ACTIVE - if XML-RPC requests are actively being answered
	* @param DEBUG_DISABLE_USER_CACHING - if caching is disabled for the user
	* @param DEBUG_DISABLE_USER_PARSING - if parsing is disabled for the user
	* @param DEBUG_VERBOSE_CONSOLE_REPORTING - if all messages to the console are to be displayed
	*/
	protected Service_HTTPUnencryptedServer(int port, int maxConnectionsPerSecondint, int UNENCRYPTED_HTTP_MAXTHREADS, int UNENCRYPTED_HTTP_MINTHREADS, int UNENCRYPTED_HTTP_MAXIDLETIME, int UNENCRYPTED_HTTP_MAXPENDINGJOBS, String HTTP_USER_DEFAULT_OBJECT, boolean XMLRPC_REQUESTS_ACTIVE, boolean DEBUG_DISABLE_USER_CACHING, boolean DEBUG_DISABLE_USER_PARSING, boolean DEBUG_VERBOSE_CONSOLE_REPORTING)

	{
		// Apart from port and the rate limit, these fields are static, so a second instance
		// overwrites the settings seen by every instance.
		this.port                            = port;
		this.maxConnectionsPerSecond         = maxConnectionsPerSecondint;
		this.UNENCRYPTED_HTTP_MAXTHREADS     = UNENCRYPTED_HTTP_MAXTHREADS;
		this.UNENCRYPTED_HTTP_MINTHREADS     = UNENCRYPTED_HTTP_MINTHREADS;
		this.UNENCRYPTED_HTTP_MAXIDLETIME    = UNENCRYPTED_HTTP_MAXIDLETIME;
		this.UNENCRYPTED_HTTP_MAXPENDINGJOBS = UNENCRYPTED_HTTP_MAXPENDINGJOBS;
		this.DEBUG_VERBOSE_CONSOLE_REPORTING = DEBUG_VERBOSE_CONSOLE_REPORTING;
		this.HTTP_USER_DEFAULT_OBJECT        = HTTP_USER_DEFAULT_OBJECT;
		this.XMLRPC_REQUESTS_ACTIVE          = XMLRPC_REQUESTS_ACTIVE;
		this.DEBUG_DISABLE_USER_CACHING      = DEBUG_DISABLE_USER_CACHING;
		this.DEBUG_DISABLE_USER_PARSING      = DEBUG_DISABLE_USER_PARSING;
	}

	/**
	* the method to execute this thread
	*/
	public void run()
	{
		// Failing to open the server socket, or an accept error, ends the service; no restart
		// happens here.
		ServerSocket server = null;
		try
		{
			Socket socket = null;
			int numConnections = 0;
			boolean threadStarted = false;

			// the connection counting variables
			long lastConnectionCountDate = System.currentTimeMillis();

			// create the server thread pool
			Daemon_ServerThreadPool httpUnencryptedServerPool = new Daemon_ServerThreadPool(UNENCRYPTED_HTTP_MAXTHREADS, UNENCRYPTED_HTTP_MINTHREADS,  UNENCRYPTED_HTTP_MAXIDLETIME, UNENCRYPTED_HTTP_MAXPENDINGJOBS);

			// setup the server to listen on a customized port
			server = new ServerSocket(port);

			// log the status
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 9), 9, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

			// The loop has no exit and ends only by an exception.
			while (true)
			{
				// reset the connection counter if necessary
				if(lastConnectionCountDate < (System.currentTimeMillis() - 1000))
				{
					numConnections = 0;
					lastConnectionCountDate = System.currentTimeMillis();
				}

				// attempt to accept the connection if it is within the connection range
				if((maxConnectionsPerSecond > 0 && numConnections < maxConnectionsPerSecond) || maxConnectionsPerSecond < 1)
				{
					socket = server.accept();

					// When the pool refuses the job no handler owns the socket, so it is closed
					// here.
					threadStarted = httpUnencryptedServerPool.addJob(new Daemon_HTMLProcessRequest(socket, false, HTTP_USER_DEFAULT_OBJECT, DEBUG_VERBOSE_CONSOLE_REPORTING, XMLRPC_REQUESTS_ACTIVE, DEBUG_DISABLE_USER_CACHING, DEBUG_DISABLE_USER_PARSING, false));
					if(threadStarted == false)
					{
						System.out.println("Job Rejected");
						socket.close();
					}

					// Only jobs the pool accepted count toward the per-second limit.
					if(threadStarted == true)
					{ numConnections++; }
				}
			}
		}
		catch (IOException ioe)
		{ Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 10), 10, 1, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, false); } //could not create the server
		catch(Exception err)
		{ Daemon_ErrorHandling.recordError(err); }
		finally
		{
			if(server != null)
			{
				try
				{ server.close(); }
				catch (IOException closeErr)
				{ }
			}
		}
	}
}
