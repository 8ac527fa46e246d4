/*
 * Serves XML-RPC over HTTP on a configured port in its own thread, and can also execute a raw
 * XML-RPC request string without the network. run() starts a WebServer with fourteen named handler
 * groups and then calls initialize(), which registers the same group names on the shared static
 * XmlRpcServer that XMLRPCProcessRequest uses. initialize() is private and only run() calls it, so
 * XMLRPCProcessRequest has handlers only after some instance's run() has reached that call. The
 * debug flag and sleep interval are static, so the last constructor call sets them for every
 * instance.
 */
package com.solrenor.apps.metdaemon;

import java.io.ByteArrayInputStream;

import org.apache.xmlrpc.WebServer;
import org.apache.xmlrpc.XmlRpc;
import org.apache.xmlrpc.XmlRpcServer;

public class Service_XMLRPCServer implements Runnable {

    private static String moduleName = "XMLRSRV";
    private int port = 0; // this is the default port
    /**
     * Static dispatcher with no listener of its own, shared by all instances; initialize() fills
     * it and XMLRPCProcessRequest reads it.
     */
    private static XmlRpcServer xmlRpcString = new XmlRpcServer();
    private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
    /**
     * Has no initializer, so it stays 0 until a constructor sets it; run() raises any value below
     * 1000 to 1000 milliseconds.
     */
    private static int XMLRPC_SLEEP;

    /**
     * Only the port belongs to the instance; the other two arguments overwrite static fields that
     * every instance and XMLRPCProcessRequest read.
     */
    protected Service_XMLRPCServer(int port, boolean DEBUG_VERBOSE_CONSOLE_REPORTING, int XMLRPC_SLEEP) {

        // Reset the port
        this.port = port;
        Service_XMLRPCServer.DEBUG_VERBOSE_CONSOLE_REPORTING = DEBUG_VERBOSE_CONSOLE_REPORTING;
        Service_XMLRPCServer.XMLRPC_SLEEP = XMLRPC_SLEEP;

    }

    /**
     * Each call of run() repeats these registrations; if any registration throws, the error is
     * recorded and false is returned, though run() ignores the result.
     */
    private boolean initialize() {

        try {
            // Create and publish the dispatcher
            xmlRpcString.addHandler("misc", new API_ExternalCallsMisc());
            xmlRpcString.addHandler("daemon", new API_ExternalCallsDaemon());
            xmlRpcString.addHandler("database", new API_ExternalCallsDatabase());
            xmlRpcString.addHandler("session", new API_ExternalCallsSession());
            xmlRpcString.addHandler("environment", new API_ExternalCallsEnvironment());
            xmlRpcString.addHandler("license", new API_ExternalCallsLicense());
            xmlRpcString.addHandler("user", new API_ExternalCallsUser());
            xmlRpcString.addHandler("task", new API_ExternalCallsTask());
            xmlRpcString.addHandler("service", new API_ExternalCallsService());
            xmlRpcString.addHandler("structure", new API_ExternalCallsStructure());
            xmlRpcString.addHandler("support", new API_ExternalCallsSupport());
            xmlRpcString.addHandler("report", new API_ExternalCallsReport());
            xmlRpcString.addHandler("datasource", new API_ExternalCallsDatasource());
            xmlRpcString.addHandler("error", new API_ExternalCallsError());
            return true;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
            return false;
        }
    }

    @Override
    public void run() {

        try {
            WebServer xmlrpc = new WebServer(this.port);

            // *
            // Add to the main entry a specific handler set
            // *
            xmlrpc.addHandler("misc", new API_ExternalCallsMisc());
            xmlrpc.addHandler("daemon", new API_ExternalCallsDaemon());
            xmlrpc.addHandler("database", new API_ExternalCallsDatabase());
            xmlrpc.addHandler("session", new API_ExternalCallsSession());
            xmlrpc.addHandler("environment", new API_ExternalCallsEnvironment());
            xmlrpc.addHandler("license", new API_ExternalCallsLicense());
            xmlrpc.addHandler("user", new API_ExternalCallsUser());
            xmlrpc.addHandler("task", new API_ExternalCallsTask());
            xmlrpc.addHandler("service", new API_ExternalCallsService());
            xmlrpc.addHandler("structure", new API_ExternalCallsStructure());
            xmlrpc.addHandler("support", new API_ExternalCallsSupport());
            xmlrpc.addHandler("report", new API_ExternalCallsReport());
            xmlrpc.addHandler("datasource", new API_ExternalCallsDatasource());
            xmlrpc.addHandler("error", new API_ExternalCallsError());

            initialize();

            // Activate debug output for XML-RPC if specifically enabled
            if (Service_XMLRPCServer.DEBUG_VERBOSE_CONSOLE_REPORTING) {
                // Set before start() so debug output covers requests from the first one served.
                XmlRpc.setDebug(true);
            }
            xmlrpc.start();
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 15), 15, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

            // We should still be here.... ;-)
            while (true) {

                // For example, a configured 250 becomes 1000, so the loop wakes at most once a
                // second; it never ends normally, and only an exception such as an interrupt
                // during sleep ends run().
                if (XMLRPC_SLEEP < 1000) {
                    XMLRPC_SLEEP = 1000;
                }
                Thread.sleep(XMLRPC_SLEEP);
                Thread.yield();
            }

        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
    }

    protected static String XMLRPCProcessRequest(String stringRequest) {

        try {
            // getBytes() here and new String(result) below both use the platform default charset.
            byte[] bytes = stringRequest.getBytes();
            java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(bytes);

            // get everything that the request results in the output stream
            byte[] result = xmlRpcString.execute(bais);
            String resultString = new String(result);

            if (Service_XMLRPCServer.DEBUG_VERBOSE_CONSOLE_REPORTING) {
                System.out.println(resultString);
            }

            return resultString;

        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            // null stands for any failure, including a null request string, after the error is
            // recorded.
            return null;
        }

    }


}
