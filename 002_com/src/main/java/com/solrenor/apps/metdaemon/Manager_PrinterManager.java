/*
 * Keeps named SMTP server settings in a static in-memory list read from smtp.xml in the working
 * directory, and keeps that file in step when entries are changed or deleted. startup must run
 * first, because it sets the working directory that every file path is built from and fills the
 * list. Lookups match names case-insensitively and return the live object from the list, so edits
 * change memory directly; the disk copy is then rewritten by removing the old element and
 * appending a fresh one. The name DEFAULT is stored in system parameters instead, and read methods
 * return 15-column string rows with the password masked.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Manager_PrinterManager {
	/**
	 * Passed to the system logger as the module tag for startup messages.
	 */
	private static String moduleName = "REPTMAN";

	/**
	 * Shared list of Class_SMTPServer objects; after a load its order follows the server elements
	 * in smtp.xml. Methods that change it are synchronized on the class, while the readers are
	 * not.
	 */
	private static Vector servers = new Vector();

    private static String name;
    private static String serverAddress;
    private static String serverPort;
    private static String senderAddress;
    private static String receiptAddress;
    private static boolean readReceipts;
    private static boolean deliveryReceipts;
    private static boolean SSL;
    private static boolean authenticated;
    private static String SMTPUserName;
    private static String SMTPPassword;
    private static String SASLRealm;
    private static boolean suppressEmailColumn;

    /**
     * Used as a plain prefix: a value of "conf/" gives the path "conf/smtp.xml", so the separator
     * must already be part of the value.
     */
    private static String workingDirectory = "";
        
	  private static final Logger log = Logger.getLogger(Manager_PrinterManager.class.getName());

	/**
	 * Logs a start phrase, stores the directory, loads the servers, then logs a finish phrase. The
	 * result of loadSMTPServers is not checked, so this returns true even when smtp.xml is absent;
	 * it returns false only if an exception escapes.
	 */
	protected static boolean startup(String workDirectory) {
		try {
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 99), 99, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
		    // Must be set before loadSMTPServers, which builds its file path from this field.
		    workingDirectory = workDirectory;
			// loads servers into memory
			loadSMTPServers();
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 100), 100, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
	      return true;
	    } catch(Exception e) {
	    	Daemon_ErrorHandling.recordError(e);
	      return false;
	    }
	}

  /**
   * Rebuilds the server list from smtp.xml. It returns false, with the current list untouched,
   * when the file does not exist, because that check comes before the clear. Otherwise every
   * server element with a non-empty name becomes one Class_SMTPServer, and the method returns
   * true.
   */
  private static boolean loadSMTPServers() {
		try {
			// does the smtp.xml file exist?
			if (!Daemon_FileOperations.fileExists(workingDirectory + "smtp.xml")) {
				return false;
			}

			// discard any in memory smtp configs
			if (servers.size() > 0) {
				servers.clear();
			}

			// reads server data from an xml file and loads it into memory
			Document smtpDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");
			Element rootElement = smtpDocument.getDocumentElement();
			NodeList tnl = rootElement.getElementsByTagName("server");

			// looping through servers
			int nodeLength = tnl.getLength();
			// Each server has its own try block, so one bad element is recorded and skipped while
			// the rest still load.
			for (int i = 0; i < nodeLength; i++) {
				// attempting to add this server
				Element serverElement = (Element) tnl.item(i);
				try {
					// checking for empty server
					if (!serverElement.getAttribute("name").equalsIgnoreCase("")) {
						// collecting server parameters
						String serverName =serverElement.getAttribute("name");
						String serverAddress = serverElement.getAttribute("SMTP_mail_relay");
						String serverPort   = serverElement.getAttribute("SMTP_mail_relay_port");
						String senderAddress= serverElement.getAttribute("SMTP_mail_originator");
						String receiptAddress= serverElement.getAttribute("SMTP_mail_receipt_to");
						boolean readReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_read_receipt"));
						boolean deliveryReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_delivery_receipt"));
						boolean successReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_success_receipt"));
						boolean failureReceipts = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_mail_failure_receipt"));
						boolean SSL = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_ssl"));
						boolean authenticated = StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_auth"));
						String SMTPUserName = serverElement.getAttribute("SMTP_auth_username");
						String SMTPPassword = serverElement.getAttribute("SMTP_auth_password");
						String SASLRealm = serverElement.getAttribute("SMTP_sasl_realm");
						// TLS is not read here; it is read inline from SMTP_use_tls as the
						// constructor's last argument below.
						boolean suppressEmailColumn = StringUtil.getTrueFalse(serverElement.getAttribute("suppress_email_column"));
										
            // create a vector to hold parameters
            Vector parameters = new Vector();
            
						// collect parameter data
						NodeList pnl = serverElement.getElementsByTagName("parameter");
						// getElementsByTagName searches all descendants, so parameter elements
						// nested at any depth under this server are collected, in document order.
						int pnlLength = pnl.getLength();
						String paramName;
						String paramValue;
						if (pnlLength > 0) {
							for (int j = 0; j < pnlLength; j++) {
								Element paramElement = (Element) pnl.item(j);
								paramName = paramElement.getAttribute("name");
								paramValue = paramElement.getAttribute("value");

                // create a new holder
                Class_Parameter parameter = new Class_Parameter(paramName, paramValue);
                parameters.add(parameter);
							}
						}
            
						// create new server
						Class_SMTPServer newServer = new Class_SMTPServer(serverName, serverAddress, serverPort, 
                                senderAddress, receiptAddress, readReceipts, deliveryReceipts, successReceipts, failureReceipts,
                                SSL, authenticated, SMTPUserName, SMTPPassword, SASLRealm, suppressEmailColumn, StringUtil.getTrueFalse(serverElement.getAttribute("SMTP_use_tls")));							
						// Set after construction, so a server with no parameter elements gets an
						// empty Vector rather than none.
						newServer.parameters = parameters;
						servers.add(newServer);
					}
				} catch(Exception e) {
					Daemon_ErrorHandling.recordError(e);
				}
			}
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
  
	/**
	 * Deletes from disk first and touches memory only if the file update succeeded. A null name
	 * throws inside the try and yields false. When the disk step succeeds, this returns true
	 * whether or not a matching entry was in memory.
	 */
	protected static synchronized boolean deleteSMTPServerConfig(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}

			// update disk file
			boolean updateSuccessful = removeServerFromSmtpXML(serverName);

			// if disk file was not successful updated return failed
			if (updateSuccessful) {
				// delete from memory if possible
				int numServers = servers.size();
				if (numServers > 0) {
					for (int i = 0; i < numServers; i++) {
						Class_SMTPServer server = (Class_SMTPServer) servers.get(i);
						if (serverName.equalsIgnoreCase(server.name)) {
							// Removes only the first case-insensitive match and returns at once,
							// so the index shift after the removal never affects the loop.
							servers.remove(i);
							return true;
						}
					}
					return true;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Linear scan that returns the first entry whose name matches case-insensitively, for example
	 * "Relay1" finds "relay1". The returned object is the one held in the list, not a copy, so
	 * setting its fields changes the in-memory configuration immediately. A null name throws
	 * inside the try, and that case, like no match, returns null.
	 */
	protected static Class_SMTPServer getClassSMTPServerByServerName(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return null;
			}
			// checking in memory data
			int numServers = servers.size();
			if (numServers > 0) {
				Class_SMTPServer server = null;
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
			return null;
		}
	}

	/**
	 * Returns null both for an unknown server and for a failed lookup, so callers cannot tell
	 * those cases apart.
	 */
	protected static String getServerAddressByServerName(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return null;
			}

			// collect specified server class
			Class_SMTPServer server = getClassSMTPServerByServerName(serverName);

			// just checking
			if (server == null) {
				return null;
			}

			// return server address
			return server.serverAddress;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * An unknown server reads as false, the same value as a server with read receipts turned off.
	 */
	protected static boolean getReadReceiptsByServerName(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}

			// collect specified server class
			Class_SMTPServer server = getClassSMTPServerByServerName(serverName);

			// just checking
			if (server == null) {
				return false;
			}

			// return read receipts setting
			return server.readReceipts;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Updates one server's relay address in memory and on disk. A null newData is stored as an
	 * empty string.
	 */
	protected static synchronized boolean setServerAddressByServerName(String serverName, String newData) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}

			// check for null new data
			String updateString = "";
			if (newData != null) {
				updateString = newData;
			}

			// collect specified server class
			boolean updateSuccessful = false;
			Class_SMTPServer server = getClassSMTPServerByServerName(serverName);

			// just checking
			if (server == null) {
				return false;
			}

			// return true if nothing has changed
			if (updateString.equals(server.serverAddress)) {
				// No write happens when the stored address already equals the new one, so
				// repeating a call does not rewrite the file.
				return true;
			}

			// update server data
			server.serverAddress = updateString;

			// update server on system in memory and disk
			updateSuccessful = updateServerByClassSMTPServer(server, null);

			// return if successful
			return updateSuccessful;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Removes the first server element whose name matches case-insensitively and writes the file
	 * back. It returns true when no element matches, and in that case nothing is written, so a
	 * missing entry counts as removed.
	 */
	private static boolean removeServerFromSmtpXML(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}
    
			// accessing disk and processing
			Document serversDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");

			// just checking
			if (serversDocument == null) {
				return false;
			}

			// gets document root
			Element rootElement = serversDocument.getDocumentElement();
      
			// searching for the server
			NodeList rnl = rootElement.getElementsByTagName("server");
			Element serverElement = null;
			boolean serverFound = false;
			int rnlLength = rnl.getLength();
			for (int i = 0; i < rnlLength; i++) {
				serverElement = (Element) rnl.item(i);
				if (!serverElement.getAttribute("name").equalsIgnoreCase("")) {
					if (serverElement.getAttribute("name").equalsIgnoreCase(serverName)) {
						// Removing through the parent drops the element together with its
						// parameter children.
						serverElement.getParentNode().removeChild(serverElement);
						serverFound = true;
						// Only the first match is removed, which keeps the loop from running over
						// a node list that changed under it.
						break;
					}
				}
			}

			// write file to disk
			if (serverFound) {
				boolean writeSuccessful = Daemon_XMLOperations.writeXMLFile(serversDocument, workingDirectory + "smtp.xml");
				if (!writeSuccessful) {
					return false;
				}
			}

			return true;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

  /**
   * Appends a server element to smtp.xml, creating a new document with a "servers" root when the
   * file does not exist. The new element goes after all existing ones, so an updated server moves
   * to the end of the file. Unlike the string-array readers, this writes the TLS flag and the
   * stored password.
   */
  private static boolean addClassSMTPServerToSmtpXML(Class_SMTPServer newServer) {
	try {
	    Document serversXML = null;
	    boolean serversXMLFileExists;
	    Element serversDocumentElement;
	    if (Daemon_FileOperations.fileExists(workingDirectory + "smtp.xml")) {
	    	serversXML = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "smtp.xml");
	      // just checking
	      if (serversXML == null) {
	        return false;
	      }
	      serversXMLFileExists = true;
	      serversDocumentElement = serversXML.getDocumentElement();
	    } else {
	    	serversXML = Daemon_XMLOperations.createNewXMLDocument();
	    	serversXMLFileExists = false;
	    	serversDocumentElement = serversXML.createElement("servers");
	    }

	    // creating new server element
	    Element newServerElement = serversXML.createElement("server");
	    newServerElement.setAttribute("name", newServer.name);
	    newServerElement.setAttribute("SMTP_mail_relay", newServer.serverAddress);
	    newServerElement.setAttribute("SMTP_mail_relay_port", newServer.serverPort);
	    newServerElement.setAttribute("SMTP_mail_originator", newServer.senderAddress);
	    newServerElement.setAttribute("SMTP_mail_receipt_to", newServer.receiptAddress);
	    // Boolean.toString writes "true" or "false", which are the values the loader parses back
	    // with StringUtil.getTrueFalse.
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
	    // writing the server's parameters back as child elements
	    newServer.appendParameters(newServerElement);

	    // adding new server
	    serversDocumentElement.appendChild(newServerElement);
	    // A new root is attached to the document only after the server has been added to it; an
	    // existing root is already part of the loaded document.
	    if (!serversXMLFileExists) {
	    	serversXML.appendChild(serversDocumentElement);
	    }

	    // write file to disk
	    return Daemon_XMLOperations.writeXMLFile(serversXML, workingDirectory + "smtp.xml");
	  } catch(Exception e) {
		  Daemon_ErrorHandling.recordError(e);
	    return false;
	  }
	}

	/**
	 * Checks the arguments and reports whether they pass: a null or empty name, or an empty
	 * address, gives false. It changes no stored state and writes nothing.
	 */
	protected static synchronized boolean addPrinter(String printerName, String printerAddress, String printerPort) {
		try {
			// required checks
			if (printerName == null || printerName.equalsIgnoreCase("")) {
				return false;
			}
			if (printerAddress.length() == 0) {
				return false;
			}
			if (printerPort.length() < 0) {
				return false;
			}
              
	    return true;
	  } catch(Exception e) {
		  Daemon_ErrorHandling.recordError(e);
	    return false;
	  }
	}

    /**
     * Replaces every field of an existing server, or of the DEFAULT settings, with the given
     * values. A password containing "***" is taken as the masked value the readers hand out
     * ("*****") and leaves the stored password unchanged; any other password is encrypted before
     * it is stored. A null SMTPPassword throws inside the try and yields false.
     */
    protected static synchronized boolean updateServerConfig(String origName, String name, String serverAddress, String serverPort, String senderAddress, String receiptAddress,
            boolean readReceipts, boolean deliveryReceipts, boolean successReceipts, boolean failureReceipts, boolean SSL,
            boolean authenticated, String SMTPUserName, String SMTPPassword, String SASLRealm, boolean suppressEmailColumn) {
	    try {
		    // required checks
	   	    if (name == null || name.equalsIgnoreCase("")) {
	   	        return false;
	   	    }
            // handle default server separately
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
                Daemon_SystemManager.setSystemParameterValue("SMTP_use_auth", String.valueOf(authenticated));
                Daemon_SystemManager.setSystemParameterValue("SMTP_auth_username", SMTPUserName);
                if (SMTPPassword.indexOf("***") == -1) {
                    Daemon_SystemManager.setSystemParameterValue("SMTP_auth_password", Manager_EncryptionManager.encryptString(SMTPPassword));
                }
                Daemon_SystemManager.setSystemParameterValue("SMTP_sasl_realm", SASLRealm);
                Daemon_SystemManager.setSystemParameterValue("suppress_email_column", String.valueOf(suppressEmailColumn));
                return true;
            }
	   	    
	   	    // collect specified server class
		    Class_SMTPServer server = getClassSMTPServerByServerName(origName);
	        // just checking
	   	    if (server == null) {
	   	        return false;
	        }
		    // update server data
	        server.serverAddress = serverAddress;
		    server.serverPort = serverPort;
		    server.senderAddress = senderAddress;
		    server.receiptAddress = receiptAddress;
		    server.readReceipts = readReceipts;
		    server.deliveryReceipts = deliveryReceipts;
		    server.successReceipts = successReceipts;
		    server.failureReceipts = failureReceipts;
		    server.SSL = SSL;
		    server.authenticated = authenticated;
		    server.SMTPUserName = SMTPUserName;
		    if (SMTPPassword.indexOf("***") == -1) {
		        server.SMTPPassword = Manager_EncryptionManager.encryptString(SMTPPassword);
		    }
		    server.SASLRealm = SASLRealm;
		    server.suppressEmailColumn = suppressEmailColumn;
		    // The name is set last, and the later in-memory replacement compares this new name
		    // against the same object, so a renamed entry is still found.
		    server.name = name;
		    // update server on system in memory and disk
		    return updateServerByClassSMTPServer(server, origName);
	    } catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Puts the server into the list in place of the entry with the same name, then removes the old
	 * element from smtp.xml and appends a new one. The result of the removal is ignored, so an
	 * element that was missing from the file is simply added, and only the append decides the
	 * result.
	 */
	private static boolean updateServerByClassSMTPServer(Class_SMTPServer server, String origName) {
		try {
			// required checks
			if (server == null) {
				return false;
			}

			// replace in system memory
			int numServers = servers.size();
			Class_SMTPServer compareServer;
			if (numServers > 0) {
				for (int i = 0; i < numServers; i++) {
					compareServer = (Class_SMTPServer)servers.get(i);
					if (compareServer.name.equalsIgnoreCase(server.name)) {
						servers.setElementAt(server, i);
						break;
					}
				}
			}

			// replace in disk file
			if (origName == null) {
				// Without an origName the server's current name is used, which suits edits that
				// keep the name.
				removeServerFromSmtpXML(server.name);
			} else {
				removeServerFromSmtpXML(origName);
			}
			return addClassSMTPServerToSmtpXML(server);
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Turns one server's read-receipt flag on or off, then rewrites that server in memory and on
	 * disk under its current name.
	 */
	protected static synchronized boolean setReadreceiptsByServerName(String serverName, boolean newData) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}

			// collect specified server class
			boolean updateSuccessful = false;
			Class_SMTPServer server = getClassSMTPServerByServerName(serverName);

			// just checking
			if (server == null) {
				return false;
			}
			
		    // update server data
			server.readReceipts = newData;
	        
			// update server on system in memory and disk
			updateSuccessful = updateServerByClassSMTPServer(server, null);

			// return if successful
			return updateSuccessful;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Checks only the in-memory list, so a server that is in smtp.xml but has not been loaded
	 * reads as invalid.
	 */
	protected static boolean isServerValid(String serverName) {
		try {
			// required checks
			if (serverName.length() < 1 || serverName.equalsIgnoreCase("")) {
				return false;
			}

			// check in memory data
			Class_SMTPServer server = getClassSMTPServerByServerName(serverName);

			if (server != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Counts the servers held in memory; the list is created when the class loads, so the null
	 * branch covers only a list cleared to null.
	 */
	protected static int getNumServers() {
		try {
			if (servers == null) {
				return 0;
			}

			return servers.size();
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return 0;
		}
	}

    /**
     * Builds the same 15-column layout as the other readers from the system parameters: name,
     * relay, port, originator, receipt address, four receipt flags, SSL, auth, user name, masked
     * password, SASL realm, and the column-suppression flag.
     */
    protected static String[] getDefaultSMTPServerConfig() {
        try {
            String[] values = new String[15];
            values[0] = "Default";
            values[1] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "");
            values[2] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "");
            values[3] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "");
            values[4] = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");
            // new Boolean(String) is true only for "true" in any case, so a missing parameter,
            // read as "", shows as "false".
            values[5] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", "")).toString();
            values[6] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", "")).toString();
            values[7] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", "")).toString();
            values[8] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", "")).toString();
            values[9] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl")).toString();
            values[10] = new Boolean(Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth")).toString();
            values[11] = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username");
            // The password is never returned; updateServerConfig treats this mask as "keep the
            // current password".
            values[12] = "*****";
            values[13] = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm");
            // Unlike the other flags, this one falls back to "true" when the parameter is missing.
            values[14] = new Boolean(Daemon_SystemManager.getSystemParameterValue("suppress_email_column", "true")).toString();
            return values;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return null;
        }
    }    

    /**
     * Returns a one-element array with a null entry when the list is empty or the name is not
     * found, null after an exception, and otherwise a 15-column row laid out like
     * getDefaultSMTPServerConfig.
     */
    protected static String[] getSMTPServerConfigByName(String configName) {
        try {
            int numberOfServers = servers.size();
            if (numberOfServers == 0) {
                return new String[1];
            }
            Class_SMTPServer server = getClassSMTPServerByServerName(configName);
            if (server == null) {
                return new String[1];
            }
            String[] config = new String[15];
            config[0] = server.name;
            config[1] = server.serverAddress;
            config[2] = server.serverPort;
            config[3] = server.senderAddress;
            config[4] = server.receiptAddress;
            config[5] = new Boolean(server.readReceipts).toString();
            config[6] = new Boolean(server.deliveryReceipts).toString();
            config[7] = new Boolean(server.successReceipts).toString();
            config[8] = new Boolean(server.failureReceipts).toString();
            config[9] = new Boolean(server.SSL).toString();
            config[10] = new Boolean(server.authenticated).toString();
            config[11] = server.SMTPUserName;
            config[12] = "*****";
            config[13] = server.SASLRealm;
            config[14] = new Boolean(server.suppressEmailColumn).toString();
            return config;
        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return null;
        }    
    }
    
	/**
	 * Returns one 15-column row per server, in list order, with the same column layout as
	 * getSMTPServerConfigByName and the password masked; an empty list gives a zero-length array.
	 */
	protected static String[][] getServerList() {
		try {
			int numberOfServers = servers.size();
			String[][] serverList = new String[numberOfServers][15];
			for (int i = 0; i < numberOfServers; i++) {
				Class_SMTPServer server = (Class_SMTPServer) servers.get(i);
				serverList[i][0] = server.name;
				serverList[i][1] = server.serverAddress;
				serverList[i][2] = server.serverPort;
				serverList[i][3] = server.senderAddress;
				serverList[i][4] = server.receiptAddress;
				serverList[i][5] = new Boolean(server.readReceipts).toString();
	            serverList[i][6] = new Boolean(server.deliveryReceipts).toString();
	            serverList[i][7] = new Boolean(server.successReceipts).toString();
	            serverList[i][8] = new Boolean(server.failureReceipts).toString();
	            serverList[i][9] = new Boolean(server.SSL).toString();
	            serverList[i][10] = new Boolean(server.authenticated).toString();
	            serverList[i][11] = server.SMTPUserName;
	            serverList[i][12] = "*****";
	            serverList[i][13] = server.SASLRealm;
	            serverList[i][14] = new Boolean(server.suppressEmailColumn).toString();
				
			}
			return serverList;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return (String[][]) null;
		}
	}

	/**
	 * Rows keep 15 columns, but only column 0 (name) and column 1 (sender address) are filled; the
	 * other columns stay null.
	 */
	protected static String[][] getServerNameList() {
		try {
			int numberOfServers = servers.size();
			String[][] serverList = new String[numberOfServers][15];
			for (int i = 0; i < numberOfServers; i++) {
				Class_SMTPServer server = (Class_SMTPServer) servers.get(i);
				serverList[i][0] = server.name;
				serverList[i][1] = server.senderAddress;
			}
			return serverList;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return (String[][]) null;
		}
	}
}
