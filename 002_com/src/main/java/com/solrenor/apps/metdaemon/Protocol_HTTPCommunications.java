package com.solrenor.apps.metdaemon;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
* The class is used as a wrapper to perform HTTP method invocations.  While it could be
* directly invoked, it is intended as a wrapper around HTTP protocol calls.  A sub class is
* desigend for each protocol which will make calls to the methods in this class.
*/
public class Protocol_HTTPCommunications
{
	/** the value to prepend to the name when logging errors*/
	private static String moduleName = "HTTPCMM";

	// MIME Header Components
	private static String HTTP_PROTOCOL_VERSION     = "HTTP/1.1";
	private static String MIME_INF_CONTENTTYPE      = "Content-Type:";
	private static String MIME_INF_CONTENTLENGTH    = "Content-Length:";
	private static String DIRECTIVE_KEEPALIVE       = "Connection: Keep-Alive";
	private static String DIRECTIVE_CONNECTIONCLOSE = "Connection: Close";

	/**
	* Used to send an object across HTTP
	*
	* @param adminMode - if running trusted, or in administrative mode
	* @param requestFileName - the object requested
	* @param output - the output data stream
	* @param session - the session of the requesting user, may be null
	* @param verboseConsoleMessages - option to display filenames to the console
	* @param disableUserCaching - option to disable caching for users
	* @param disableUserParsing - option to disable parsing for users
	* @param disableAdminParsing - option to disable parsing for admins
	* @param keepAlive - if the connection should remain open
	* @return if the file was sent or not
	*/
	protected static boolean sendObject(boolean adminMode, String requestFileName, Socket output, Class_Session session, boolean verboseConsoleMessages, boolean disableUserCaching, boolean disableUserParsing, boolean disableAdminParsing, boolean keepAlive)
	{
		// An IOException, usually the client having gone away, returns false without being
		// recorded; any other exception is recorded first.
		try
		{
			int languageID = 0;
			String parsedTextObject = null;
			String fileName = "";

			String sessionID = "";
			Class_CacheFile cachedObject = null;

			// Set when the object came from the cache manager, so the final step does not store it
			// a second time.
			boolean isCached = false; //do not cache this object again

			// With no session the ID stays empty and is used as such for the cache lookup and the
			// new cache entry.
			if(session != null)
			{	sessionID = session.sessionID;	}

			if(verboseConsoleMessages)
			{ System.out.println("Object Filename Requested:" + requestFileName); }

			//get the object
			if(adminMode)
			{
				fileName = requestFileName;
				cachedObject = Storage_AdminPages.getFileFromAdminStorage(fileName);

				if(cachedObject == null)
				{
					send404(output, languageID);
					return false;
				}
			}
			else
			{
				fileName = requestFileName;

				//check cache, or read the object from disk
				if(!disableUserCaching)
				{	cachedObject = Daemon_CacheManager.getCachedObject(fileName, sessionID, false);	}

				if(cachedObject == null)
				{
					if(Daemon_Parser.isBinaryFromFileName(requestFileName))
					{	cachedObject = new Class_CacheFile(requestFileName, sessionID, false, Daemon_FileOperations.readBinaryFile(fileName), null);	}
					else
					{	cachedObject = new Class_CacheFile(requestFileName, sessionID, false, null, Daemon_FileOperations.readTextFile(fileName));	}
				}
				else
				{ isCached = true; }
			}

			// An entry with neither binary nor text data is answered as not found.
			if(cachedObject.binaryData == null && cachedObject.textData == null)
			{
				send404(output, languageID);
				return false;
			}

			//parse the file if not a binary file
			if(cachedObject.isBinary == false){
				// The admin and user branches differ only in which disable flag is checked; text
				// that is not parsable is sent exactly as stored.
				if(adminMode)
				{
					if(disableAdminParsing == false && cachedObject.isParsable == true)
					{ parsedTextObject = Daemon_Parser.getParsedText(cachedObject.textData, session); }
					else
					{ parsedTextObject = cachedObject.textData;	}
				}
				else
				{
					if(disableUserParsing == false && cachedObject.isParsable == true)
					{ parsedTextObject = Daemon_Parser.getParsedText(cachedObject.textData, session); }
					else
					{ parsedTextObject = cachedObject.textData;	}
				}
			}

			// prepare a responding mime document
			if(cachedObject.isBinary == true){
				DataOutputStream outputDSStream = new DataOutputStream(output.getOutputStream());

				// Binary headers use explicit CRLF, and the blank line written after the
				// Connection directive ends the header block.
				outputDSStream.writeBytes(HTTP_PROTOCOL_VERSION + " " + "200" + " " + "OK" + "\r\n");
				outputDSStream.writeBytes(MIME_INF_CONTENTTYPE + " " + cachedObject.mimeType + "\r\n");
				outputDSStream.writeBytes(MIME_INF_CONTENTLENGTH + " " + cachedObject.length + "\r\n");
				if(keepAlive)
				{	outputDSStream.writeBytes(DIRECTIVE_KEEPALIVE + "\r\n\r\n");	}
				else
				{	outputDSStream.writeBytes(DIRECTIVE_CONNECTIONCLOSE + "\r\n\r\n");	}

				// Exactly cachedObject.length bytes are written, the same number announced in
				// Content-Length, so the two must stay equal.
				outputDSStream.write(cachedObject.binaryData, 0, cachedObject.length);
				outputDSStream.flush();

				// With keep-alive the socket is left open and the caller stays responsible for it.
				if(keepAlive == false){
					outputDSStream.close();
					output.close();
				}
			}
			else{
				PrintWriter pwos = new PrintWriter(output.getOutputStream());

				// send the header
				pwos.println(HTTP_PROTOCOL_VERSION + " " + "200" + " " + "OK");
				pwos.flush();
				pwos.println(MIME_INF_CONTENTTYPE + " " + cachedObject.mimeType);
				pwos.println(MIME_INF_CONTENTLENGTH + " " + parsedTextObject.getBytes().length);

				if(keepAlive)
				{ pwos.println(DIRECTIVE_KEEPALIVE); }
				else
				{ pwos.println(DIRECTIVE_CONNECTIONCLOSE); }

				pwos.println("");
				pwos.flush();

				// send the data
				pwos.print(parsedTextObject);
				pwos.flush();

				// close the connection
				if(keepAlive == false){
					pwos.close();
					output.close();
				}
			}

			// Only user-mode objects are cached, and only when they were not already taken from
			// the cache.
			if(adminMode == false)
			{
				if(isCached == false)
				{	Daemon_CacheManager.cacheClassCacheFile(cachedObject);	}
			}

			return true;
		}
		catch(IOException err)
		{	return false;	}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}


