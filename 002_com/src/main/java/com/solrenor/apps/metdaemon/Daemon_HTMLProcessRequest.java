/*
 * Handles one accepted HTTP connection on its own thread: run calls handleRequest, which reads the
 * header lines and any POST body. It then either answers an XML-RPC call or finds a session and
 * passes the requested object to Protocol_HTTPCommunications.sendObject. The constructor copies
 * its debug and feature flags into static fields, so every instance reads the values set by the
 * most recently constructed one. The finally block closes the socket on every path.
 */
package com.solrenor.apps.metdaemon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class Daemon_HTMLProcessRequest implements Runnable
{
	private Socket request = null;
	private boolean adminMode = false;

	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
	private static String DEFAULT_OBJECT = "";	
	private static boolean XMLRPC_REQUESTS_ACTIVE = false;
	private static boolean DEBUG_DISABLE_USER_CACHING = false;
	private static boolean DEBUG_DISABLE_USER_PARSING = false;
	private static boolean DEBUG_DISABLE_ADMIN_PARSING = false;
	
	protected Daemon_HTMLProcessRequest(Socket request, boolean adminMode, String defaultObject, boolean consoleReporting, boolean xmlrpcActive, boolean disableUserCaching, boolean disableUserParsing, boolean disableAdminParsing)	{
		this.request = request;
		this.adminMode = adminMode;
		DEBUG_VERBOSE_CONSOLE_REPORTING = consoleReporting;
		DEFAULT_OBJECT = defaultObject;
		XMLRPC_REQUESTS_ACTIVE = xmlrpcActive;
		DEBUG_DISABLE_USER_CACHING = disableUserCaching;
		DEBUG_DISABLE_USER_PARSING = disableUserParsing;
		DEBUG_DISABLE_ADMIN_PARSING = disableAdminParsing;
	}
	
    private void handleRequest() {
    	String inputLine;
    	int inputLineLength = 0;
		String postVariableString = "";
    	int index;
    	int indexInput;
    	int requestIntent = 0;
    	String objectRequest = "";
    	String contentType = "";
    	int contentLength = 0;
    	boolean keepAlive = false;
    	String sessionID = "";
    	String sessionHome = "";
    	
		try	{
			if (request == null) return;

			BufferedReader input = new BufferedReader(new InputStreamReader(request.getInputStream()));
			while(true) {
				inputLine = input.readLine();
				
				if (inputLine == null) break;
				
				if (inputLine != null) {
					// Header lines are uppercased before parsing, so the object path and content
					// type are uppercase from here on.
					inputLine = inputLine.toUpperCase();
					inputLineLength = inputLine.length();
				}
				
				// A blank line ends the header block; a blank line or end of stream before any
				// request line leaves objectRequest empty, so DEFAULT_OBJECT is served.
				if (inputLineLength == 0) break;
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println(inputLine);
			
				if (inputLine.startsWith("GET")) {
					indexInput = inputLine.indexOf("/");
					// Takes the text between the first '/' and the next space: "GET
					// /HOME/INDEX.HTML HTTP/1.1" gives "HOME/INDEX.HTML". A request line with no
					// space after the path throws, and the error is recorded.
					objectRequest = inputLine.substring(indexInput + 1, inputLine.indexOf(" ", indexInput));
					requestIntent = 0;
				} else if (inputLine.startsWith("POST")) {
					indexInput = inputLine.indexOf("/");
					objectRequest = inputLine.substring(indexInput + 1, inputLine.indexOf(" ", indexInput));
					requestIntent = 1;
				} else if (inputLine.startsWith("CONTENT-LENGTH")) {
					// A non-numeric length throws NumberFormatException, which the generic handler
					// records before the socket is closed.
					contentLength = Integer.parseInt(inputLine.substring(inputLine.indexOf(":") + 1, inputLineLength).trim());
				} else if (inputLine.startsWith("CONTENT-TYPE")) {
					contentType = inputLine.substring(inputLine.indexOf(":") + 1, inputLineLength).trim();
				}
			}
		
			if (requestIntent == 1)	{
				StringBuilder postBuffer = new StringBuilder();
				char[] readBuffer = new char[8192];
				int remaining = Math.max(contentLength, 0);
				// Reads in a loop because one read may return fewer chars than asked; it stops
				// early if the stream ends, and a missing or negative length reads nothing.
				while (remaining > 0) {
					int charsRead = input.read(readBuffer, 0, Math.min(remaining, readBuffer.length));
					if (charsRead <= 0) break;
					postBuffer.append(readBuffer, 0, charsRead);
					remaining -= charsRead;
				}
				String postVariables = postBuffer.toString();
				postVariableString = postVariables;
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("PSS:" + postVariableString.length());
				if (DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("BP:" + postVariableString + ":");
			
				postVariableString = Daemon_Parser.convertHexToString(postVariableString);
				
				if (DEBUG_VERBOSE_CONSOLE_REPORTING) System.out.println("AP:" + postVariableString + ":");
				if (DEBUG_VERBOSE_CONSOLE_REPORTING) {
					System.out.print("PSC:");
					System.out.print(postVariables);
					System.out.print(":\r\n");
				}
				
				// The uppercased content type must equal TEXT/XML exactly, so a value with
				// parameters such as a charset falls through to the normal object path.
				if (contentType.equals("TEXT/XML") && XMLRPC_REQUESTS_ACTIVE == true) {
					Protocol_HTTPCommunications.sendXMLRPCResponse(adminMode, Service_XMLRPCServer.XMLRPCProcessRequest(postVariableString), request);
					request.close();
					return;
				}
				
			}

			if (objectRequest.length() > 0) {
				if (requestIntent == 0) {
					// For GET only, the first path segment names a session home: "HOME/INDEX.HTML"
					// gives "HOME", while a path with no '/', or one starting with '/', gives
					// none.
					index = objectRequest.indexOf("/");
					if (index > 0) {
						sessionHome = objectRequest.substring(0, index);
					}
				}
			} else {
				objectRequest = DEFAULT_OBJECT;
			}
			
			Class_Session session = null;
			if (sessionHome.length() > 0) {
				session = Daemon_SessionManager.getSessionByHomeDirectory(sessionHome);
			} else {
				// Without a home segment, the lookup falls back to sessionID, which this method
				// leaves empty.
				session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			}
			
			Protocol_HTTPCommunications.sendObject(adminMode, objectRequest, request, session, 
					DEBUG_VERBOSE_CONSOLE_REPORTING, 
					DEBUG_DISABLE_USER_CACHING, 
					DEBUG_DISABLE_USER_PARSING, 
					DEBUG_DISABLE_ADMIN_PARSING, 
					keepAlive);
			if (keepAlive != true)
				request.close();
			request.close();
			
		} catch (IOException e) {
			// connection errors are ignored
		} catch (Exception err)	{
			Daemon_ErrorHandling.recordError(err);
		} finally {
			try {
				if (request != null) request.close();
			} catch (IOException e) {
				// connection errors are ignored
			}
		}
    }

    public void run() {
		try {
			handleRequest();
	    } catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
		}
    }
}
