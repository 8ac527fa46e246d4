/*
 * Tests the administration side of the daemon over JSON-RPC through TestDaemon, logging in as
 * admin. Each test checks both the replies and what the daemon writes to its working directory,
 * such as parameters.xml and licenses.xml. The telnet console and the LDAP client are driven over
 * loopback sockets, and the help facility through in-memory readers and writers. The tests change
 * shared daemon state (settings, users, the error log), and each one cleans up what it adds where
 * the API allows.
 */
package com.solrenor.apps.metdaemon;

import static com.solrenor.apps.metdaemon.TestDaemon.rpc;
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The daemon, service, license, error and metnet groups of the JSON-RPC API, and the telnet admin console with its help facility. */
class AdministrationApiTest {

	/** The value parameters.xml holds for the parameter. */
	static String saved(String name) throws Exception {
		// The file is parsed afresh on every call, so the result reflects the daemon's last write.
		// The first parameter with a matching name wins, and null means there is none.
		NodeList parameters = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(TestDaemon.workingDirectory.resolve("parameters.xml").toFile()).getElementsByTagName("parameter");
		for (int i = 0; i < parameters.getLength(); i++) {
			Element parameter = (Element) parameters.item(i);
			if (parameter.getAttribute("name").equals(name)) return parameter.getAttribute("value");
		}
		return null;
	}

	@Test
	void administratorChangesDaemonSettings() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// The value goes in as the string "25", comes back from the getter as the number 25, and
		// is stored in parameters.xml as "25".
		assertEquals(true, rpc("daemon.setSessionMaxInactivity", admin, "25"));
		assertEquals(25, rpc("daemon.getSessionMaxInactivity", admin));
		assertEquals("25", saved("SESSION_max_inactivity"));

		assertEquals(true, rpc("daemon.setLabName", admin, "Test Lab"));
		assertEquals("Test Lab", rpc("daemon.getLabName", admin));
		assertEquals("Test Lab", saved("SYSTEM_lab_name"));
		// A session that has only been created, never authenticated, is refused and gets false.
		assertEquals(false, rpc("daemon.setLabName", rpc("session.createNewSession"), "Other Lab"));

		// unlicensed, the version is empty; the statistics are the JVM's
		JSONArray params = (JSONArray) rpc("daemon.getDaemonParams", admin);
		// The reply is a positional array. Index 0 holds the version, index 3 the Java version,
		// and index 9 the processor count as a string.
		assertEquals("", params.get(0));
		assertEquals(System.getProperty("java.version"), params.get(3));
		assertEquals(Integer.toString(Runtime.getRuntime().availableProcessors()), params.get(9));

		// The temporary folder gets a/b inside it, so that the subdirectory listing has two
		// levels.
		Path folder = Files.createTempDirectory("doclinks");
		Files.createDirectories(folder.resolve("a/b"));
		// Doclink folders are kept per number; this test uses slot 1 for both the setter and the
		// getter.
		assertEquals(true, rpc("daemon.setDoclinkFolder", admin, 1, folder.toString()));
		assertEquals(folder.toString(), rpc("daemon.getDoclinkFolder", admin, 1));
		// by path: the bridge may take a number for either overload
		assertEquals("[\"/a/\",\"/a/b/\"]", rpc("daemon.getDoclinkFolderSubdirectories", admin, folder.toString()).toString().replace("\\/", "/"));

