/*
 * Starts the shared daemon, then expects an HTTP page and the user and parameter files it writes
 * into the copied working directory.
 */
package com.solrenor.apps.metdaemon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class METDaemonStartTest {

	@Test
	void daemonStartsAndAnswersClientInfo() throws Exception {
		TestDaemon.start();

		String page = TestDaemon.http("/client.info", null);

		assertTrue(page.contains("value='127.0.0.1;"), page);
		assertTrue(Files.exists(TestDaemon.workingDirectory.resolve("users.xml")));
		// TestDaemon.start writes parameters.xml with four parameters, none of them
		// JOB_SCHEDULER_active, so finding that name means the daemon rewrote the file with more
		// parameters.
		assertTrue(Files.readString(TestDaemon.workingDirectory.resolve("parameters.xml")).contains("JOB_SCHEDULER_active"));
	}
}
