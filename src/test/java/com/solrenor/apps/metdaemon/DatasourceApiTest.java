/*
 * Runs the same sequence against PostgreSQL, MariaDB and SQLite datasources through JSON-RPC.
 * runJobs registers a datasource, authenticates a session on it, then creates, fills, queries,
 * updates and deletes a table, and finally removes the datasource. It checks each reply, the
 * datasources.xml file and the session's shared JDBC connection. Two more tests cover the error
 * messages a session keeps and a PostgreSQL function called as a procedure.
 */
package com.solrenor.apps.metdaemon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Datasources on PostgreSQL, MariaDB and SQLite over JSON-RPC. The servers, the database
 * metdaemon_test and its user metdaemon / metdaemon on localhost are those that .ci/run sets up.
 */
class DatasourceApiTest {

	static Object rpc(String method, Object... params) throws Exception {
		return TestDaemon.rpc(method, params);
	}

	/**
	 * This builds the JSON array form the RPC calls expect for lists of column names, values and
	 * criteria.
	 */
	static JSONArray a(String... values) {
		return new JSONArray(Arrays.asList(values));
	}

	/**
	 * The check is a plain text search for the quoted name in datasources.xml.
	 */
	static boolean registered(String name) throws Exception {
		return Files.readString(TestDaemon.workingDirectory.resolve("datasources.xml")).contains("\"" + name + "\"");
	}

	/** Registers the datasource with the call, runs the data calls on it and removes it. */
	static void runJobs(String addCall, String serviceName, int port) throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// The port makes the name unique per driver; SQLite passes 0 and so gets test0.
		String name = "test" + port;
		// the datasource's structure must exist; the first column alias adds it
		assertEquals(-1, rpc(addCall, admin, name, name, "localhost", serviceName, port, 999, "", ""));
		// Structure 50 is created by adding its first column alias, after which the same add call
		// succeeds.
		assertEquals(true, rpc("structure.addColumnAlias", admin, 50, "items", "name", "Item"));
		int ds = (Integer) rpc(addCall, admin, name, name, "localhost", serviceName, port, 50, "", "");
		assertTrue(ds >= 0 && registered(name));

		// A new session is unauthenticated until authenticateDB succeeds for this datasource.
		String session = (String) rpc("session.createNewSession");
		assertEquals(true, rpc("session.authenticateDB", session, "metdaemon", "metdaemon", ds));
		assertEquals(true, rpc("session.setDatasourceIDBySessionID", session, ds));
		// The result is not checked, so any table left over from an earlier run is removed either
		// way.
		rpc("database.executeSQLStatementBySessionID", session, ds, "DROP TABLE IF EXISTS items");
		assertEquals(true, rpc("database.executeSQLStatementBySessionID", session, ds, "CREATE TABLE items (id INTEGER, name VARCHAR(20))"));
		assertEquals(true, rpc("database.insertRowByAuxTable", session, "items", a("id", "name"), a("1", "bolt")));
		assertEquals(true, rpc("database.executePreparedStatementUpdateBySessionID", session, "INSERT INTO items (id, name) VALUES (2, ?)", a("nut")));
		// The session's connection is kept here to check below that later calls reuse it.
		Connection connection = Daemon_SessionManager.getSessionDBConnection(session);

