/*
 * Runs a socket server that dispatches SOAP requests to API objects grouped by name. run registers
 * thirteen handler objects in the static list and binds the port. It then starts a new
 * Protocol_SOAPProcessRequest thread for each accepted connection, passing it the shared list, the
 * port, the host name and the debug flag. getHandler and getMethod resolve a requested name
 * against that list by case-insensitive prefix, so the first registered group whose name begins
 * the requested name wins. The accept loop ends only when an exception escapes it, after which the
 * listening socket is closed.
 */
package com.solrenor.apps.metdaemon;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/*********************************************************************
* SOAP Server Manager (Multiple SOAP Server Instances)
* Enables SOAP/WSDL Daemon Access
********************************************************************/
public class Service_SOAPServer implements Runnable
{
    /**
     * The port, host name and reporting flag belong to each instance. The
     * handler list is shared by every instance and every request thread.
     */
    private static String moduleName = "SOAPSRV";
    private int port = 0;
    private boolean   DEBUG_VERBOSE_CONSOLE_REPORTING;
    private String    hostName;
    private static Vector    handlers = new Vector();

    protected Service_SOAPServer(int port, String hostName, boolean DEBUG_VERBOSE_CONSOLE_REPORTING)
    {
        this.port = port;
        this.DEBUG_VERBOSE_CONSOLE_REPORTING = DEBUG_VERBOSE_CONSOLE_REPORTING;
        this.hostName = hostName;
    }

    /**
     * Each call appends all thirteen handlers again, so several instances leave repeats in the
     * shared list; lookups stop at the first match, so the earliest entry for a group is the one
     * used.
     */
    public void run()
    {
        ServerSocket server = null;
        try
        {
            // create handler for object instances and assign a method group name
            addHandler("daemon",new API_ExternalCallsDaemon());
            addHandler("datasource",new API_ExternalCallsDatasource());
            addHandler("database",new API_ExternalCallsDatabase());
            addHandler("error",new API_ExternalCallsError());
            addHandler("license",new API_ExternalCallsLicense());
            addHandler("misc",new API_ExternalCallsMisc());
            addHandler("report",new API_ExternalCallsReport());
            addHandler("service",new API_ExternalCallsService());
            addHandler("structure",new API_ExternalCallsStructure());
            addHandler("session",new API_ExternalCallsSession());
            addHandler("task",new API_ExternalCallsTask());
            addHandler("user",new API_ExternalCallsUser());
            addHandler("support",new API_ExternalCallsSupport());

			// Binding comes after registration, so a port already in use still leaves the handlers
			// registered, and the IOException path then logs and returns.
			server = new ServerSocket(port);
            
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 116),116,0, "",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,true);
            while (true)
            {
                // accept blocks until a client connects, and each connection gets its own thread
                // so one request does not hold up the listener.
                Socket socket = server.accept();
                Protocol_SOAPProcessRequest handler = new Protocol_SOAPProcessRequest(socket,port, handlers,hostName,  DEBUG_VERBOSE_CONSOLE_REPORTING);
                Thread thread = new Thread(handler);
                thread.start();
            }
        }
        catch (IOException ioe)
        {
            // An IOException from binding or from accept ends the service after logging phrase
            // 114.
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 114),114,1, "",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,false);
        }
        catch (Exception err)
        {
             Daemon_ErrorHandling.recordError(err);
        }
        finally
        {
            // Closing the listener releases the port; a failure on close is ignored because the
            // service is already stopping.
            if (server != null)
            {
                try
                {
                    server.close();
                }
                catch (IOException closeErr)
                {
                }
            }
        }
        return;
    }

    protected static void addHandler(String className,Object newHandler)
    {
        handlers.add(new Class_Handler(className,newHandler));
    }

    /**
     * Entries are tested in list order against the lowercased name; for "sessionLogin", "service"
     * is passed over because the name does not start with it, and "session" then matches. Null,
     * empty or unmatched names return null.
     */
    protected static Object getHandler(String className)
    {
        try
        {
            if (className==null)
            {
                return null;
            }
            if (className.length()==0)
            {
                return null;
            }
            int numHandlers = handlers.size();
            if (numHandlers==0)
            {
                return null;
            }
            for(int i=0;i<numHandlers;i++)
            {
                Class_Handler handler    = (Class_Handler) handlers.get(i);
                if (className.toLowerCase().startsWith(handler.handlerName.toLowerCase()))
                {
                    return handler.handler;
                }
            }
            return null;
        }
        catch (Exception err)
        {
             Daemon_ErrorHandling.recordError(err);
        }
        return null;
    }

    /**
     * Finds a public method on the matching handler's class; Class.getMethod matches the name
     * case-sensitively and the parameter types exactly, and a missing method returns null without
     * logging.
     */
    protected static Method getMethod(String className,String methodName,Class[] parameters)
	{
		try
		{
            if (className==null)
            {
                return null;
            }
            if (className.length()==0)
            {
                return null;
            }
            if (methodName==null)
            {
                return null;
            }
            if (methodName.length()==0)
            {
                return null;
            }
            int numHandlers = handlers.size();
            if (numHandlers==0)
            {
                return null;
            }

            Object desiredClass = null;
            Class_Handler handler = null;
            for(int i=0;i<numHandlers;i++)
            {
                handler = (Class_Handler) handlers.get(i);
                if (className.toLowerCase().startsWith(handler.handlerName.toLowerCase()))
                {
                    desiredClass = handler.handler;
                    break;
                }
            }
            if (desiredClass == null)
            {
                return null;
            }
            // strip the prefix off the method call as necessary

            String tempMethodName = "";
            // When the method name equals the whole class name, the handler name is cut off its
            // front; className and methodName "userGetName" give "GetName", looked up on the
            // "user" handler. Otherwise methodName is used as given.
            if (methodName.equalsIgnoreCase(className))
            {
                tempMethodName = methodName.substring(handler.handlerName.length());
            }
            else
            {
                tempMethodName = methodName;
            }

            Class handlerClass = desiredClass.getClass();
            return handlerClass.getMethod(tempMethodName, parameters);
		}
        catch (java.lang.NoSuchMethodException err)
        {
			return null;
        }
        catch (Exception err)
        {
             Daemon_ErrorHandling.recordError(err);
        }
        return null;

    }
}
