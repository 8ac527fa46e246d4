package com.solrenor.apps.metdaemon;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One daemon for the whole test run, started by METDaemon.main on a copy of the shipped working
 * directory, with the web server on a free port.
 */
final class TestDaemon {

	/** The SMTP server that .ci/run starts, and the Maildir it delivers to. */
	static final int SMTP_PORT = 2525;
	static final Path MAILDIR = Paths.get("/tmp/metdaemon-mail/new");

	static Path workingDirectory;
	static int port;

	static synchronized void start() throws Exception {
		if (workingDirectory != null) return;
		Path shipped = Paths.get("workingdirectory");
		Path copy = Files.createTempDirectory("metdaemon");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = copy.resolve(shipped.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// the scheduler at its shortest pass, and mail to the SMTP server that .ci/run starts
		String[][] parameters = { { "HTTP_webapp_port", Integer.toString(port) }, { "JOB_SCHEDULER_sleep", "10000" },
				{ "SMTP_mail_relay", "127.0.0.1" }, { "SMTP_mail_relay_port", Integer.toString(SMTP_PORT) } };
		StringBuilder xml = new StringBuilder("<parameters>");
		for (String[] p : parameters) xml.append("<parameter name=\"" + p[0] + "\" value=\"" + p[1] + "\" default=\"" + p[1] + "\"/>");
		Files.writeString(copy.resolve("parameters.xml"), xml.append("</parameters>").toString());
		Thread daemon = new Thread(() -> {
			try { METDaemon.main(new String[] { "--workingdirectory=" + copy }); } catch (Exception e) { e.printStackTrace(); }
		});
		daemon.setDaemon(true);
		daemon.start();
		for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
			try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (Exception e) { if (System.currentTimeMillis() > end) throw e; }
		}
		workingDirectory = copy;
	}

	/** The response body of a GET or (with a body) a POST to the daemon. */
	static String http(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
		}
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) in.transferTo(bytes);
			return bytes.toString(StandardCharsets.UTF_8);
		}
	}

	/** The result of a JSON-RPC call on /JSON/: a String, Integer, Boolean or JSONArray. */
	static Object rpc(String method, Object... params) throws Exception {
		JSONObject request = new JSONObject();
		request.put("id", 1);
		request.put("method", method);
		request.put("params", new JSONArray(Arrays.asList(params)));
		JSONObject response = new JSONObject(http("/JSON/", request.toString()));
		if (!response.has("result")) throw new AssertionError(response.toString());
		return response.get("result");
	}

	/** A new session, authenticated as the user when the password is right. */
	static String login(String userName, String password) throws Exception {
		start();
		String sessionID = (String) rpc("session.createNewSession");
		rpc("session.authenticate", sessionID, userName, password);
		return sessionID;
	}

	/** A new SQLite datasource holding the table people (name, city): Ann and Cid of Oslo, Bob of Rome. */
	static int peopleDatasource(String adminSession) throws Exception {
		Path db = Files.createTempFile("people", ".db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
			s.executeUpdate("CREATE TABLE people (name TEXT, city TEXT)");
			s.executeUpdate("INSERT INTO people VALUES ('Ann', 'Oslo'), ('Bob', 'Rome'), ('Cid', 'Oslo')");
		}
		int datasource = (Integer) rpc("datasource.addDatasource", adminSession, db.getFileName().toString(), "people", 1, Constants.DATABASE_DRIVER_SQLITE, "", "");
		rpc("datasource.setServiceNameByDatasourceID", adminSession, datasource, db.toString());
		return datasource;
	}

	/** A new pass-through report of every name in a new people datasource. */
	static int peopleReport(String adminSession, String name) throws Exception {
		return (Integer) rpc("report.addSQLPassThroughQueryReport", adminSession, name, 1, "People", "", "", "", "SELECT name FROM people",
				peopleDatasource(adminSession), true, false);
	}

	/** A new datasource on the PostgreSQL database metdaemon_test of localhost. */
	static int postgreSQLDatasource(String adminSession, String name) throws Exception {
		int datasource = (Integer) rpc("datasource.addDatasource", adminSession, name, name, 1, Constants.DATABASE_DRIVER_POSTGRESQL, "", "");
		rpc("datasource.setAddressByDatasourceID", adminSession, datasource, "localhost");
		rpc("datasource.setPortByDatasourceID", adminSession, datasource, 5432);
		rpc("datasource.setServiceNameByDatasourceID", adminSession, datasource, "metdaemon_test");
		return datasource;
	}
}
