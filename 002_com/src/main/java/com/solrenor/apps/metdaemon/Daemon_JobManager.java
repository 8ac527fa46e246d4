/*
 * Schedules and runs tasks. A daemon thread wakes every JOB_SCHEDULER_SLEEP milliseconds, turns
 * eligible Class_Task entries in taskQueue into Class_SubmittedJob entries in executionQueue
 * through submitTask, and starts each queued job on its own thread up to a concurrency cap. Jobs
 * report back through startJob and endJob, which update the owning task, retry or drop the job,
 * prepend a Class_JobLogEntry to jobLog, and then either delete a finished one-off task or write
 * the task list out. All state is static and shared by the scheduler thread, the job threads and
 * outside callers; some methods are synchronized on the class, while the loop reads the queues
 * without locking. Tasks with a type above 9999 are read from and rewritten to tasks.xml in the
 * working directory, and most accessors return -1, null or false for a negative ID or an unknown
 * task instead of throwing.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.date.DateUtil;
import com.solrenor.lib.string.StringUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// ****************************
// Job Scheduler
// ****************************

public class Daemon_JobManager implements Runnable {

    // NOTE: The interface for the job manager is Class_Task. The executable jobs are built based on Class_Task.

    public static String moduleName = "JOBSCHD";

    /**
     * Jobs waiting, running or being retried. submitTask appends to it, the scheduler loop starts
     * entries whose start date has passed, and endJob removes an entry once the job succeeds or
     * runs out of retries.
     */
    private static Vector executionQueue = new Vector();     // Collection of class_jobs
    /**
     * Every known task, whether loaded from tasks.xml or added at run time. getClassTask searches
     * it in order, and syncTasksXML writes the entries with a type above 9999 back to disk.
     */
    private static Vector taskQueue = new Vector();          // Collection of class_task
    /**
     * Finished-job records, newest first, because addClassJobLogEntryToJobLog inserts at index 0.
     * purgeOldEvents relies on that order when it keeps only the first JOB_SCHEDULER_MAX_JOB_LOG
     * recent entries.
     */
    private static Vector jobLog = new Vector();             // Job log

    /**
     * Read by startup from JOB_SCHEDULER_active, with a default of true. When it is false, startup
     * returns before any settings are read, no scheduler thread is started and no tasks are
     * loaded.
     */
    private static boolean JOB_SCHEDULER_ACTIVE;
    /**
     * Upper bound on jobs started or running in one loop pass. It is compared with
     * jobsInExecution, and startup bounds it to the range 2 to 250 with a default of 10.
     */
    private static int JOB_SCHEDULER_MAX_JOBS_EXECUTING;
    /**
     * Milliseconds slept between loop passes. The default of 90000 gives a pass roughly every 90
     * seconds plus the time the pass itself takes, and startup bounds it to 10000 to 450000.
     */
    private static int JOB_SCHEDULER_SLEEP;                 // Sleep between job execution loops
    /**
     * Re-read on every purgeOldEvents call rather than only at startup, so a changed system
     * parameter takes effect on the next loop pass without a restart.
     */
    private static int JOB_SCHEDULER_STALE_HOURS;           // Age in hours of stale job messages
    /**
     * Also re-read on every purgeOldEvents call. Entries beyond this count, counted from the
     * newest one, are removed from jobLog.
     */
    private static int JOB_SCHEDULER_MAX_JOB_LOG;           // Max size of job log in lines
    /**
     * Look-ahead window for submitting tasks. With 30, a task due within the next 30 minutes, or
     * already overdue, is submitted on the current pass instead of waiting for the next one.
     */
    private static int JOB_SCHEDULER_TRIGGER_MINUTES;       // For repeating tasks, trigger event to fire if time for the next execution is less than this value in minutes
    /**
     * endJob compares a failing job's retry count with this value. With the default of 10,
     * failures 1 to 9 restart the job, and the 10th removes it from executionQueue.
     */
    private static int JOB_SCHEDULER_MAX_RETRIES;           // Maximum number of retry attempts after a task failure
    /**
     * Declared protected so other classes in the package can read it. startup sets it from
     * JOB_SCHEDULER_job_restart_delay, bounded to 1 to 1440 minutes.
     */
    protected static int JOB_SCHEDULER_JOB_RESTART_MINUTES; // Restart a failed job in this many minutes

    /**
     * Source of submitted job IDs, handed out by getNextJobID. submitTask takes a fresh ID for
     * every submission attempt, even an attempt that builds no job.
     */
    private static int nextJobID = 0;                           // Job ID numbers that are created in addition to the task id numbers
    /**
     * 60 * 60 * 1000. purgeOldEvents multiplies it by the stale-hours value only after casting
     * that value to long.
     */
    private static int MILLISECONDS_PER_HOUR = 3600000;
    /**
     * Recounted from zero on every loop pass. It counts jobs already running plus jobs started
     * during the pass, so it only ever covers the jobs seen so far in that pass.
     */
    private static int jobsInExecution = 0;

    /**
     * Joined directly to "tasks.xml" without adding a separator, so the value must end with a path
     * separator if the file is meant to sit inside the directory.
     */
    private static String workingDirectory = "";              // The working directory where the tasks.xml file is kept

    /**
     * Stored by startup from its dateFormat argument.
     */
    private static SimpleDateFormat systemDateFormat;
    /**
     * dd-MM-yyyy with no time of day. It is used to parse start dates in addTask, to format them
     * for getTaskStartDateByTaskID, and to write the startdate attribute to tasks.xml.
     */
    private static SimpleDateFormat startDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Used only by getTaskLastExecutionDateByTaskID, which reports the last execution with its
     * time, unlike the start date.
     */
    private static SimpleDateFormat execDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * This pattern has the shape of Date.toString output, which syncTasksXML writes as
     * lastexecuted. getTaskListByTaskType and getTaskStatusSummaryByTaskID format dates with it as
     * well.
     */
    private static SimpleDateFormat lastExecutedFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
    /**
     * Formats the timestamp of each error returned by getJobErrorsByJobID.
     */
    private static SimpleDateFormat jobErrorDateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");

    /**
     * Pads job numbers to eight digits. Job 42 under the service name SYSTMAN becomes
     * SYSTMAN00000042.
     */
    private static DecimalFormat jobNumberFormat = new DecimalFormat("00000000");

    /**
     * loadTasks raises it to one above the highest task ID it reads, so that later getNextTaskID
     * calls do not reuse a stored ID.
     */
    private static int nextTaskID = 0;
    /**
     * Counter for Class_Error.errorIDNumber, handed out by getNextJobErrorID.
     */
    private static int nextJobErrorID = 0;

    /**
     * Set by startup from DEBUG_verbose_console_reporting, with a default of false.
     */
    private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

    private static Thread JobSchedulerThread = null;

    // ****************************
    // Reads the scheduler settings, starts the scheduler thread and loads the tasks from disk
    // ****************************
    protected static boolean startup(String workDirectory, SimpleDateFormat dateFormat) {

        // Any exception while reading settings, starting the thread or loading tasks is recorded
        // and turned into a false return. If the failure comes after the thread has started, the
        // thread keeps running.
        try {

            // Read before the active check, so the debug flag is set even when the scheduler is
            // switched off.
            DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));

            // Stored before loadTasks runs, because loadTasks and every later syncTasksXML build
            // the tasks.xml path from this value.
            workingDirectory = workDirectory;
            systemDateFormat = dateFormat;

            JOB_SCHEDULER_ACTIVE = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_active","true"));

            // An inactive scheduler returns the same false that a failed startup returns, so
            // callers cannot tell the two cases apart from the result alone.
            if (JOB_SCHEDULER_ACTIVE == false) {
                return false;
            }
            // Logs one localized daemon phrase in the default daemon language before the settings
            // are read. A second phrase is logged after the tasks have been loaded.
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 97), 97, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

            // Each numeric setting comes from a system parameter with a string default and passes
            // through Daemon_Common.parseIntWithRange with a lower and an upper bound.
            JOB_SCHEDULER_SLEEP = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_sleep","90000"), 10000, 450000);
            JOB_SCHEDULER_MAX_JOBS_EXECUTING = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_max_jobs_executing","10"), 2, 250);
            JOB_SCHEDULER_TRIGGER_MINUTES = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_trigger_minutes","30"), 1, 1440);
            JOB_SCHEDULER_MAX_RETRIES = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_max_retries","10"), 1, 100);
            // Read from JOB_SCHEDULER_job_restart_delay, not from a parameter with the field's own
            // name.
            JOB_SCHEDULER_JOB_RESTART_MINUTES = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_job_restart_delay", "10"), 1, 1440);

            // Create and start thread
            Thread JobSchedulerThread = new Thread(new Daemon_JobManager());
            // A daemon thread does not keep the JVM alive. The scheduler loop therefore ends with
            // the process rather than holding it open.
            JobSchedulerThread.setDaemon(true);

            // Start the thread
            JobSchedulerThread.start();

            // Load tasks from the disk into the tasks queue
            loadTasks();

            // Reached only after loadTasks has returned. The thread was started earlier, so its
            // first pass may have seen an empty or partly filled taskQueue, and loaded tasks
            // become eligible on later passes.
            Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 98), 98, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);

        }
        catch (Exception e)  {
            // startup catches every exception itself and reports failure only through its boolean
            // result.
            Daemon_ErrorHandling.recordError(e);
            return false;
        }

        return true;
    }

    /**
     * Scheduler loop body. Each pass starts due jobs, submits tasks that fall inside the trigger
     * window, purges the job log and finished one-off tasks, and then sleeps.
     */
    @Override
    public void run() {

        // The inner try blocks keep one bad pass from ending the loop. An exception that reaches
        // this outer block, such as an interrupt during sleep, ends the scheduler thread for good.
        try {

            // Job scheduling loop

            while (true) {

                // The running count is rebuilt from isJobRunning on every pass, so jobs that
                // finished since the last pass are no longer counted.
                jobsInExecution = 0;

                // Check the execution queue. This check occurs exposed, without synchronization mechanisms so be aware!

                try {

                    // The size is read once. If endJob removes entries during the pass, get(i) can
                    // go past the end and throw ArrayIndexOutOfBoundsException, which the catch
                    // below absorbs, and the rest of the pass starts no further jobs.
                    int executionQueueSize = executionQueue.size();

                    if (executionQueueSize > 0) {

                        for (int i = 0; i < executionQueueSize; i++) {

                            // Entries are examined in queue order. With a cap of 10, when 8
                            // running jobs come before 3 waiting ones, the first two waiting jobs
                            // start and the third waits for a later pass.
                            Class_SubmittedJob submittedJob = (Class_SubmittedJob)executionQueue.get(i);

                            // A running job counts toward the cap even when it appears after
                            // waiting jobs that have already been started in this pass.
                            if(submittedJob.isJobRunning()){
                                jobsInExecution++;
                            }

                            // If job is not already running, and job has not already completed running, and job has a submission date in the past, and the job is not already running
                            if (!submittedJob.isJobRunning() && (submittedJob.jobCompleted == false) && submittedJob.jobStartDate.before(new Date()) && submittedJob.jobStartedDate == null && jobsInExecution < JOB_SCHEDULER_MAX_JOBS_EXECUTING) {

                                // Submit this job to execution in its own thread
                                Thread runJob = new Thread(submittedJob);
                                // Each job runs on its own daemon thread. The scheduler does not
                                // wait for it; completion comes back through endJob.
                                runJob.setDaemon(true);
                                runJob.start();

                                // Counted straight away, so later entries in the same pass see the
                                // job that was just started.
                                jobsInExecution++;
                            }
                        }
                    }
                }
                catch(java.lang.ArrayIndexOutOfBoundsException e) {
                    // The executionQueue is being potentially modified without synchronisation.
                    System.out.println("");
                }
                catch (Exception e)  {
                    // Any other failure is recorded, and the loop moves on to the task check.
                    Daemon_ErrorHandling.recordError(e);
                }


                // Check the task list for eligible tasks. This check occurs exposed, without synchronization mechanisms so be aware!

                try {

                    // Used only to skip the scan when the queue is empty. The loop below re-reads
                    // the size on each iteration, so tasks added or removed meanwhile change the
                    // number of iterations.
                    int taskQueueSize = taskQueue.size();

                    if (taskQueueSize > 0) {

                        for (int i = 0; i < taskQueue.size(); i++) {

                            // A task is a candidate when it has a start date, is active and is not
                            // already in the job queue, and it must not be a one-off task whose
                            // last run succeeded.
                            Class_Task task = (Class_Task)taskQueue.get(i);

                            // Check to see if the task is elligible for execution

                            if (task.startDate != null && task.active && !(task.lastExecutionSuccessful  && !task.isRecurring) && !task.inJobQueue) {

                                // Trigger task
                                GregorianCalendar triggerCalendar = new GregorianCalendar();
                                // The trigger time is now plus JOB_SCHEDULER_TRIGGER_MINUTES. At
                                // 10:00 with 30 minutes, a task due at 10:20 is submitted now,
                                // while one due at 10:45 waits for a later pass.
                                triggerCalendar.add(GregorianCalendar.MINUTE, JOB_SCHEDULER_TRIGGER_MINUTES);
                                Date nowPlusTrigger = triggerCalendar.getTime();

                                // A task without a computed startExecutionDate is never submitted
                                // by the loop.
                                if (task.startExecutionDate != null) {

                                    // Overdue tasks also compare as earlier than the trigger time,
                                    // so a task missed during downtime is submitted on the first
                                    // pass after it becomes eligible.
                                    if(task.startExecutionDate.compareTo(nowPlusTrigger) < 0) {

                                        // Invoke the submitTask method regardless of the success of the submission.

                                        submitTask(task);

                                    }
                                }
                            }
                        }
                    }
                }
                catch(java.lang.ArrayIndexOutOfBoundsException e) {
                }
                catch (Exception e)  {
                    // Errors from submitTask or the date arithmetic are recorded, and the purge
                    // steps still run.
                    Daemon_ErrorHandling.recordError(e);
                }


                // Check the job log for stale job messages

                purgeOldEvents();

                // Runs after purgeOldEvents. It removes at most one finished one-off task per
                // pass, so several such tasks are cleared over several passes.
                purgeOldTasks();

                // Sleep

                Thread.sleep(JOB_SCHEDULER_SLEEP);

                // Gives other threads a chance to run right after the sleep, before the next pass.
                Thread.yield();
            }
        }
        catch (Exception e)  {
            // Reached only when an exception escapes the inner blocks; the thread then ends.
            Daemon_ErrorHandling.recordError(e);
        }
    }

    
    /**
     * Builds a job number from a service name and an eight-digit zero-padded ID, such as a name
     * followed by 00000123. If formatting fails, the plain concatenation of name and ID is
     * returned.
     */
    protected static String getFormattedJobNumber(String serviceName, int jobID) {
        try{
            return serviceName+jobNumberFormat.format(jobID);
        }catch(Exception e){
            Daemon_ErrorHandling.recordError(e);
            return serviceName+ jobID;
        }
    }



    // ****************************
    // Logging methods for job logs
    // ****************************

    protected static synchronized boolean addJobLog(int jobID, int taskID, String jobName, Date requestedStartDate, Date actualStartDate, Date jobCompletionDate, Vector jobErrors) {
        // Synchronized together with the entry insert and purgeOldEvents, so entries are not added
        // while the log is being pruned.
        try{
            // Every argument is passed straight to the Class_JobLogEntry constructor, including
            // the errors vector that endJob supplies.
            Class_JobLogEntry newJobLogEntry = new Class_JobLogEntry(jobID, taskID, jobName, requestedStartDate, actualStartDate, jobCompletionDate, jobErrors);
            // Returns the insert's result, which is false only for a null entry or an exception.
            return  addClassJobLogEntryToJobLog(newJobLogEntry);            
        }
        catch(Exception e){
            Daemon_ErrorHandling.recordError(e);
            return false;
        }
    }

    // Newest entries go to the front of the job log
    private static synchronized boolean addClassJobLogEntryToJobLog(Class_JobLogEntry logEntry){

        try{

            // A null entry is refused so that later scans of jobLog can read fields from every
            // entry.
            if(logEntry == null){
                return false;
            }         

            // Inserting at the front keeps jobLog newest first. getClassJobLogEntry and
            // getCompletedJobIDsByTaskID therefore meet the latest entries first.
            jobLog.add(0,logEntry);

            return true;

        }catch(Exception e){
            Daemon_ErrorHandling.recordError(e);
            return false;
        }

    }

    // ****************************
    // Task Recurrence Calculator
    // ****************************
    // Task recurrence calculations are found in Class_Task.calcExecutionDate()

    // ****************************
    // Purge old tasks from the taskQueue and take them offline
    // ****************************
    private static synchronized void purgeOldTasks() {
        // Called once per scheduler pass, after the job log purge.
        try {
            Class_Task task = null;

            // The loop stops as soon as it deletes a task, because deleteTask changes taskQueue
            // under this iterator.
            Iterator taskList = taskQueue.listIterator();

            while (taskList.hasNext()) {

                task = (Class_Task)taskList.next();

                // A task that does not recur and whose last run succeeded has no further runs to
                // schedule.
                if ((task.isRecurring == false) && (task.lastExecutionSuccessful == true)) {
                    // deleteTask also clears any matching execution-queue entry and rewrites
                    // tasks.xml.
                    deleteTask(task.taskID);
                    // Returning here avoids calling next() on an iterator whose list has just
                    // changed, which the iterator would reject with
                    // ConcurrentModificationException.
                    return;
                }
            }
        }
        catch (Exception e)  {
            Daemon_ErrorHandling.recordError(e);
        }
    }

    // ****************************
    // Purge old events from the jobLog
    // ****************************

    private static synchronized void purgeOldEvents(){

        // Synchronized with addJobLog, so the iterator removals below do not overlap with a new
        // entry being inserted.
        try{

            Class_JobLogEntry logEntry = null;

            // Default 72 hours, bounded to 1 to 720.
            JOB_SCHEDULER_STALE_HOURS = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_stale_hours_job_messages","72"), 1, 720);
            // Default 500 entries, bounded to 1 to 2000.
            JOB_SCHEDULER_MAX_JOB_LOG = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("JOB_SCHEDULER_max_job_log","500"), 1, 2000);

            int numJobEvents = 0;

            // A list iterator is used so that entries can be removed during the walk without index
            // bookkeeping.
            Iterator logData = jobLog.listIterator();

            while(logData.hasNext()){

                logEntry = (Class_JobLogEntry)logData.next();

                // Kept entries are counted from the newest. Once the count reaches the limit, every
                // older entry is dropped: with a limit of 500, entries 1 to 500 stay.
                if (numJobEvents >= JOB_SCHEDULER_MAX_JOB_LOG) {
                    // Removal through the iterator keeps it valid for the next entry.
                    logData.remove();
                    continue;
                }
                
                // The cast to long matters: 720 hours times 3600000 is 2,592,000,000 milliseconds,
                // which is above the int maximum of 2,147,483,647. With 72 hours, an entry older
                // than 259,200,000 ms is removed.
                if((logEntry.logDate.getTime() + (((long) JOB_SCHEDULER_STALE_HOURS * MILLISECONDS_PER_HOUR)) < System.currentTimeMillis())) {
                    logData.remove();
                    continue;
                }
                
                // Only entries that are kept are counted, so stale entries in the middle do not
                // use up the size limit.
                numJobEvents++;

            }

            // Releases spare capacity after many removals.
            jobLog.trimToSize();
        }
        catch(Exception e){
            Daemon_ErrorHandling.recordError(e);
        }

    }



        // ****************************
        // Task loading / XML Methods
        // ****************************

        private static boolean loadTasks() {

            // Any failure outside the per-task try, such as a document that cannot be parsed,
            // returns false. By then the queue may already have been cleared.
            try {

                // Check for existence of tasks.xml file

                if (!Daemon_FileOperations.fileExists(workingDirectory + "tasks.xml")) {
                    // Without a file, the existing taskQueue is left as it is. startup ignores the
                    // result, so a first run simply starts with no stored tasks.
                    return false;
                }

                // If not null then clear taskQueue before we begin

                if (taskQueue.size() > 0) taskQueue.clear();

                // Create document from tasks.xml

                Document tasksDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "tasks.xml");

                // The root element is the tasks element that syncTasksXML and deleteTask write.
                Element rootElement = tasksDocument.getDocumentElement();

                // getElementsByTagName searches all descendants, so task elements are found
                // however deeply they are nested.
                NodeList tnl = rootElement.getElementsByTagName("task");

                // Move through nodes

                int nodeLength = tnl.getLength();

                // Each task element is handled inside its own try block, so one bad entry does not
                // stop the rest from loading.
                for (int i = 0; i < nodeLength; i++) {

                    Element taskElement = (Element) tnl.item(i);

                    // Begin assembling the new Class_Task object

                    try {

                        // An element whose id is not numeric is skipped without being recorded.
                        if (StringUtil.isNumeric(taskElement.getAttribute("id"))) {

                            int numExecutionRetries = 0;

                            // A missing or non-numeric tasktype, scheduletype, hour or minute
                            // throws NumberFormatException. That task is then recorded as an error
                            // and skipped.
                            int taskID = Integer.parseInt(taskElement.getAttribute("id"));
                            int taskType = Integer.parseInt(taskElement.getAttribute("tasktype"));
                            boolean taskActive = StringUtil.getTrueFalse(taskElement.getAttribute("active"));
                            String taskName = taskElement.getAttribute("name");
                            String taskDescription = taskElement.getAttribute("description");
                            String taskNotes = taskElement.getAttribute("notes");

                            int scheduleType = Integer.parseInt(taskElement.getAttribute("scheduletype"));
                            int hour = Integer.parseInt(taskElement.getAttribute("hour"));
                            int minute = Integer.parseInt(taskElement.getAttribute("minute"));

                            // Under the DOM standard, a missing attribute reads as an empty
                            // string, so datecode is never null here.
                            String dateCode = taskElement.getAttribute("datecode");

                            boolean lastExecutionSuccessful = StringUtil.getTrueFalse(taskElement.getAttribute("lastexecutionsuccessful"));
                            boolean onlyWeekdays = StringUtil.getTrueFalse(taskElement.getAttribute("weekdaysonly"));

                            // The retries attribute is optional, and its absence leaves the count
                            // at 0.
                            if (taskElement.getAttribute("retries").length() > 0) {
                                numExecutionRetries = Integer.parseInt(taskElement.getAttribute("retries"));
                            }

                            // Date and format for the start and last executed dates.

                            // If parsing fails, the startDate falls back to the current date and the lastExecuted date to null.

                            Date startDate = null;
                            try {
                                // The pattern is stored beside the date in the file; syncTasksXML
                                // writes dd-MM-yyyy, so the start date comes back at midnight of
                                // its day.
                                SimpleDateFormat localFormat = new SimpleDateFormat(taskElement.getAttribute("startdateformat"));
                                startDate = localFormat.parse(taskElement.getAttribute("startdate"));
                            } catch (Exception e) {
                                // A start date that is unreadable or missing becomes the moment of
                                // loading.
                                startDate = new Date();
                            }

                            Date lastExecuted = null;
                            try {
                                // Locale.US lets the English day and month names written by
                                // Date.toString be parsed whatever the JVM's default locale is.
                                SimpleDateFormat localFormat = new SimpleDateFormat(taskElement.getAttribute("lastexecutedformat"), Locale.US);
                                lastExecuted = localFormat.parse(taskElement.getAttribute("lastexecuted"));
                            } catch (Exception e) {
                                // A null last execution date is kept as null rather than replaced,
                                // unlike the start date.
                                lastExecuted = null;
                            }

                            // Create this task

                            Class_Task newTask = new Class_Task(taskID, taskType, taskName, taskActive, taskDescription, taskNotes, scheduleType, dateCode, hour, minute, null, startDate);
                            // These fields are set after the constructor call and before
                            // calcExecutionDate, so the calculation runs on the loaded state.
                            newTask.onlyWeekdays = onlyWeekdays;
                            newTask.lastExecutionSuccessful = lastExecutionSuccessful;
                            newTask.failedExecutionRetries = numExecutionRetries;
                            newTask.lastExecutionDate = lastExecuted;
                            // Run once per loaded task, so each task has a fresh execution date
                            // before the scheduler loop considers it.
                            newTask.calcExecutionDate();

                            // Parameters -- if any.

                            NodeList pnl = taskElement.getElementsByTagName("parameter");
                            // Finds the parameter elements inside the parameters wrapper that
                            // syncTasksXML writes under each task.
                            int pnlLength = pnl.getLength();

                            if (pnlLength > 0) {
                                newTask.parameters = new Vector();
                                for (int j = 0; j < pnlLength; j++) {
                                    // Each parameter keeps its name and value attributes; a
                                    // missing attribute reads as an empty string.
                                    Element paramElement = (Element) pnl.item(j);

                                    String paramName = paramElement.getAttribute("name");
                                    String paramValue = paramElement.getAttribute("value");

                                    // Parameters are added in document order, which syncTasksXML
                                    // preserves on the next write.
                                    Class_Parameter parameter = new Class_Parameter(paramName, paramValue);
                                    newTask.parameters.add(parameter);
                                }
                            }

                            // Add the task
                            taskQueue.add(newTask);

                            // Update next task ID
                            if (newTask.taskID+1 > nextTaskID) {
                                // Loading IDs 3, 10 and 7 leaves nextTaskID at 11, so
                                // getNextTaskID hands out 11 next.
                                nextTaskID = newTask.taskID+1;
                            }

                        }
                    }
                    catch (Exception e)  {
                        // Recorded per task; the loop continues with the next element.
                        Daemon_ErrorHandling.recordError(e);
                    }

                }

            }
            catch (Exception e)  {
                // Load errors are recorded, and startup goes on regardless.
                Daemon_ErrorHandling.recordError(e);
                return false;
            }

            return true;

        }

        // ****************************
        // Task methods
        // ****************************

        // ****************************
        // Task methods -- ACCESSOR methods
        // ****************************


        // ****************************
        // Get class based shortcut methods
        // ****************************

        // A negative taskID looks the task up by name only
        public static Class_Task getClassTask(int taskID, String taskName){

            // Not synchronized. It reads taskQueue while other threads may change it, and any
            // exception gives null.
            try{

                // Handle input data

                String compareTaskName = "";

                // A null name becomes an empty string, and an empty string never matches below, so
                // the lookup is then by ID only.
                if (taskName != null) {
                    compareTaskName = taskName;
                }

                // At least one key is required: a non-negative ID or a non-empty name.
                if (taskID < 0 && compareTaskName.length() == 0) {
                    return null;
                }

                // Pull from task queue

                int numTasks = 0;
                // The size is read once before the walk.
                numTasks = taskQueue.size();

                if (numTasks == 0) {
                    return null;
                }

                // The first task matching either key wins. Given both an ID and a name, the method
                // returns whichever matching task comes first in the queue.
                for (int i = 0; i<numTasks; i++){
                    Class_Task task = (Class_Task)taskQueue.get(i);

                    // A negative ID never equals a task ID that came from getNextTaskID or a
                    // numeric file entry, which is how name-only lookups are made.
                    if(task.taskID == taskID){
                        return task;
                    }

                    // Names match ignoring case, so Backup and BACKUP count as the same task.
                    if(task.taskName.equalsIgnoreCase(compareTaskName) && compareTaskName.length() > 0){
                        return task;
                    }

                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }
            
            return null;
        }

        /**
         * Linear search of executionQueue by job ID. Null is returned for a negative ID, an empty
         * queue, a job that is not present, or any exception.
         */
        private static Class_SubmittedJob getClassSubmittedJob(int jobID){

            try{

                // Handle input data

                if (jobID < 0) {
                    return null;
                }

                // Pull from execution queue

                int numJobs = 0;
                // A job is found only while it is still queued. endJob removes it on success or
                // final failure, after which error lookups for it return nothing.
                numJobs = executionQueue.size();

                if (numJobs == 0) {
                    return null;
                }

                for (int i = 0; i<numJobs; i++){
                    Class_SubmittedJob job = (Class_SubmittedJob)executionQueue.get(i);

                    if(job.jobID == jobID){
                        return job;
                    }

                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }

            return null;

        }

        /**
         * Finds the job log entry for a job ID. Because jobLog is newest first, the most recent
         * entry for that job is returned.
         */
        private static Class_JobLogEntry getClassJobLogEntry(int jobID){

            try{

                if (jobID < 0) {
                    return null;
                }

                // Pull from job log

                int numJobLogs = 0;
                numJobLogs = jobLog.size();

                if (numJobLogs == 0) {
                    return null;
                }

                // The walk is in jobLog order, so a job ID logged more than once matches its
                // newest entry first.
                for (int i = 0; i<numJobLogs; i++){
                    Class_JobLogEntry jobLogEntry = (Class_JobLogEntry)jobLog.get(i);

                    if(jobLogEntry.jobID == jobID){
                        return jobLogEntry;
                    }

                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }

            return null;

        }

        /**
         * The task's name for an ID, or null for a negative ID, an unknown task or an exception.
         */
        protected static String getTaskNameByTaskID(int taskID){

            try{

                if(taskID < 0){
                    return null;
                }

                // Passing null as the name makes getClassTask match by ID only.
                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                return task.taskName;
            }
            catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // Something went horribly wrong if we got here

            return null;

        }

        /**
         * The task's notes for an ID, with the same null conventions as getTaskNameByTaskID.
         */
        protected static String getTaskNotesByTaskID(int taskID){
            try{
                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                return task.notes;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }

        /**
         * The task's description for an ID, with the same null conventions as getTaskNameByTaskID.
         */
        protected static String getTaskDescriptionByTaskID(int taskID){
            try{
                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                return task.description;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }

        /**
         * The task type for an ID, with -1 for a negative ID, an unknown task or an exception.
         */
        protected static int getTaskTypeByTaskID(int taskID){
            try{
                if(taskID < 0){
                    return -1;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return -1;
                }

                return task.taskType;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        // Parameter methods

        private static Vector getTaskParametersVectorByTaskID(int taskID) {

            // Returns the task's own parameters vector rather than a copy. Changes made through it
            // affect the live task and are written to disk only at the next syncTasksXML.
            try{
                
                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                // Null when the task never had parameters; an empty vector when they were all
                // cleared.
                return task.parameters;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }
        }


        // Parameter methods

        protected static Vector getTaskParametersByParameterName(int taskID, String parameterName) {

            // Returns every parameter of the task whose name matches, ignoring case. A task with
            // duplicate names yields all of them.
            try{

                if(taskID < 0){
                    return null;
                }


                // Null comes back both for an unknown task and for a task that has no parameter
                // vector.
                Vector parameters = getTaskParametersVectorByTaskID(taskID);

                if(parameters == null){
                    return null;
                }

                int numParameters = parameters.size();

                // A new vector that holds the task's existing Class_Parameter objects, so changing
                // an element changes the task.
                Vector desiredParameters = new Vector();
                Class_Parameter parameter = null;

                if(numParameters == 0){
                    return desiredParameters;
                }

                for(int i= 0; i < numParameters; i++){

                    parameter = (Class_Parameter)parameters.get(i);

                    // A null parameterName makes equalsIgnoreCase return false for every entry,
                    // which gives an empty result.
                    if(parameter.name.equalsIgnoreCase(parameterName)){
                        desiredParameters.add(parameter);
                    }

                }

                // An empty vector means the task exists but has no parameter with that name.
                return desiredParameters;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }
        }

        // String array accessor method for parameters

        protected static String[][] getTaskParametersByTaskID (int taskID) {

            // Flattens the task's parameters into rows of {name, value}, in stored order.
            try{

                if(taskID < 0){
                    return (String[][])null;
                }

                Vector parameters = getTaskParametersVectorByTaskID(taskID);

                if(parameters == null){
                    return (String[][])null;                    
                }

                int numParameters = parameters.size();

                if(numParameters == 0){
                    return (String[][])null;
                }

                // Two parameters give a 2 by 2 array. A task with none gives null rather than a
                // zero-length array.
                String[][] returnString = new String[numParameters][2];
                Class_Parameter parameter = null;

                for (int i=0; i < numParameters; i++){
                    parameter = (Class_Parameter)parameters.get(i);
                    returnString[i][0] = parameter.name;
                    returnString[i][1] = parameter.value;
                }

                return returnString;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return (String[][])null;
            }
        }


        /**
         * The task's schedule type for an ID, or -1 when it cannot be found.
         */
        protected static int getTaskScheduleTypeByTaskID(int taskID){

            try{
                if(taskID < 0){
                    return -1;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return -1;
                }

                return task.scheduleType;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        /**
         * The task's schedule hour for an ID, or -1 when it cannot be found.
         */
        protected static int getTaskScheduleHourByTaskID(int taskID) {

            try{
                if(taskID < 0){
                    return -1;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return -1;
                }

                return task.scheduleHour;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        /**
         * The weekdays-only flag for an ID. False is also returned for an unknown task, so false
         * alone does not show that the task exists.
         */
        protected static boolean getTaskOnlyWeekdaysByTaskID(int taskID){

            try{
                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                return task.onlyWeekdays;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        /**
         * The task's schedule minute for an ID, or -1 when it cannot be found.
         */
        protected static int getTaskScheduleMinuteByTaskID(int taskID){
            try{
                if(taskID < 0){
                    return -1;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return -1;
                }

                return task.scheduleMinute;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        // ****************************
        // Conversion of the schedule codes...
        // ****************************

        protected static String getTaskScheduleCodeByTaskID(int taskID){
            // Returns the raw schedule code string, colon-separated where it has several parts.
            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                return task.scheduleCode;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }

        /**
         * Splits the schedule code on colons. A code of 2:1:6 gives a vector of 2, 1 and 6, the
         * same shape that getScheduleCodeForWeeklyPeriodicTask builds.
         */
        protected static Vector getTaskScheduleCodeAsVectorByTaskID(int taskID){

            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                // A null schedule code throws here, and the exception is recorded as null.
                String [] splitCode = task.scheduleCode.split(":");

                // The vector holds the split strings in the order they appear in the code.
                Vector returnVector = StringUtil.convertStringArrayToStringVector(splitCode);

                return returnVector;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }

        }

        /**
         * Reads a single-number schedule code as an int. A code with separators, such as 2:1:6,
         * fails to parse and gives -1.
         */
        protected static int getTaskScheduleCodeAsIntegerByTaskID(int taskID){
            try{

                if(taskID < 0){
                    return -1;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return -1;
                }

                // A code like 15 returns 15. The exception from a non-numeric code is recorded
                // before -1 is returned.
                return Integer.parseInt(task.scheduleCode);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        /**
         * The start date as dd-MM-yyyy text, dropping any time of day, or null when it is missing.
         */
        protected static String getTaskStartDateByTaskID (int taskID) {

            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                if(task.startDate == null){
                    return null;
                }
                
                // startDateFormat is the same pattern syncTasksXML writes to the file.
                return startDateFormat.format(task.startDate);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }
        }

        /**
         * The computed next execution date, or null when it cannot be found or has not been
         * computed.
         */
        protected static Date getTaskExecutionDateByTaskID(int taskID){

            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                if(task.startExecutionDate == null){
                    return null;
                }

                // Returns the task's own Date object rather than a copy.
                return task.startExecutionDate;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }
        }

        /**
         * The last execution with date and time, in execDateFormat.
         */
        protected static String getTaskLastExecutionDateByTaskID(int taskID){
            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                if(task.lastExecutionDate == null){
                    return null;
                }

                // Null when the task has never run or has no stored last execution.
                return execDateFormat.format(task.lastExecutionDate);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }

        /**
         * Sets the last execution date from dd-MM-yyyy text, recomputes the next run and rewrites
         * tasks.xml. Text that cannot be parsed returns false with no change.
         */
        protected static boolean setTaskLastExecutionDateByTaskID(int taskID, String date){
            try{

                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                Date newLastExecDate;
                try{
                    // A new formatter for each call. The parsed date falls at midnight of that
                    // day.
                    newLastExecDate = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                }catch(Exception e){
                    return false;
                }

                if(task.lastExecutionDate == newLastExecDate){
                    return true;
                }

                // Assigned before calcExecutionDate so that the recalculation sees the new value.
                task.lastExecutionDate = newLastExecDate;

                // Calculate the next execution date based on new last execution date

                task.calcExecutionDate();

                // Everything has been updated without error.

                // Synchronize task queue with local file.

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        /**
         * The task's active flag. False is returned for unknown tasks as well.
         */
        protected static boolean getTaskActiveByTaskID(int taskID){
            try{

                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                return task.active;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }


        // Delete a task by this taskID

        protected static synchronized boolean deleteTask(int taskID) {

            // Removes a task, drops its queued job, and rewrites tasks.xml, or empties the file
            // when no tasks remain.
            try{

                if(taskID < 0){
                    return false;
                }

                // The size is read once, but the loop exits with break right after the removal, so
                // the shifted indexes are never used.
                int numTasks = taskQueue.size();

                if(numTasks > 0) {
                    for (int i = 0; i < numTasks; i++) {
                        Class_Task task = (Class_Task)taskQueue.get(i);
                        // stopRunningJobsByTaskID runs while the task is still in the queue,
                        // because it looks the task up through getClassTask. It also writes
                        // tasks.xml once before the removal.
                        if(task.taskID == taskID) {

                            // Notes: this will delete job entries in the job execution queue as well

                            stopRunningJobsByTaskID(taskID);

                            // Remove the task

                            taskQueue.remove(i);

                            // syncTasksXML does not write an empty queue, so the file is emptied here.
                            if (taskQueue.isEmpty()) {
                                // syncTasksXML returns without writing when the queue is empty.
                                // Without this step the file would keep the last task, and
                                // loadTasks would bring it back on the next start.
                                Document emptyTasksXML = Daemon_XMLOperations.createNewXMLDocument();
                                emptyTasksXML.appendChild(emptyTasksXML.createElement("tasks"));
                                // The empty file holds only a tasks root element, which loadTasks
                                // reads as zero tasks.
                                return Daemon_XMLOperations.writeXMLFile(emptyTasksXML, (workingDirectory + "tasks.xml"));
                            }

                            // Task IDs are expected to be unique, so the search stops at the first
                            // match.
                            break;
                        }
                    }
                }

                // Also reached for an ID that is not in the queue, in which case the unchanged
                // list is rewritten and the write result returned.
                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        /**
         * Resets the run state of every task, drops a queued job for each, and writes tasks.xml
         * once at the end.
         */
        protected static synchronized boolean stopAllRunningTasks(){

            try{
                // The size is read once; the loop only updates tasks and does not remove any.
                int numTasks = taskQueue.size();
                int numQueueTasks = -1;
                int delJobID = -1;

                if(numTasks > 0) {
                    for (int i = 0; i < numTasks; i++) {

                        Class_Task task = (Class_Task)taskQueue.get(i);

                        if(task != null){
                            numQueueTasks = -1;
                            delJobID = -1;

                            // Retry counts are reset with the flags, so a task that is submitted
                            // again starts with no failures.
                            task.isRunning = false;
                            task.inJobQueue = false;
                            task.failedExecutionRetries = 0;

                            // Delete any jobs with taskID also present in the execution queue

                            numQueueTasks = executionQueue.size();
                            Class_SubmittedJob job = null;
                            for(int ii = 0; ii < numQueueTasks; ii++){
                                job = (Class_SubmittedJob)executionQueue.get(ii);


                                // When several queued jobs carry the same task ID, only the last
                                // one found is removed. submitTask's inJobQueue check normally
                                // keeps it to one job per task.
                                if(job != null && job.taskID == task.taskID){
                                    delJobID = job.jobID;
                                }
                            }

                            // Removing a job from the queue does not stop a thread that has
                            // already started it. When that job later reaches endJob, it finds no
                            // queued job and returns before logging.
                            if(delJobID > -1)
                                removeJobFromExecutionQueue(delJobID);

                        }
                    }
                }

                // The reset flags and retry counts are written for the tasks that syncTasksXML
                // persists.
                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        /**
         * Same reset as stopAllRunningTasks for a single task, followed by a write of tasks.xml.
         * deleteTask and setTaskActiveByTaskID call it.
         */
        protected static synchronized boolean stopRunningJobsByTaskID(int taskID){

            try{
 
                int numTasks = taskQueue.size();
                int numQueueTasks = -1;
                int delJobID = -1;

                // Unknown task IDs skip the reset but still lead to the file write below.
                Class_Task task = getClassTask(taskID, null);
                if(task != null){
                    numQueueTasks = -1;
                    delJobID = -1;

                    task.isRunning = false;
                    task.inJobQueue = false;
                    task.failedExecutionRetries = 0;

                    // Delete any jobs with taskID also present in the execution queue

                    numQueueTasks = executionQueue.size();
                    Class_SubmittedJob job = null;
                    for(int ii = 0; ii < numQueueTasks; ii++){
                        job = (Class_SubmittedJob)executionQueue.get(ii);

                        if(job != null && job.taskID == task.taskID){
                            delJobID = job.jobID;
                        }
                    }

                    if(delJobID > -1)
                    removeJobFromExecutionQueue(delJobID);

                }

                // Returns the write result, so a failed write reports failure even though the
                // in-memory reset has already taken place.
                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;

        }


        /**
         * Same reset as stopRunningJobsByTaskID without writing tasks.xml. Callers that change
         * many tasks use it and write once at the end.
         */
        protected static synchronized boolean stopRunningJobsByTaskIDNoSync(int taskID){

            try{
 
                int numTasks = taskQueue.size();
                int numQueueTasks = -1;
                int delJobID = -1;

                Class_Task task = getClassTask(taskID, null);
                if(task != null){
                    numQueueTasks = -1;
                    delJobID = -1;

                    task.isRunning = false;
                    task.inJobQueue = false;
                    task.failedExecutionRetries = 0;

                    // Delete any jobs with taskID also present in the execution queue

                    numQueueTasks = executionQueue.size();
                    Class_SubmittedJob job = null;
                    for(int ii = 0; ii < numQueueTasks; ii++){
                        job = (Class_SubmittedJob)executionQueue.get(ii);


                        if(job != null && job.taskID == task.taskID){
                            delJobID = job.jobID;
                        }
                    }

                    if(delJobID > -1)
                    removeJobFromExecutionQueue(delJobID);

                }

                // True even when no task matched, since nothing was written that could fail.
                return true;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;

        }



        /**
         * Synchronized post-increment: the first call returns the current value, 0 on a fresh
         * start, and leaves the counter one higher.
         */
        protected static synchronized int getNextTaskID() {
            int returnValue = nextTaskID;
            nextTaskID++;
            return returnValue;
        }

        /**
         * Same pattern for job IDs: each call returns a distinct value.
         */
        protected static synchronized int getNextJobID() {
            int returnValue = nextJobID;
            nextJobID++;
            return returnValue;
        }

        /**
         * Same pattern for job error IDs.
         */
        protected static synchronized int getNextJobErrorID() {
            int returnValue = nextJobErrorID;
            nextJobErrorID++;
            return returnValue;
        }



        /**
         * Adds an in-memory diagnostic task starting now and returns its ID, or -1. Its type of 1
         * is at most 9999, so syncTasksXML never writes it to disk.
         */
        protected static int addDiagnosticTask(){

            try{

                // The random suffix makes a name clash unlikely; addTask rejects a task whose name
                // or ID is already taken.
                String diagTaskName = "[DIAG]" + Daemon_Common.getRandomString(10);
                String diagTaskDescription = "Diagnostics Task";
                int diagTaskType = 1;
                // The ID is taken before addTask runs, so a rejected diagnostic task still uses up
                // an ID.
                int diagTaskID = getNextTaskID();

                // Schedule this task to execute immediately

                GregorianCalendar now = new GregorianCalendar();
                now.setTime(new java.util.Date());

                int startHour = now.get(GregorianCalendar.HOUR_OF_DAY);
                int startMinute = now.get(GregorianCalendar.MINUTE);

                // Created with active set to false, schedule type 1, an empty schedule code, and
                // today's hour and minute as the start time.
                Class_Task diagTask = new Class_Task(diagTaskID, diagTaskType, diagTaskName, false, diagTaskDescription, "", 1, "", startHour, startMinute, null, now.getTime());

                // Returns the new task's ID or -1 from addTask.
                return addTask(diagTask);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // If we've entered this section of code something went horribly wrong

            return -1;

        }


        /**
         * Inserts a prepared task, refusing duplicates by ID or name. Only tasks with a type above
         * 9999 trigger a write of tasks.xml.
         */
        protected static synchronized int addTask(Class_Task newTask) {

            try{

                // getClassTask with both keys finds either kind of clash. An ID of 5 clashes with
                // task 5 even when the names differ.
                if (getClassTask(newTask.taskID, newTask.taskName) != null) {
                    return -1;
                }

                // Add the task

                taskQueue.add(newTask);

                // Write the task queue out to disk

                boolean writeSuccessful = true;

                // Tasks with a type of 9999 or less stay in memory only, so adding one costs no
                // disk write.
                if(newTask.taskType > 9999){

                    writeSuccessful = syncTasksXML();

                }


                // On a failed write the task remains in taskQueue even though -1 is returned.
                if (!writeSuccessful) {
                    return -1;
                }

                // Return the task ID to the caller

                return newTask.taskID;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        /**
         * Validates the fields, fills defaults, builds a Class_Task and passes it to addTask.
         * Returns the new ID, or -1 on invalid input or a duplicate name.
         */
        protected static synchronized int addTask(String taskName, String description, String notes, int taskType, int scheduleType, String scheduleCode, String startDate, int scheduleHour, int scheduleMinute, boolean taskActive) {

            try{

                // Validate user input
                
                if (taskName == null) return -1;
                // An empty name is refused, because name matching treats an empty string as
                // matching nothing.
                if (taskName.length() == 0) return -1;

                // Negative types are refused, as are negative schedule types below.
                if (taskType < 0) return -1;
                if (scheduleType < 0) return -1;

                // -1 is a sentinel meaning the current hour or minute; anything lower is refused.
                if (scheduleHour < -1) return -1;
                if (scheduleMinute < -1) return -1;

                // Check to make sure scheduleCode is valid if not null

                if (scheduleType != 5) {
                    // Every schedule type except 5 needs a non-empty schedule code.
                    if (scheduleCode == null) return -1;
                    if (scheduleCode.length() == 0) return -1;
                }

                // Handle the "optional" parameters

                String compareDescription = "";
                String compareNotes = "";

                // A null description or note is stored as an empty string, which the setters can
                // later compare without a null check.
                if (description != null) compareDescription = description;
                if (notes != null) compareNotes = notes;

                // See if the task already exists using the convenient getClassTask method
                
                if (getClassTask(-1, taskName) != null) {
                    // Name-only lookup, ignoring case, so that two tasks cannot differ only in
                    // capitalisation.
                    return -1;
                }

                // If the task hour / minute is set to -1, then set the start time to the current time

                if (scheduleHour == -1) {
                    // An hour of -1 passed at 14:05 is stored as 14, and a minute of -1 as 5.
                    scheduleHour = DateUtil.getCurrentHour();
                }

                if (scheduleMinute == -1) {
                    scheduleMinute = DateUtil.getCurrentMinute();
                }

                // If the start date cannot be parsed, use the current date.

                Date taskStartDate = null;
                try {
                    // The start date is expected as dd-MM-yyyy. Null or unreadable text throws,
                    // which the catch below handles.
                    taskStartDate = startDateFormat.parse(startDate);
                } catch (Exception e) {
                    // The fallback is the moment of the call, so such a task can start today.
                    taskStartDate = new Date();
                }

                // Craft the new task using the Class_Task Constructor

                Class_Task newTask = new Class_Task(getNextTaskID(), taskType, taskName, taskActive, compareDescription, compareNotes, scheduleType, scheduleCode, scheduleHour, scheduleMinute, null, taskStartDate);

                // Add the task; returns the task ID number, or -1 on failure.

                return addTask(newTask);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }



        /**
         * Replaces the queue entry that has the same ID, writes tasks.xml, and recomputes the
         * execution date only after a successful write.
         */
        private static synchronized boolean updateTaskByClassTask(Class_Task task){
            try{

                if (task == null) {

                    return false;

                }

                // Replace the prior entry in the taskQueue.

                int numTasks = taskQueue.size();

                if(numTasks > 0){

                    Class_Task compareTask = null;

                    for (int i=0; i < numTasks; i++){

                        compareTask = (Class_Task)taskQueue.get(i);

                        // A task ID missing from the queue leaves the queue unchanged; the task is
                        // not appended.
                        if(compareTask.taskID == task.taskID){
                            // Callers usually pass the object they got from getClassTask, which
                            // makes this a replacement by the same object.
                            taskQueue.setElementAt(task, i);
                            break;
                        }

                    }

                }

                // Write the task queue to disk.

                boolean success = syncTasksXML();

                // After a failed write the execution date is not recomputed, even though the
                // in-memory change has been made.
                if(success){
                    task.calcExecutionDate(); // Calc the execution date!
                }
                
                return success;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            return false;
        }

        /**
         * Same replacement as updateTaskByClassTask without writing to disk. It is used by the
         * NoSync parameter methods, whose caller writes once.
         */
        private static synchronized boolean updateTaskByClassTaskNoSync(Class_Task task){
            try{

                if (task == null) {

                    return false;

                }

                // Replace the prior entry in the taskQueue.

                int numTasks = taskQueue.size();

                if(numTasks > 0){

                    Class_Task compareTask = null;

                    for (int i=0; i < numTasks; i++){

                        compareTask = (Class_Task)taskQueue.get(i);

                        if(compareTask.taskID == task.taskID){
                            taskQueue.setElementAt(task, i);
                            break;
                        }

                    }

                }

                // Always recomputed here, since there is no write whose failure could skip it.
                task.calcExecutionDate();

                return true;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            return false;
        }

        // Task names are compared ignoring case
        protected static int getTaskIDByTaskName(String taskName){

            // Null or empty names return -1 before the lookup.
            try{
                if(taskName == null){
                    return -1;
                }
                if(taskName.length() == 0){
                    return -1;
                }

                // An ID of -1 makes getClassTask match by name only.
                Class_Task task = getClassTask(-1, taskName);

                if(task == null){
                    return -1;
                }

                return task.taskID;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }

        /**
         * Finds a task through the job log, so only jobs that have already reached endJob are
         * found. Jobs still queued return -1.
         */
        protected static int getTaskIDByJobID(int jobID){
            try{

                if(jobID < 0){
                    return -1;
                }

                // Uses the newest log entry for the job ID.
                Class_JobLogEntry jobLog = getClassJobLogEntry(jobID);

                if(jobLog == null){
                    return -1;
                }

                return jobLog.taskID;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return -1;
        }


        // To use these methods with confidence care to validate inputs.

        protected static boolean setTaskNameByTaskID(int taskID, String newData) {

            // Renames a task and rewrites tasks.xml. A name that is already taken returns false.
            try{
                if(taskID < 0){
                    return false;
                }

                // Handle inputs
                String updateString = "";

                // null becomes an empty string in updateString; the name check below still uses
                // the original newData.
                if (newData != null) {
                    updateString = newData;
                }

                // If another task has this name, flag an error
                if (getTaskIDByTaskName(newData) > -1) {
                    // Any task holding the name, compared ignoring case, blocks the rename. A null
                    // or empty newData finds no task there, so it passes this check.
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // An unchanged name returns true without writing to disk.
                if(task.taskName.equals(updateString)){
                    return true;
                }

                task.taskName = updateString;

                // The new name is in memory whether or not the write succeeds.
                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }


        /* Recalculates the execution date of a task, e.g. after it has been reconfigured.
         *
         */

        protected static boolean recalculateTaskExecutionDateByTaskID(int taskID) {

            // Recomputes the next execution date in memory only; nothing is written to disk.
            try{

                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // calcExecutionDate records its outcome in execDateCalcFailure, which is read
                // next.
                task.calcExecutionDate();

                // False covers an unknown task, an exception, and a calculation that flagged
                // failure.
                if (!task.execDateCalcFailure) {
                    return true;
                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
            return false;
        }


        /**
         * Sets the description, with null stored as empty, and writes tasks.xml only when the
         * value changes.
         */
        protected static boolean setTaskDescriptionByTaskID(int taskID, String newData) {

            try{
                if(taskID < 0){
                    return false;
                }

                // Handle inputs
                String updateString = "";

                if (newData != null) {
                    updateString = newData;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // The comparison is case-sensitive, so a change that only alters capitalisation is
                // still written.
                if(task.description.equals(updateString)){
                    return true;
                }

                task.description = updateString;

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        /**
         * Same as setTaskDescriptionByTaskID, for the notes field.
         */
        protected static boolean setTaskNotesByTaskID(int taskID, String newData) {

            try{
                if(taskID < 0){
                    return false;
                }

                // Handle inputs
                String updateString = "";

                if (newData != null) {
                    updateString = newData;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.notes.equals(updateString)){
                    return true;
                }

                task.notes = updateString;

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        // Set the schedule by string
        protected static boolean setTaskScheduleCodeByTaskID(int taskID, String newData){

            // Sets the schedule code from text, recomputes the execution date, and writes
            // tasks.xml.
            try{
                if(taskID < 0){
                    return false;
                }

                // Handle inputs
                String updateString = "";

                if (newData != null) {
                    updateString = newData;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // An unchanged code skips both the recalculation and the write.
                if(task.scheduleCode.equals(updateString)){
                    return true;
                }

                task.scheduleCode = updateString;

                // Re-calculate task execution date

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        // Set the schedule by vector
        protected static boolean setTaskScheduleCodeByTaskID(int taskID, Vector newData){

            // Joins a vector of code parts with colons and applies the result like the string
            // version. A null vector returns false.
            try{

                if(taskID < 0){
                    return false;
                }

                if(newData == null){
                    return false;
                }

                // Handle inputs
                String updateString = "";
                String code = null;

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // Parts 2, 1 and 6 become 2:1:6, and an empty vector gives an empty code.
                for (int i=0; i < newData.size(); i++){

                    code = (String)newData.get(i);

                    if(i != 0){
                        updateString += ":";
                    }

                    // Each element is cast to String, so a non-String element throws and the
                    // method returns false.
                    updateString += code;
                }

                if(task.scheduleCode.equals(updateString)){
                    return true;
                }

                // The joined code is stored before the recalculation, which works from
                // task.scheduleCode.
                task.scheduleCode = updateString;

                // Re-calculate task execution date

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }

        }

        /**
         * Changes the task type and writes tasks.xml. Moving a task from above 9999 to 9999 or
         * below removes it from the file on this write, because only types above 9999 are
         * persisted.
         */
        protected static boolean setTaskTypeCodeByTaskID(int taskID, int newData){

            try{
                if(taskID < 0){
                    return false;
                }

                if(newData < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.taskType == newData){
                    return true;
                }

                // The execution date is not recomputed for a type change.
                task.taskType = newData;

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        /**
         * Changes the schedule type, recomputes the next run, and writes tasks.xml. Negative types
         * are refused.
         */
        protected static boolean setTaskScheduleTypeCodeByTaskID(int taskID, int newData) {

            try{
                if(taskID < 0){
                    return false;
                }

                if(newData < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.scheduleType == newData){
                    return true;
                }

                // isRecurringScheduleType maps the new type to whether it recurs.
                task.scheduleType = newData;

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }


        /**
         * Toggles weekdays-only, recomputes the next run, and writes tasks.xml only on a real
         * change.
         */
        protected static boolean setTaskOnlyWeekdaysByTaskID(int taskID, boolean newData) {
            try{
                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.onlyWeekdays == newData){
                    return true;
                }

                task.onlyWeekdays = newData;

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }

        }


        /**
         * Sets the scheduled hour, recomputes and writes. Negative values are refused, which also
         * excludes the -1 sentinel that addTask accepts.
         */
        protected static boolean setTaskScheduleHourByTaskID(int taskID, int newData) {
            try{
                if(taskID < 0){
                    return false;
                }

                if(newData < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.scheduleHour == newData){
                    return true;
                }

                task.scheduleHour = newData;

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }

        }

        /**
         * Sets the scheduled minute, recomputes and writes, with the same refusal of negative
         * values.
         */
        protected static boolean setTaskScheduleMinuteByTaskID(int taskID, int newData) {
            try{
                if(taskID < 0){
                    return false;
                }

                if(newData < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.scheduleMinute == newData){
                    return true;
                }

                task.scheduleMinute = newData;

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        /**
         * Sets the active flag and writes tasks.xml. Deactivation first clears the task's run
         * state and its queued job.
         */
        protected static boolean setTaskActiveByTaskID(int taskID, boolean newData) {
            try{
                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.active == newData){
                    return true;
                }

                task.active = newData;
                
                // stopRunningJobsByTaskID writes tasks.xml itself, so deactivating a task writes
                // the file twice. Reactivating does not submit anything; the scheduler loop picks
                // the task up on a later pass.
                if(newData == false){
                    stopRunningJobsByTaskID(taskID);
                }

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }

        /**
         * Sets the active flag of every task of a given type with a single file write. Deactivated
         * tasks are also stopped through the NoSync variant.
         */
        protected static synchronized boolean setTaskActiveByTaskType(int taskType, boolean newData) {

            try{
                if(taskType < 0){
                    return false;
                }


                int numTasksInQueue = taskQueue.size();

                // An empty queue returns true without writing.
                if(numTasksInQueue == 0){
                    return true;
                }

                boolean returnValue = true;

                Class_Task task = null;

                for(int i=0; i<numTasksInQueue; i++){

                    task = (Class_Task)taskQueue.get(i);

                    // Tasks of other types are left untouched.
                    if(task.taskType == taskType){

                        // For each task in the taskQueue with the same task type

                        if(task.active != newData){       // No need to set it again and save needless disk i/o

                            task.active = newData;

                            if(newData == false){
                                // The NoSync variant defers the disk write to the single
                                // syncTasksXML call below, instead of writing once per task.
                                stopRunningJobsByTaskIDNoSync(task.taskID); // Turn off idle tasks as well running tasks
                            }

                        }

                    }

                }

                // The file is written even when no task changed; the result reflects only this
                // write.
                boolean status = syncTasksXML();

                if(!status){
                    returnValue = false;
                }

                return returnValue;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
        }


        /* Update the startDate of the class for the task by taskID and force task execution date re-calc.
         *
         */
        
        protected static boolean setTaskStartDateByTaskID(int taskID, String newData) {
            // Sets the start date from dd-MM-yyyy text, recomputes the next run, and writes
            // tasks.xml. Null, empty or unreadable text returns false.
            try{

                if(taskID < 0){
                    return false;
                }

                if(newData == null){
                    return false;
                }

                if(newData.length() == 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                // Date and format for the start date.

                Date newStartDate;
                try {
                    // SimpleDateFormat is lenient by default, so a day of 32 rolls over into the
                    // next month instead of being refused.
                    newStartDate = new SimpleDateFormat("dd-MM-yyyy").parse(newData);
                } catch (Exception e) {
                    return false;
                }
                if(task.startDate == newStartDate){
                    return true;
                }

                // Stored at midnight of the parsed day, since the pattern has no time part.
                task.startDate = newStartDate;

                // This will re-calculate the execution start date

                task.calcExecutionDate();

                return syncTasksXML();

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // To make it all the way to this line of code something exceptional happened...

            return false;
        }

        // Add a parameter using variable and value, unless the same variable and value already exist.
        // These will not cause the task to be updated *twice*

        protected static boolean addTaskParameterByTaskID(int taskID, String variable, String value) {

            // Appends a name and value pair unless an equal pair exists, comparing both parts
            // ignoring case, then writes tasks.xml once through updateTaskByClassTask.
            try{

                boolean taskModified = false;
                String newValue = "";

                // Handle user input

                if(taskID < 0){
                    return false;
                }

                if(variable == null){
                    return false;
                }

                if(variable.length() == 0){
                    return false;
                }

                // The null-to-empty conversion applies only to comparisons. The parameter is
                // stored with the original value, which may be null.
                if(value != null){
                    newValue = value;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                int numParameters = 0;

                if(task.parameters != null){
                    numParameters = task.parameters.size();
                }

                // A task without parameters gets a vector created on demand, and the pair is added
                // without any comparison.
                if(numParameters == 0){
                    if(task.parameters == null){
                        task.parameters = new Vector();
                    }
                    // value, not newValue, is stored, so a null value stays null in the task.
                    task.parameters.add(new Class_Parameter(variable, value));
                    taskModified = true;
                }else{

                    Class_Parameter parameter = null;

                    for(int i = 0; i < numParameters; i++){

                        parameter = (Class_Parameter)task.parameters.get(i);

                        // Names may repeat. Existing (Mode, A) plus a new (mode, B) gives two
                        // entries with the same name.
                        if(parameter.name.equalsIgnoreCase(variable)){

                            // If there is a null value and new value is zero-length, then drop back

                            if(parameter.value == null && newValue.length() == 0){
                                // A stored null value counts as equal to a new null or empty
                                // value, so nothing is added.
                                return true;
                            }

                            // A stored null does not match a non-empty value; the search continues
                            // with the next parameter.
                            if(parameter.value == null){
                                continue;
                            }

                            // With (Mode, A) stored, adding (mode, a) returns true with no change
                            // and no write.
                            if(parameter.value.equalsIgnoreCase(newValue)){
                                return true;
                            }

                        }

                    }

                    // If we get this far
                    task.parameters.add(new Class_Parameter(variable, value));
                    // Reached only when no parameter with the same name held an equal value.
                    taskModified = true;

                }

                boolean returnValue = true;

                if(!taskModified){
                   return returnValue;
                }

                // Update task

                returnValue = updateTaskByClassTask(task);
                // Returns the write result; the pair has already been added in memory either way.
                return returnValue;


            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // If we've gotten to this section of code then something went horribly wrong.

            return false;


        }


        // Add a parameter using variable and value, unless the same variable and value already exist.
        // The task is not written to disk.

        protected static boolean addTaskParameterByTaskIDNoSync(int taskID, String variable, String value) {

            // Same add-unless-present logic as addTaskParameterByTaskID without any disk write.
            // The caller must call syncTasksXML afterwards to make the change persistent.
            try{

                boolean taskModified = false;
                String newValue = "";

                // Handle user input

                if(taskID < 0){
                    return false;
                }

                if(variable == null){
                    return false;
                }

                if(variable.length() == 0){
                    return false;
                }

                if(value != null){
                    newValue = value;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                int numParameters = 0;

                if(task.parameters != null){
                    numParameters = task.parameters.size();
                }

                if(numParameters == 0){
                    if(task.parameters == null){
                        task.parameters = new Vector();
                    }
                    // As in the syncing version, the original value, which may be null, is what
                    // gets stored.
                    task.parameters.add(new Class_Parameter(variable, value));
                    taskModified = true;
                }else{

                    Class_Parameter parameter = null;

                    for(int i = 0; i < numParameters; i++){

                        parameter = (Class_Parameter)task.parameters.get(i);

                        if(parameter.name.equalsIgnoreCase(variable)){

                            // If there is a null value and new value is zero-length, then drop back

                            if(parameter.value == null && newValue.length() == 0){
                                return true;
                            }

                            if(parameter.value == null){
                                continue;
                            }

                            if(parameter.value.equalsIgnoreCase(newValue)){
                                return true;
                            }

                        }

                    }

                    // If we get this far
                    task.parameters.add(new Class_Parameter(variable, value));
                    taskModified = true;

                }

                boolean returnValue = true;

                if(!taskModified){
                   return returnValue;
                }

                // Update task

                returnValue = updateTaskByClassTaskNoSync(task);
                // updateTaskByClassTaskNoSync recomputes the execution date and returns true.
                return returnValue;


            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // If we've gotten to this section of code then something went horribly wrong.

            return false;


        }

        // Remove any and all parameters by name of a certain task ID.

        protected static synchronized boolean removeAllParametersByTaskIDByParameterName(int taskID, String parameterName) {

            // Removes every parameter of the task whose name matches, ignoring case, and writes
            // tasks.xml only when at least one was removed.
            try{

                if(taskID < 0 || parameterName == null){
                    return false;
                }

                if(parameterName.length() == 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                if(task.parameters == null){
                    return true;
                }
                
                int numParameters = task.parameters.size();

                if(numParameters == 0){
                    return true;
                }

                boolean taskModified = false;

                // Remove the parameter

                Class_Parameter parameter = null;

                // An iterator is used so that matching entries can be removed during the walk.
                Iterator parametersIT = task.parameters.iterator();

                while(parametersIT.hasNext()){

                    parameter = (Class_Parameter)parametersIT.next();

                    if(parameter.name.equalsIgnoreCase(parameterName)){

                        // Remove this parameter

                        parametersIT.remove();
                        // Several parameters with the same name are all removed in one pass.
                        taskModified = true;

                    }

                }


                // Update task

                if(!taskModified){
                    // With no match, nothing is written and true is returned, so a missing
                    // parameter is not an error.
                    return true;
                }else{
                    return updateTaskByClassTask(task);
                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }


        // Remove the parameters matching variable and, unless value is null, matching value.
        // These will not cause the task to be updated *twice*

        protected static boolean removeTaskParameterByTaskID(int taskID, String variable, String value) {

            // Removes parameters by name, and by value unless value is null, then writes tasks.xml
            // once when something was removed.
            try{

                boolean taskModified = false;

                // Handle user input

                if(taskID < 0){
                    return false;
                }

                if(variable == null){
                    return false;
                }

                if(variable.length() == 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                int numParameters = 0;

                if(task.parameters != null){
                    numParameters = task.parameters.size();
                }

                // Other functions can invoke this one without knowing if the task actually has parameters. If not,
                // this should execute quietly.

                if(numParameters == 0){
                    return true;
                }

                // Valid parameters, so step through them and remove the param from the task class.

                Class_Parameter parameter = null;
                Iterator parameterIterator = task.parameters.iterator();

                while(parameterIterator.hasNext()){

                    parameter = (Class_Parameter)parameterIterator.next();

                    if(parameter.name.equalsIgnoreCase(variable)){

                        // A null value removes every parameter with that name whatever its value,
                        // which the credentials update uses before adding a fresh pair.
                        if(value == null){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;
                            continue;

                        }

                        // An empty value also removes stored null values. A stored empty string is
                        // matched by the check that follows.
                        if(parameter.value == null && value.length() == 0){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;
                            continue;

                        }

                        // Values compare ignoring case, so removing (mode, a) also removes a
                        // stored (Mode, A).
                        if(parameter.value != null && parameter.value.equalsIgnoreCase(value)){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;

                        }

                    }

                }

                boolean returnValue = true;

                if(!taskModified){
                    return returnValue;
                }

                // Update task

                returnValue= updateTaskByClassTask(task);
                // Returns the write result after the parameters have already been removed in
                // memory.
                return returnValue;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // If we've made it this far, something dreadful has happened

            return false;
        }

        protected static boolean removeTaskParameterByTaskIDNoSync(int taskID, String variable, String value) {

            // Same matching rules as removeTaskParameterByTaskID, with no disk write; the caller
            // is expected to call syncTasksXML afterwards.
            try{

                boolean taskModified = false;

                // Handle user input

                if(taskID < 0){
                    return false;
                }

                if(variable == null){
                    return false;
                }

                if(variable.length() == 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                int numParameters = 0;

                if(task.parameters != null){
                    numParameters = task.parameters.size();
                }

                // Other functions can invoke this one without knowing if the task actually has parameters. If not,
                // this should execute quietly.

                if(numParameters == 0){
                    return true;
                }

                // Valid parameters, so step through them and remove the param from the task class.

                Class_Parameter parameter = null;
                Iterator parameterIterator = task.parameters.iterator();

                while(parameterIterator.hasNext()){

                    parameter = (Class_Parameter)parameterIterator.next();

                    if(parameter.name.equalsIgnoreCase(variable)){

                        if(value == null){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;
                            continue;

                        }

                        if(parameter.value == null && value.length() == 0){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;
                            continue;

                        }

                        if(parameter.value != null && parameter.value.equalsIgnoreCase(value)){

                            // Delete this parameter

                            parameterIterator.remove();
                            taskModified = true;

                        }

                    }

                }

                boolean returnValue = true;

                if(!taskModified){
                    return returnValue;
                }

                // Update task

                returnValue= updateTaskByClassTaskNoSync(task);
                // updateTaskByClassTaskNoSync recomputes the execution date and returns true.
                return returnValue;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // If we've made it this far, something dreadful has happened

            return false;
        }

        // Delete all parameters for a given task ID

        protected static boolean removeAllTaskParametersByTaskID(int taskID) {

            // Clears all parameters of a task and writes tasks.xml. A task without parameters
            // returns true with no write.
            try{

                boolean taskModified = false;

                if(taskID < 0){
                    return false;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return false;
                }

                int numParameters = 0;

                if(task.parameters != null){
                    numParameters = task.parameters.size();
                }

                // A null vector and an empty one are treated the same way.
                if(numParameters == 0){
                    return true;
                }

                // Clear the vector
 
                task.parameters.clear();

                // Update the task

                return updateTaskByClassTask(task);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        // ****************************
        // Specialized request methods
        // ****************************

        // Retrieve a Vector of user tasks

        protected static Vector getUserTasksCollection() {

            // Collects the tasks with a type above 9999, the same threshold that decides which
            // tasks syncTasksXML persists. The result holds the live task objects.
            try{

                Vector userTasks = new Vector();
                Iterator taskWalker = taskQueue.iterator();
                Class_Task task = null;

                while(taskWalker.hasNext()){
                    task = (Class_Task)taskWalker.next();
                    
                    // Built-in tasks with types of 9999 or less, such as the diagnostic task, are
                    // excluded.
                    if(task.taskType > 9999){
                        userTasks.add(task);
                    }
                }

                // A change to taskQueue during the walk makes the iterator throw
                // ConcurrentModificationException, which is recorded and turned into null.
                return userTasks;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return null;
            }


        }

        /**
         *
         * @return String[][] of {taskID, taskName, taskType, active} for all user tasks
         */

        protected static String[][] getTaskList() {

            // Lists every user task as rows of {ID, name, type, active}, all as strings.
            try{

                // Retrieve the collection of user tasks

                Vector userTasks = getUserTasksCollection();

                if(userTasks == null){
                    return (String[][])null;
                }

                // No user tasks gives null rather than a zero-length array.
                if(userTasks.size() == 0){
                    return (String[][])null;
                }

                int numTasks = userTasks.size();

                // Array to send back to the caller

                String[][] taskList = new String[numTasks][4];

                Class_Task task = null;

                for(int i = 0; i < numTasks; i++){

                    task = (Class_Task)userTasks.get(i);

                    taskList[i][0] = Integer.toString(task.taskID);
                    taskList[i][1] = task.taskName;
                    taskList[i][2] = Integer.toString(task.taskType);
                    taskList[i][3] = Boolean.toString(task.active);
                }

                return taskList;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return (String[][])null;
        }

        /**
         *
         * @param taskType the task type of the user tasks to list
         * @return String[][] of {taskID, taskName, taskType, active, smtpConfigName, executionDate, description, status, jobIDs, executionDateISO, reportName}
         */

        protected static String[][] getTaskListByTaskType(int taskType) {

            // Builds detailed rows for the user tasks of one type. Each row combines the task's
            // own fields with email, status, job log and report lookups.
            try{

                // Retrieve the collection of user tasks

                Vector userTasks = getUserTasksCollection();

                if(userTasks == null){
                    return (String[][])null;
                }

                if(userTasks.size() == 0){
                    return (String[][])null;
                }

                int numberOfTasks = userTasks.size();
                Vector desiredTasks = new Vector();

                for(int i = 0; i < numberOfTasks; i++){

                    Class_Task task = (Class_Task)userTasks.get(i);

                    // A type with no user tasks gives a zero-length array, unlike an empty
                    // user-task list, which gives null.
                    if (task.taskType == taskType) {

                        // Add the task to the desiredTasks collection

                        desiredTasks.add(task);
                        
                    }
                }

                int numberOfDesiredTasks = desiredTasks.size();

                // Array to send back to the caller

                String[][] taskList = new String[numberOfDesiredTasks][11];

                // An exception in any row, for example from a task with no execution date, is
                // recorded and the whole result becomes null.
                for (int i = 0; i < numberOfDesiredTasks; i++) {

                    // Grab a task from the collection

                    Class_Task task = (Class_Task)desiredTasks.get(i);

                    // Assemble the array.                    

                    taskList[i][0] = Integer.toString(task.taskID);
                    taskList[i][1] = task.taskName;
                    taskList[i][2] = Integer.toString(task.taskType);
                    taskList[i][3] = Boolean.toString(task.active);
                    // Columns 4 and 10 come from Service_EMailNotification lookups keyed by task
                    // ID.
                    taskList[i][4] = Service_EMailNotification.getSMTPConfigNameByTaskID(task.taskID);
                    // Column 5 uses the Date.toString-shaped pattern; column 9 gives the same
                    // instant in ISO-8601 UTC form.
                    taskList[i][5] = lastExecutedFormat.format(task.startExecutionDate);
                    taskList[i][6] = task.description;
                    taskList[i][7] = getTaskStatusSummaryByTaskID(task.taskID);
                    // Arrays.toString renders job IDs 4 and 7 as [4, 7], and a null array as the
                    // text null when the task has no logged jobs.
                    taskList[i][8] = Arrays.toString(getCompletedJobIDsByTaskID(task.taskID));
                    // toInstant().toString() gives an ISO-8601 instant ending in Z, independent of
                    // the default time zone.
                    taskList[i][9] = task.startExecutionDate.toInstant().toString();
                    int reportID = Service_EMailNotification.getReportIDByTaskID(task.taskID);
                    // The report ID found for the task is turned into a name through
                    // Manager_ReportManager.
                    taskList[i][10] = Manager_ReportManager.getReportNameByReportID(reportID).toString();
                    
                }

                return taskList;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return (String[][])null;
        }

        /**
         * By schedule type codes
         */
        
        protected static String[][] getTaskListByScheduleType(int scheduleType) {

            // Lists user tasks with a given schedule type as rows of {ID, name, type, active}.
            try {

                // Retrieve the collection of user tasks

                Vector userTasks = getUserTasksCollection();

                if (userTasks == null) {
                    return (String[][]) null;
                }

                if (userTasks.size() == 0) {
                    return (String[][]) null;
                }

                int numberOfTasks = userTasks.size();
                Vector desiredTasks = new Vector();

                for (int i = 0; i < numberOfTasks; i++) {

                    Class_Task task = (Class_Task) userTasks.get(i);

                    // Null for no user tasks at all; a zero-length array when none has this
                    // schedule type.
                    if (task.scheduleType == scheduleType) {

                        // Add the task to the desiredTasks collection

                        desiredTasks.add(task);

                    }
                }

                int numberOfDesiredTasks = desiredTasks.size();

                // Array to send back to the caller

                String[][] taskList = new String[numberOfDesiredTasks][4];

                for (int i = 0; i < numberOfDesiredTasks; i++) {

                    // Grab a task from the collection

                    Class_Task task = (Class_Task) desiredTasks.get(i);

                    // Assemble the array.

                    taskList[i][0] = Integer.toString(task.taskID);
                    taskList[i][1] = task.taskName;
                    taskList[i][2] = Integer.toString(task.taskType);
                    taskList[i][3] = Boolean.toString(task.active);

                }

                return taskList;

            } catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
            }
            return (String[][]) null;
        }


        /**
         *
         * @param activeStatus  true or false
         * @return String[][] of {taskID, taskName, taskType, active} for user tasks with this active status
         */
        
        protected static String[][] getTaskListByActiveStatus(boolean activeStatus) {

            // Lists user tasks whose active flag equals activeStatus, using the same row shape.
            try {

                // Retrieve the collection of user tasks

                Vector userTasks = getUserTasksCollection();

                if (userTasks == null) {
                    return (String[][]) null;
                }

                if (userTasks.size() == 0) {
                    return (String[][]) null;
                }

                int numberOfTasks = userTasks.size();
                Vector desiredTasks = new Vector();

                for (int i = 0; i < numberOfTasks; i++) {

                    Class_Task task = (Class_Task) userTasks.get(i);

                    // Null for no user tasks at all; a zero-length array when none matches.
                    if (task.active == activeStatus) {

                        // Add the task to the desiredTasks collection

                        desiredTasks.add(task);

                    }
                }

                int numberOfDesiredTasks = desiredTasks.size();

                // Array to send back to the caller

                String[][] taskList = new String[numberOfDesiredTasks][4];

                for (int i = 0; i < numberOfDesiredTasks; i++) {

                    // Grab a task from the collection

                    Class_Task task = (Class_Task) desiredTasks.get(i);

                    // Assemble the array.

                    taskList[i][0] = Integer.toString(task.taskID);
                    taskList[i][1] = task.taskName;
                    taskList[i][2] = Integer.toString(task.taskType);
                    taskList[i][3] = Boolean.toString(task.active);

                }

                return taskList;

            } catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
            }
            return (String[][]) null;
        }


        /**
         *
         * @param username the report username
         * @return taskID that use this report username
         */

        protected static String[][] getTaskIDListByReportUsername(String username) {

            // Returns one-column rows holding the IDs of user tasks whose email username matches,
            // ignoring case.
            try {

                // Retrieve the collection of user tasks

                Vector userTasks = getUserTasksCollection();

                if (userTasks == null) {
                    return (String[][]) null;
                }

                if (userTasks.size() == 0) {
                    return (String[][]) null;
                }

                int numberOfTasks = userTasks.size();
                Vector desiredTasks = new Vector();
                String thisUser = new String();

                for (int i = 0; i < numberOfTasks; i++) {

                    Class_Task task = (Class_Task) userTasks.get(i);

                    // Retrieve the username property for the task

                    thisUser = Service_EMailNotification.getUsernameByTaskID(task.taskID);

                    // The username comes from Service_EMailNotification for each task, not from
                    // this class's parameter lists.
                    if (thisUser.equalsIgnoreCase(username)) {

                        // Add the task to the desiredTasks collection

                        desiredTasks.add(task);

                    }
                }

                int numberOfDesiredTasks = desiredTasks.size();

                // Array to send back to the caller

                String[][] taskList = new String[numberOfDesiredTasks][1];

                for (int i = 0; i < numberOfDesiredTasks; i++) {

                    // Grab a task from the collection

                    Class_Task task = (Class_Task) desiredTasks.get(i);

                    // Assemble the array.

                    taskList[i][0] = Integer.toString(task.taskID);

                }

                return taskList;

            } catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
            }
            return (String[][]) null;

        }

        /**
         * This method will update all task credentials for the given username
         * @return true if successful
         */
        
        protected static synchronized boolean setTaskReportCredentialsByReportUsername(
                String username,
                String newUsername,
                String newPassword) {
            // Replaces the username, and the password unless it is masked, on every user task
            // linked to a given username, then writes tasks.xml once.
            try {

                // Handle user inputs

                if (username == null) {
                    return false;
                }
                if (username.length() == 0) {
                    return false;
                }
                if (newUsername == null) {
                    return false;
                }
                if (newUsername.length() == 0) {
                    return false;
                }
                if (newPassword == null) {
                    return false;
                }
                if (newPassword.length() == 0) {
                    return false;
                }

                // The IDs come back as strings and are parsed again below.
                String[][] tasks = getTaskIDListByReportUsername(username);
                int numTasks = tasks.length;

                if (numTasks == 0) {
                    return true;
                }

                int thisTaskID = -1;

                if (numTasks > 0) {
                    for (int i = 0; i < numTasks; i++) {
                        // Each row holds the task ID in column 0.
                        thisTaskID = Integer.parseInt(tasks[i][0]);
                        // Only tasks that Service_EMailNotification accepts for this ID get new
                        // credentials; others are skipped.
                        if (Service_EMailNotification.isValidEMNTaskType(thisTaskID) == true) {

                            // Encrypt the password
                            String encPassword = Manager_EncryptionManager.encryptString(newPassword);
                            
                            // Add the new username
                            removeTaskParameterByTaskIDNoSync(thisTaskID, "username", null);
                            // Removing with a null value drops every username entry first, so each
                            // task ends with exactly one username parameter.
                            addTaskParameterByTaskIDNoSync(thisTaskID, "username", newUsername);

                            // A new password containing *** leaves the stored password entries
                            // untouched, and only the username is replaced. Otherwise the
                            // encrypted form replaces them.
                            if (newPassword.indexOf("***") == -1) {
                                // Add the new password
                                removeTaskParameterByTaskIDNoSync(thisTaskID,"password",null);
                                addTaskParameterByTaskIDNoSync(thisTaskID, "password", encPassword);
                            }

                        }
                    }
                }
                // One write for all tasks, since every edit above used the NoSync variants.
                return syncTasksXML();
            } catch (Exception e) {
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }


        // Operation day of the week, week of the month, and then month of the year.

        protected static String getScheduleCodeForWeeklyPeriodicTask(int dayOfWeek, int weekOfMonth, int monthOfYear) {

            // Builds a weekly periodic schedule code as day:week:month. Ranges are 0 to 7, 0 to 4
            // and 0 to 12; anything outside them gives null.
            try{

                if(dayOfWeek > 7){
                    return null;
                }

                if(dayOfWeek < 0){
                    return null;
                }

                if(weekOfMonth > 4){
                    return null;
                }

                if(weekOfMonth < 0){
                    return null;
                }

                if(monthOfYear > 12){
                    return null;
                }

                if(monthOfYear < 0){
                    return null;
                }

                // Arguments 2, 1 and 6 give 2:1:6, which getTaskScheduleCodeAsVectorByTaskID
                // splits back into three parts.
                return Integer.toString(dayOfWeek) + ":" + Integer.toString(weekOfMonth) + ":" + Integer.toString(monthOfYear);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;

        }

        /**
         * Lists the IDs of logged jobs for a task as strings, newest first, or null when there are
         * none.
         */
        protected static String[] getCompletedJobIDsByTaskID(int taskID){

            try{

                String[] returnArray = null;
                Vector validJobLogs = new Vector();

                if(taskID < 0){
                    return null;
                }

                int numJobLogs = 0;
                numJobLogs = jobLog.size();

                if (numJobLogs == 0) {
                    return null;
                }

                Class_JobLogEntry logEntry = null;

                for(int i=0; i < numJobLogs; i++){

                    logEntry = (Class_JobLogEntry)jobLog.get(i);

                    // Only jobs that reached endJob and were not yet purged appear, so the list
                    // shrinks as purgeOldEvents prunes the log.
                    if(logEntry.taskID == taskID){

                        // Convert from int to string
                        validJobLogs.add(new String(Integer.toString(logEntry.jobID)));
                        
                    }
                    
                }

                int numValidJobLogs = validJobLogs.size();

                if (numValidJobLogs > 0){
                    returnArray = new String[numValidJobLogs];
                    for(int i=0; i<numValidJobLogs; i++){
                        returnArray[i] = (String)validJobLogs.get(i);
                    }
                }

                // Null, not an empty array, when the task has no logged jobs.
                return returnArray;
            }

            catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }

        /**
         * Returns a logged job's errors as rows of {errorNumber, message, date}, or null when
         * there are none.
         */
        protected static String[][] getJobErrorsByJobID(int jobID){
            try{

                String[][] returnArray = (String[][])null;

                if (jobID < 0) {
                    return (String[][])null;
                }

                // The newest log entry for the job is used.
                Class_JobLogEntry jobLog = getClassJobLogEntry(jobID);

                if (jobLog == null) {
                    return (String[][])null;
                }

                int numErrors = jobLog.jobErrors.size();

                if (numErrors == 0) {
                    return (String[][])null;
                }

                returnArray = new String[numErrors][3];

                Class_Error error = null;

                for (int i=0; i<numErrors; i++) {

                    // Retrieve the error object
                    error = (Class_Error)jobLog.jobErrors.get(i);

                    String errorMessage = "";

                    if (error.errorMessage != null) errorMessage = error.errorMessage;

                    // The error number is given as text; a null message becomes an empty string.
                    returnArray[i][0] = Integer.toString(error.errorNumber);
                    returnArray[i][1] = errorMessage;
                    // Dates are formatted with jobErrorDateFormat, the Date.toString-shaped
                    // pattern.
                    returnArray[i][2] = jobErrorDateFormat.format(error.errorDate);
                }

                return returnArray;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            return (String[][])null;
        }

        // Add error by code
        protected static void addErrorByJobID(int jobID, int errorNumber){

            // Records an error on a queued job from an error code, with its message taken from the
            // default daemon language.
            try{

                if(jobID < 0){
                    return;
                }

                if(errorNumber < 0){
                    return;
                }

                // The error code is mapped to a phrase number, which gives both the message text
                // and the phrase reference stored in the error.
                int errorPhrase = Daemon_ErrorHandling.getErrorPhraseNumberByErrorCode(errorNumber);

                // The message is looked up in the default daemon language whatever language the
                // caller uses.
                Class_Error error = new Class_Error(errorNumber, Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, errorPhrase), errorPhrase);
                // Each error gets a new ID from the shared counter.
                error.errorIDNumber = getNextJobErrorID();

                // Passed on to the Class_Error overload, which appends it to the queued job.
                addErrorByJobID(jobID, error);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

        }

        // Add error by Class_Error
        protected static void addErrorByJobID(int jobID, Class_Error error) {

            // Appends an error to a job that is still in executionQueue. Errors for jobs that are
            // no longer queued are dropped without being recorded.
            try{

                if(error == null){
                    return;
                }

                Class_SubmittedJob job = getClassSubmittedJob(jobID);

                if (job == null) {
                    return;
                }

                // The job's own errors vector receives the error.
                job.errors.add(error);
                
            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

        }

        /**
         * The queued job's numPreviousErrors, or -1 for a negative ID and 0 for a job that is not
         * queued.
         */
        protected static int getNumPreviousErrorsByJobID(int jobID){

            try{

                if(jobID < 0){
                    return -1;
                }

                Class_SubmittedJob job = getClassSubmittedJob(jobID);

                if (job == null) {
                    // A job that is no longer queued reports 0 rather than an error value.
                    return 0;
                }

                return job.numPreviousErrors;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return 0;

        }

        /**
         * Marks a task as running, provided the task exists and its job is still in
         * executionQueue.
         */
        protected static void startJob(int jobID, int taskID) {

            try{

                int numErrors = 0;

                // Invalid input data

                if(jobID < 0){
                    return;
                }

                if(taskID < 0){
                    return;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return;
                }

                // The job must still be present in the execution queue.

                Class_SubmittedJob job = getClassSubmittedJob(jobID);

                if (job == null) {
                    return;
                }

                // Set only after both lookups succeed, so a job removed from the queue does not
                // mark its task as running.
                task.isRunning = true;         // Running is ...running

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
        }

        /**
         * Final report from a job. It decides between success, retry and giving up, updates the
         * task, writes or deletes it, and logs the run.
         */
        protected static void endJob(int jobID, int taskID, String jobName, Date startDate, Date completionDate, Vector errors){

            try{

                int numErrors = 0;
                
                // Invalid input data

                if(jobID < 0){
                    return;
                }

                if(taskID < 0){
                    return;
                }

                if(startDate == null){
                    return;
                }

                if(completionDate == null){
                    return;
                }

                // Update task

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return;
                }

                // Cleared before the job lookup, so even a job that is no longer queued leaves its
                // task marked as not running.
                task.isRunning = false;         // Completed is not running

                // Just need to update these fields in the correct Class_SubmittedJob. That's all.

                Class_SubmittedJob job = getClassSubmittedJob(jobID);

                if (job == null) {
                    return;
                }

                // Update task parameters

                if(errors != null){
                    // Only errors beyond numPreviousErrors count. Five errors with 3 earlier ones
                    // give 2 new errors, which is a failure; a null vector counts as success.
                    numErrors = errors.size() - job.numPreviousErrors;
                }

                // Set on both success and failure, so it records the last attempt, not the last
                // success.
                task.lastExecutionDate = completionDate;

                if(numErrors == 0){

                        // No errors were detected

                        removeJobFromExecutionQueue(jobID);

                        // On success the task may be submitted again, and both retry counters go
                        // back to zero.
                        task.inJobQueue = false;
                        task.lastExecutionSuccessful = true;
                        task.failedExecutionRetries = 0;
                        job.failedExecutionRetries = 0;
                }

                else{
                        // Something went wrong with all this
                        task.lastExecutionSuccessful = false;
                        // The task counter is persisted through syncTasksXML. The job counter was
                        // seeded from it in submitTask, so retries carry across a resubmission.
                        task.failedExecutionRetries = task.failedExecutionRetries + 1;
                        job.failedExecutionRetries = job.failedExecutionRetries + 1;

                        // With a maximum of 10, failures 1 to 9 restart the same queued job.
                        if(job.failedExecutionRetries < JOB_SCHEDULER_MAX_RETRIES){
                                // restartJob leaves the job queued and inJobQueue true, so the
                                // scheduler loop does not submit a second job for the task.
                                restartJob(jobID);
                        }
                        else{

                                // After the last allowed failure the job leaves the queue. A
                                // one-off task keeps inJobQueue true, so the scheduler loop does
                                // not submit it again.
                                removeJobFromExecutionQueue(jobID);

                                // A recurring task waits for its next scheduled run with a fresh retry count.
                                if (task.isRecurring) {
                                        // Clearing inJobQueue and recomputing the date lets the
                                        // scheduler loop submit the recurring task at its next
                                        // slot.
                                        task.inJobQueue = false;
                                        task.failedExecutionRetries = 0;
                                        task.calcExecutionDate();
                                }

                        }

                }

                // If job is recurring and succeeded, calculate the new trigger date.
                // If job is not recurring and was not a failure, then delete task.

                if (task.isRecurring && numErrors == 0) {
                    // Moves a successful recurring task on to its next run.
                    task.calcExecutionDate();
                }

                // A successful one-off task is deleted right away, which also rewrites tasks.xml.
                // Every other outcome is persisted through updateTaskByClassTask.
                if (!task.isRecurring && (numErrors == 0)) {
                    // The task object stays usable for the log call below even after it has left
                    // the queue.
                    deleteTask(taskID);
                }

                else {
                        // Otherwise just update the task by invoking the updateTaskByClassTask method
                        updateTaskByClassTask(task);
                }

                // Logged last, so the entry reflects the final outcome. task.startDate is the
                // submission time that submitTask set.
                addJobLog(jobID, taskID, jobName, task.startDate, startDate, completionDate, errors);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

        }

        /**
         * Removes the first queued job with the given ID. Returns true when it was removed or the
         * queue is empty, and false when it was not found.
         */
        protected static boolean removeJobFromExecutionQueue(int jobID) {

            try{

                if(jobID < 0){
                    return false;
                }

                int numJobs = executionQueue.size();

                // An empty queue counts as success, since no such job remains.
                if(numJobs == 0){
                    return true;
                }

                Class_SubmittedJob job = null;

                for (int i = 0; i<numJobs; i++){
                     job = (Class_SubmittedJob)executionQueue.get(i);

                     // A null entry ends the search early with true.
                     if(job == null){
                        return true;
                     }

                     if(job.jobID == jobID){

                         try{
                             // Removes by object equality; the boolean result of the removal is
                             // not used to decide the return value.
                             Boolean.valueOf(executionQueue.remove(job));
                             return true;
                         }catch(ArrayIndexOutOfBoundsException e){
                             // Do nothing
                         }

                     }

                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
                return false;
            }
            // False when the ID matched no queued job.
            return false;

        }


        /**
         * This method cycles through the execution queue to find a job and restart it.
         */
        
        protected static synchronized boolean restartJob(int jobID) {

            // Finds a queued job by ID and returns the result of its restart. False when the queue
            // is empty or the job is not present.
            try{

                if(jobID < 0){
                    return false;
                }

                int numJobs = executionQueue.size();
                Class_SubmittedJob job = null;

                if(numJobs == 0){
                    return false;
                }

                for (int i = 0; i<numJobs; i++){
                     job = (Class_SubmittedJob)executionQueue.get(i);
                     if(job.jobID == jobID){
                         // The job stays in executionQueue; what restart changes is up to
                         // Class_SubmittedJob.
                         return job.restart();
                     }
                }

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }

            // Did not find a job to restart

            return false;
        }

        // **********************************
        // Specialized job building
        // **********************************

        protected static boolean isRecurringTask(Class_Task task){

            // Null tasks count as not recurring; otherwise the answer comes from the schedule
            // type.
            try{

                if(task == null){
                    return false;
                }

                // The task's own isRecurring field is not consulted here.
                return isRecurringScheduleType(task.scheduleType);

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }

        /**
         * Schedule types 1, 2, 3, 4 and 6 recur; 0 and 5 do not.
         */
        protected static boolean isRecurringScheduleType(int scheduleType) {

            try{

                // Map each schedule type code to whether it recurs

                switch(scheduleType){
                    // Type 0 does not recur.
                    case 0:{
                        return false;
                    }
                    case 1:{
                        return true;
                    }
                    case 2:{
                        return true;
                    }
                    case 3:{
                        return true;
                    }
                    case 4:{
                        return true;
                    }
                    case 5:{
                        return false;
                    }
                    case 6:{
                        return true;
                    }
                }

                // Codes outside 0 to 6 are treated as not recurring.
                return false;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return false;
        }


        // Build a job from a task in the task manager.

        protected static Class_SubmittedJob buildTaskDiagJob(Class_Task task){
            // Wraps a Job_SystemMaintenance runnable in a submitted job that uses the task's
            // submittedJobID and startExecutionDate.
            try{

                if(task == null){
                    return null;
                }

                // The job body is a new Job_SystemMaintenance for each call.
                Runnable newTaskDiagJob = new Job_SystemMaintenance();
                // The job name is SYSTMAN plus the padded ID, so job 12 becomes SYSTMAN00000012.
                // submittedJobID must be set before this call.
                Class_SubmittedJob newJob = new Class_SubmittedJob(task.submittedJobID, task.taskID, "SYSTMAN" + jobNumberFormat.format(task.submittedJobID), task.startExecutionDate, newTaskDiagJob);

                return newJob;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }



        // Submit a task for execution.

        private static boolean submitTask(Class_Task task){

            // Builds a job for a task according to its type and queues it once. The scheduler loop
            // calls it for each task inside the trigger window.
            try{

                if(task == null){
                    return false;
                }

                // Set task start date to right now

                task.startDate = new Date();

                Class_SubmittedJob executableJob = null;
                // A new job ID is taken on each attempt, so a type that builds no job still uses
                // up an ID.
                task.submittedJobID = getNextJobID();


                // Launch the appropriate job type

                switch(task.taskType){

                    // Each supported type delegates job building to its owning service with the
                    // task.
                    case (Constants.TASK_TASKTYPE_SYSMAINT): {           // System Maintenance Job

                        executableJob = Daemon_SystemManager.buildSysMaintJob(task);
                        break;

                    }

                    case (Constants.TASK_TASKTYPE_CHECKSUPPORTSERVICES): {           // SST Status update

                        executableJob = Interface_SupportServices.buildSupportServicesStatusUpdateJob(task);
                        break;

                    }

                    case (Constants.TASK_TASKTYPE_TRANSMITLATESTEXCEPTION): {           // Transmit the latest exception
                        executableJob = Daemon_ErrorHandling.buildLatestExceptionTransmitJob(task);
                        break;

                    }

                    case (Constants.TASK_TASKTYPE_EMAILNOTIFICATION): {           // Build automated E-Mail notification job

                        executableJob = Service_EMailNotification.buildJob(task);
                        break;
                    }

                }

                // Types outside the four handled cases build no job. The task stays out of the
                // queue, and the loop tries again on every pass.
                if (executableJob == null) {
                    return false;
                }

                // Verify that this task does not already exist in the job queue, then insert the job into the execution queue

                if(!task.inJobQueue){
                    // The job starts with the task's retry count, so failures before a
                    // resubmission still count toward the maximum.
                    executableJob.failedExecutionRetries = task.failedExecutionRetries;
                    // The scheduler loop starts the job once its start date has passed.
                    executionQueue.add(executableJob);
                    task.inJobQueue = true;
                }

                // Also true when the task was already queued and no job was added.
                return true;

            }catch (Exception e)  {
                Daemon_ErrorHandling.recordError(e);
            }

            // We should not have made it this far....

            return false;
        }


        /**
         * Builds a one-line status of bracketed label:value pairs. Each label is a numbered phrase
         * in the default daemon language.
         */
        protected static String getTaskStatusSummaryByTaskID(int taskID){

            try{

                if(taskID < 0){
                    return null;
                }

                Class_Task task = getClassTask(taskID, null);

                if(task == null){
                    return null;
                }

                // Convert to strings

                String statusReturn = "";
                // A task that has never run shows an empty value.
                String lastExecution = "";              // Initialize so null values are not returned

                if (task.lastExecutionDate != null) {
                    lastExecution = lastExecutedFormat.format(task.lastExecutionDate);
                }

                String numRetries = Integer.toString(task.failedExecutionRetries);
                String lastExecSuccess = Boolean.toString(task.lastExecutionSuccessful);
                String inJobQueue = Boolean.toString(task.inJobQueue);
                String execDateCalcFail = Boolean.toString(task.execDateCalcFailure);

                String submittedJobID = "";

                // A negative submittedJobID is shown as empty.
                if(task.submittedJobID >= 0){
                    submittedJobID = Integer.toString(task.submittedJobID);
                }

                String taskType = Integer.toString(task.taskType);
                String diagTask = Boolean.toString(task.diagnosticsTask);

                // Construct string

                statusReturn = "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(141) + ":" + taskType + "] ";
                // The pairs follow a fixed order: type, in-queue flag, submitted job ID,
                // calculation failure flag, last execution, last success, retry count, diagnostic
                // flag.
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(140) + ":" + inJobQueue + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(142) + ":" + submittedJobID + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(146) + ":" + execDateCalcFail + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(144) + ":" + lastExecution + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(145) + ":" + lastExecSuccess + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(143) + ":" + numRetries + "] ";
                statusReturn =statusReturn + "[" + Daemon_LanguageManager.getDaemonPhraseDefaultLanguage(147) + ":" + diagTask + "]";

                // Null is returned for a negative ID, an unknown task or an exception.
                return statusReturn;

            }catch(Exception e){
                Daemon_ErrorHandling.recordError(e);
            }
            return null;
        }




        /**
         * Rewrites tasks.xml from scratch with every task whose type is above 9999. It is
         * synchronized, so two writes cannot interleave.
         */
        static synchronized boolean syncTasksXML(){

            try{

                // A null queue counts as nothing to write.
                if(taskQueue == null){
                    return true;
                }

                int numTasks = taskQueue.size();

                // An empty queue returns true without writing, which is why deleteTask writes the
                // empty file itself.
                if(numTasks == 0){
                    return true;
                }

                // Build a new Document to persist to disk

                 Document tasksXML = Daemon_XMLOperations.createNewXMLDocument();

                // Set up the document element

                Element tasksDocumentElement = tasksXML.createElement("tasks");

                // Set here and not read again in this method.
                boolean tasksXMLFileExists = false;

                for(int i=0; i<numTasks; i++){

                    Class_Task task = (Class_Task)taskQueue.get(i);

                    // Only user tasks, those with a type above 9999, are written. If none qualify,
                    // the file holds an empty tasks root.
                    if(task.taskType > 9999){

                        // Attributes for a standard task

                        Element newTaskElement = tasksXML.createElement("task");
                        // Attribute names match the ones loadTasks reads back.
                        newTaskElement.setAttribute("id", Integer.toString(task.taskID));
                        newTaskElement.setAttribute("tasktype", Integer.toString(task.taskType));
                        newTaskElement.setAttribute("active", Boolean.toString(task.active));
                        newTaskElement.setAttribute("name", task.taskName);
                        if (task.description != null) newTaskElement.setAttribute("description", task.description);
                        if (task.notes != null) newTaskElement.setAttribute("notes", task.notes);
                        newTaskElement.setAttribute("scheduletype", Integer.toString(task.scheduleType));
                        newTaskElement.setAttribute("hour", Integer.toString(task.scheduleHour));
                        newTaskElement.setAttribute("minute", Integer.toString(task.scheduleMinute));
                        if (task.scheduleCode != null) newTaskElement.setAttribute("datecode", task.scheduleCode);
                        // Only the day is kept, so a start at 14:30 reloads as midnight of the
                        // same day.
                        newTaskElement.setAttribute("startdate", startDateFormat.format(task.startDate));
                        // The pattern is stored with the date so that loadTasks parses it with the
                        // same layout.
                        newTaskElement.setAttribute("startdateformat", "dd-MM-yyyy");
                        newTaskElement.setAttribute("lastexecutionsuccessful", Boolean.toString(task.lastExecutionSuccessful));
                        newTaskElement.setAttribute("weekdaysonly", Boolean.toString(task.onlyWeekdays));
                        // Persisting the retry count lets failures carry over into the next run of
                        // the process.
                        newTaskElement.setAttribute("retries", Integer.toString(task.failedExecutionRetries));

                        // Last executed date
                        if (task.lastExecutionDate != null) {
                            // Date.toString output is written together with its pattern; loadTasks
                            // reads it back with Locale.US.
                            newTaskElement.setAttribute("lastexecuted", task.lastExecutionDate.toString());
                            newTaskElement.setAttribute("lastexecutedformat", "EEE MMM d HH:mm:ss z yyyy");
                        }

                        // Parameters?

                        if(task.parameters != null){

                            int numParameters = task.parameters.size();
                            if(numParameters > 0){

                                // Parameters are wrapped in a parameters element, and loadTasks'
                                // descendant search finds the parameter elements inside it.
                                Element newParameters = tasksXML.createElement("parameters");
                                for(int j=0; j<numParameters; j++){
                                    Element taskParameter = tasksXML.createElement("parameter");

                                    Class_Parameter newParameter = (Class_Parameter)task.parameters.get(j);
                                    taskParameter.setAttribute("name", newParameter.name);
                                    // The value is written as stored, and a reload reads it back
                                    // as a string.
                                    taskParameter.setAttribute("value", newParameter.value);

                                    newParameters.appendChild(taskParameter);
                                }

                                newTaskElement.appendChild(newParameters);

                            }
                        }

                        // Tasks are appended in queue order, which loadTasks keeps when it reloads
                        // them.
                        tasksDocumentElement.appendChild(newTaskElement);
                        
                    }

                }

                // Complete the XML document

                tasksXML.appendChild(tasksDocumentElement);

                // Write out the tasks XML file

                return Daemon_XMLOperations.writeXMLFile(tasksXML, (workingDirectory + "tasks.xml"));


            }catch(Exception e){

                // Exceptions are recorded and reported as a failed write.
                Daemon_ErrorHandling.recordError(e);

            }

            // If we got to this point the write failed

            return false;
        }


}
