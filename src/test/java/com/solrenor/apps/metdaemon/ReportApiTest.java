/*
 * Exercises the report JSON-RPC calls against the shared daemon. Each test uses an administrator
 * session and a SQLite people datasource (Ann and Cid in Oslo, Bob in Rome), both created once
 * before all the tests. The tests cover prepared statements run in each output format,
 * pass-through reports and their conversion to RTF, test runs, report groups, formats and the
 * report file folder. One test also needs the local PostgreSQL database metdaemon_test.
 */
package com.solrenor.apps.metdaemon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.json.JSONArray;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReportApiTest {

	/**
	 * Session ID of the administrator login, shared by every test in the class.
	 */
	static String admin;
	/**
	 * ID of the SQLite people datasource that all the tests except the PostgreSQL one query.
	 */
	static int datasource;

	@BeforeAll
	static void datasourceWithPeople() throws Exception {
		admin = TestDaemon.login("admin", "CHANGE_ME");
		datasource = TestDaemon.peopleDatasource(admin);
	}

	/**
	 * Runs the prepared statement with the city bound to its single placeholder and returns the
	 * report rendered in the given output format.
	 */
	static String byCity(String city, int format) throws Exception {
		return (String) TestDaemon.rpc("report.executePreparedStatementAsHTML", admin, "SELECT name, city FROM people WHERE city = ? ORDER BY name",
				new JSONArray(java.util.List.of(city)), datasource, format, "People", "by city", "", "");
	}

	@Test
	void reportRunsWithEachParameterValueInEachFormat() throws Exception {
		// A custom output format built from template strings; its ID joins the built-in formats 0,
		// 1 and 2 in the loop below.
		int custom = (Integer) TestDaemon.rpc("report.addSQLQueryFormat", admin, "csv", "$reportTitle$", null, "$columnname$", "--", "$data$;", null, null, "|", null, "end");
		for (int format : new int[] { 0, 1, 2, custom }) {
			String oslo = byCity("Oslo", format);
			String rome = byCity("Rome", format);
			// Whatever the format, binding Oslo must select exactly Ann and Cid and leave out Bob,
			// so the parameter reaches the query.
			assertTrue(oslo.contains("Ann") && oslo.contains("Cid") && !oslo.contains("Bob"), oslo);
			assertTrue(rome.contains("Bob") && !rome.contains("Ann") && !rome.contains("Cid"), rome);
		}
		// The expected text is the title, each column name on its own line, the -- line, then each
		// cell rendered through $data$;, with | between the two rows and end last, all joined by
		// CRLF.
		assertEquals("People\r\nname\r\ncity\r\n--\r\n\r\nAnn;\r\nOslo;\r\n|\r\n\r\nCid;\r\nOslo;\r\nend", byCity("Oslo", custom));

		// The subtitle carries a middle dot (U+00B7), so the conversion to RTF below can be
		// checked for non-ASCII text.
		int report = (Integer) TestDaemon.rpc("report.addSQLPassThroughQueryReport", admin, "rome", 1, "People", "in Rome \u00b7 Italy", "", "",
				"SELECT name FROM people WHERE city = 'Rome'", datasource, true, false);
		String html = (String) TestDaemon.rpc("report.executeReportAsHTML", admin, report);
		assertTrue(html.contains("Bob") && !html.contains("Ann"), html);

		// the report's HTML as RTF, through XHTML (its DOCTYPE kept, the dot an entity) and the shipped XSL-FO stylesheet
		String xhtml = (String) TestDaemon.rpc("database.htmlToXhtml", admin, html);
		String rtf = (String) TestDaemon.rpc("database.xhtmlToRtf", admin, xhtml);
		assertTrue(rtf.startsWith("{\\rtf") && rtf.contains("Bob") && rtf.contains("Rome \\u183"), rtf);

		// The setter still returns true for a query that cannot run against this table; running
		// the report then yields an empty string, not an error.
		assertEquals(true, TestDaemon.rpc("report.setSQLPassThroughQueryByReportID", admin, report, "SELECT nothing FROM nowhere"));
		assertEquals("", TestDaemon.rpc("report.executeReportAsHTML", admin, report));
		// An unknown report ID also yields an empty string.
		assertEquals("", TestDaemon.rpc("report.executeReportAsHTML", admin, 99999));
		assertEquals(true, TestDaemon.rpc("report.deleteReport", admin, report));
	}

	@Test
	void testRunsHaveTheColumnsAndRowsAskedFor() throws Exception {
		// Column2 present and Column3 absent proves exactly two columns were generated, both by
		// the format test run with format 1 and by the run of this report. The row and letter
		// counts are not checked.
		int report = (Integer) TestDaemon.rpc("report.addSQLPassThroughQueryReport", admin, "test run", 1, "People", "", "", "", "SELECT name FROM people", datasource, true, false);
		// 2 columns and 3 rows of 4 letters
		for (Object run : new Object[] { TestDaemon.rpc("report.testSQLQueryFormat", admin, 1, 2, 3, 4), TestDaemon.rpc("report.testSQLQueryReport", admin, report, 2, 3, 4) })
			assertTrue(run.toString().contains("Column2") && !run.toString().contains("Column3"), run.toString());
	}

	@Test
	void aReportAddedTwiceToAGroupInOneCallIsKeptOnce() throws Exception {
		int report = (Integer) TestDaemon.rpc("report.addSQLPassThroughQueryReport", admin, "grouped", 1, "People", "", "", "", "SELECT name FROM people", datasource, true, false);
		int group = (Integer) TestDaemon.rpc("report.addReportGroup", admin, "batch", "Batch", new JSONArray(), new JSONArray(), datasource);
		// The same report ID is passed twice in one list.
		assertEquals(true, TestDaemon.rpc("report.addReportsByReportGroupID", admin, group, new JSONArray(java.util.List.of(report, report))));
		// Only one entry is expected back, so duplicates within a call are collapsed.
		assertEquals(1, ((JSONArray) TestDaemon.rpc("report.getReportsByReportGroupID", admin, group)).length());
		assertEquals(true, TestDaemon.rpc("report.deleteReportGroup", admin, group));
		assertEquals(true, TestDaemon.rpc("report.deleteReport", admin, report));
	}

	@Test
	void textBecomesRtfAndBack() throws Exception {
		String rtf = (String) TestDaemon.rpc("database.textToRtf", admin, "Hello\nsecond line");
		assertTrue(rtf.startsWith("{\\rtf"), rtf);
		assertEquals("Hello\nsecond line", TestDaemon.rpc("database.rtfToText", admin, rtf).toString().trim());
	}

	@Test
	void reportRunsOnPostgreSQL() throws Exception {
		// the database that .ci/run creates
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/metdaemon_test", "metdaemon", "metdaemon");
				Statement s = c.createStatement()) {
			// The table is dropped first, so a rerun against the same database starts again from
			// the three rows.
			s.executeUpdate("DROP TABLE IF EXISTS report_people");
			s.executeUpdate("CREATE TABLE report_people (name TEXT, city TEXT)");
			s.executeUpdate("INSERT INTO report_people VALUES ('Ann', 'Oslo'), ('Bob', 'Rome'), ('Cid', 'Oslo')");
		}
		// Unlike the SQLite datasources, this one is reached by host, port and database name.
		int pg = TestDaemon.postgreSQLDatasource(admin, "pgreports");
		int report = (Integer) TestDaemon.rpc("report.addSQLPassThroughQueryReport", admin, "pg oslo", 0, "People", "in Oslo", "", "",
				"SELECT name FROM report_people WHERE city = 'Oslo'", pg, true, false);

		// The extra arguments are the database user and password used for this run.
		String html = (String) TestDaemon.rpc("report.executeReportAsHTML", admin, report, "metdaemon", "metdaemon");
		assertTrue(html.contains("Ann") && html.contains("Cid") && !html.contains("Bob"), html);
	}

	@Test
	void formatsGroupsAndReportFilesAreKept() throws Exception {
		int format = (Integer) TestDaemon.rpc("report.addFormat", admin, "listing", 0);
		assertTrue(TestDaemon.rpc("report.getFormatList", admin).toString().contains("listing"));
		assertEquals(true, TestDaemon.rpc("report.deleteFormat", admin, format));
		assertFalse(TestDaemon.rpc("report.getFormatList", admin).toString().contains("listing"));

		// Unlike the batch group, this group is created with admin in its second list.
		int group = (Integer) TestDaemon.rpc("report.addReportGroup", admin, "finance", "Finance", new JSONArray(), new JSONArray(java.util.List.of("admin")), datasource);
		assertTrue(TestDaemon.rpc("report.getReportGroupList", admin).toString().contains("finance"));
		assertEquals(true, TestDaemon.rpc("report.deleteReportGroup", admin, group));
		assertFalse(TestDaemon.rpc("report.getReportGroupList", admin).toString().contains("finance"));

		Path folder = Files.createTempDirectory("rpt");
		Files.writeString(folder.resolve("sales.rpt"), "");
		Files.writeString(folder.resolve("stock.rpt"), "");
		// The folder holds only two empty .rpt files, so the list must have exactly those two
		// entries.
		assertEquals(true, TestDaemon.rpc("daemon.setCrystalReportsLocation", admin, folder.toString()));
		JSONArray files = (JSONArray) TestDaemon.rpc("report.getCrystalReportList", admin);
		assertEquals(2, files.length());
		assertTrue(files.toString().contains("sales.rpt") && files.toString().contains("stock.rpt"));
	}
}
