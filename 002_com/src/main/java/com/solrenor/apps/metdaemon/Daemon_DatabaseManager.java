/*
 * Loads the datasource list and structure document in startup, which must run first because the
 * structure document is set only there. Every datasource call then looks up the datasource's
 * driver id and invokes the same-named static method on that driver's class by reflection. Calls
 * given a user and password open a connection, copy any rows into memory and close it. Calls given
 * a session id share one connection per session, tracked by datasource in sessionDatasources. Each
 * datasource or alias change rewrites its whole XML file from memory. The settings database uses
 * one lazily opened SQLite connection, reached only from synchronized methods.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the datasources (datasources.xml) and the data structures with their column aliases
 * (dstructures.xml) of the daemon, runs every data call on the Database_* class of the
 * datasource's driver id (Constants.DATABASE_DRIVER_*), and reads the SQLite settings database
 * (settings.db) of the working directory.
 * A datasource is a "datasource" element whose attributes are the DATASOURCE_PARAM_* names.
 * A structure is "structures/structure" (attributes id, name) holding "tables/table" (attributes
 * name, type) with "parameter" children (name, value; DBSTRUCTURE_PARAM_*) and "aliases/alias"
 * (attributes column, name).
 * Datasource list rows are {id, name, class, logicalname, driver, description, notes}; structure
 * list rows are {id, name}; alias list rows are {column, alias}.
 */
class Daemon_DatabaseManager {

	/**
	 * Class_Datasource objects, in file order from startup and then in the order addDatasource
	 * appends them; saveDatasources writes the whole list back.
	 */
	private static Vector datasources = new Vector();
	/**
	 * The parsed dstructures.xml, edited in place by the alias methods and rewritten after each
	 * change; it is null until startup has run.
	 */
	private static Document structures;
	/**
	 * Opened by settings() on first use and reopened whenever it is found closed.
	 */
	private static Connection settingsConnection;

	// the datasource each session's connection was opened on
	private static Hashtable<String, Integer> sessionDatasources = new Hashtable<String, Integer>();

	/**
	 * Joined directly to file names with no separator added, so it must carry its own trailing
	 * separator.
	 */
	private static String workingDirectory = "";

	// the datasource settings kept in Class_Datasource.parameters
	private static final String[] DATASOURCE_PARAMETERS = { Constants.DATASOURCE_PARAM_CONNECTION, Constants.DATASOURCE_PARAM_ADDRESS,
			Constants.DATASOURCE_PARAM_PORT, Constants.DATASOURCE_PARAM_ARCH, Constants.DATASOURCE_PARAM_STRUCTURE, Constants.DATASOURCE_PARAM_SERVICENAME };

	//Startup method - load the database drivers, the datasources and the structures
	protected static synchronized boolean startup(String workDirectory) {
		// Any exception while reading the documents or parsing their ids makes startup give false,
		// with the datasource list possibly only partly filled.
		try {
			workingDirectory = workDirectory;

			// Walks every id from 0 up to DATABASE_DRIVER_SYBASEASE. Ids without a class are
			// skipped. Each driver's failure is caught here, so one driver's missing library does
			// not stop the others from initializing.
			for (int driver = 0; driver <= Constants.DATABASE_DRIVER_SYBASEASE; driver++) {
				try {
					if (driverClass(driver) != null) call(driver, "initialize");
				} catch (Exception e) {
					// a driver whose JDBC library is absent stays unavailable
					Daemon_ErrorHandling.recordError(e);
				}
			}

			// Cleared so that a second startup does not add every datasource twice.
			datasources.clear();
			// When the document comes back null the list simply stays empty.
			Document datasourceDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + Constants.FILENAME_DATASOURCESXML);
			if (datasourceDocument != null) {
				NodeList nodes = datasourceDocument.getDocumentElement().getElementsByTagName(Constants.ELEMENT_DATASOURCE);
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					// A missing id, class or driver attribute reads as "", and
					// Integer.parseInt("") throws NumberFormatException, which ends startup with
					// false.
					Class_Datasource datasource = new Class_Datasource(Integer.parseInt(e.getAttribute(Constants.DATASOURCE_PARAM_DATASOURCEID)),
							Integer.parseInt(e.getAttribute(Constants.DATASOURCE_PARAM_CLASS)), e.getAttribute(Constants.DATASOURCE_PARAM_LOGICALNAME),
							e.getAttribute(Constants.DATASOURCE_PARAM_NAME), e.getAttribute(Constants.DATASOURCE_PARAM_DESCRIPTION),
							e.getAttribute(Constants.DATASOURCE_PARAM_NOTES), Integer.parseInt(e.getAttribute(Constants.DATASOURCE_PARAM_DRIVER)));
					// An absent attribute reads as "" through getAttribute, not null. The password
					// is kept in the form stored in the file.
					datasource.SSOUsername = e.getAttribute(Constants.DATASOURCE_PARAM_DBCONN_USER);
					datasource.SSOPassword = e.getAttribute(Constants.DATASOURCE_PARAM_DBCONN_PASSWORD);
					// Only attributes present in the element become parameters, so getParameter
					// gives null, not "", for one the file lacks.
					for (int j = 0; j < DATASOURCE_PARAMETERS.length; j++) {
						if (e.hasAttribute(DATASOURCE_PARAMETERS[j])) datasource.parameters.add(new Class_Parameter(DATASOURCE_PARAMETERS[j], e.getAttribute(DATASOURCE_PARAMETERS[j])));
					}
					datasources.add(datasource);
				}
			}