		assertTrue(rpc("database.getAllTableNames", session).toString().contains("\"items\""));
		String columns = rpc("database.getColumnNamesByTableName", session, "items").toString();
		assertTrue(columns.contains("\"id\"") && columns.contains("\"name\""), columns);
		// The four arrays are the columns to return, the criteria columns, the restriction codes
		// and the values. Restriction 0 with value 2 selects only the nut row.
		assertEquals("[[\"nut\"]]", rpc("database.getMultipleColumnDataByTableByCriteria", session, "items", a("name"), a("id"), a("0"), a("2")).toString());
		// restriction 8 is "not greater than"
		assertEquals("[[\"bolt\"]]", rpc("database.getMultipleColumnDataByTableByCriteria", session, "items", a("name"), a("id"), a("8"), a("1")).toString());
		assertEquals(-1, rpc("database.getDataTypeByTableNameByColumnName", session, "items", "no_such_column"));
		// This renames the row with id 2 to washer, using the same criteria form as the queries.
		assertEquals(true, rpc("database.setMultipleColumnDataByAuxTableByColumnByCriteria", session, "items", a("name"), a("washer"), a("id"), a("0"), a("2")));
		assertEquals("[[\"2\"]]", rpc("database.executePreparedStatementBySessionID", session, "SELECT id FROM items WHERE name = ?", a("washer")).toString());
		// a parameter is bound as a string, and compares with a number column too
		assertEquals("[[\"washer\"]]", rpc("database.executePreparedStatementBySessionID", session, "SELECT name FROM items WHERE id > ?", a("1")).toString());
		// Deleting the row with id 1 leaves only 2, washer, as the next query shows.
		assertEquals(true, rpc("database.deleteRowByAuxTableByCriteria", session, "items", a("id"), a("0"), a("1")));
		assertEquals("[[\"2\",\"washer\"]]", rpc("database.executeSQLQueryBySessionID", session, "SELECT id, name FROM items").toString());
		// the calls share the session's connection and leave it open
		assertSame(connection, Daemon_SessionManager.getSessionDBConnection(session));
		assertFalse(connection.isClosed());
		// a failed query gives no rows
		assertEquals(JSONObject.NULL, rpc("database.executeSQLQueryBySessionID", session, "SELECT id FROM no_such_table"));

		assertEquals(true, rpc("datasource.deleteDatasource", admin, ds));
		assertFalse(registered(name));
	}

	@Test
	void sessionKeepsTheReasonOfARefusedLoginAndOfAFailedCall() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// TestDaemon.postgreSQLDatasource registers a PostgreSQL datasource under the given name
		// and returns its id.
		int ds = TestDaemon.postgreSQLDatasource(admin, "pgerrors");
		String refused = (String) rpc("session.createNewSession");
		assertEquals(false, rpc("session.authenticate", refused, "admin", "wrong"));
		// A refused login leaves a non-empty reason on the session that tried it.
		assertNotEquals("", rpc("session.getLastAuthenticationError", refused));
		String session = (String) rpc("session.createNewSession");
		assertEquals(false, rpc("session.authenticateDB", session, "metdaemon", "wrong", ds));
		assertNotEquals("", rpc("session.getLastAuthenticationError", session));
		assertEquals(true, rpc("session.authenticateDB", session, "metdaemon", "metdaemon", ds));
		assertEquals(true, rpc("session.setDatasourceIDBySessionID", session, ds));
		// TestDaemon.rpc reports the failed call as an AssertionError, and the session keeps the
		// driver's message naming the missing table.
		assertThrows(AssertionError.class, () -> rpc("database.executePreparedStatementBySessionID", session, "SELECT id FROM no_such_table", a()));
		assertTrue(rpc("session.getLastGeneralError", session).toString().contains("no_such_table"));
		assertEquals(true, rpc("datasource.deleteDatasource", admin, ds));
	}

	@Test
	void postgreSQL() throws Exception {
		runJobs("datasource.addPostgreSQLDatasource", "metdaemon_test", 5432);
	}

	@Test
	void postgreSQLProcedureGivesItsRows() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int ds = TestDaemon.postgreSQLDatasource(admin, "pgcall");
		String session = (String) rpc("session.createNewSession");
		assertEquals(true, rpc("session.authenticateDB", session, "metdaemon", "metdaemon", ds));
		assertEquals(true, rpc("session.setDatasourceIDBySessionID", session, ds));
		// The function doubles its argument, so calling it with 5 should return 10.
		rpc("database.executeSQLStatementBySessionID", session, ds, "CREATE OR REPLACE FUNCTION twice(x integer) RETURNS integer AS 'SELECT x * 2' LANGUAGE sql");
		// the caller writes the call, as for every driver
		assertEquals("[[\"10\"]]", rpc("database.executeCallableStatementBySessionID", session, "call twice", a("5")).toString());
		assertEquals(true, rpc("datasource.deleteDatasource", admin, ds));
	}

	@Test
	void mariaDB() throws Exception {
		runJobs("datasource.addMySQLDatasource", "metdaemon_test", 3306);
	}

	@Test
	void sqlite() throws Exception {
		// The daemon is started before its working directory is used to build the SQLite file
		// path.
		TestDaemon.start();
		runJobs("datasource.addSQLiteDBDatasource", TestDaemon.workingDirectory.resolve("test.db").toString(), 0);
	}
}