		// Update statements run against the daemon's own settings database, not against a
		// datasource.
		assertEquals(true, rpc("daemon.executeSettingsSQLStatementUpdate", admin, "CREATE TABLE admin_notes (note TEXT)"));
		assertEquals(true, rpc("daemon.executeSettingsSQLStatementUpdate", admin, "INSERT INTO admin_notes VALUES ('kept')"));
		// Query results come back as an array of rows, each row an array of strings.
		assertEquals("[[\"kept\"]]", rpc("daemon.executeSettingsPassThroughSQLQuery", admin, "SELECT note FROM admin_notes").toString());
		// a user without the administrator privilege reads nothing from it
		int userID = (Integer) rpc("user.addUser", admin, "clerk", "pw", "Cal", "Clerk", "clerk@example.com");
		// The clerk's session lacks the administrator privilege, so the result must not contain
		// the stored note.
		assertFalse(rpc("daemon.executeSettingsPassThroughSQLQuery", TestDaemon.login("clerk", "pw"), "SELECT note FROM admin_notes").toString().contains("kept"));
		assertEquals(true, rpc("user.deleteUser", admin, userID));
	}

	@Test
	void emailNotificationIsRefusedUnlicensed() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// Service 1 is active from the start. Service 0 cannot be activated without a licence, its
		// status stays false, and parameters.xml keeps "false".
		assertEquals(true, rpc("service.getServiceActiveStatusByServiceID", admin, 1));
		assertEquals(false, rpc("service.activateService", admin, 0));
		assertEquals(false, rpc("service.getServiceActiveStatusByServiceID", admin, 0));
		assertEquals("false", saved("EMN_service_active"));
		// Deactivating service 0 still succeeds even though it is already inactive.
		assertEquals(true, rpc("service.deactivateService", admin, 0));
	}

	@Test
	void madeUpLicencesAreRefused() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// The daemon starts with no licences, and these tests rely on that.
		assertEquals(0, ((JSONArray) rpc("license.getAllLicenseNumbers", admin)).length());
		String system = "DMN-00001234-ABC-A00-000-200";
		assertEquals(false, rpc("license.addLicense", admin, system, "E100", "0123456789abcdef0123456789abcdef"));
		assertEquals(false, rpc("license.addLicense", admin, "EMN-00005678-ABC-A00-005-200", "", "0123456789abcdef0123456789abcdef"));
		assertEquals(0, rpc("license.getNumLicenses", admin));
		assertEquals("", rpc("license.getSystemID", admin));
		// No licences.xml is written after refused additions.
		assertFalse(Files.exists(TestDaemon.workingDirectory.resolve("licenses.xml")));
		// Without a licence for the product code, both seat counts are -1 and a reservation gives
		// an empty string.
		assertEquals(-1, rpc("license.getTotalLicensedSeats", admin, "EMN"));
		assertEquals(-1, rpc("license.getAvailableSeatCountByProductCode", admin, "EMN"));
		assertEquals("", rpc("license.reserveLicensedSeat", admin, "EMN", "host"));
		assertEquals(false, rpc("license.removeLicense", admin, system));
	}

	@Test
	void recordedErrorsAreReadBackAndRemoved() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// a query on a table the settings database lacks records the SQLite error, twice
		for (int i = 0; i < 2; i++) rpc("daemon.executeSettingsPassThroughSQLQuery", admin, "SELECT * FROM no_such_table");
		// Each entry in the list is an array whose first three strings are the id, the message and
		// the date. The last entry is taken as the newest.
		JSONArray errors = (JSONArray) rpc("error.getErrorList", admin);
		JSONArray last = errors.getJSONArray(errors.length() - 1);
		int id = Integer.parseInt(last.getString(0));
		assertTrue(last.getString(1).contains("no such table"), last.toString());
		assertEquals(last.getString(1), rpc("error.getErrorMessageByErrorID", admin, id));
		assertEquals(last.getString(2), rpc("error.getErrorDateByErrorID", admin, id));
		// The stack trace names the class that ran the query.
		assertTrue(((String) rpc("error.getStackTraceByErrorID", admin, id)).contains("Database_SQLiteDB"));

		// the debug parameters recorded with it, although it is not the first error of the log
		assertTrue(rpc("error.getJREDebugParameterList", admin, id).toString().contains("[\"javaversion\",\"" + System.getProperty("java.version") + "\"]"));
		// The error carries 6 daemon debug parameters and 2 operation debug parameters.
		assertEquals(6, rpc("error.getNumDaemonDebugParameters", admin, id));
		assertEquals(2, ((JSONArray) rpc("error.getOpDebugParameterList", admin, id)).length());

		assertEquals(true, rpc("error.removeErrorFromErrorLog", admin, id));
		// Removing one error lowers the count by exactly one from the list read above.
		assertEquals(errors.length() - 1, rpc("error.getNumErrors", admin));
		assertEquals(true, rpc("error.removeAllErrorsFromErrorLog", admin));
		assertEquals(0, rpc("error.getNumErrors", admin));
		assertEquals(0, ((JSONArray) rpc("error.getErrorIDList", admin)).length());
	}

	@Test
	void metnetSettingsAreKept() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		assertEquals(true, rpc("metnet.setMETNETUrl", admin, "https://metnet.example.test/api"));
		assertEquals("https://metnet.example.test/api", rpc("metnet.getMETNETUrl", admin));
		// An empty URL is refused.
		assertEquals(false, rpc("metnet.setMETNETUrl", admin, ""));
		assertEquals(true, rpc("metnet.setMETNETORGUID", admin, "ORG-7"));
		assertEquals("ORG-7", rpc("metnet.getMETNETORGUID", admin));
		assertEquals(true, rpc("metnet.setMETNETPassword", admin, "metnet-secret"));
		// parameters.xml must not hold the password in plain text, yet
		// Manager_EncryptionManager.decryptString has to give it back.
		String stored = saved("METNET_PASSWORD");
		assertNotEquals("metnet-secret", stored);
		assertEquals("metnet-secret", Manager_EncryptionManager.decryptString(stored));
		// a user's own METNET credentials are kept in the METx2 database of the session's datasource; this session has none
		assertEquals(false, rpc("metnet.updateMETNETCredentials", admin, "uid", "password"));
	}

	/** What the telnet admin console writes back to a client that types the lines. */
	static String telnetConsole(String lines) throws Exception {
		// Port 0 lets the system pick a free port, and the backlog of 1 matches the single client.
		// Both sockets are closed by the try block.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
			// The client connects before accept, so accept returns at once. The console then runs
			// on its own thread while this thread talks to it.
			new Thread(new Daemon_TelnetAdminProcessRequest(server.accept(), 0)).start();
			// The 10 second timeout makes a hung console fail the test instead of blocking it.
			client.setSoTimeout(10000);
			client.getOutputStream().write(lines.getBytes(StandardCharsets.UTF_8));
			// readAllBytes returns only when the console closes the connection, so the whole
			// transcript is returned at once.
			return new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void telnetConsoleChecksTheLogin() throws Exception {
		TestDaemon.start();
		// Lines end in CR LF, and a good login followed by LOGOUT prints the logout notice for
		// ADMIN.
		assertTrue(telnetConsole("admin\r\nCHANGE_ME\r\nLOGOUT\r\n").contains("ADMIN logged out at"));
		// With a wrong password, no logout notice appears.
		assertFalse(telnetConsole("admin\r\nwrong\r\nLOGOUT\r\n").contains("logged out at"));
	}

	@Test
	void ldapBindTakesItsAddressAndAccountFromTheSettings() throws Exception {
		TestDaemon.start();
		// A plain loopback server socket stands in for the LDAP server, and the test only reads
		// what the client sends to it.
		try (ServerSocket ldap = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Daemon_SystemManager.setSystemParameterValue("LDAP_provider_url", "ldap://127.0.0.1:" + ldap.getLocalPort());
			Daemon_SystemManager.setSystemParameterValue("LDAP_security_principal", "uid=tester,dc=example,dc=test");
			Daemon_SystemManager.setSystemParameterValue("LDAP_security_credentials", "tester-secret");
			// connect runs on its own thread because it waits for a reply that the fake server
			// never sends.
			new Thread(Service_LDAPClient::connect).start();
			ldap.setSoTimeout(10000);
			try (Socket client = ldap.accept()) {
				client.setSoTimeout(10000);
				byte[] request = new byte[256];
				// Only one read of at most 256 bytes is taken, so the bind request has to arrive
				// within it. ISO_8859_1 maps each byte to one character, which lets the DN and
				// password be found as text.
				String bind = new String(request, 0, client.getInputStream().read(request), StandardCharsets.ISO_8859_1);
				assertTrue(bind.contains("uid=tester,dc=example,dc=test") && bind.contains("tester-secret"), bind);
			}
		}
	}

	@Test
	void helpShowsCommandsOptionsAndQualifiersOfTopicsXml() throws Exception {
		TestDaemon.start();
		StringWriter out = new StringWriter();
		// The input answers the prompts in turn: the show command, its tempdir option and the full
		// qualifier. The blank lines after them let the facility finish.
		Interactive_HelpFacility.telnetHelpFacility("HELP", new BufferedReader(new StringReader("show\ntempdir\nfull\n\n\n\n\n")), new PrintWriter(out));
		String help = out.toString();
		// The expected spacing and line endings are those of the help layout, so a change in
		// formatting breaks these checks.
		assertTrue(help.contains("SHOW     SET"), help);
		assertTrue(help.contains("VERSION    MODE    TEMPDIR    SPOOLDIR"), help);
		assertTrue(help.contains("Qualifiers:\r\n\n  /FULL"), help);
		assertTrue(help.contains("Shows the full path instead"), help);
	}
}