			structures = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + Constants.FILENAME_DATASTRUCTURESXML);
			// With no structure file a bare root is built, so lookups find nothing instead of
			// failing. Nothing is written until the first alias change.
			if (structures == null) {
				structures = Daemon_XMLOperations.createNewXMLDocument();
				structures.appendChild(structures.createElement(Constants.ELEMENT_ROOTDBSTRUCTURES));
			}
			return true;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	// Dispatch --------------------------------------------------------------------------------

	/**
	 * The Database_* class of a driver id; MS Access (8) has none.
	 */
	private static Class driverClass(int driver) {
		// Every id not listed, MS Access among them, gives null, and findMethod then finds no
		// method.
		switch (driver) {
			case Constants.DATABASE_DRIVER_POSTGRESQL: return Database_PostgreSQLDB.class;
			case Constants.DATABASE_DRIVER_SYBASEASA8: return Database_SybaseASA8DB.class;
			case Constants.DATABASE_DRIVER_SQLSERVER: return Database_SQLServer.class;
			case Constants.DATABASE_DRIVER_SYBASEASA11: return Database_SybaseASA11DB.class;
			case Constants.DATABASE_DRIVER_ORACLE11: return Database_Oracle11.class;
			case Constants.DATABASE_DRIVER_MYSQL: return Database_MySQLDB.class;
			case Constants.DATABASE_DRIVER_FIREBIRD: return Database_FirebirdDB.class;
			case Constants.DATABASE_DRIVER_SAPMAXDB: return Database_SAPMaxDB.class;
			case Constants.DATABASE_DRIVER_SQLITE: return Database_SQLiteDB.class;
			case Constants.DATABASE_DRIVER_SYBASEASE: return Database_SybaseASE.class;
		}
		return null;
	}

	/**
	 * Matches by name and argument count only, never by parameter types. If a class declared two
	 * methods with the same name and count, which one wins would depend on getDeclaredMethods'
	 * order, which is unspecified.
	 */
	private static Method findMethod(int driver, String methodName, int numArguments) {
		Class databaseClass = driverClass(driver);
		if (databaseClass == null) return null;
		Method[] methods = databaseClass.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(methodName) && methods[i].getParameterCount() == numArguments) return methods[i];
		}
		return null;
	}

	/**
	 * Runs the named static method of the driver's Database_* class. The classes share their
	 * method names but no interface, and some take a List where others take a String[]. A class
	 * without the method records the error and gives null.
	 */
	private static Object call(int driver, String methodName, Object... arguments) throws Exception {
		// A missing method only records an error and gives null, so each caller turns null into
		// its own failure value: -1, false or a null array.
		Method method = findMethod(driver, methodName, arguments.length);
		if (method == null) {
			Daemon_ErrorHandling.recordError(new Exception("Database driver " + driver + " does not support " + methodName));
			return null;
		}
		// The varargs array is changed in place. For example, params {"a","b"} handed to a List
		// parameter becomes the fixed-size list view ["a","b"] before invoke.
		Class[] types = method.getParameterTypes();
		for (int i = 0; i < arguments.length; i++) {
			if (types[i] == List.class && arguments[i] instanceof String[]) arguments[i] = Arrays.asList((String[]) arguments[i]);
		}
		try {
			// The receiver is null, so only static methods can be invoked. A void method gives
			// null here.
			return method.invoke(null, arguments);
		} catch (InvocationTargetException e) {
			// a call on a session's connection leaves the database's message in the session
			for (int i = 0; i < Daemon_SessionManager.sessionList.size(); i++) {
				// The match is made with equals against every argument, so it covers the
				// connection whatever its position in the argument list.
				Class_Session session = (Class_Session) Daemon_SessionManager.sessionList.get(i);
				if (session.sessionDBConnection != null && Arrays.asList(arguments).contains(session.sessionDBConnection)) session.lastGeneralError = e.getCause().getMessage();
			}
			// The cause is unwrapped so callers see the driver's own exception, such as a
			// SQLException. A cause that is not an Exception is rethrown still wrapped.
			if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
			throw e;
		}
	}

	// some classes give a ResultSet where others give its rows; a ResultSet's statement is closed with it
	private static String[][] toArray(Object result) throws Exception {
		// getStatement is read before the rows, because getStringArrayFromResultSet closes the
		// result set, and JDBC does not allow getStatement on a closed result set.
		if (result instanceof ResultSet) {
			Statement statement = ((ResultSet) result).getStatement();
			String[][] rows = getStringArrayFromResultSet((ResultSet) result);
			if (statement != null) statement.close();
			return rows;
		}
		// Any other result is cast as-is, so a null from an unsupported method stays null.
		return (String[][]) result;
	}

	private static int toInt(Object result) {
		// null means the driver lacked the method and gives -1. Any other result must be an
		// Integer.
		return result == null ? -1 : ((Integer) result).intValue();
	}

	private static boolean toBoolean(Object result) {
		// null and any non-Boolean result count as false.
		return Boolean.TRUE.equals(result);
	}

	// Connections -----------------------------------------------------------------------------

	/**
	 * A new connection with the given user and password, or null for an unknown datasource.
	 */
	private static Connection connect(int datasourceID, String userName, String passWord) throws Exception {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return null;
		// The port is -1 when it is unset or not numeric, and the address and service name are
		// null when absent; they are passed to the driver unchanged.
		return (Connection) call(datasource.driver, "connect", userName, passWord, getAddressByDatasourceID(datasourceID),
				getPortByDatasourceID(datasourceID), getServiceNameByDatasourceID(datasourceID));
	}

	/**
	 * The session's connection (Class_Session.sessionDBConnection), opened with the session's
	 * user and password and kept open, so that the NoCommit, Commit and Rollback calls share it.
	 * A connection to another datasource is rolled back and closed first.
	 */
	protected static Connection connect(int datasourceID, String sessionID) throws Exception {
		Connection conn = Daemon_SessionManager.getSessionDBConnection(sessionID);
		// The map holds Integer objects, so equals compares values. A session with no entry gives
		// null and always reconnects.
		if (conn != null && !conn.isClosed() && Integer.valueOf(datasourceID).equals(sessionDatasources.get(sessionID))) return conn;
		Daemon_SessionManager.closeSessionDBConnections(sessionID);
		// connect gives null for an unknown datasource. That null is stored anyway, so the next
		// call finds no connection and tries again.
		conn = connect(datasourceID, Daemon_SessionManager.getSessionUsername(sessionID), Daemon_SessionManager.getSessionPassword(sessionID));
		Daemon_SessionManager.setSessionDBConnection(sessionID, conn);
		// Remembering the datasource lets the next call tell that a different datasource was asked
		// for.
		sessionDatasources.put(sessionID, Integer.valueOf(datasourceID));
		return conn;
	}

	private static Connection sessionConnection(String sessionID) throws Exception {
		return connect(Daemon_SessionManager.getDatasourceIDBySessionID(sessionID), sessionID);
	}

	private static int sessionDriver(String sessionID) {
		// An unknown session datasource gives -1. driverClass has no class for -1, so call only
		// records an error.
		return getDriverByDatasourceID(Daemon_SessionManager.getDatasourceIDBySessionID(sessionID));
	}

	private static void close(Connection conn) throws Exception {
		if (conn != null) conn.close();
	}

	/**
	 * The rows held in memory, so that the connection can be closed before the caller reads them.
	 */
	private static ResultSet detach(ResultSet resultSet) throws Exception {
		// A CachedRowSet copies every row into memory, so a large result costs its full size here.
		// The source result set is closed once copied.
		if (resultSet == null) return null;
		CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
		rows.populate(resultSet);
		resultSet.close();
		return rows;
	}

	/**
	 * Tests the user and password on the datasource; the connection is not kept.
	 */
	protected static boolean connectAuthSession(int datasourceID, String userName, String passWord) throws Exception {
		// Gives false only when connect gives null, as for an unknown datasource. Any exception
		// from the driver's connect reaches the caller.
		Connection conn = connect(datasourceID, userName, passWord);
		close(conn);
		return conn != null;
	}

	// Datasource registry ---------------------------------------------------------------------

	private static String text(String value) {
		// Keeps setAttribute from being handed null; absent values are written as empty
		// attributes.
		return value == null ? "" : value;
	}

	/**
	 * Each parameter is written as an attribute under its own name. Startup reads back only the
	 * names in DATASOURCE_PARAMETERS, and every setter below uses one of those names.
	 */
	private static boolean saveDatasources() {
		Document doc = Daemon_XMLOperations.createNewXMLDocument();
		Element root = doc.createElement(Constants.ELEMENT_ROOTDATASOURCES);
		doc.appendChild(root);
		for (int i = 0; i < datasources.size(); i++) {
			Class_Datasource datasource = (Class_Datasource) datasources.get(i);
			Element e = doc.createElement(Constants.ELEMENT_DATASOURCE);
			e.setAttribute(Constants.DATASOURCE_PARAM_DATASOURCEID, Integer.toString(datasource.ID));
			e.setAttribute(Constants.DATASOURCE_PARAM_CLASS, Integer.toString(datasource.datasourceClass));
			e.setAttribute(Constants.DATASOURCE_PARAM_DRIVER, Integer.toString(datasource.driver));
			e.setAttribute(Constants.DATASOURCE_PARAM_NAME, text(datasource.name));
			e.setAttribute(Constants.DATASOURCE_PARAM_LOGICALNAME, text(datasource.logicalName));
			e.setAttribute(Constants.DATASOURCE_PARAM_DESCRIPTION, text(datasource.description));
			e.setAttribute(Constants.DATASOURCE_PARAM_NOTES, text(datasource.notes));
			e.setAttribute(Constants.DATASOURCE_PARAM_DBCONN_USER, text(datasource.SSOUsername));
			e.setAttribute(Constants.DATASOURCE_PARAM_DBCONN_PASSWORD, text(datasource.SSOPassword));
			for (int j = 0; j < datasource.parameters.size(); j++) {
				Class_Parameter parameter = (Class_Parameter) datasource.parameters.get(j);
				e.setAttribute(parameter.name, text(parameter.value));
			}
			root.appendChild(e);
		}
		// The in-memory list has already changed when this runs, so false means only that the file
		// was not updated.
		return Daemon_XMLOperations.writeXMLFile(doc, workingDirectory + Constants.FILENAME_DATASOURCESXML);
	}

	/**
	 * First datasource with the ID, by linear scan; null when there is none.
	 */
	private static Class_Datasource findDatasource(int datasourceID) {
		for (int i = 0; i < datasources.size(); i++) {
			if (((Class_Datasource) datasources.get(i)).ID == datasourceID) return (Class_Datasource) datasources.get(i);
		}
		return null;
	}

	/**
	 * null both for an unknown datasource and for a parameter it lacks.
	 */
	private static String getParameter(int datasourceID, String name) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return null;
		for (int i = 0; i < datasource.parameters.size(); i++) {
			Class_Parameter parameter = (Class_Parameter) datasource.parameters.get(i);
			if (parameter.name.equals(name)) return parameter.value;
		}
		return null;
	}

	private static int getIntParameter(int datasourceID, String name) {
		String value = getParameter(datasourceID, name);
		// A value such as "5432" gives 5432; any value StringUtil.isNumeric rejects gives -1.
		return StringUtil.isNumeric(value) ? Integer.parseInt(value) : -1;
	}

	/**
	 * Updates the parameter if the datasource has it, otherwise appends it, and rewrites the file
	 * either way.
	 */
	private static synchronized boolean setParameter(int datasourceID, String name, String value) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		for (int i = 0; i < datasource.parameters.size(); i++) {
			Class_Parameter parameter = (Class_Parameter) datasource.parameters.get(i);
			if (parameter.name.equals(name)) {
				parameter.value = value;
				return saveDatasources();
			}
		}
		datasource.parameters.add(new Class_Parameter(name, value));
		return saveDatasources();
	}

	/**
	 * Returns the new datasource's ID (the highest ID plus one), or -1.
	 */
	protected static synchronized int addDatasource(String datasourceName, String logicalName, int datasourceClass, int databaseDriver, String description, String notes) {
		try {
			int datasourceID = 0;
			// The new ID is the highest existing ID plus one, or 0 with none. With IDs 0 and 3 the
			// new one is 4. A gap is reused only at the top: after deleting 4, the next datasource
			// gets 4 again.
			for (int i = 0; i < datasources.size(); i++) datasourceID = Math.max(datasourceID, ((Class_Datasource) datasources.get(i)).ID + 1);
			// It starts with no parameters and null SSO fields, which text() writes to the file as
			// "".
			datasources.add(new Class_Datasource(datasourceID, datasourceClass, logicalName, datasourceName, description, notes, databaseDriver));
			return saveDatasources() ? datasourceID : -1;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	protected static synchronized int addDatasource(String datasourceName, String logicalName, int datasourceClass, int databaseDriver, String description, String notes,
			String SSOUsername, String SSOPassword) {
		int datasourceID = addDatasource(datasourceName, logicalName, datasourceClass, databaseDriver, description, notes);
		// Each setter rewrites the file, so success means three writes. On -1 from a setter, the
		// datasource already added stays in the list and the file.
		if (datasourceID == -1 || !setSSOUsernameByDatasourceID(datasourceID, SSOUsername) || !setSSOPasswordByDatasourceID(datasourceID, SSOPassword)) return -1;
		return datasourceID;
	}

	protected static synchronized boolean deleteDatasource(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		// Only the list and datasources.xml change here.
		datasources.remove(datasource);
		return saveDatasources();
	}

	protected static int getNumDatasources() {
		return datasources.size();
	}

	protected static String[][] getDatasourceList() {
		String[][] rows = new String[datasources.size()][];
		for (int i = 0; i < rows.length; i++) {
			Class_Datasource datasource = (Class_Datasource) datasources.get(i);
			// Row layout follows the class comment; the ID, class and driver are given as decimal
			// strings.
			rows[i] = new String[] { Integer.toString(datasource.ID), datasource.name, Integer.toString(datasource.datasourceClass), datasource.logicalName,
					Integer.toString(datasource.driver), datasource.description, datasource.notes };
		}
		return rows;
	}

	protected static boolean isValidDatasourceID(int datasourceID) {
		return findDatasource(datasourceID) != null;
	}

	protected static Class_Datasource getClassDatasourceByDatasourceID(int datasourceID) {
		return findDatasource(datasourceID);
	}

	protected static int getDatasourceIDByDatasourceName(String datasourceName) {
		for (int i = 0; i < datasources.size(); i++) {
			Class_Datasource datasource = (Class_Datasource) datasources.get(i);
			// First datasource whose name matches ignoring case, so names differing only in case
			// cannot both be found.
			if (datasource.name.equalsIgnoreCase(datasourceName)) return datasource.ID;
		}
		return -1;
	}

	protected static String getDatasourceNameByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		return datasource == null ? null : datasource.name;
	}

	protected static String getDescriptionByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		return datasource == null ? null : datasource.description;
	}

	protected static String getNotesByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		return datasource == null ? null : datasource.notes;
	}

	protected static String getLogicalNameByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		return datasource == null ? null : datasource.logicalName;
	}

	protected static int getDriverByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		// -1 for an unknown datasource, which every dispatched call treats as an unsupported
		// driver.
		return datasource == null ? -1 : datasource.driver;
	}

	protected static String getSSOUsernameByDatasourceID(int datasourceID) {
		Class_Datasource datasource = findDatasource(datasourceID);
		return datasource == null ? null : datasource.SSOUsername;
	}

	protected static String getAddressByDatasourceID(int datasourceID) {
		return getParameter(datasourceID, Constants.DATASOURCE_PARAM_ADDRESS);
	}

	protected static String getServiceNameByDatasourceID(int datasourceID) {
		return getParameter(datasourceID, Constants.DATASOURCE_PARAM_SERVICENAME);
	}

	protected static int getPortByDatasourceID(int datasourceID) {
		return getIntParameter(datasourceID, Constants.DATASOURCE_PARAM_PORT);
	}

	protected static int getStructureIDByDatasourceID(int datasourceID) {
		return getIntParameter(datasourceID, Constants.DATASOURCE_PARAM_STRUCTURE);
	}

	protected static synchronized boolean setDatasourceNameByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		datasource.name = newData;
		return saveDatasources();
	}

	protected static synchronized boolean setDescriptionByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		datasource.description = newData;
		return saveDatasources();
	}

	protected static synchronized boolean setNotesByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		datasource.notes = newData;
		return saveDatasources();
	}

	protected static synchronized boolean setLogicalNameByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		datasource.logicalName = newData;
		return saveDatasources();
	}

	protected static synchronized boolean setDriverByDatasourceID(int datasourceID, int newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		datasource.driver = newData;
		return saveDatasources();
	}

	protected static synchronized boolean setSSOUsernameByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		// null is stored as "".
		datasource.SSOUsername = text(newData);
		return saveDatasources();
	}

	/**
	 * Stored encrypted, as Daemon_SessionManager decrypts it; an empty password stays empty.
	 */
	protected static synchronized boolean setSSOPasswordByDatasourceID(int datasourceID, String newData) {
		Class_Datasource datasource = findDatasource(datasourceID);
		if (datasource == null) return false;
		// null and "" both store "", so an empty password is never encrypted. Any other value is
		// stored only in encrypted form.
		datasource.SSOPassword = text(newData).length() == 0 ? "" : Manager_EncryptionManager.encryptString(newData);
		return saveDatasources();
	}

	protected static boolean setConnectionByDatasourceID(int datasourceID, String newData) {
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_CONNECTION, newData);
	}

	protected static boolean setAddressByDatasourceID(int datasourceID, String newData) {
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_ADDRESS, newData);
	}

	protected static boolean setServiceNameByDatasourceID(int datasourceID, String newData) {
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_SERVICENAME, newData);
	}

	protected static boolean setPortByDatasourceID(int datasourceID, int newData) {
		// Numbers are stored as decimal strings and read back through getIntParameter.
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_PORT, Integer.toString(newData));
	}

	protected static boolean setArchByDatasourceID(int datasourceID, int newData) {
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_ARCH, Integer.toString(newData));
	}

	protected static boolean setStructureByDatasourceID(int datasourceID, int newData) {
		return setParameter(datasourceID, Constants.DATASOURCE_PARAM_STRUCTURE, Integer.toString(newData));
	}

	// Structures and aliases ------------------------------------------------------------------

	/**
	 * The first element below the parent with the tag whose attribute matches, ignoring case.
	 */
	private static Element findElement(Element parent, String tag, String attribute, String value) {
		// A null parent gives null, so the lookups below chain through a missing structure or
		// table without checks. getElementsByTagName searches all descendants, not only direct
		// children.
		if (parent == null) return null;
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			if (((Element) nodes.item(i)).getAttribute(attribute).equalsIgnoreCase(value)) return (Element) nodes.item(i);
		}
		return null;
	}

	// the first element with the tag below the parent, created when there is none
	private static Element getOrAddElement(Element parent, String tag) {
		// Searches all descendants, like findElement. A new element is created by the structures
		// document, so the parent must belong to it.
		NodeList nodes = parent.getElementsByTagName(tag);
		if (nodes.getLength() > 0) return (Element) nodes.item(0);
		Element e = structures.createElement(tag);
		parent.appendChild(e);
		return e;
	}

	private static Element findStructure(int structureID) {
		// Needs startup to have set structures. The ID is compared as text, so "7" matches only an
		// id attribute equal to 7 written as text.
		return findElement(structures.getDocumentElement(), Constants.ELEMENT_DBSTRUCTURE, Constants.ATTRIBUTE_ID, Integer.toString(structureID));
	}

	private static Element findTable(int structureID, String tableName) {
		// null when the structure does not exist, through findElement's null parent.
		return findElement(findStructure(structureID), Constants.ELEMENT_TABLE, Constants.ATTRIBUTE_NAME, tableName);
	}

	/**
	 * A datasource's format is the ID of a structure in dstructures.xml.
	 */
	protected static boolean isDatasourceFormatValid(int format) {
		return findStructure(format) != null;
	}

	protected static String[][] getStructuresList() {
		NodeList nodes = structures.getDocumentElement().getElementsByTagName(Constants.ELEMENT_DBSTRUCTURE);
		String[][] rows = new String[nodes.getLength()][];
		for (int i = 0; i < rows.length; i++) {
			Element e = (Element) nodes.item(i);
			rows[i] = new String[] { e.getAttribute(Constants.ATTRIBUTE_ID), e.getAttribute(Constants.ATTRIBUTE_NAME) };
		}
		return rows;
	}

	/**
	 * The structure and its table are added when there are none of that ID and name, so that
	 * a datasource can then be added with the structure.
	 */
	protected static synchronized boolean addColumnAlias(int structureID, String tableName, String columnName, String columnAlias) {
		if (tableName == null || columnName == null || columnAlias == null) return false;
		Element structure = findStructure(structureID);
		if (structure == null) {
			// The new structure gets only an id, so getStructuresList shows "" as its name.
			structure = structures.createElement(Constants.ELEMENT_DBSTRUCTURE);
			structure.setAttribute(Constants.ATTRIBUTE_ID, Integer.toString(structureID));
			structures.getDocumentElement().appendChild(structure);
		}
		// Searched again after the structure may have been created, so the new table goes into the
		// right structure.
		Element table = findTable(structureID, tableName);
		if (table == null) {
			table = structures.createElement(Constants.ELEMENT_TABLE);
			table.setAttribute(Constants.ATTRIBUTE_NAME, tableName);
			getOrAddElement(structure, Constants.ELEMENT_ROOTTABLES).appendChild(table);
		}
		// No duplicate check: repeating a call adds the same alias again.
		Element alias = structures.createElement(Constants.ELEMENT_ALIAS);
		alias.setAttribute(Constants.ATTRIBUTE_COLUMN, columnName);
		alias.setAttribute(Constants.ATTRIBUTE_NAME, columnAlias);
		getOrAddElement(table, Constants.ELEMENT_ROOTALIASING).appendChild(alias);
		return Daemon_XMLOperations.writeXMLFile(structures, workingDirectory + Constants.FILENAME_DATASTRUCTURESXML);
	}

	protected static synchronized boolean removeColumnAlias(int structureID, String tableName, String columnAlias) {
		// Removes only the first alias whose name matches ignoring case; further duplicates
		// remain.
		Element alias = findElement(findTable(structureID, tableName), Constants.ELEMENT_ALIAS, Constants.ATTRIBUTE_NAME, columnAlias);
		if (alias == null) return false;
		alias.getParentNode().removeChild(alias);
		return Daemon_XMLOperations.writeXMLFile(structures, workingDirectory + Constants.FILENAME_DATASTRUCTURESXML);
	}

	protected static String[][] getColumnAliasesListByTableName(int structureID, String tableName) {
		Element table = findTable(structureID, tableName);
		// null means the table is unknown, while an empty array means the table has no aliases.
		if (table == null) return null;
		NodeList nodes = table.getElementsByTagName(Constants.ELEMENT_ALIAS);
		String[][] rows = new String[nodes.getLength()][];
		for (int i = 0; i < rows.length; i++) {
			Element e = (Element) nodes.item(i);
			rows[i] = new String[] { e.getAttribute(Constants.ATTRIBUTE_COLUMN), e.getAttribute(Constants.ATTRIBUTE_NAME) };
		}
		return rows;
	}

	protected static String[] getAliasesByTableByColumn(int structureID, String tableName, String columnName) {
		String[][] aliases = getColumnAliasesListByTableName(structureID, tableName);
		if (aliases == null) return null;
		Vector names = new Vector();
		for (int i = 0; i < aliases.length; i++) {
			// A column can carry several aliases, and all of them are returned; the column name is
			// compared ignoring case.
			if (aliases[i][0].equalsIgnoreCase(columnName)) names.add(aliases[i][1]);
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * The table's row-identifier in the datasource's structure, or "".
	 */
	protected static String getTableIndexColumnByDatasourceID(int datasourceID, String tableName) {
		// A datasource without a structure parameter gives -1. No structure is found for it, so
		// the result is "".
		Element parameter = findElement(findTable(getStructureIDByDatasourceID(datasourceID), tableName), Constants.ELEMENT_PARAMETER,
				Constants.ATTRIBUTE_NAME, Constants.DBSTRUCTURE_PARAM_ROWINDEX);
		return parameter == null ? "" : parameter.getAttribute(Constants.ATTRIBUTE_VALUE);
	}

	// Result sets -----------------------------------------------------------------------------

	/**
	 * The rows of the result set (no header row), each column as a String; none for null.
	 */
	protected static String[][] getStringArrayFromResultSet(ResultSet resultSet) throws Exception {
		// The set is read to its end and then closed. A SQL NULL becomes a null element, since
		// getString gives null for it.
		if (resultSet == null) return new String[0][0];
		int numColumns = resultSet.getMetaData().getColumnCount();
		Vector rows = new Vector();
		while (resultSet.next()) {
			String[] row = new String[numColumns];
			for (int i = 0; i < numColumns; i++) row[i] = resultSet.getString(i + 1);
			rows.add(row);
		}
		resultSet.close();
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	protected static Class_GenericResultSet getGenericResultSet(ResultSet resultSet) throws Exception {
		Class_GenericResultSet genericResultSet = new Class_GenericResultSet();
		ResultSetMetaData metaData = resultSet.getMetaData();
		// Names are read from the metadata first, because reading the rows closes the result set.
		for (int i = 1; i <= metaData.getColumnCount(); i++) genericResultSet.columnNames.add(metaData.getColumnName(i));
		String[][] rows = getStringArrayFromResultSet(resultSet);
		for (int i = 0; i < rows.length; i++) genericResultSet.rowData.add(new Vector<String>(Arrays.asList(rows[i])));
		return genericResultSet;
	}

	/**
	 * Rows of random letters, for trying a report format without a datasource.
	 */
	protected static Class_GenericResultSet getRandomResultSet(int numRows, int numColumns, int dataLength) {
		Class_GenericResultSet genericResultSet = new Class_GenericResultSet();
		Random random = new Random();
		for (int i = 1; i <= numColumns; i++) genericResultSet.columnNames.add("Column" + i);
		for (int i = 0; i < numRows; i++) {
			Vector<String> row = new Vector<String>();
			for (int j = 0; j < numColumns; j++) {
				StringBuilder value = new StringBuilder();
				// Each value is dataLength lower-case letters, a to z; numRows or numColumns of 0
				// give an empty set.
				for (int k = 0; k < dataLength; k++) value.append((char) ('a' + random.nextInt(26)));
				row.add(value.toString());
			}
			genericResultSet.rowData.add(row);
		}
		return genericResultSet;
	}

	// Datasource calls with a user and password -----------------------------------------------

	/**
	 * The rows are read into memory and the connection closed, so closing the result closes all.
	 */
	protected static ResultSet executePassThroughSQLQueryRS(String sqlStatement, String userName, String passWord, int datasourceID, int jobID) throws Exception {
		// A new connection for each call; detach must copy the rows before the finally block
		// closes it, or the rows could no longer be read.
		Connection conn = connect(datasourceID, userName, passWord);
		try {
			return detach((ResultSet) call(getDriverByDatasourceID(datasourceID), "executePassThroughSQLQuery", sqlStatement, conn));
		} finally {
			close(conn);
		}
	}

	/**
	 * Where the driver's class has no executePreparedStatementRS, the statement is prepared here
	 * with the parameters bound as strings.
	 */
	protected static ResultSet executePreparedStatementRS(String sqlStatement, String[] params, String userName, String passWord, int datasourceID, int jobID) throws Exception {
		Connection conn = connect(datasourceID, userName, passWord);
		try {
			int driver = getDriverByDatasourceID(datasourceID);
			// The fallback binds with 1-based indexes, so params[0] fills the first "?". A null
			// params binds nothing.
			if (conn != null && findMethod(driver, "executePreparedStatementRS", 3) == null) {
				PreparedStatement statement = conn.prepareStatement(sqlStatement);
				for (int i = 0; params != null && i < params.length; i++) statement.setString(i + 1, params[i]);
				return detach(statement.executeQuery());
			}
			return detach((ResultSet) call(driver, "executePreparedStatementRS", sqlStatement, conn, params));
		} finally {
			close(conn);
		}
	}

	/**
	 * The number of rows the query gives, or -1 when it fails.
	 */
	protected static int testPassThroughSQLQuery(String sqlStatement, String userName, String passWord, int datasourceID) throws Exception {
		Connection conn = connect(datasourceID, userName, passWord);
		try {
			ResultSet resultSet = (ResultSet) call(getDriverByDatasourceID(datasourceID), "executePassThroughSQLQuery", sqlStatement, conn);
			// Counting reads every row, so the whole result is fetched just to get its size.
			return resultSet == null ? -1 : getStringArrayFromResultSet(resultSet).length;
		} finally {
			close(conn);
		}
	}

	protected static boolean executeSQLStatement(String sqlStatement, String userName, String passWord, int datasourceID) throws Exception {
		Connection conn = connect(datasourceID, userName, passWord);
		try {
			return toBoolean(call(getDriverByDatasourceID(datasourceID), "executeSQLStatement", sqlStatement, conn));
		} finally {
			close(conn);
		}
	}

	// Datasource calls on the session's connection --------------------------------------------

	protected static String[] getTableNames(int datasourceID, String sessionID) throws Exception {
		// Asking with another datasource than the session's own replaces the session connection.
		// The old one is closed with its uncommitted work, and the next session call switches back
		// the same way.
		return (String[]) call(getDriverByDatasourceID(datasourceID), "getTableNames", connect(datasourceID, sessionID));
	}

	protected static String[] getColumnNamesByTableNameByDatasourceID(int datasourceID, String tableName, String sessionID) throws Exception {
		return (String[]) call(getDriverByDatasourceID(datasourceID), "getColumnNamesByTableName", connect(datasourceID, sessionID), tableName);
	}

	protected static String[] getColumnNamesByNonBaseTableNameByDatasourceID(int datasourceID, String tableName, String sessionID) throws Exception {
		return (String[]) call(getDriverByDatasourceID(datasourceID), "getColumnNamesByNonBaseTableName", connect(datasourceID, sessionID), tableName);
	}

	protected static String[] getRequiredColumnsByTableNameByDatasourceID(int datasourceID, String tableName, String sessionID) throws Exception {
		return (String[]) call(getDriverByDatasourceID(datasourceID), "getRequiredColumnsByTableName", connect(datasourceID, sessionID), tableName);
	}

	protected static String[] getColumnDefinitionsByTableNameByDatasourceID(int datasourceID, String tableName, String sessionID) throws Exception {
		return (String[]) call(getDriverByDatasourceID(datasourceID), "getColumnDefinitionsByTableName", connect(datasourceID, sessionID), tableName);
	}

	protected static int getDataLengthByColumnNameByTableNameByDatasourceID(int datasourceID, String tableName, String columnName, String sessionID) throws Exception {
		return toInt(call(getDriverByDatasourceID(datasourceID), "getDataLengthByColumnNameByTableName", connect(datasourceID, sessionID), tableName, columnName));
	}

	protected static int getDataTypeByTableNameByColumnName(String tableName, String columnName, String sessionID) throws Exception {
		// The driver and connection both come from the session's current datasource.
		return toInt(call(sessionDriver(sessionID), "getDataTypeByColumnNameByTableName", sessionConnection(sessionID), tableName, columnName));
	}

	protected static int getCountByTableByColumn(String sessionID, String tableName, String columnName) throws Exception {
		return toInt(call(sessionDriver(sessionID), "getCountByTableByColumn", sessionConnection(sessionID), tableName, columnName));
	}

	protected static String[][] executeSQLQuery(String sessionID, String sqlStatement) throws Exception {
		return toArray(call(sessionDriver(sessionID), "executePassThroughSQLQuery", sqlStatement, sessionConnection(sessionID)));
	}

	protected static boolean executeSQLStatementUpdate(String sessionID, String sqlStatement) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "executeSQLStatementUpdate", sqlStatement, sessionConnection(sessionID)));
	}

	protected static boolean executeSQLStatementUpdateNoCommit(String sessionID, String sqlStatement) throws Exception {
		// Uncommitted work stays on the session connection until executeSQLCommit or
		// executeSQLRollback. Any call that switches the session to another datasource in between
		// closes it first.
		return toBoolean(call(sessionDriver(sessionID), "executeSQLStatementUpdateNoCommit", sqlStatement, sessionConnection(sessionID)));
	}

	protected static boolean executeSQLCommit(String sessionID) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "executeSQLCommit", sessionConnection(sessionID)));
	}

	protected static boolean executeSQLRollback(String sessionID) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "executeSQLRollback", sessionConnection(sessionID)));
	}

	protected static String[][] executePreparedStatement(String sessionID, String sqlStatement, String[] params) throws Exception {
		return toArray(call(sessionDriver(sessionID), "executePreparedStatement", sqlStatement, sessionConnection(sessionID), params));
	}

	protected static String[][] executePreparedStatementNoCommit(String sessionID, String sqlStatement, String[] params) throws Exception {
		return toArray(call(sessionDriver(sessionID), "executePreparedStatementNoCommit", sqlStatement, sessionConnection(sessionID), params));
	}

	/**
	 * Classes without executePreparedStatementUpdate run executePreparedStatementNoOut, which does
	 * the same job: it throws when the statement fails, and otherwise gives execute()'s result,
	 * which is false after an update.
	 */
	protected static boolean executePreparedStatementUpdate(String sessionID, String sqlStatement, String[] params) throws Exception {
		int driver = sessionDriver(sessionID);
		Connection conn = sessionConnection(sessionID);
		if (findMethod(driver, "executePreparedStatementUpdate", 3) != null) return toBoolean(call(driver, "executePreparedStatementUpdate", sqlStatement, conn, params));
		// Any non-null result counts as success, so execute()'s Boolean false after an update
		// gives true. A null connection or an empty statement gives false without calling the
		// driver.
		return conn != null && sqlStatement != null && sqlStatement.length() > 0 && call(driver, "executePreparedStatementNoOut", sqlStatement, conn, params) != null;
	}

	protected static String[][] executeCallableStatement(String sessionID, String sqlStatement, String[] params) throws Exception {
		return toArray(call(sessionDriver(sessionID), "executeCallableStatement", sqlStatement, sessionConnection(sessionID), params));
	}

	protected static String[][] executeCallableStatementNoOut(String sessionID, String sqlStatement, String[] params) throws Exception {
		return toArray(call(sessionDriver(sessionID), "executeCallableStatementNoOut", sqlStatement, sessionConnection(sessionID), params));
	}

	protected static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, String[] returnColumns, String[] searchColumns,
			Integer[] searchComparisons, String[] searchValues) throws Exception {
		return getMultipleColumnDataByTableByCriteria(sessionID, tableName, returnColumns, searchColumns, searchComparisons, searchValues, new Vector());
	}

	/**
	 * The ordering holds column names, each optionally followed by its direction
	 * (Constants.DATABASE_ORDER_*, ascending when absent).
	 */
	protected static String[][] getMultipleColumnDataByTableByCriteria(String sessionID, String tableName, String[] returnColumns, String[] searchColumns,
			Integer[] searchComparisons, String[] searchValues, Vector ordering) throws Exception {
		Vector restrictions = new Vector();
		// The three search arrays are read in parallel, so searchComparisons and searchValues must
		// be at least as long as searchColumns.
		for (int i = 0; i < searchColumns.length; i++) restrictions.add(new Class_DatabaseRestriction(searchColumns[i], searchComparisons[i], searchValues[i]));
		Vector orders = new Vector();
		for (int i = 0; i < ordering.size(); i++) {
			String item = (String) ordering.get(i);
			// A numeric item sets the direction of the column before it. For example,
			// ["name","1","date"] gives name with orderBy 1 and date ascending. A numeric first
			// item has no column before it, so it becomes a column name.
			if (StringUtil.isNumeric(item) && orders.size() > 0) ((Class_DatabaseOrder) orders.lastElement()).orderBy = Integer.parseInt(item);
			else orders.add(new Class_DatabaseOrder(item, Constants.DATABASE_ORDER_ASCENDING));
		}
		return toArray(call(sessionDriver(sessionID), "getResultSet", sessionConnection(sessionID), tableName, returnColumns, restrictions, orders));
	}

	protected static boolean executeAbstractUpdate(String sessionID, String tableName, Vector columnData, Vector restrictions) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "modifyRows", sessionConnection(sessionID), tableName, columnData, restrictions));
	}

	protected static boolean executeAbstractInsert(String sessionID, String tableName, Vector columnData) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "insertRow", sessionConnection(sessionID), tableName, columnData));
	}

	protected static boolean executeAbstractDelete(String sessionID, String tableName, Vector restrictions) throws Exception {
		return toBoolean(call(sessionDriver(sessionID), "deleteRows", sessionConnection(sessionID), tableName, restrictions));
	}

	/**
	 * SQL Server's statement is a template whose two placeholders take the user and the password.
	 */
	protected static boolean modifyOwnPassword(String sessionID, String userID, String newPassword) throws Exception {
		int driver = sessionDriver(sessionID);
		// null when the driver has no getModPassString; this then gives false.
		String sqlStatement = (String) call(driver, "getModPassString", userID, newPassword);
		if (sqlStatement == null || sqlStatement.length() == 0) return false;
		// Only SQL Server binds the user and password as parameters of the prepared statement.
		// Other drivers run the statement as given.
		if (driver == Constants.DATABASE_DRIVER_SQLSERVER) return executePreparedStatementUpdate(sessionID, sqlStatement, new String[] { userID, newPassword });
		return toBoolean(call(driver, "executeSQLStatement", sqlStatement, sessionConnection(sessionID)));
	}

	// METx2 and BCM ---------------------------------------------------------------------------

	protected static boolean createMETX2Tables(String sessionID, int datasourceID, String userName, String passWord) {
		// the METx2 install script (Constants.FILENAME_METX2MAKESQL) is not part of the project
		Daemon_ErrorHandling.recordError(new Exception("The METx2 tables cannot be created: " + Constants.FILENAME_METX2MAKESQL + " is missing"));
		// Always false, whatever the arguments.
		return false;
	}

	protected static String executeReserveBCMSeatByHostName(String sessionID, String hostName) {
		// the project holds no SQL for BCM seats
		Daemon_ErrorHandling.recordError(new Exception("BCM seats cannot be reserved in the database"));
		// Always null, whatever the arguments.
		return null;
	}

	protected static boolean executeReleaseBCMSeatByRegCode(String sessionID, String regCode, String hostName) {
		// the project holds no SQL for BCM seats
		Daemon_ErrorHandling.recordError(new Exception("BCM seats cannot be released in the database"));
		// Always false, whatever the arguments.
		return false;
	}

	// Settings database -----------------------------------------------------------------------

	private static Connection settings() throws Exception {
		// Reuses the open connection and reconnects only when it is null or closed.
		if (settingsConnection == null || settingsConnection.isClosed()) settingsConnection = Database_SQLiteDB.connectSettings();
		return settingsConnection;
	}

	/**
	 * The settings methods are synchronized on the class, so calls through them never overlap on
	 * the shared connection.
	 */
	protected static synchronized String[][] executeSettingsPassThroughSQLQuery(String sqlStatement) throws Exception {
		return getStringArrayFromResultSet(Database_SQLiteDB.executeSettingsPassThroughSQLQuery(sqlStatement, settings()));
	}

	protected static synchronized boolean executeSettingsSQLStatementUpdate(String sqlStatement) throws Exception {
		return Database_SQLiteDB.executeSQLStatementUpdate(sqlStatement, settings());
	}

	protected static synchronized String[][] executeSettingsPreparedStatement(String sqlStatement, String[] params) throws Exception {
		// The SQLite class already gives rows, so no conversion is needed.
		return Database_SQLiteDB.executePreparedStatement(sqlStatement, settings(), params);
	}

	/**
	 * The doclinks of the datasource (Class_DocLink: datasource, table, column, url).
	 */
	protected static String[][] getDoclinksFromSettingsByDatasourceID(int datasourceID) throws Exception {
		// The ID is bound as a string; the columns come in the table's own order because of SELECT
		// *.
		return executeSettingsPreparedStatement("SELECT * FROM doclinks WHERE datasource = ?", new String[] { Integer.toString(datasourceID) });
	}
}
