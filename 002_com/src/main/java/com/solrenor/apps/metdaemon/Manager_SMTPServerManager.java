/*
 * Keeps an in-memory list of named SMTP server settings that mirrors the server elements of
 * smtp.xml in the working directory, and serves lookups, additions, edits and deletions to the
 * rest of the daemon. startup must run first: it records the directory and loads the file, and
 * every later method builds the same file path from that directory and reads or changes the shared
 * static servers vector. Edits change the server object held in the vector, then rewrite its XML
 * by removing the old element and appending a fresh one. The name DEFAULT is never stored in the
 * vector; its settings are read and written as system parameters through Daemon_SystemManager. The
 * query methods flatten servers into 16-slot string arrays with the password slot masked.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Manager_SMTPServerManager {

    /**
     * Passed as the module tag on the startup log messages.
     */
    private static String moduleName = "REPTMAN";

    /**
     * Holds Class_SMTPServer objects in file order, with names matched case-insensitively. The
     * add, update, delete and set methods are synchronized on the class; the loader and the
     * getters read it without that lock.
     */
    private static Vector servers = new Vector();

    /**
     * loadSMTPServers declares locals with these same names, which shadow the fields, so loading
     * servers does not assign any of them.
     */
    private static String name;
    private static String serverAddress;
    private static String serverPort;
    private static String senderAddress;
    private static String receiptAddress;
    private static boolean readReceipts;
    private static boolean deliveryReceipts;

    private static boolean SSL;
    private static boolean TLS;

    private static boolean authenticated;
    private static String SMTPUserName;
    private static String SMTPPassword;
    private static String SASLRealm;

    private static boolean suppressEmailColumn;

    /**
     * Concatenated directly with "smtp.xml", so it needs a trailing path separator to name a
     * directory; until startup sets it, the file path is relative.
     */
    private static String workingDirectory = "";

    //logger for this class
    private static final Logger log = Logger.getLogger(Manager_SMTPServerManager.class.getName());

    //Startup method - load the configured smtp servers
    protected static boolean startup(String workDirectory) {
        // Logs the daemon phrases with IDs 99 and 100 around the load, in the default daemon
        // language.
        try {
            //log/display the startup message
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 99), 99, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

            // Must be set before loadSMTPServers, because that method builds the file path from
            // it.
            workingDirectory = workDirectory;

            // The boolean result is ignored: a missing smtp.xml makes the load return false, yet
            // startup still returns true. Only an exception from logging or loading makes startup
            // return false.
            loadSMTPServers();

            //log/display the startup message
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 100), 100, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

            return true;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Rebuilds the servers vector from smtp.xml. Each server element that has a non-empty name
     * attribute becomes one Class_SMTPServer, together with its parameter children.
     */
    private static boolean loadSMTPServers() {
        try {
            //if a smtp file does not exist then abort
            if (!Daemon_FileOperations.fileExists(workingDirectory + "smtp.xml")) return false;

            //if there are already smtp servers configured, then clear so we don't add duplicates
            if (servers.size() > 0) servers.clear();

            //get the smtp document
            Document smtpDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");

            //create an element for the root level
            Element rootElement = smtpDocument.getDocumentElement();

            //get a list of all the server elements under the root
            NodeList serverNodes = rootElement.getElementsByTagName("server");

            //get total number of servers
            int nodeLength = serverNodes.getLength();

            // getElementsByTagName matches server elements at any depth under the root, in
            // document order, so the vector keeps the file's order.
            for (int i = 0; i < nodeLength; i++) {
                //get an element for the current server
                Element serverElement = (Element) serverNodes.item(i);
                // This inner try catches a failure on one element, records it and moves on to the
                // next, so one bad entry does not stop the rest from loading.
                try {
                    // DOM getAttribute returns an empty string for a missing attribute, so server
                    // elements without a name are skipped rather than loaded under an empty name.
                    if (!serverElement.getAttribute("name").equalsIgnoreCase("")) {

                        //get the smtp details
                        String name = serverElement.getAttribute("name");
                        String serverAddress = serverElement.getAttribute("SMTP_mail_relay");
                        String serverPort = serverElement.getAttribute("SMTP_mail_relay_port");
                        String senderAddress = serverElement.getAttribute("SMTP_mail_originator");
                        String receiptAddress = serverElement.getAttribute("SMTP_mail_receipt_to");
                        boolean readReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_read_receipt"));
                        boolean deliveryReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_delivery_receipt"));
                        boolean successReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_success_receipt"));
                        boolean failureReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_failure_receipt"));
                        boolean SSL = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_ssl"));
                        boolean TLS = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_tls"));
                        boolean authenticated = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_auth"));
                        String SMTPUserName = serverElement.getAttribute("SMTP_auth_username");
                        // Stored exactly as read, with no decryption here; addServer and the
                        // update methods encrypt a new password before it reaches the file, so the
                        // file and the vector both hold the encrypted form.
                        String SMTPPassword = serverElement.getAttribute("SMTP_auth_password");
                        String SASLRealm = serverElement.getAttribute("SMTP_sasl_realm");
                        boolean suppressEmailColumn = StringUtil.getTrueFalse(serverElement.getAttribute("suppress_email_column"));

                        //create a vector to hold the new parameters
                        Vector parameters = new Vector();

                        //get all the parameters for the current server
                        NodeList parameterNodes = serverElement.getElementsByTagName("parameter");

                        //get the total number of parameters
                        int parameterCount = parameterNodes.getLength();

                        //add the parameters and their values to the vector
                        if (parameterCount > 0) {
                            for (int j = 0; j < parameterCount; j++) {
                                // A parameter element without a name or value attribute yields an
                                // empty string for that field, not null.
                                Element paramElement = (Element) parameterNodes.item(j);
                                String paramName = paramElement.getAttribute("name");
                                String paramValue = paramElement.getAttribute("value");
                                Class_Parameter parameter = new Class_Parameter(paramName, paramValue);
                                parameters.add(parameter);
                            }
                        }
                        // TLS is the constructor's last argument rather than sitting next to SSL;
                        // every call in this class passes the arguments in this same order.
                        Class_SMTPServer newServer = new Class_SMTPServer(name, serverAddress, serverPort, senderAddress,
                                receiptAddress, readReceipts, deliveryReceipts, successReceipts,
                                failureReceipts, SSL, authenticated, SMTPUserName, SMTPPassword, SASLRealm, suppressEmailColumn, TLS);
                        // Assigned after construction, replacing whatever list the constructor set
                        // up, so the server carries the parameters read from the file.
                        newServer.parameters = parameters;

                        //add the new server class to the servers vector
                        servers.add(newServer);
                    }
                } catch (Exception e) {
                    //record the error
                    Daemon_ErrorHandling.recordError(e);
                }
            }

            // Still true when some elements were skipped or failed inside the loop; only an error
            // outside the loop returns false.
            return true;
        } catch (Exception e) {
            //record the error
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Deletes from the file first and from the vector second, so a failed file update leaves the
     * in-memory list unchanged. A name found in neither place still returns true, because
     * removeServerFromSmtpXML succeeds when nothing matches.
     */
    protected static synchronized boolean deleteSMTPServerConfig(String serverName) {
        boolean updateSuccessful;
        Class_SMTPServer server;
        try {
            // An empty name returns false; a null name throws on length(), and the catch records
            // it and returns false.
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }
            updateSuccessful = removeServerFromSmtpXML(serverName);
            if (!updateSuccessful) {
                return false;
            }
            int numServers = servers.size();
            if (numServers > 0) {
                // Removes only the first case-insensitive match and returns at once, so removing
                // an element never shifts the indexes the loop is still walking.
                for (int i = 0; i < numServers; i++) {
                    server = (Class_SMTPServer) servers.get(i);
                    if (serverName.equalsIgnoreCase(server.name)) {
                        servers.remove(i);
                        return true;
                    }
                }
                // A name that is absent from a non-empty vector is still reported as a successful
                // delete.
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Linear, case-insensitive search that returns the first match or null. The object returned is
     * the vector's own element, so setting its fields changes the in-memory list directly; the
     * setters below rely on this.
     */
    protected static Class_SMTPServer getClassSMTPServerByServerName(String serverName) {
        Class_SMTPServer server;
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return null;
            }
            int numServers = servers.size();
            if (numServers > 0) {
                for (int i = 0; i < numServers; i++) {
                    server = (Class_SMTPServer) servers.get(i);
                    if (serverName.equalsIgnoreCase(server.name)) {
                        return server;
                    }
                }
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }

    /**
     * Returns null both for an unknown server and for an empty or null name, the latter through
     * the catch.
     */
    protected static String getServerAddressByServerName(String serverName) {
        Class_SMTPServer server;
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return null;
            }
            server = getClassSMTPServerByServerName(serverName);
            if (server == null) {
                return null;
            }

            return server.serverAddress;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }

    /**
     * Returns false both for an unknown server and for a server with read receipts turned off;
     * callers that need to tell these apart can check isServerValid first.
     */
    protected static boolean getReadReceiptsByServerName(String serverName) {
        Class_SMTPServer server;
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }
            server = getClassSMTPServerByServerName(serverName);
            if (server == null) {
                return false;
            }
            return server.readReceipts;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Sets one server's relay address in memory and rewrites its XML element.
     */
    protected static synchronized boolean setServerAddressByServerName(String serverName, String newData) {
        Class_SMTPServer server;
        String updateString = "";
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }

            // A null address is stored as an empty string. For example, passing null for a server
            // whose address is already "" returns true below without writing anything.
            if (newData != null) {
                updateString = newData;
            }

            server = getClassSMTPServerByServerName(serverName);
            if (server == null) {
                return false;
            }
            // When the value is unchanged, returns true without touching smtp.xml.
            if (updateString.equals(server.serverAddress)) {
                return true;
            }
            // Changes the live vector element, so memory holds the new address even if the file
            // write that follows fails.
            server.serverAddress = updateString;

            // Passing null as the original name makes the helper find the old XML element by the
            // server's current name, which is unchanged here.
            return updateServerByClassSMTPServer(server, null);
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Removes the first server element whose name matches case-insensitively and writes the file
     * back. It returns true when no element matches, without writing; it returns false for an
     * empty name, an unreadable document, a failed write or an exception.
     */
    private static boolean removeServerFromSmtpXML(String serverName) {
        Document serversDocument;
        boolean writeSuccessful, serverFound;
        int serverNodeCount;
        Element serverElement;

        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }
            serversDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");
            // A null document from the loader is treated as failure before any element is touched.
            if (serversDocument == null) {
                return false;
            }

            //create an element for the root level
            Element rootElement = serversDocument.getDocumentElement();

            //get a list of all the server elements under the root
            NodeList serverNodes = rootElement.getElementsByTagName("server");

            //get total number of servers
            serverFound = false;
            serverNodeCount = serverNodes.getLength();
            for (int i = 0; i < serverNodeCount; i++) {
                serverElement = (Element) serverNodes.item(i);
                // Elements with an empty or missing name are passed over and cannot match.
                if (!serverElement.getAttribute("name").equalsIgnoreCase("")) {
                    if (serverElement.getAttribute("name").equalsIgnoreCase(serverName)) {
                        // The NodeList from getElementsByTagName is live, so removing an element
                        // shifts the items after it; the break right after the removal keeps the
                        // loop from reading past the shifted list.
                        serverElement.getParentNode().removeChild(serverElement);
                        serverFound = true;
                        break;
                    }
                }
            }
            if (serverFound) {
                // The file is rewritten only when an element was actually removed.
                writeSuccessful = Daemon_XMLOperations.writeXMLFile(serversDocument, workingDirectory + "smtp.xml");
                if (!writeSuccessful) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Appends one server element to smtp.xml, creating the document with a servers root element
     * when the file does not exist yet. Returns the result of the file write.
     */
    private static boolean addClassSMTPServerToSmtpXML(Class_SMTPServer newServer) {
        Document serversXML;
        Element serversDocumentElement, newServerElement;
        boolean serversXMLFileExists;
        try {

            // With an existing file, the new element is appended to that file's current root, so
            // it lands after every server already there.
            if (Daemon_FileOperations.fileExists(workingDirectory + "smtp.xml")) {
                serversXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");
                if (serversXML == null) {
                    return false;
                }
                serversXMLFileExists = true;
                serversDocumentElement = serversXML.getDocumentElement();
            } else {
                //the smtp servers have never been saved so we have to create the servers XML document
                serversXML = Daemon_XMLOperations.createNewXMLDocument();
                serversXMLFileExists = false;

                //create a root level server node
                serversDocumentElement = serversXML.createElement("servers");
            }

            //create the server node
            newServerElement = serversXML.createElement("server");

            //set the server properties
            newServerElement.setAttribute("name", newServer.name);
            // These attribute names are the same ones loadSMTPServers reads, so a server written
            // here loads back with the same fields. Booleans are written as "true" or "false".
            newServerElement.setAttribute("SMTP_mail_relay", newServer.serverAddress);
            newServerElement.setAttribute("SMTP_mail_relay_port", newServer.serverPort);
            newServerElement.setAttribute("SMTP_mail_originator", newServer.senderAddress);
            newServerElement.setAttribute("SMTP_mail_receipt_to", newServer.receiptAddress);
            newServerElement.setAttribute("SMTP_mail_read_receipt", Boolean.toString(newServer.readReceipts));
            newServerElement.setAttribute("SMTP_mail_delivery_receipt", Boolean.toString(newServer.deliveryReceipts));
            newServerElement.setAttribute("SMTP_mail_success_receipt", Boolean.toString(newServer.successReceipts));
            newServerElement.setAttribute("SMTP_mail_failure_receipt", Boolean.toString(newServer.failureReceipts));
            newServerElement.setAttribute("SMTP_use_ssl", Boolean.toString(newServer.SSL));
            newServerElement.setAttribute("SMTP_use_tls", Boolean.toString(newServer.TLS));
            newServerElement.setAttribute("SMTP_use_auth", Boolean.toString(newServer.authenticated));
            newServerElement.setAttribute("SMTP_auth_username", newServer.SMTPUserName);
            newServerElement.setAttribute("SMTP_auth_password", newServer.SMTPPassword);
            newServerElement.setAttribute("SMTP_sasl_realm", newServer.SASLRealm);
            newServerElement.setAttribute("suppress_email_column", Boolean.toString(newServer.suppressEmailColumn));

            //write the server's parameters back as its child nodes
            newServer.appendParameters(newServerElement);

            //add this new server node to the servers XML document
            serversDocumentElement.appendChild(newServerElement);
            // A newly created document has no root yet, so the servers element is attached only
            // after the new server has been appended to it; an existing file already has its root
            // in place.
            if (!serversXMLFileExists) {
                serversXML.appendChild(serversDocumentElement);
            }
            return Daemon_XMLOperations.writeXMLFile(serversXML, workingDirectory + "smtp.xml");

        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Creates and saves a new server and returns its name, or an empty string when any check
     * fails, the name already exists, the file write fails or an exception occurs.
     */
    protected static synchronized String addServer(String name, String serverAddress, String serverPort,
                                                   String senderAddress, String receiptAddress,
                                                   boolean readReceipts, boolean deliveryReceipts,
                                                   boolean successReceipts, boolean failureReceipts,
                                                   boolean SSL, boolean authenticated,
                                                   String SMTPUserName, String SMTPPassword,
                                                   String SASLRealm, boolean suppressEmailColumn, boolean TLS) {
        Class_SMTPServer newServer, server;
        boolean success;
        try {
            // DEFAULT is refused in any letter case, because the default settings live as system
            // parameters and are changed through updateServerConfig instead.
            if (name == null || name.equalsIgnoreCase("") || name.equalsIgnoreCase("DEFAULT")) {
                return "";
            }
            // A null address, port or sender throws NullPointerException in these checks, which
            // the catch turns into an empty result.
            if (serverAddress.length() == 0) {
                return "";
            }
            if (serverPort.length() < 0) {
                return "";
            }
            if (senderAddress.length() < 0) {
                return "";
            }
            // Duplicates are caught case-insensitively: with "Mail" already loaded, adding "MAIL"
            // returns an empty string.
            server = getClassSMTPServerByServerName(name);
            if (server != null) {
                return "";
            }
            // The password is encrypted before it is stored in the object and the file, and
            // loadSMTPServers later reads the encrypted form back unchanged.
            SMTPPassword = Manager_EncryptionManager.encryptString(SMTPPassword);
            newServer = new Class_SMTPServer(name, serverAddress, serverPort, senderAddress,
                    receiptAddress, readReceipts, deliveryReceipts,
                    successReceipts, failureReceipts, SSL, authenticated,
                    SMTPUserName, SMTPPassword, SASLRealm, suppressEmailColumn, TLS);
            // The file is written before the vector changes, so a failed write leaves the
            // in-memory list unchanged.
            success = addClassSMTPServerToSmtpXML(newServer);
            if (!success) {
                return "";
            }
            servers.add(newServer);

            return name;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return "";
    }

    /**
     * Replaces every setting of the server named origName, including its name. The name DEFAULT
     * takes a separate path that writes system parameters instead.
     */
    protected static synchronized boolean updateServerConfig(String origName,
                                                             String name, String serverAddress,
                                                             String serverPort, String senderAddress,
                                                             String receiptAddress, boolean readReceipts,
                                                             boolean deliveryReceipts, boolean successReceipts,
                                                             boolean failureReceipts, boolean SSL,
                                                             boolean authenticated, String SMTPUserName,
                                                             String SMTPPassword, String SASLRealm,
                                                             boolean suppressEmailColumn, boolean TLS) {
        Class_SMTPServer server;
        try {
            if (name == null || name.equalsIgnoreCase("")) {
                return false;
            }
            // For DEFAULT, origName is ignored and each field becomes a system parameter; some
            // calls pass an extra false argument whose effect is set inside Daemon_SystemManager.
            if (name.equalsIgnoreCase("DEFAULT")) {
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_relay", serverAddress);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_relay_port", serverPort);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_originator", senderAddress);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_receipt_to", receiptAddress, false);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_read_receipt", String.valueOf(readReceipts), false);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_delivery_receipt", String.valueOf(deliveryReceipts), false);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_success_receipt", String.valueOf(successReceipts), false);
                Daemon_SystemManager.setSystemParameterValue("SMTP_mail_failure_receipt", String.valueOf(failureReceipts), false);
                Daemon_SystemManager.setSystemParameterValue("SMTP_use_ssl", String.valueOf(SSL));
                Daemon_SystemManager.setSystemParameterValue("SMTP_use_tls", String.valueOf(TLS));
                Daemon_SystemManager.setSystemParameterValue("SMTP_use_auth", String.valueOf(authenticated));
                Daemon_SystemManager.setSystemParameterValue("SMTP_auth_username", SMTPUserName);
                // A password containing "***" is treated as the masked placeholder and left
                // unchanged. The masked "*****" returned by the config getters therefore keeps the
                // stored password, while "abc" would be encrypted and saved.
                if (SMTPPassword.indexOf("***") == -1) Daemon_SystemManager.setSystemParameterValue("SMTP_auth_password", Manager_EncryptionManager.encryptString(SMTPPassword));
                Daemon_SystemManager.setSystemParameterValue("SMTP_sasl_realm", SASLRealm);
                Daemon_SystemManager.setSystemParameterValue("suppress_email_column", String.valueOf(suppressEmailColumn));
                return true;
            }
            // The server is found by its old name, because the new name may not exist yet.
            server = getClassSMTPServerByServerName(origName);
            if (server == null) {
                return false;
            }
            // A rename is refused when another server already uses the new name, but a change of
            // letter case only is allowed: renaming "Mail" to "MAIL" passes, while renaming "Mail"
            // to "Alerts" fails if "Alerts" exists.
            if (!name.equalsIgnoreCase(origName) && getClassSMTPServerByServerName(name) != null) {
                return false;
            }
            server.serverAddress = serverAddress;
            server.serverPort = serverPort;
            server.senderAddress = senderAddress;
            server.receiptAddress = receiptAddress;
            server.readReceipts = readReceipts;
            server.deliveryReceipts = deliveryReceipts;
            server.successReceipts = successReceipts;
            server.failureReceipts = failureReceipts;
            server.SSL = SSL;
            server.TLS = TLS;
            server.authenticated = authenticated;
            server.SMTPUserName = SMTPUserName;
            // Same masked-password rule as the DEFAULT branch.
            if (SMTPPassword.indexOf("***") == -1) server.SMTPPassword = Manager_EncryptionManager.encryptString(SMTPPassword);
            server.SASLRealm = SASLRealm;
            server.suppressEmailColumn = suppressEmailColumn;
            // The name is changed last, on the live vector element, so the in-memory rename takes
            // effect at once; origName is passed so the XML element under the old name is the one
            // removed.
            server.name = name;
            return updateServerByClassSMTPServer(server, origName);
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    //Update server password
    protected static synchronized boolean updateServerPasswordByName(String name, String SMTPPassword) {
        // Changes only the password, following the same DEFAULT and "***" rules as
        // updateServerConfig. A password containing "***" leaves the server's value as it is, but
        // the XML element is still rewritten.
        Class_SMTPServer server;
        try {
            if (name == null || name.equalsIgnoreCase("")) {
                return false;
            }
            if (name.equalsIgnoreCase("DEFAULT")) {
                if (SMTPPassword.indexOf("***") == -1) Daemon_SystemManager.setSystemParameterValue("SMTP_auth_password", Manager_EncryptionManager.encryptString(SMTPPassword));
                return true;
            }
            server = getClassSMTPServerByServerName(name);
            if (server == null) {
                return false;
            }
            if (SMTPPassword.indexOf("***") == -1) server.SMTPPassword = Manager_EncryptionManager.encryptString(SMTPPassword);
            // The name is not changed, so passing it as the original name finds the same XML
            // element.
            return updateServerByClassSMTPServer(server, name);
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Puts the server into the vector in place of the entry with the same name, then swaps its XML
     * element: the element under origName (or under the current name when origName is null) is
     * removed and a fresh one appended. The fresh element goes to the end of smtp.xml, so an
     * edited server moves to the last position in the file and, after a reload, in the vector.
     */
    private static boolean updateServerByClassSMTPServer(Class_SMTPServer server, String origName) {
        Class_SMTPServer compareServer;
        try {
            if (server == null) {
                return false;
            }
            int numServers = servers.size();
            if (numServers > 0) {
                for (int i = 0; i < numServers; i++) {
                    compareServer = (Class_SMTPServer) servers.get(i);
                    // The match uses the server's current name; when the object came from this
                    // vector it replaces itself, so memory already reflects the change.
                    if (compareServer.name.equalsIgnoreCase(server.name)) {
                        servers.setElementAt(server, i);
                        break;
                    }
                }
            }

            if (origName == null) {
                removeServerFromSmtpXML(server.name);
            } else {
                removeServerFromSmtpXML(origName);
            }
            return addClassSMTPServerToSmtpXML(server);
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Sets the read-receipt flag on the live server object and rewrites its XML element under the
     * unchanged name.
     */
    protected static synchronized boolean setReadreceiptsByServerName(String serverName, boolean newData) {
        Class_SMTPServer server;
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }

            server = getClassSMTPServerByServerName(serverName);
            if (server == null) {
                return false;
            }
            server.readReceipts = newData;
            return updateServerByClassSMTPServer(server, null);
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * True only when a loaded server matches the name case-insensitively; DEFAULT counts only if a
     * server element with that name was loaded from the file.
     */
    protected static boolean isServerValid(String serverName) {
        Class_SMTPServer server;
        try {
            if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
                return false;
            }
            server = getClassSMTPServerByServerName(serverName);
            if (server != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return false;
    }

    /**
     * Counts only servers loaded from or added to smtp.xml, not the default settings held as
     * system parameters.
     */
    protected static int getNumServers(){
        try{
            if (servers == null) return 0;
            return servers.size();
        }catch (Exception e){
            Daemon_ErrorHandling.recordError(e);
        }
        return 0;
    }

    /**
     * Builds the same 16-slot layout as the per-server getters from system parameters: 0 name, 1
     * relay, 2 port, 3 sender, 4 receipt address, 5 to 8 the read, delivery, success and failure
     * receipt flags, 9 SSL, 10 auth, 11 user, 12 password, 13 realm, 14 suppress email column, 15
     * TLS. Slot 12 carries the stored system value rather than the mask.
     */
    protected static String[] getDefaultSMTPServerConfig() {
        String[] values;
        try {
            values = new String[16];
            values[0] = "Default";
            values[1] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "");
            values[2] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "");
            values[3] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "");
            values[4] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");
            // new Boolean(String) is true only for "true" in any letter case, so an empty, null or
            // other value comes back as "false".
            values[5] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", ""))).toString();
            values[6] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", ""))).toString();
            values[7] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", ""))).toString();
            values[8] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", ""))).toString();
            values[9] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl"))).toString();
            values[10] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth"))).toString();
            values[11] = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username");
            values[12] = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_password");
            values[13] = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm");
            values[14] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("suppress_email_column", "true"))).toString();
            values[15] = (new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls"))).toString();

            return values;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }

    /**
     * Returns a one-element array holding null when no servers are loaded or the name is not
     * found, which callers can test through its length. A null name also reaches that result,
     * because the lookup catches its own exception and returns null.
     */
    protected static String[] getSMTPServerConfigByName(String configName) {
        Class_SMTPServer server;
        String[] config;

        try {
            int numberOfServers = servers.size();
            if (numberOfServers == 0) {
                return new String[1];
            }
            server = getClassSMTPServerByServerName(configName);
            if (server == null) {
                return new String[1];
            }
            config = new String[16];
            config[0] = server.name;
            config[1] = server.serverAddress;
            config[2] = server.serverPort;
            config[3] = server.senderAddress;
            config[4] = server.receiptAddress;
            config[5] = (new Boolean(server.readReceipts)).toString();
            config[6] = (new Boolean(server.deliveryReceipts)).toString();
            config[7] = (new Boolean(server.successReceipts)).toString();
            config[8] = (new Boolean(server.failureReceipts)).toString();
            config[9] = (new Boolean(server.SSL)).toString();
            config[10] = (new Boolean(server.authenticated)).toString();
            config[11] = server.SMTPUserName;
            // The password slot is always the fixed mask, which the update methods recognise and
            // skip because it contains "***".
            config[12] = "*****"; //for security we will not return the actual password
            config[13] = server.SASLRealm;
            config[14] = (new Boolean(server.suppressEmailColumn)).toString();
            config[15] = (new Boolean(server.TLS)).toString();
            return config;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }

    /**
     * One 16-slot row per server, in vector order, with the same layout and password mask as
     * getSMTPServerConfigByName. An empty vector gives a zero-length array.
     */
    protected static String[][] getServerList() {
        Class_SMTPServer server;
        String[][] serverList;
        try {
            int numberOfServers = servers.size();
            serverList = new String[numberOfServers][16];
            for (int i = 0; i < numberOfServers; i++) {
                server = (Class_SMTPServer) servers.get(i);
                serverList[i][0] = server.name;
                serverList[i][1] = server.serverAddress;
                serverList[i][2] = server.serverPort;
                serverList[i][3] = server.senderAddress;
                serverList[i][4] = server.receiptAddress;
                serverList[i][5] = (new Boolean(server.readReceipts)).toString();
                serverList[i][6] = (new Boolean(server.deliveryReceipts)).toString();
                serverList[i][7] = (new Boolean(server.successReceipts)).toString();
                serverList[i][8] = (new Boolean(server.failureReceipts)).toString();
                serverList[i][9] = (new Boolean(server.SSL)).toString();
                serverList[i][10] = (new Boolean(server.authenticated)).toString();
                serverList[i][11] = server.SMTPUserName;
                serverList[i][12] = "*****"; //for security we will not return the actual password
                serverList[i][13] = server.SASLRealm;
                serverList[i][14] = (new Boolean(server.suppressEmailColumn)).toString();
                serverList[i][15] = (new Boolean(server.TLS)).toString();
            }
            return serverList;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }

    /**
     * Each row is allocated with 16 slots, but only slot 0, the name, and slot 1, the sender
     * address, are filled; the rest stay null.
     */
    protected static String[][] getServerNameList() {
        Class_SMTPServer server;
        String[][] serverList;
        try {
            int numberOfServers = servers.size();
            serverList = new String[numberOfServers][16];
            for (int i = 0; i < numberOfServers; i++) {
                server = (Class_SMTPServer) servers.get(i);
                serverList[i][0] = server.name;
                serverList[i][1] = server.senderAddress;
            }
            return serverList;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }
}
