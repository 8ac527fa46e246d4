/*
 * Drives the daemon's job scheduler, the e-mail notification tasks and the SMTP server
 * configuration. Some tests work through JSON-RPC. Others reach into Daemon_JobManager directly:
 * they build a Class_SubmittedJob, put it on the private execution queue by reflection and mark
 * the task as queued, doing by hand what submitting a task would do. Delivered mail is read from
 * the Maildir folder that the test SMTP server writes, by polling for a unique subject. Scheduler
 * timing depends on the 10-second scheduler pass set in TestDaemon.start, so several tests wait in
 * bounded loops.
 */
package com.solrenor.apps.metdaemon;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

class TaskSchedulerTest {

	/** The delivered message whose text holds the subject, waiting up to a minute. */
	static String deliveredMail(String subject) throws Exception {
		// Polls every 500 ms until the 60-second deadline. The Thread.sleep sits in the loop
		// update, so a missing Maildir folder (continue) also waits before the next check.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(500)) {
			if (!Files.isDirectory(TestDaemon.MAILDIR)) continue;
			try (Stream<Path> mails = Files.list(TestDaemon.MAILDIR)) {
				// Every file in the folder is read in full on each pass, and the first one whose
				// text contains the subject is returned.
				for (Path mail : (Iterable<Path>) mails::iterator) {
					String text = Files.readString(mail);
					if (text.contains(subject)) return text;
				}
			}
		}
		// Reached only when the minute runs out, which fails the test.
		throw new AssertionError("no mail with " + subject);
	}

	/** Puts the job on the scheduler's execution queue, as submitTask does. */
	static void queue(Class_SubmittedJob job) throws Exception {
		// The field is private and static, so reflection opens it and get(null) reads it without
		// an instance.
		Field queue = Daemon_JobManager.class.getDeclaredField("executionQueue");
		queue.setAccessible(true);
		((Vector<Object>) queue.get(null)).add(job);
	}

	/**
	 * True when the daemon's completed-job log for the task lists this job ID. The log returns IDs
	 * as strings, so the ID is compared in its string form, and a null log counts as not
	 * completed.
	 */
	static boolean completed(int taskID, int jobID) throws Exception {
		String[] jobs = Daemon_JobManager.getCompletedJobIDsByTaskID(taskID);
		return jobs != null && List.of(jobs).contains(Integer.toString(jobID));
	}

	@Test
	void reportMailingTaskIsScheduledAndItsJobMailsTheReport() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int report = (Integer) TestDaemon.rpc("report.addSQLPassThroughQueryReport", admin, "oslo", 1, "People", "in Oslo", "", "",
				"SELECT name FROM people WHERE city = 'Oslo'", TestDaemon.peopleDatasource(admin), true, false);
		int reader = (Integer) TestDaemon.rpc("user.addUser", admin, "reader", "pw", "Rita", "Reader", "reader@example.com");
		// System.nanoTime makes the subject unique, so deliveredMail cannot match a message left
		// in the Maildir by an earlier run.
		String subject = "Oslo people " + System.nanoTime();
		// The start date is today in the day-month-year form these task calls take.
		int taskID = (Integer) TestDaemon.rpc("service.addEMailNotificationXMinuteIntervalTask", admin, new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
				0, 0, 5, false, true, "oslo mail", "", "", report, false, new JSONArray(), new JSONArray(List.of(reader)), subject, "", "admin", "CHANGE_ME", "Default");

		assertTrue(TestDaemon.rpc("task.getTaskList", admin).toString().contains("oslo mail"));
		// A non-empty next execution date shows the task was scheduled when it was created.
		assertFalse(((String) TestDaemon.rpc("task.getTaskExecutionLongDateByTaskID", admin, taskID)).isEmpty());

		// the e-mail notification service stays behind its licence
		assertEquals(false, TestDaemon.rpc("service.activateService", admin, 0));
		assertEquals(false, TestDaemon.rpc("service.getServiceActiveStatusByServiceID", admin, 0));

		// from behind the check: the task's job as Service_EMailNotification.buildJob builds it,
		// queued as submitTask queues it, and run by the scheduler
		Class_Task task = Daemon_JobManager.getClassTask(taskID, null);
		// The chained assignment records the new job ID on the task as well, so the job and the
		// task refer to the same run.
		int jobID = task.submittedJobID = Daemon_JobManager.getNextJobID();
		Runnable mailing = new Job_SQLQueryReportEMailDistribution(jobID, report, "admin", "CHANGE_ME", new Vector<>(List.of("reader@example.com")),
				null, null, subject, "", false, "Default");
		// The task is marked as queued before its job is placed on the queue.
		task.inJobQueue = true;
		queue(new Class_SubmittedJob(jobID, taskID, "EMNSRDJ" + jobID, new Date(), mailing));

		// Blocks until the test SMTP server has written the message, for up to a minute.
		String mail = deliveredMail(subject);
		// The body must hold only the Oslo rows, and the header must name the one recipient.
		assertTrue(mail.contains("To: reader@example.com") && mail.contains("Ann") && mail.contains("Cid") && !mail.contains("Bob"), mail);
		// The mail can arrive before the job is logged as completed, so this waits up to 40 × 500
		// ms = 20 s more.
		for (int i = 0; i < 40 && !completed(taskID, jobID); i++) Thread.sleep(500);
		assertTrue(completed(taskID, jobID));

		// Once deactivated, the task reads back as inactive and can still be deleted.
		assertEquals(true, TestDaemon.rpc("task.setTaskActiveByTaskID", admin, taskID, false));
		assertEquals(false, TestDaemon.rpc("task.getTaskActiveByTaskID", admin, taskID));
		assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, taskID));
		assertFalse(TestDaemon.rpc("task.getTaskList", admin).toString().contains("oslo mail"));
	}

	@Test
	void newTasksAreFirstDueAtTheirStartDateAndTime() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int report = TestDaemon.peopleReport(admin, "everyone");
		// 86,400,000 ms is one day, so this is tomorrow's date in the day-month-year form the task
		// calls take.
		String tomorrow = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
		// Both schedule kinds are created through the same call pattern, with the kind spliced
		// into the method name.
		for (String schedule : new String[] { "XMinuteInterval", "DayInterval" }) {
			int taskID = (Integer) TestDaemon.rpc("service.addEMailNotification" + schedule + "Task", admin, tomorrow, 8, 30, 15, false, false, schedule + " mail", "", "",
					report, false, new JSONArray(), new JSONArray(), "People", "", "admin", "CHANGE_ME", "Default");
			// The hour 8 and minute 30 passed above must come back as 08:30:00 on the start date.
			// The schedule name is the assertion message.
			assertEquals(tomorrow + " 08:30:00", TestDaemon.rpc("task.getTaskExecutionShortDateByTaskID", admin, taskID), schedule);
			assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, taskID));
		}
	}

	@Test
	void dayOfMonthAndNthWeekdayTasksAreFirstDueOnAMatchingDay() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int report = TestDaemon.peopleReport(admin, "monthly");
		// 1 February 2030 is a Friday: the 15th, and the second Monday (the 11th), come later
		int monthly = (Integer) TestDaemon.rpc("service.addEMailNotificationDayMonthlyTask", admin, "01-02-2030", 8, 30, 15, false, "15th mail", "", "",
				report, false, new JSONArray(), new JSONArray(), "People", "", "admin", "CHANGE_ME", "Default");
		// The two Monday tasks are also created from a Friday start date.
		int weekly = (Integer) TestDaemon.rpc("service.addEMailNotificationWeeklyPeriodicTask", admin, "01-02-2030", 8, 30, 2, 2, 0, false, "Monday mail", "", "",
				report, false, new JSONArray(), new JSONArray(), "People", "", "admin", "CHANGE_ME", "Default");
		assertEquals("15-02-2030 08:30:00", TestDaemon.rpc("task.getTaskExecutionShortDateByTaskID", admin, monthly));
		assertEquals("11-02-2030 08:30:00", TestDaemon.rpc("task.getTaskExecutionShortDateByTaskID", admin, weekly));
		assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, monthly));
		assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, weekly));
	}

	@Test
	void aJobThatThrowsFailsAndIsRestarted() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		int report = TestDaemon.peopleReport(admin, "broken");
		String tomorrow = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
		int taskID = (Integer) TestDaemon.rpc("service.addEMailNotificationDayIntervalTask", admin, tomorrow, 8, 30, 1, false, false, "broken mail", "", "",
				report, false, new JSONArray(), new JSONArray(), "People", "", "admin", "CHANGE_ME", "Default");
		Class_Task task = Daemon_JobManager.getClassTask(taskID, null);
		int jobID = task.submittedJobID = Daemon_JobManager.getNextJobID();
		// The job's date is the task's start execution date, and its body does nothing but throw.
		Class_SubmittedJob job = new Class_SubmittedJob(jobID, taskID, "EMNSRDJ" + jobID, task.startExecutionDate, () -> { throw new IllegalStateException("broken job"); });
		task.inJobQueue = true;
		queue(job);

		// The job is run directly on the test thread, so its outcome can be checked at once.
		job.run();
		assertFalse(task.lastExecutionSuccessful);
		// A thrown exception marks the task's last execution as unsuccessful and leaves the job
		// not completed.
		assertFalse(job.jobCompleted);
		// Removal returns true only if the failed job is still on the execution queue, where it
		// can be run again.
		assertTrue(Daemon_JobManager.removeJobFromExecutionQueue(jobID));
		assertEquals(true, TestDaemon.rpc("task.deleteTask", admin, taskID));
	}

	@Test
	void smtpServerIsKeptAndUsedAndAnUnreachableOneFails() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// The server named local uses the test SMTP server's port.
		TestDaemon.rpc("daemon.addSMTPServerConfig", admin, "local", "127.0.0.1", Integer.toString(TestDaemon.SMTP_PORT), "daemon@example.com", "",
				false, false, false, false, false, false, "", "", "", false, false);
		// The server named nowhere uses port 1 on the loopback address, where no mail server is
		// expected to listen, so sending through it fails.
		TestDaemon.rpc("daemon.addSMTPServerConfig", admin, "nowhere", "127.0.0.1", "1", "daemon@example.com", "",
				false, false, false, false, false, false, "", "", "", false, false);
		assertTrue(TestDaemon.rpc("daemon.getSMTPServerList", admin).toString().contains("local"));
		// Reading smtp.xml directly shows the configuration was written to disk, not only kept in
		// memory.
		assertTrue(Files.readString(TestDaemon.workingDirectory.resolve("smtp.xml")).contains("nowhere"));

		String subject = "through local " + System.nanoTime();
		Vector<String> to = new Vector<>(List.of("someone@example.com"));
		// These arguments are in the order To, Cc, then Bcc, with the recipient given as To.
		assertTrue(Service_SMTPUnencryptedServer.sendEmailHTMLBodyOnly("local", to, null, null, subject, "<p>hello</p>"));
		assertTrue(deliveredMail(subject).contains("From: daemon@example.com"));
		String ccOnly = "copy only " + System.nanoTime();
		// With To null and only Cc set, the mail must still be sent and carry a Cc header.
		assertTrue(Service_SMTPUnencryptedServer.sendEmailHTMLBodyOnly("local", null, to, null, ccOnly, "<p>hello</p>"));
		assertTrue(deliveredMail(ccOnly).contains("Cc: someone@example.com"));
		// A failed connection is reported as false, not thrown.
		assertFalse(Service_SMTPUnencryptedServer.sendEmailHTMLBodyOnly("nowhere", to, null, null, "lost", "<p>lost</p>"));

		assertEquals(true, TestDaemon.rpc("daemon.deleteSMTPServerConfig", admin, "nowhere"));
		assertEquals(true, TestDaemon.rpc("daemon.deleteSMTPServerConfig", admin, "local"));
		assertFalse(Files.readString(TestDaemon.workingDirectory.resolve("smtp.xml")).contains("nowhere"));
	}

	@Test
	void smtpServerParametersOutliveAnUpdate() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		TestDaemon.rpc("daemon.addSMTPServerConfig", admin, "tuned", "127.0.0.1", Integer.toString(TestDaemon.SMTP_PORT), "daemon@example.com", "",
				false, false, false, false, false, false, "", "", "", false, false);
		Path smtp = TestDaemon.workingDirectory.resolve("smtp.xml");
		// The regular expression turns the self-closing server element named tuned into an open
		// element holding one extra parameter. $1 keeps the original attributes.
		Files.writeString(smtp, Files.readString(smtp).replaceFirst("(<server [^>]*name=\"tuned\"[^>]*)/>", "$1><parameter name=\"helo\" value=\"relay.example.com\"/></server>"));
		// Reloads the SMTP configuration from disk, so the manager holds the hand-added parameter
		// before the update below rewrites the file.
		Manager_SMTPServerManager.startup(Daemon_SystemManager.workingDirectory);
		assertEquals(true, TestDaemon.rpc("daemon.setServerAddressByServerName", admin, "tuned", "localhost"));
		// After the address change is saved, the extra parameter must still be in the file.
		assertTrue(Files.readString(smtp).contains("relay.example.com"));
		assertEquals(true, TestDaemon.rpc("daemon.deleteSMTPServerConfig", admin, "tuned"));
	}

	@Test
	void reportSentAsAnAttachmentIsDelivered() throws Exception {
		// No login happens in this test, so the daemon is started explicitly.
		TestDaemon.start();
		String subject = "attached" + System.nanoTime();
		assertTrue(Service_SMTPUnencryptedServer.sendEmailHTMLBodyAsAttachment("Default", new Vector<>(List.of("someone@example.com")), null, null, subject, "<p>report rows</p>", -1));
		String mail = deliveredMail(subject);
		// The HTML body is attached under the subject plus .html.
		assertTrue(mail.contains(subject + ".html") && mail.contains("<p>report rows</p>"), mail);
	}

	@Test
	void smtpServerIsNotRenamedOverAnother() throws Exception {
		String admin = TestDaemon.login("admin", "CHANGE_ME");
		// Two servers are created that differ only in name and sender address.
		for (String name : new String[] { "first", "second" })
			TestDaemon.rpc("daemon.addSMTPServerConfig", admin, name, "127.0.0.1", Integer.toString(TestDaemon.SMTP_PORT), name + "@example.com", "",
					false, false, false, false, false, false, "", "", "", false, false);
		// Renaming second to the name first, which is already taken, is refused.
		assertEquals(false, TestDaemon.rpc("daemon.updateSMTPServerConfigByName", admin, "second", "first", "127.0.0.1", Integer.toString(TestDaemon.SMTP_PORT),
				"second@example.com", "", false, false, false, false, false, false, "", "", "", false, false));
		String list = TestDaemon.rpc("daemon.getSMTPServerList", admin).toString();
		// Both sender addresses remain, so neither server was overwritten.
		assertTrue(list.contains("first@example.com") && list.contains("second@example.com"), list);
		assertEquals(true, TestDaemon.rpc("daemon.deleteSMTPServerConfig", admin, "first"));
		assertEquals(true, TestDaemon.rpc("daemon.deleteSMTPServerConfig", admin, "second"));
	}

	@Test
	void systemMaintenanceRunsOnItsScheduleAndPurges() throws Exception {
		TestDaemon.start();
		// An error entry dated 2001, old enough for the maintenance purge to remove.
		String stale = "<error id=\"424242\" message=\"stale\" stacktrace=\"\" date=\"01-01-2001\" dateformat=\"dd-MM-yyyy\"/>";
		Path errorlog = TestDaemon.workingDirectory.resolve("errorlog.xml");
		// Records a current error, which also makes sure errorlog.xml exists before it is edited.
		Daemon_ErrorHandling.recordError(new Exception("now"));
		// The read and write of the file happen while holding the Daemon_XMLOperations class
		// monitor, so they cannot interleave with other code that synchronizes on that class.
		synchronized (Daemon_XMLOperations.class) {
			Files.writeString(errorlog, Files.readString(errorlog).replace("</errors>", stale + "</errors>"));
		}
		String idle = Daemon_SessionManager.createNewSession();
		// A last use at the epoch makes the session look idle for decades.
		Daemon_SessionManager.getSessionBySessionID(idle).lastUse = new Date(0);
		// The baseline count, taken before waiting, so that a new maintenance run can be detected.
		int runs = completedRuns();

		// every 3 minutes, so the next run comes within 3 minutes and a scheduler pass
		for (int i = 0; i < 400 && completedRuns() == runs; i++) Thread.sleep(500);
		assertTrue(completedRuns() > runs);
		// One maintenance run must purge the stale error, keep the current one and drop the idle
		// session.
		assertFalse(Files.readString(errorlog).contains("424242"));
		assertTrue(Files.readString(errorlog).contains("message=\"now\""));
		assertNull(Daemon_SessionManager.getSessionBySessionID(idle));
	}

	@Test
	void recurringTaskThatFailsToTheRetryLimitIsScheduledAgain() throws Exception {
		TestDaemon.start();
		int taskID = Daemon_JobManager.addTask("failing every hour", "", "", 99, 6, "60", "", -1, -1, false);
		Class_Task task = Daemon_JobManager.getClassTask(taskID, null);
		int jobID = Daemon_JobManager.getNextJobID();
		// The job is dated tomorrow and does nothing, so the scheduler does not run it before
		// endJob is called by hand.
		Class_SubmittedJob job = new Class_SubmittedJob(jobID, taskID, "failing", new Date(System.currentTimeMillis() + 86400000L), () -> {});
		// The job starts as if it had already failed 100 times.
		job.failedExecutionRetries = 100;
		task.inJobQueue = true;
		queue(job);

		// The non-empty message list ends the job as a failure.
		Daemon_JobManager.endJob(jobID, taskID, "failing", new Date(), new Date(), new Vector<>(List.of("failed")));
		// The test expects the recurring task to leave the job queue, so the scheduler can queue
		// it again.
		assertFalse(task.inJobQueue);
		assertTrue(Daemon_JobManager.deleteTask(taskID));
	}

	@Test
	void jobLogKeepsMoreEntriesThanJobsMayRunAtOnce() throws Exception {
		TestDaemon.start();
		// Eleven completed-job log entries for task ID 424243, which belongs to no task made here.
		for (int i = 0; i < 11; i++) Daemon_JobManager.addJobLog(Daemon_JobManager.getNextJobID(), 424243, "logged", new Date(), new Date(), new Date(), new Vector<>());
		// purgeOldEvents is private, so it is opened and invoked by reflection with a null target
		// because it is static.
		java.lang.reflect.Method purge = Daemon_JobManager.class.getDeclaredMethod("purgeOldEvents");
		purge.setAccessible(true);
		purge.invoke(null);
		// No entries may be purged.
		assertEquals(11, Daemon_JobManager.getCompletedJobIDsByTaskID(424243).length);
	}

	static int completedRuns() {
		// Counts the logged runs of the system maintenance task, treating a null log as zero.
		String[] jobs = Daemon_JobManager.getCompletedJobIDsByTaskID(Daemon_SystemManager.sysMaintTaskID);
		return jobs == null ? 0 : jobs.length;
	}
}
