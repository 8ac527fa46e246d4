package com.solrenor.apps.metdaemon;

import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
* Sends the time over the TELNET Service
*/
public class Protocol_TelnetProcessRequest implements Runnable
{
	/**
	* socket to interact with the client
	*/
	protected Socket request = null;

	/**
	* constructor
	* @param request - the socket the client opened
	*/
	protected Protocol_TelnetProcessRequest(Socket request)
	{ this.request = request; }
	
	/**
	* the method that processes the information from the client after all thread
	* variables have been set and accessible
	*/
	private void handleRequest()
	{
		// Nothing is read from the client: one line with the current time is written, then the
		// connection is closed.
		try
		{
			Date date = new Date(System.currentTimeMillis());
			// Formatted in the default locale and time zone of the server.
			SimpleDateFormat formattedDate = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
			PrintWriter pwos = new PrintWriter(this.request.getOutputStream());
			pwos.println(formattedDate.format(date));
			pwos.flush();
			pwos.close();
			this.request.close();
		}
		catch(Exception err)
		{ Daemon_ErrorHandling.recordError(err); }
	}
	
	/**
	* the method that executes this thread
	*/
	public void run(){
		// Errors are recorded here so that a failure inside the pool thread is not lost.
		try
		{ handleRequest(); }
		catch(Exception err)
		{ Daemon_ErrorHandling.recordError(err); }
	}
}