	/**
	* Used to send a XML-RPC reposonse across HTTP
	*
	* @param adminMode - if running trusted, or in administrative mode
	* @param response - XML response
	* @param output - the output data stream
	*/
	protected static void sendXMLRPCResponse(boolean adminMode, String response, Socket output){
		try{
			PrintWriter pwos = new PrintWriter(output.getOutputStream());

			// send the header
			pwos.println(HTTP_PROTOCOL_VERSION + " " + "200" + " " + "OK");
			pwos.flush();
			pwos.println(MIME_INF_CONTENTTYPE + " text/xml");
			pwos.println(MIME_INF_CONTENTLENGTH + " " + Integer.toString(response.length()));
			// The header announces a closing connection, but this method leaves the socket open.
			pwos.println(DIRECTIVE_CONNECTIONCLOSE);
			pwos.println("");

			// send the data
			pwos.println(response);
			pwos.flush();
		}
		catch(Exception err)
		{ Daemon_ErrorHandling.recordError(err); }
	}


	/**
	* Used to send a standard 404 error
	*
	* @param output - the output data stream
	*/
	protected static void send404(Socket output, int language)
	{
		// Not an admin-mode error; both header phrases are looked up for the given language.
		sendError(false, "404", Daemon_LanguageManager.getDaemonPhrase(language, 91), Daemon_LanguageManager.getDaemonPhrase(language, 92), output);
	}

	/**
	* Used to send a standard error
	*
	* @param adminMode - if running trusted, or in administrative mode
	* @param errorCode - the error code to return
	* @param headerError - the header string to return
	* @param errorMessage - the error message to display to the users
	* @param output - the output data stream
	*/
	protected static void sendError(boolean adminMode, String errorCode, String headerError, String errorMessage, Socket output){
		try{
			PrintWriter pwos = new PrintWriter(output.getOutputStream());

			// send the header
			pwos.println(HTTP_PROTOCOL_VERSION + " " + errorCode + " " + headerError);
			pwos.flush();

			// Content-Length below is computed from this string, so editing the body keeps the
			// header consistent.
			String browserReturn = "<HTML><HEAD><TITLE>Error</TITLE></HEAD><BODY>An error occurred. Isn't this dreadfully wonderful? Bring out your dead!</BODY></HTML>";

			pwos.println(MIME_INF_CONTENTTYPE + " " + "text/html");
			pwos.println(MIME_INF_CONTENTLENGTH + " " + Integer.toString(browserReturn.length()));
			pwos.println(DIRECTIVE_CONNECTIONCLOSE);
			pwos.println("");
			pwos.flush();

			// send the data
			pwos.println(browserReturn);
			pwos.flush();
		}
		catch(Exception err)
		{ Daemon_ErrorHandling.recordError(err); }
	}
}
