package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
* Service_EMailNotification.java
*
* Manages all E-mail Notification services provided by the system. This includes
* any tasks that must be performed as a regular part of the E-mail Notification service, or anything
* that relates directly to the E-mail Notification service.
*
*/
public class Service_EMailNotification implements Runnable {

    /**
     * This is the in-memory copy of the stored "EMN_service_active" parameter. activate and
     * deactivate change it only after the stored value was written successfully, so the two agree.
     */
    private static boolean emnActive = false;
    /**
     * This is the result of the last isLicensed call. Nothing else assigns it, so getStatus
     * reports the license as of the most recent check, not the current one.
     */
    private static boolean emnLicensed = false;
    /**
     * This pattern is used to parse task start dates in addEMailTask. The formatter is lenient by
     * default, so an out-of-range field rolls over instead of failing: a day of 32 becomes a day
     * in the following month.
     */
    private static SimpleDateFormat startDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * This pads submitted job IDs to at least eight digits for job names. 7 formats as "00000007",
     * and 123456789 keeps all nine digits.
     */
    private static DecimalFormat jobNumberFormat = new DecimalFormat("00000000");
    //It is used in the errors processing.
    private static String moduleName = "SRVCEMN";


    /**
    * startup
    *
    * This method completes the required operations to start the module. Namely, it checks if
    * the module has been activated in a previous session, and if so, if the license is still valid.
    * It returns a true if the loading process completes properly and false it if does not.
    *
    * @return boolean <b>true</b> if the loading succeeds, <b>false</b> if it does not.
    * @error 40008 The Extended Message Notification (EMN) Module is not licensed or has expired.
    */
    protected static boolean startup() {


        try {

            //Check if the service has been started in a previous session
            emnActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("EMN_service_active", "false"));

            //If service is not licensed
            if ((!isLicensed()) && (emnActive == true)) {

                // This is reached only when the stored flag says active but the license check
                // fails. The service is deactivated so that the stored flag, the in-memory flag
                // and the EMN tasks all end up off.
                Daemon_SystemLogger.logSystemError(40008, moduleName);
                //Make sure the service is deactivated
                deactivate();
                return false;

            }//fi



            // Because !isLicensed() is evaluated before emnActive, the license is checked, and
            // emnLicensed refreshed, on every startup, even when the service was inactive. An
            // unlicensed service that was not active is not an error, and startup still returns
            // true.
            return true;



        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

    }//startup

    /**
    * isLicensed
    *
    * This method check whether the license for the service is valid and sets the status
    * of the licensed boolean variable accordingly.
    *
    * @return boolean <b>true</b> if the service is licensed.
    */
    protected static boolean isLicensed() {

        try {

            //Determine if product is licensed
            emnLicensed = Manager_LicenseManager.productIsLicensedNoSeatOptionChecks("EMN");

            // The cached emnLicensed flag is set here as a side effect. If the license call
            // throws, the assignment is skipped: false is returned while emnLicensed keeps its
            // previous value.
            return emnLicensed;


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

    }//isLicensed

    /**
    * deactivate
    *
    * This method performs the methods used to deactivate the EMN service. This includes
    * setting the EMNActivate boolean to false and deactivating any tasks that use the Standard
    * Report Distribution service. Will fail if there are any problems getting
    * to the database or updating any task entries.
    *
    * @return boolean <b>true</b> if all operations succeed, <b>false</b> if one fails.
    */
    protected static boolean deactivate() {

       try {

            // Running tasks are stopped first, whatever the license state, so deactivation works
            // even after the license has expired. The result of this call does not affect the
            // return value.
            boolean del = false;

          //Possible to deactivate the service even if the license has expired
            del = Daemon_JobManager.stopAllRunningTasks();

            //Set Service variables

            boolean opSuccess = false;

            // The stored flag is written before the in-memory flag is cleared. If the write fails,
            // emnActive keeps its old value, EMN tasks stay active and false is returned.
            opSuccess = Daemon_SystemManager.setSystemParameterValue("EMN_service_active", "false");

            if (opSuccess == true)	{

             // From here the return value reflects only whether every task of type 10000 (the
             // Standard Report Distribution type used throughout this class) could be set
             // inactive.
             emnActive = false;

             } else {

             return false;

            }//fi

          //Deactivate only those tasks whose task execution type is the
          //Standard Report Distribution type.
             return Daemon_JobManager.setTaskActiveByTaskType(Constants.TASK_TASKTYPE_EMAILNOTIFICATION, false);



        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

    }//deactivate

    /**
    * activate
    *
    * This method performs the methods used to activate the EMN service. This includes
    * setting the EMNActivate boolean to true. Will fail if there are any problems getting
    * to the database.  NOTE: If the license has expired, it will not enable the service.
    *
    * @return boolean <b>true</b> if all operations succeed, <b>false</b> if any fail.
    */
     protected static boolean activate() {

        try {

          //Only activate service if it is currently valid
           if (!isLicensed()) {

                 // Activation without a license also runs deactivate. If that succeeds, the stored
                 // flag is false and the next startup does not log 40008 again.
                 Daemon_SystemLogger.logSystemError(40008, moduleName);
                 deactivate();
                 return false;

           }//fi

          //Set activation variables

          boolean opSuccess = false;


          // As in deactivate, the database value is written first and emnActive changes only when
          // that write succeeded.
          opSuccess = Daemon_SystemManager.setSystemParameterValue("EMN_service_active", "true");

          if (opSuccess == true)  {

             emnActive = true;

           } else  {

             return false;

           }//fi
            return true;


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);

            return false;

        }//end try-catch

   }//activate

    /**
     * getStatus
     *
     * This method returns whether the Standard Report Distribution service is active or not.
     *
     * @return boolean <b>true</b> if the service is active, <b>false</b> if it is not.
     */
    protected static boolean getStatus() {

        // Both flags must be true. emnLicensed is refreshed only when isLicensed runs (startup,
        // activate, building a job), so this can lag a license change made in between.
        if ((emnActive) && (emnLicensed)) {

            return true;

        } else {

            return false;

        }//fi

    }//getStatus

    public void run() {

    }//run

    /**
     * buildJob
     *
     * This method receives an specific Task and performs the operations required to setup an
     * execution job for this task and returns it. If any errors occur, it logs the error and returns
     * null.
     *
     * @param task a <b>Class_Task</b> object containing a reference to the task.
     * @return Class_SubmittedJob a <b>Class_SubmittedJob</b> object containing a reference to the job.
     */
    protected static Class_SubmittedJob buildJob(Class_Task task) {
        try {

            Class_SubmittedJob job;

            // A null task throws here; the exception is caught, logged and null is returned. Only
            // task type 10000 has a builder. Any other type returns null without logging and
            // without recording an error against the job.
            switch (task.taskType) {
                case Constants.TASK_TASKTYPE_EMAILNOTIFICATION:
                    job = buildStandardReportDistributionJob(task);
                    break;
                default:
                    return null;
            }//end switch

            return job;


        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return null;
        }//end try-catch

    }//buildJob

    /**
     * isValidEMNTaskType
     *
     * This method receives a task ID, performs the operations and returns a boolean indicating if the
     * task ID is valid.
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @return boolean a <b>boolean</b> value indicating if the task ID is valid or not.
     */
    protected static boolean isValidEMNTaskType(int taskID)	{

        try	{


            int taskType = Daemon_JobManager.getTaskTypeByTaskID(taskID);
            // -1 is the lookup's value for an unknown task. It gives false just as any other type
            // other than 10000 does. Every per-task setter and the add/remove recipient methods
            // use this check before changing parameters.
            if (taskType == -1) {
                return false;
            }//fi

            switch (taskType) {
                case Constants.TASK_TASKTYPE_EMAILNOTIFICATION:
                    return true;
            }//end switch

            return false;


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

    }//isValidEMNTaskType

    /**
    * buildStandardReportDistributionJob
    *
    * This method receives a Task and creates a job using the information available in the task.
    * It returns a reference to the new created job if, and only if, all required operations are
    * completed successfully; otherwise, the execution terminates by returning null.
    *
    * @param task a <b>Class_Task</b> object containing a reference to the task.
    * @return Class_SubmittedJob a <b>Class_SubmittedJob</b> object containing a reference to the job.
    * @error 40000 The task does not contain any parameters.
    * @error 40001 Invalid Report ID in parameters
    * @error 40003 Could not build Standard Report Distribution job.
    * @error 40008 The Extended Message Notification (EMN) Module is not licensed or has expired.
    * @error 40009 EMN service is not active.
    */
    private static Class_SubmittedJob buildStandardReportDistributionJob(Class_Task task) {

        try {

            //==================================================================================
            //Local variables
            //==================================================================================

            //New job object
            Class_SubmittedJob newJob;

            //complete EMN task object

            Runnable newEMailJob;

            int reportID = -1;
            boolean allowBlankReport = false;
            Vector toGroups = new Vector();
            Vector ccGroups = new Vector();
            Vector bccGroups = new Vector();
            Vector toUsers = new Vector();
            Vector ccUsers = new Vector();
            Vector bccUsers = new Vector();
            boolean hasRecipient = false;
            String userName = "";
            String passWord = "";
            String messageSubject = "";
            String messageText = "";
	    String messageSender = "";





           //Validate task object
            if (task == null) {
                return null;
            }//fi

            // The license and the active flag are checked again here, at build time, and not only
            // when the task was queued. A task queued while the service was licensed and active
            // must not send mail once either has changed. In that case an error is recorded
            // against the submitted job (40008 for the license, 40009 for the inactive service)
            // and no job is returned. isLicensed also refreshes the cached emnLicensed flag that
            // getStatus reads.
            if (!isLicensed()) {
                //Job Task has been added to the queue when service was licensed
                //No EMN report will be sent. Report that to the User.
                Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40008);
                return null;
            }//fi

            //Before building/executing a SRD job, we have to check if
            //the service is active
            if (!emnActive) {
                //Job Task has been added to the queue when service was turned on
                //No reports will be sent. Report that to the User.
                Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40009);
                return null;

            }//fi
            //Validate parameter array
            if (task.parameters == null) {

                Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40000);
                return null;
            }//fi

            //Validate parameter count
            int numParameters = task.parameters.size();
            if (numParameters == 0) {

                Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40000);
                return null;
            }//fi

            //Iterate through and build recipient data
            for (int i = 0; i < numParameters; i++) {

                // Parameter names are matched without regard to case. For single-valued fields
                // (report ID, blank-report flag, username, password, subject, body, sender) the
                // last matching row wins. Recipient rows accumulate instead, so a group listed
                // twice is added twice to its ID vector; the duplicate addresses are merged later
                // by buildRecipientList.
                Class_Parameter parameter = (Class_Parameter)task.parameters.get(i);

                //Check parameter names
                if (parameter.name.equalsIgnoreCase("reportid")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                        reportID = Integer.parseInt(parameter.value);
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("allowblankreport")) {
                    allowBlankReport = StringUtil.getTrueFalse(parameter.value);
                } else if (parameter.name.equalsIgnoreCase("bccrecipientgroup")) {
                    // A recipient value that is not numeric, or whose ID the user manager does not
                    // recognise, is skipped without recording a job error. The job is still built
                    // with the remaining recipients.
                    if (StringUtil.isNumeric(parameter.value)) {
                        int groupID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isGroupIDValid(groupID)) {
                            bccGroups.add(new Integer(groupID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("ccrecipientgroup")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                        int groupID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isGroupIDValid(groupID)) {
                            ccGroups.add(new Integer(groupID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("torecipientgroup")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                        int groupID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isGroupIDValid(groupID)) {
                            toGroups.add(new Integer(groupID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("bccrecipientuser")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                            int userID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isUserIDValid(userID)) {
                            bccUsers.add(new Integer(userID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("ccrecipientuser")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                        int userID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isUserIDValid(userID)) {
                            ccUsers.add(new Integer(userID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("torecipientuser")) {
                    if (StringUtil.isNumeric(parameter.value)) {
                        int userID = Integer.parseInt(parameter.value);
                        if (Daemon_UserManager.isUserIDValid(userID)) {
                            toUsers.add(new Integer(userID));
                            hasRecipient = true;
                        }//fi
                    }//fi
                } else if (parameter.name.equalsIgnoreCase("username")) {
                    userName = parameter.value;
                } else if (parameter.name.equalsIgnoreCase("password")) {
                    // The stored password is encrypted by addEMailTask and setPasswordByTaskID, so
                    // it is decrypted here before it goes into the job. If decryption throws, the
                    // outer catch marks the job with 40003.
                    passWord = Manager_EncryptionManager.decryptString(parameter.value);
                } else if (parameter.name.equalsIgnoreCase("subject")) {
                    messageSubject = parameter.value;
                } else if (parameter.name.equalsIgnoreCase("bodytext")) {
                    messageText = parameter.value;
                } else if (parameter.name.equalsIgnoreCase("reportid")) {
                    reportID = Integer.parseInt(parameter.value);
                } else if (parameter.name.equalsIgnoreCase("messagesender")) {
                    messageSender = parameter.value;
                }//fi

            }//end loop

            //Validate the parameters
            if (reportID < 0) {

                // The report ID is the only parameter whose absence fails the build. It stays at
                // -1 unless a numeric "reportid" row was found. A task with no usable recipients
                // still produces a job; its TO, CC and BCC lists are then null, because
                // buildRecipientList returns null when nothing resolves.
                Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40001);
                return null;
            }//fi

            //Create the destination address lists
            //TO
            Vector toList = buildRecipientList(toGroups, toUsers);

            //CC
            Vector ccList = buildRecipientList(ccGroups, ccUsers);

            //BCC
            Vector bccList = buildRecipientList(bccGroups, bccUsers);

            //Create the report object
            newEMailJob = new Job_SQLQueryReportEMailDistribution(task.submittedJobID, reportID, userName,
                                                                  passWord, toList, ccList, bccList, messageSubject,
                                                                  messageText, allowBlankReport, messageSender);

            //Create the new object using the returned submitted job ID, the task ID, the new job name,
            //the start date, and the actual task object.
            newJob = new Class_SubmittedJob(task.submittedJobID, task.taskID, "EMNSRDJ" +
                                                          jobNumberFormat.format(task.submittedJobID),
                                                          task.startExecutionDate, newEMailJob);

            // The job is named "EMNSRDJ" followed by submittedJobID padded by jobNumberFormat. Job
            // 42 becomes EMNSRDJ00000042. An ID longer than eight digits is printed in full, so
            // 123456789 becomes EMNSRDJ123456789.
            return newJob;





        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            // Any exception while reading parameters or building the job is logged, and 40003 is
            // recorded against the job. Task cannot be null here, since the null case returned
            // before the first dereference.
            Daemon_JobManager.addErrorByJobID(task.submittedJobID, 40003);
            return null;

        }//end try-catch

    }//buildStandardReportDistributionJob
    /**
     * addEMailTask
     *
     * This method adds a new task of the specified type to the task list. It returns the integer ID for
     * the new task if it is properly inserted into the task list. Will return a -1 if the report ID is
     * invalid or an error occurs.
     *
     * @param scheduleType an <b>int</b> value corresponding to the Schedule type identifier for the task.
     * @param scheduleCode a <b>String</b> value containing the Scheduling code for the task.
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param onlyWeekdays a <b>boolean</b> value indicating if the task must be run on weekdays only if applicable.
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
     * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
     */
    public static int addEMailTask(int scheduleType, String scheduleCode, String startDate, int hour,
                                    int minute, boolean onlyWeekdays, boolean active, String title,
                                    String description, String notes, int reportID, boolean allowBlankReport,
                                    Vector groups, Vector users, String messageSubject,
                                    String messageText, String executionUsername, String executionPassword,
				    String messageSender) {

       // All task-creation paths end here, with task type 10000 and the schedule type chosen by
       // the caller: 0 single event, 1 day of month, 2 day interval, 3 days of week, 4 weekly
       // periodic, 5 immediate, 6 minute interval. The same -1 is returned for an invalid report
       // and for any exception, so callers cannot tell them apart.
       try {

              //==================================================================================
              //Local variables
              //==================================================================================

              //New task object
               Class_Task newTask;
               //Start date for the task
               Date taskStartDate;
               //Integer holding the new ID for the task
               int newTaskID;
               //Vector holding the parameteres for the task
               Vector parameters;
               //Residual variables
               Integer groupID;
               Integer userID;
               int numGroups = 0;
               int numUsers = 0;
               boolean hasRecipients;


               // A null groups or users vector is treated as empty; it is not an error.
               if (groups != null) {
		   numGroups = groups.size();
	       }//fi

	       if (users != null) {
		   numUsers = users.size();
	       }//fi

              //Validate Report ID
               if (!Manager_ReportManager.isReportValid(reportID)) {
                  return -1;
               }//fi

               // A null or empty title is replaced by a 10-character string from
               // Daemon_Common.getRandomString. Titles need not be unique, so no collision check
               // is done.
               hasRecipients = false;

               //Validate the Task Title
               if (title == null) {
                   //Task title can be repeated
			       title = Daemon_Common.getRandomString(10);
            	} else if (title.length() == 0) {
                   //Task title can be repeated
			       title = Daemon_Common.getRandomString(10);
            	}//fi

                  //Populate the parameter data to send along with the task

               parameters = new Vector();

               //Add the report ID parameter
               parameters.add(new Class_Parameter("reportid", Integer.toString(reportID)));

               //Run through all groups in the array and insert new parameters for them
               for (int i = 0; i < numGroups; i++) {
                   // Every group passed here is stored as a TO recipient; CC and BCC are added
                   // later through addGroupByTaskID. Elements must be Integer objects, or the cast
                   // throws and the whole call returns -1. Groups the user manager cannot find are
                   // dropped without error.
                   groupID = (Integer)groups.get(i);
                   if (Daemon_UserManager.getClassGroup(groupID, null) != null) {
			           hasRecipients = true;
                       parameters.add(new Class_Parameter("torecipientgroup", groupID.toString()));
                   }//fi
               }//end loop

           //Run through all users in the array and insert new parameters for them
               for (int i = 0; i < numUsers; i++) {
                   // Users follow the same rules as groups. All are stored as TO recipients,
                   // elements must be Integer, and unknown IDs are dropped.
                   userID = (Integer)users.get(i);
                   if (Daemon_UserManager.getClassUser(userID, null, null, null) != null) {
			          hasRecipients = true;
                  parameters.add(new Class_Parameter("torecipientuser", userID.toString()));
                   }//fi
               }//end loop

           //Create the parameters for the report to be run at the time
           //of distribution.
               parameters.add(new Class_Parameter("username", executionUsername));
         // The password is stored only in encrypted form. buildStandardReportDistributionJob
         // decrypts it when the job is built.
         parameters.add(new Class_Parameter("password", Manager_EncryptionManager.encryptString(executionPassword)));

           parameters.add(new Class_Parameter("subject", messageSubject));
               parameters.add(new Class_Parameter("bodytext", messageText));
               // Boolean.toString stores exactly "true" or "false". These are read back through
               // StringUtil.getTrueFalse in the job builder and in getAllowBlankReportByTaskID.
               parameters.add(new Class_Parameter("allowblankreport", Boolean.toString(allowBlankReport)));
	       parameters.add(new Class_Parameter("messagesender", messageSender));


               //If the start date cannot be parsed,
               //we will set the current date as the task start date.
            try {

                   // A null, empty or unparseable start date falls back to the current moment
                   // instead of failing the task. DateFormat.parse(String) need not consume the
                   // whole text, so trailing characters after a valid dd-MM-yyyy prefix are
                   // ignored.
                   taskStartDate = startDateFormat.parse(startDate);

               } catch (Exception e) {

                   // The fallback keeps the current time of day. The run time itself comes from
                   // hour and minute, which are passed to the task separately.
                   taskStartDate = new Date();
               }//end try-catch

               //Create the new task with the provided parameters
               newTask = new Class_Task(Daemon_JobManager.getNextTaskID(), Constants.TASK_TASKTYPE_EMAILNOTIFICATION,
                                        title, active, description, notes, scheduleType, scheduleCode,
                                        hour, minute, parameters, taskStartDate);

               //Determine if the task must be executed only on weekdays
               //for scheduling types that imply more than one day.
               newTask.onlyWeekdays = onlyWeekdays;

               //Add the task to the queue and return the task ID for it
               newTaskID = Daemon_JobManager.addTask(newTask);
               // This is the ID returned by addTask, and the task ID that callers use for every
               // later ByTaskID call.
               return newTaskID;


      } catch (Exception e) {

         Daemon_ErrorHandling.recordError(e);
         return -1;

      }//end try-catch

   }//addEMailTask

    /**
     * addXMinuteIntervalTask
     *
     * This method adds a new X minute interval task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param minuteInterval an <b>int</b> value containing the minute interval code.
     * @param onlyWeekdays a <b>boolean</b> value indicating if the task must be run on weekdays only if applicable.
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
    */
    protected static int addXMinuteIntervalTask(String startDate, int hour, int minute, int minuteInterval,
						boolean onlyWeekdays, boolean active, String title, String description,
						String notes, int reportID, boolean allowBlankReport, Vector groups,
						Vector users, String messageSubject, String messageText, String executionUsername,
						String executionPassword, String messageSender) {

       // Cheap field checks run first; the report lookup runs last, and addEMailTask checks the
       // report again. Hour must be 0–23 and minute 0–59, inclusive. Description, notes, groups
       // and users are not validated here. The caller's onlyWeekdays value is passed through,
       // which is not the case for every schedule type.
       try {

              //Validate scheduling parameters
            //Start date
               if (startDate == null) {
                        return -1;
               }

               if (startDate.length() == 0) {
                        return -1;
               }

         //Hour
               if (hour < 0) {
                 return -1;
               }

               if (hour > 23) {
                 return -1;
               }

         //Minute
               if (minute < 0) {
                 return -1;
               }

               if (minute > 59) {
                 return -1;
               }

               //Validate task parameters
            //Title
               if (title == null) {
                 return -1;
               }

               if (title.length() == 0) {
                 return -1;
               }

           //Report ID
            if (reportID < 0) {
                     return -1;
                  }//fi

            //Execution Username
               if (executionUsername == null) {
                 return -1;
               }

               if (executionUsername.length() == 0) {
                 return -1;
               }

         //Execution Password
            if (executionPassword == null) {
                 return -1;
               }

               if (executionPassword.length() == 0) {
                 return -1;
               }

         //Message Subject
            if (messageSubject == null) {
                 return -1;
               }

               if (messageSubject.length() == 0) {
                 return -1;
               }

		//Minute interval
            if(minuteInterval < 0){
                 // Zero passes this check and there is no upper bound. The value is stored as its
                 // decimal text as the schedule code, so 15 becomes "15", with schedule type 6.
                 return -1;
            }//fi


		//Message sender
            if(messageSender == null){
                 return -1;
            }//fi

            if(messageSender.length() == 0){
                 return -1;
            }//fi



           if (!Manager_ReportManager.isReportValid(reportID)) {
                  return -1;
               }//fi

               //Generate the schedule code
               String scheduleCode = Integer.toString(minuteInterval);

               //Send the task and the groups and users arrays to
               //the base Add EMN task method and return the task
            //ID that it returns to us.
         return addEMailTask(6, scheduleCode, startDate, hour,
				minute, onlyWeekdays, active, title, description, notes, reportID,
				allowBlankReport, groups, users, messageSubject, messageText,
				executionUsername, executionPassword, messageSender);






         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

   }//addXMinuteIntervalTask

      /**
     * addSingleEventTask
     *
     * This method adds a new Single Event task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
    */
    protected static int addSingleEventTask(String startDate, int hour, int minute, boolean active, String title,
                                            String description, String notes, int reportID, boolean allowBlankReport,
					    Vector groups, Vector users, String messageSubject, String messageText,
                                            String executionUsername, String executionPassword, String messageSender) 	{

   // The validation rules match addXMinuteIntervalTask. A single event has no schedule code
   // (null), and onlyWeekdays is always false for it.
   try {

              //Validate scheduling parameters
            //Start date
               if (startDate == null) {
                        return -1;
               }

               if (startDate.length() == 0) {
                        return -1;
               }

         //Hour
               if (hour < 0) {
                 return -1;
               }

               if (hour > 23) {
                 return -1;
               }

         //Minute
               if (minute < 0) {
                 return -1;
               }

               if (minute > 59) {
                 return -1;
               }


               //Validate task parameters
            //Title
               if (title == null) {
                 return -1;
               }

               if (title.length() == 0) {
                 return -1;
               }

           //Report ID
            if (reportID < 0) {
                     return -1;
                  }//fi

            //Execution Username
               if (executionUsername == null) {
                 return -1;
               }

               if (executionUsername.length() == 0) {
                 return -1;
               }

         //Execution Password
            if (executionPassword == null) {
                 return -1;
               }

               if (executionPassword.length() == 0) {
                 return -1;
               }

         //Message Subject
            if (messageSubject == null) {
                 return -1;
               }

               if (messageSubject.length() == 0) {
                 return -1;
          }//fi

	    //Message sender
            if (messageSender == null){
                 return -1;
            }//fi

            if (messageSender.length() == 0){
                 return -1;
            }//fi

          // The report is looked up last because it is the only check that goes to the report
          // manager. A report deleted between this check and the one in addEMailTask still yields
          // -1.
          if (!Manager_ReportManager.isReportValid(reportID)) {
            return -1;
          }//fi

             //Send the task and the groups and users arrays to
               //the base Add EMN task method and return the task
            //ID that it returns to us.
         return addEMailTask(0, null, startDate, hour, minute, false, active,
                             title, description, notes, reportID, allowBlankReport, groups, users,
                             messageSubject, messageText, executionUsername, executionPassword, messageSender);






         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

   }//addSingleEventTask

       /**
     * addDayMonthlyTask
     *
     * This method adds a new day monthly task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param dayOfMonth an <b>int</b> value containing the day of month code;
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
 * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
 */
    protected static int addDayMonthlyTask(String startDate, int hour, int minute, int dayOfMonth,
                                            boolean active, String title, String description, String notes,
                                            int reportID, boolean allowBlankReport, Vector groups, Vector users,
                                            String messageSubject, String messageText, String executionUsername,
						String executionPassword, String messageSender) {

       // The validation rules match the other add methods, plus the day-of-month range.
       // onlyWeekdays is always false for this schedule type (1).
       try {

              //Validate scheduling parameters
            //Start date
               if (startDate == null) {
                        return -1;
               }

               if (startDate.length() == 0) {
                        return -1;
               }

         //Hour
               if (hour < 0) {
                 return -1;
               }

               if (hour > 23) {
                 return -1;
               }

         //Minute
               if (minute < 0) {
                 return -1;
               }

               if (minute > 59) {
                 return -1;
               }

               //Validate task parameters
            //Title
               if (title == null) {
                 return -1;
               }

               if (title.length() == 0) {
                 return -1;
               }

           //Report ID
            if (reportID < 0) {
                     return -1;
                  }//fi

            //Execution Username
               if (executionUsername == null) {
                 return -1;
               }

               if (executionUsername.length() == 0) {
                 return -1;
               }

         //Execution Password
            if (executionPassword == null) {
                 return -1;
               }

               if (executionPassword.length() == 0) {
                 return -1;
               }

         //Message Subject
            if (messageSubject == null) {
                 return -1;
               }

               if (messageSubject.length() == 0) {
                 return -1;
               }

            //Day of month

            if (dayOfMonth > 31) {
                // The accepted range is 0–31 inclusive, checked without regard to the month. The
                // value becomes the schedule code as decimal text, so 15 becomes "15".
                return -1;
         }//fi

            if (dayOfMonth < 0) {
                return -1;
         }//fi

		//Message sender
            if (messageSender == null){
                 return -1;
            }//fi

            if (messageSender.length() == 0){
                 return -1;
            }//fi

           if (!Manager_ReportManager.isReportValid(reportID)){
                  return -1;
               }//fi

               //Generate the schedule code
               String scheduleCode = Integer.toString(dayOfMonth);

               //Send the task and the groups and users arrays to
               //the base Add EMN task method and return the task
            //ID that it returns to us.
         return addEMailTask(1, scheduleCode, startDate, hour, minute, false,
                             active, title, description, notes, reportID, allowBlankReport, groups, users,
			     messageSubject, messageText, executionUsername, executionPassword, messageSender);




         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

   }//addDayMonthlyTask

    /**
     * addDayIntervalTask
     *
     * This method adds a new day interval task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param dayInterval an <b>int</b> value containing the day interval code.
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
     */
    protected static int addDayIntervalTask(String startDate, int hour, int minute, int dayInterval,
                                            boolean onlyWeekdays,  boolean active, String title,
                                            String description, String notes, int reportID,
                                            boolean allowBlankReport, Vector groups, Vector users,
                                            String messageSubject, String messageText, String executionUsername,
						String executionPassword, String messageSender) {

       // The validation rules match the other add methods. Unlike the monthly and weekly variants,
       // the caller's onlyWeekdays value is passed through with schedule type 2.
       try {

              //Validate scheduling parameters
            //Start date
               if (startDate == null) {
                        return -1;
               }

               if (startDate.length() == 0) {
                        return -1;
               }

         //Hour
               if (hour < 0) {
                 return -1;
               }

               if (hour > 23) {
                 return -1;
               }

         //Minute
               if (minute < 0) {
                 return -1;
               }

               if (minute > 59) {
                 return -1;
               }

               //Validate task parameters
            //Title
               if (title == null) {
                 return -1;
               }

               if (title.length() == 0) {
                 return -1;
               }

           //Report ID
            if (reportID < 0) {
                     return -1;
                  }//fi

            //Execution Username
               if (executionUsername == null) {
                 return -1;
               }

               if (executionUsername.length() == 0) {
                 return -1;
               }

         //Execution Password
            if (executionPassword == null) {
                 return -1;
               }

               if (executionPassword.length() == 0) {
                 return -1;
               }

         //Message Subject
            if (messageSubject == null) {
                 return -1;
               }

               if (messageSubject.length() == 0) {
                 return -1;
               }

         //Day interval
            if (dayInterval < 0){
                 // Zero passes and there is no upper bound. The interval becomes the schedule code
                 // as decimal text, so 3 becomes "3".
                 return -1;
            }//fi

		//Message sender
            if (messageSender == null){
                 return -1;
            }//fi

            if (messageSender.length() == 0){
                 return -1;
            }//fi

		if (!Manager_ReportManager.isReportValid(reportID)){
                  return -1;
               }//fi

               //Generate the schedule code
               String scheduleCode = Integer.toString(dayInterval);

               //Send the task and the groups and users arrays to
               //the base Add EMN task method and return the task
            //ID that it returns to us.
         return addEMailTask(2, scheduleCode, startDate, hour, minute,
                             onlyWeekdays, active, title, description, notes, reportID, allowBlankReport,
                             groups, users, messageSubject, messageText, executionUsername, executionPassword,
			     messageSender);





         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

   }//addDayIntervalTask

    /**
     * addDaysWeeklyTask
     *
     * This method adds a new days of the week task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param days a <b>Vector</b> of <b>String</b> values corresponding to the days of the week; they are
     * joined with ":" to build the schedule code.
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
    */
    protected static int addDaysWeeklyTask(String startDate, int hour, int minute, Vector days,
					    boolean active, String title, String description, String notes,
					    int reportID, boolean allowBlankReport, Vector groups,
					    Vector users, String messageSubject, String messageText,
					    String executionUsername, String executionPassword, String messageSender) {


       // The validation rules match the other add methods, plus a non-empty days vector. The
       // schedule type is 3 and onlyWeekdays is always false.
       try {

          //Validate scheduling parameters
            //Start date
          if (startDate == null) {
            return -1;
          }//fi

          if (startDate.length() == 0) {
            return -1;
          }//fi

          //Hour
          if (hour < 0) {
            return -1;
          }//fi

          if (hour > 23) {
            return -1;
          }//fi

          //Minute
          if (minute < 0) {
            return -1;
          }//fi

          if (minute > 59) {
            return -1;
          }//fi

           //Validate task parameters
            //Title
          if (title == null) {
            return -1;
          }//fi

          if (title.length() == 0) {
            return -1;
          }//fi

           //Report ID
          if (reportID < 0) {
            return -1;
          }//fi

          //Execution Username
          if (executionUsername == null) {
            return -1;
          }//fi

          if (executionUsername.length() == 0) {
            return -1;
          }//fi

          //Execution Password
          if (executionPassword == null) {
            return -1;
          }//fi

          if (executionPassword.length() == 0) {
            return -1;
          }//fi

          //Message Subject
          if (messageSubject == null) {
            return -1;
          }//fi

          if (messageSubject.length() == 0) {
            return -1;
          }//fi

          //Days
          if (days == null) {
            return -1;
          }//fi

          if (days.size() < 1) {
            // At least one day is required. The contents of each entry are not checked here.
            return -1;
          }//fi

		//Message sender
          if(messageSender == null){
            return -1;
	  }//fi

          if(messageSender.length() == 0){
            return -1;
    	  }//fi

          if(!Manager_ReportManager.isReportValid(reportID)){
            return -1;
          }//fi


           //Generate the schedule code
          String scheduleCode = new String();

          for (int i = 0; i < days.size(); i ++){

            // Each element must be a String. Any other type throws ClassCastException, which the
            // outer catch turns into -1.
            String day = (String)days.get(i);

            // A separator goes before every entry but the first, so ["1", "3", "5"] becomes
            // "1:3:5" and a single "2" stays "2".
            if (i > 0){
                    scheduleCode += ":";
            }//fi

            scheduleCode += day;

          }//end loop

           //Send the task and the groups and users arrays to
          //the base Add EMN task method and return the task
          //ID that it returns to us.
          return addEMailTask(3, scheduleCode, startDate, hour, minute, false,
			      active, title, description, notes, reportID, allowBlankReport, groups, users,
			      messageSubject, messageText, executionUsername, executionPassword, messageSender);

         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

   }//addDaysWeeklyTask

    /**
     * addWeeklyPeriodicTask
     *
     * This method adds a new weekly of periodic task to the task list. It returns the integer ID for the
     * new task if it is properly inserted into the task list. Will return a -1 if any fields are
     * invalid with the exception of the task description and notes. It calls the addEMailTask() method
     * passing along any of the parameters it has been passed. It also performs verification on the passed
     * parameters to make sure they are valid when they pass through.
     *
     * @param startDate a <b>String</b> value containing the start date for task executions.
     * @param hour an <b>int</b> value containing the hour when the job must be executed.
     * @param minute an <b>int</b> value containing the minute when the job must be executed.
     * @param dayOfWeek an <b>int</b> value containing the day of the week code (0 to 7).
     * @param weekOfMonth an <b>int</b> value containing the week of month code (0 to 4).
     * @param monthOfYear an <b>int</b> value containing the month of year code (0 to 12).
     * @param active a <b>boolean</b> value indicating if the task must be active or not.
     * @param title a <b>String</b> value containing the title of the task.
     * @param description a <b>String</b> value containing the description of the task.
     * @param notes a <b>String</b> value containing the notes of the task.
     * @param reportID an <b>int</b> value containing the report ID to be distributed.
     * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
     * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
     * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
     * @param messageSubject a <b>String</b> value containing the message subject.
     * @param messageText a <b>String</b> value containing the message text.
     * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
     * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
    */
    protected static int addWeeklyPeriodicTask(String startDate, int hour, int minute, int dayOfWeek,
						int weekOfMonth, int monthOfYear, boolean active, String title,
						String description, String notes, int reportID, boolean allowBlankReport,
						Vector groups, Vector users, String messageSubject, String messageText,
						String executionUsername, String executionPassword, String messageSender) {

       // The validation rules match the other add methods, plus range checks on the three codes.
       // The schedule code is built by Daemon_JobManager.getScheduleCodeForWeeklyPeriodicTask,
       // with schedule type 4 and onlyWeekdays always false.
       try {

          //Validate scheduling parameters
            //Start date
          if (startDate == null) {
            return -1;
          }//fi

          if (startDate.length() == 0) {
            return -1;
          }//fi

          //Hour
          if (hour < 0) {
            return -1;
          }//fi

          if (hour > 23) {
            return -1;
          }//fi

          //Minute
          if (minute < 0) {
            return -1;
          }//fi


          if (minute > 59) {
            return -1;
          }//fi

           //Validate task parameters
            //Title
          if (title == null) {
            return -1;
          }//fi

          if (title.length() == 0) {
            return -1;
          }//fi

           //Report ID
          if (reportID < 0) {
            return -1;
          }//fi

          //Execution Username
          if (executionUsername == null) {
            return -1;
          }//fi

          if (executionUsername.length() == 0) {
            return -1;
          }//fi

          //Execution Password
          if (executionPassword == null) {
            return -1;
          }//fi

          if (executionPassword.length() == 0) {
            return -1;
          }//fi

          //Message Subject
          if (messageSubject == null) {
            return -1;
          }//fi

          if (messageSubject.length() == 0) {
            return -1;
          }//fi

          //Day of week
          if (dayOfWeek > 7) {
            // The accepted ranges are inclusive: dayOfWeek 0–7, weekOfMonth 0–4, monthOfYear 0–12.
            return -1;
          }//fi

          if (dayOfWeek < 0) {
            return -1;
          }//fi

          //Week of month
          if (weekOfMonth > 4) {
            return -1;
          }//fi

          if (weekOfMonth < 0) {
            return -1;
          }//fi

          //Month of year
          if (monthOfYear > 12) {
            return -1;
          }//fi

          if (monthOfYear < 0) {
            return -1;
          }//fi

	//Message sender
          if(messageSender == null){
            return -1;
    	  }//fi

          if(messageSender.length() == 0){
            return -1;
     	  }//fi

          if(!Manager_ReportManager.isReportValid(reportID)){
            return -1;
          }//fi

           //Generate the schedule code
          String scheduleCode = Daemon_JobManager.getScheduleCodeForWeeklyPeriodicTask(dayOfWeek, weekOfMonth, monthOfYear);

           //Send the task and the groups and users arrays to
          //the base Add EMN task method and return the task
          //ID that it returns to us.
          return addEMailTask(4, scheduleCode, startDate, hour, minute,
                              false, active, title, description, notes, reportID, allowBlankReport,
                              groups, users, messageSubject, messageText, executionUsername, executionPassword,
			      messageSender);

         } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

         }//end try-catch

      }//addWeeklyPeriodicTask


    /**
    * addImmediateTask
    *
    * This method adds a new SRD task to the task list. It returns the integer ID for the
    * new task if it is properly inserted into the task list. Will return a -1 if any fields are
    * invalid with the exception of the task description and notes. It calls the addEMailTask() method
    * passing along any of the parameters it has been passed. It also performs verification on the passed
    * parameters to make sure they are valid when they pass through.
    *
    * @param reportID an <b>int</b> value containing the report ID to be distributed.
    * @param allowBlankReport a <b>boolean</b> value indicating if empty reports must be distributed.
    * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
    * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
    * @param messageSubject a <b>String</b> value containing the message subject.
    * @param messageText a <b>String</b> value containing the message text.
    * @param executionUsername a <b>String</b> value containing the username to be used to run the report.
    * @param executionPassword a <b>String</b> value containing the password to be used to run the report.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Configuration to be used for this task.
    * @return int an <b>int</b> value corresponding to the new task's ID or -1 if the task could not be added.
    */
    protected static int addImmediateTask(int reportID, boolean allowBlankReport, Vector groups, Vector users,
                                            String messageSubject, String messageText, String executionUsername,
					    String executionPassword, String messageSender) {

       // An immediate task takes no schedule or start date. Only the report, credentials, subject
       // and sender are validated; groups, users and message text are passed on unchecked.
       try {

           //Report ID
          if (reportID < 0) {
            return -1;
          }//fi

          //Execution Username
          if (executionUsername == null) {
            return -1;
          }//fi

          if (executionUsername.length() == 0) {
            return -1;
          }//fi

          //Execution Password
          if (executionPassword == null) {
            return -1;
          }//fi

          if (executionPassword.length() == 0) {
            return -1;
          }//fi

          //Message Subject
          if (messageSubject == null) {
            return -1;
          }//fi

          if (messageSubject.length() == 0) {
            return -1;
          }//fi

		//Message sender
          if(messageSender == null){
            return -1;
    	  }//fi

          if(messageSender.length() == 0){
            return -1;
   	  }//fi

          if(!Manager_ReportManager.isReportValid(reportID)){
            return -1;
          }//fi



      //Build the task name
        String taskName = "IMM:" + Daemon_Common.getRandomString(10);
        // A null start date makes the parse in addEMailTask fall back to the current moment, with
        // hour and minute at 0. The task is always active, with schedule type 5. Its title is
        // "IMM:" plus 10 random characters, 14 in all. Description is empty and notes are null.
        return addEMailTask(5, null, null, 0, 0, false,
			    true, taskName, "", null, reportID, allowBlankReport,
			    groups, users, messageSubject, messageText,
			    executionUsername, executionPassword, messageSender);


       } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;

        }//end try-catch

    }//addImmediateTask
 /**
 * buildRecipientList
 *
 * Builds and returns a unique Recipient list.  Returns
 * null if no valid recipients found.
 *
 * @param groups a <b>Vector</b> object containing a reference to the groups whose users must receive the report.
 * @param users a <b>Vector</b> object containing a reference to the specific Users must receive the report.
 * @return Vector a <b>Vector</b> object containing a list of users with an e-mail address.
 */
private static Vector buildRecipientList(Vector groups, Vector users) {
// Groups are expanded before direct users, so when the same address comes from both, the spelling
// seen first is kept. Duplicates are detected without regard to case by a linear scan of the list
// built so far. Null is returned, never an empty Vector, whenever no address results: both inputs
// null, both empty, or no recipient with an address. Any exception also returns null, after
// logging.
try {
    //If no parameters, return null.
    if ((groups == null) && (users == null)) {
            return null;
    }//fi

    int numUsers = 0;
    int numGroups = 0;

    //Count records in the arrays if they exist.
    if (groups != null) {
        numGroups = groups.size();
    }//fi

    if (users != null) {
        numUsers = users.size();
    }//fi

    //If not groups or users, return null
    if ((numGroups == 0) && (numUsers == 0)) {
        return null;
    }//fi

    Vector recipientList = new Vector();

    //If there was at least one group
    if (numGroups > 0) {

        //Then iterate through all of the groups
        for (int i = 0; i < numGroups; i++) {

        // Group IDs and each group's user IDs must be Integer objects. A wrong type throws, and
        // the whole list comes back as null.
        Integer groupID = (Integer)groups.get(i);

        //Attempt to get the group object
        Class_Group group = Daemon_UserManager.getClassGroup(groupID, null);
        //Check if its valid
        if (group == null) {
                // A group that no longer exists, or that has no user vector, is skipped so that
                // the other groups still contribute.
                continue;
        }//fi

        if (group.users == null) {
            continue;
        }//fi

        //Iterate through all of the user ID's inside of the group object
        int numGroupUsers = group.users.size();
        if (numGroupUsers > 0) {

            for (int j = 0; j < numGroupUsers; j++) {

                //Check if the user e-mail address is already in the list,
                //if it is not, proceed to add it.
                Integer userID = (Integer)group.users.get(j);

                //Get the e-mail address of the user
                String userEmail = Daemon_UserManager.getEmailByUserID(userID);

                //Check if the user is valid and that the address exists.
                if (userEmail != null) {
                    // Users whose address is null or empty are skipped instead of being added as
                    // blank recipients.
                    if (userEmail.length() <= 0){
                        //The user has not set an e-mail address.
                        continue;
                    }//fi
                } else {
                    continue;
                }//fi

                //Check if its already in the list.
                int numRecipients = recipientList.size();
                boolean emailExists = false;
                for (int k = 0; k < numRecipients; k++) {
                    String email = (String)recipientList.get(k);
                    // Two addresses that differ only in letter case count as the same recipient;
                    // only the first one kept is mailed.
                    if (email.equalsIgnoreCase(userEmail)) {
                        emailExists = true;
                        break;
                    }//fi
                }//end loop

                //Check if it already exists and if it does not, add it!
                if (!emailExists) {
                recipientList.add(new String(userEmail));
                    }//fi

                }//end loop
            }//fi
        }//end loop
    }//fi

       //If there were any users directly specified, handle them.
       if (numUsers > 0) {

           // Directly listed users go through the same address and duplicate checks as group
           // members.
           for (int i = 0; i < numUsers; i++) {

                Integer userID = (Integer)users.get(i);

                String email = Daemon_UserManager.getEmailByUserID(userID);

                //Check if the user e-mail address is already in the list,
                //if it is not, proceed to add it.
                if (email != null) {

                    if (email.length() <= 0){
                        //The user has not set an e-mail address.
                        continue;
                    }//fi

                } else {

                    continue;

                }//fi

                int numRecipients = recipientList.size();
                boolean emailExists = false;
                for (int j = 0; j < numRecipients; j++) {

                String check = (String)recipientList.get(j);

                if (email.equalsIgnoreCase(check)) {
                emailExists = true;
                break;
                    }//fi
                }//end loop

                if (!emailExists) {
                recipientList.add(email);
                }//fi

            }//end loop

       }//fi

    int numRecipients = recipientList.size();
    if (numRecipients == 0) {
        // An input that named recipients but resolved to no address gives null, the same as having
        // no input at all.
        return null;
    } else {
         return recipientList;
    }//fi

   } catch (Exception e) {
   Daemon_ErrorHandling.recordError(e);
   return null;
   }//end try-catch

  }//buildRecipientList
    /**
    * getUsersByTaskID
    *
    * This method receives a task ID and a recipient type and searches for
    * all users with that recipient type. The recipient type can be one of the following:
    * 0 (TO), 1 (CC), 2 (BCC).
    * The method will find all users assigned to the specified recipient type for the one Task.
    * If there are no users, or an error occurs, the method will return a null instead of
    * the String array containing the user information. If an error occurs, it will be logged through
    * the Error Handler as well.
    *
    * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param recipientType an <b>int</b> value containing the recipient type identifier.
    * @return the array, with each row containing a user object.
    */
    protected static String[][] getUsersByTaskID(int taskID, int recipientType) {
    // Each row of the result has four columns: user ID, first name, last name and username. Null
    // is returned for a negative task ID, a recipient type outside 0–2, no matching parameters, or
    // any exception.
    try {

       if (taskID < 0) {
           return (String [][])null;
       }//fi

       if (recipientType < 0) {
           return (String [][])null;
       }//fi

       if (recipientType > 2) {
           return (String [][])null;
       }//fi

       String parameterName;
       switch (recipientType) {
           case 0:
               parameterName = "torecipientuser";
               break;
           case 1:
               parameterName = "ccrecipientuser";
               break;
           case 2:
               parameterName = "bccrecipientuser";
               break;
           default:
               return (String [][])null;
       }//end switch

       Vector desiredUsers = Daemon_JobManager.getTaskParametersByParameterName(taskID, parameterName);

       if (desiredUsers == null) {
           return (String [][])null;
       }//fi

           //Check if no users were found.
       int numUsers = desiredUsers.size();
       if (numUsers == 0) {
           return (String[][])null;
       }//fi

       //Create the temporary array
       String[][]	 userList = new String[numUsers][4];

       //Loop through the returned users
       for (int i = 0; i < numUsers; i++)  {

           //Grab the relevant user data from the Class_User object
           Class_Parameter userParameter = (Class_Parameter)desiredUsers.get(i);
           // A stored value that is not an integer throws here, and the whole call returns null
           // instead of skipping the row.
           int userID = Integer.parseInt(userParameter.value);
           Class_User user = Daemon_UserManager.getClassUser(userID, null, null, null);
           // A user that no longer exists still gets a row of four empty strings, so row i always
           // matches the i-th stored parameter.
           if (user == null) {
               userList[i][0] = "";
               userList[i][1] = "";
               userList[i][2] = "";
               userList[i][3] = "";
           }else{
               userList[i][0] = Integer.toString(user.userID);
               userList[i][1] = user.firstName;
               userList[i][2] = user.lastName;
               userList[i][3] = user.userName;
            }//fi

       }//end loop

       //Return the array
       return userList;

    }  catch (Exception e) {

       Daemon_ErrorHandling.recordError(e);
       return (String [][])null;

    }//end try-catch

   }//getUsersByTaskID


    /**
    * getGroupsByTaskID
    *
    * This method receives a task ID and a recipient type and searches for
    * all groups with that recipient type. The recipient type can be one of the following:
    * 0 (TO), 1 (CC), 2 (BCC).
    * The method will find all groups assigned to the specified recipient type for the one
    * Task. If there are no groups, or an error occurs, the method
    * will return a null instead of the String array containing the group information.
    * If an error occurs, it will be logged through the Error Handler as well.
    *
    * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param recipientType an <b>int</b> value containing the recipient type identifier.
    * @return a <b>String</b> array, with each row containing a group object.
    */
    protected static String[][] getGroupsByTaskID(int taskID, int recipientType) {
        // Each row of the result has two columns: group ID and group name. The null cases are the
        // same as in getUsersByTaskID.
        try  {

       if (taskID < 0) {
           return (String [][])null;
       }//fi

       if (recipientType < 0) {
           return (String [][])null;
       }//fi

       if (recipientType > 2) {
           return (String [][])null;
       }//fi

       String parameterName;
       switch (recipientType) {
           case 0:
               parameterName = "torecipientgroup";
               break;
           case 1:
               parameterName = "ccrecipientgroup";
               break;
           case 2:
               parameterName = "bccrecipientgroup";
               break;
           default:
               return (String [][])null;
       }//end switch

       Vector desiredGroups = Daemon_JobManager.getTaskParametersByParameterName(taskID, parameterName);

       if (desiredGroups == null) {
           return (String [][])null;
       }//fi

           //Check if no groups were found.
       int numGroups = desiredGroups.size();
       if (numGroups == 0) {
           return (String[][])null;
       }//fi

       //Create the temporary array
       String[][]  groupList = new String[numGroups][2];

       //Loop through the returned groups
       for (int i = 0; i < numGroups; i++)  {

           //Grab the relevant group data from the Class_Group object
           Class_Parameter groupParameter = (Class_Parameter)desiredGroups.get(i);
           // A non-integer stored value aborts the whole call with null. A group that no longer
           // exists gives a row of two empty strings, so rows stay aligned with the stored
           // parameters.
           int groupID = Integer.parseInt(groupParameter.value);
           Class_Group group = Daemon_UserManager.getClassGroup(groupID, null);
           if (group == null) {
               groupList[i][0] = "";
               groupList[i][1] = "";
           }else{
               groupList[i][0] = Integer.toString(group.groupID);
               groupList[i][1] = group.groupName;
            }//fi

       }//end loop

       //Return the array
       return groupList;

    } catch (Exception e) {

       Daemon_ErrorHandling.recordError(e);
       return (String [][])null;

    }//end try-catch

        }//getGroupsByTaskID
    /**
     * addUserByTaskID
     *
     * This method receives a task ID, a user ID and a recipient type, and adds the user
     * to the task as a recipient of that type. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param userID an <b>int</b> value containing the user ID for the user in the user table.
     * @param recipientType an <b>int</b> value containing the recipient type identifier.
     * @return boolean <b>true</b> if the user was added, <b>false</b> otherwise.
     */
     protected static boolean addUserByTaskID(int taskID, int userID, int recipientType) {

         // The checks run in order: the argument ranges, then that the task has type 10000, then
         // that the user exists. Only then is a parameter row written, with the same name that
         // buildStandardReportDistributionJob reads and the user ID as decimal text.
         try {
 		//Check that parameters are valid
             if (taskID < 0) {
                 return false;
             }//fi

             if (recipientType < 0) {
                 return false;
             }//fi

             if (recipientType > 2) {
                 return false;
             }//fi

             if (userID < 0) {
                  return false;
             }//fi

                //Check if it's valid EMN task type
             if (!isValidEMNTaskType(taskID)) {
                   return false;
             }//fi

                //Check if user is valid in database
             if(!Daemon_UserManager.isUserIDValid(userID)) {
                   return false;
             }//fi

             String parameterName;
             switch (recipientType)  {
                 case 0:
                     parameterName = "torecipientuser";
                     break;
                 case 1:
                     parameterName = "ccrecipientuser";
                     break;
                 case 2:
                     parameterName = "bccrecipientuser";
                     break;
                 default:
                     return false;
         }//end switch

             // The result of this call is the method's result. Duplicates are not checked here,
             // and the job builder accepts repeated rows.
             return Daemon_JobManager.addTaskParameterByTaskID(taskID, parameterName, Integer.toString(userID));

         }  catch (Exception e) {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

  }//addUserByTaskID

    /**
     * addGroupByTaskID
     *
     * This method receives a task ID, a group ID and a recipient type, and adds the group
     * to the task as a recipient of that type. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param groupID an <b>int</b> value containing the group ID for the group in the users table.
    * @param recipientType an <b>int</b> value containing the recipient type identifier.
    * @return boolean <b>true</b> if the group was added, <b>false</b> otherwise.
    */
     protected static boolean addGroupByTaskID(int taskID, int groupID, int recipientType) {

         // The rules match addUserByTaskID, with the group checked through
         // Daemon_UserManager.isGroupIDValid.
         try {

               //Check that parameters are valid
             if (taskID < 0) {
                 return false;
             }//fi

             if (recipientType < 0) {
                 return false;
             }//fi

             if (recipientType > 2) {
                 return false;
             }//fi

             if (groupID < 0) {
                  return false;
             }//fi

                //Check if it's valid EMN task type
             if (!isValidEMNTaskType(taskID)) {
                   return false;
             }//fi

            //Check the group and validate its existence.
        if (!Daemon_UserManager.isGroupIDValid(groupID)) {
            return false;
        }//fi

             String parameterName;
             switch (recipientType)  {
                 case 0:
                     parameterName = "torecipientgroup";
                     break;
                 case 1:
                     parameterName = "ccrecipientgroup";
                     break;
                 case 2:
                     parameterName = "bccrecipientgroup";
                     break;
                 default:
                     return false;
         }//end switch

             return Daemon_JobManager.addTaskParameterByTaskID(taskID, parameterName, Integer.toString(groupID));

         }  catch (Exception e) {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

  }//addGroupByTaskID

    /**
     * addGroupsByTaskID
     *
     * This method receives a task ID, a list of group IDs and a recipient type, and adds every
     * group to the task as a recipient of that type. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param groupIDs an <b>Vector</b> object containing an array of group IDs to be added to the task.
    * @param recipientType an <b>int</b> value containing the recipient type identifier.
    * @return boolean <b>true</b> if all groups were added, <b>false</b> otherwise.
    */
     protected static boolean addGroupsByTaskID(int taskID, Vector groupIDs, int recipientType) {

        try {

            //Check the parameters of the group.
              if(taskID< 0)	{
                  return false;
              }//fi

              if(recipientType < 0) {
                  return false;
              }//fi

              if (recipientType > 2) {
                  return false;
              }//fi

              if(groupIDs == null)  {
                  return false;
              }//fi

          if (groupIDs.size() == 0) {
                  return false;
          }//fi

          //Check if it's valid EMN task type
          if (!isValidEMNTaskType(taskID))	{
                   return false;
          }//fi


             // Additions continue after a failure. The result is false if any single group failed,
             // and the groups already added are not rolled back.
             boolean finalResult = true;

             for (int i = 0; i < groupIDs.size(); i++)  {

         // Elements must be Integer objects. A wrong type throws, stops the loop and returns
         // false, and earlier additions stay.
         Integer groupID = (Integer)groupIDs.get(i);

         boolean result = addGroupByTaskID(taskID, groupID.intValue(), recipientType);

         if (result != true) {
             finalResult = false;
        }//fi

             }//end loop

             return finalResult;

         }  catch (Exception e)  {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

    }//addGroupsByTaskID

    /**
     * addUsersByTaskID
     *
     * This method receives a task ID, a list of user IDs and a recipient type, and adds every
     * user to the task as a recipient of that type. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param userIDs an <b>Vector</b> object containing an array of user IDs to be added to the task.
    * @param recipientType an <b>int</b> value containing the recipient type identifier.
    * @return boolean <b>true</b> if all users were added, <b>false</b> otherwise.
    */
     protected static boolean addUsersByTaskID(int taskID, Vector userIDs, int recipientType) {

        try {

            //Check the parameters of the users.
              if(taskID< 0)	{
                  return false;
              }//fi

              if(recipientType < 0) {
                  return false;
              }//fi

              if (recipientType > 2) {
                  return false;
              }//fi

              if(userIDs == null)  {
                  return false;
              }//fi

          if (userIDs.size() == 0) {
                  return false;
          }//fi

          //Check if it's valid EMN task type
          if (!isValidEMNTaskType(taskID))	{
                   return false;
          }//fi


             boolean finalResult = true;

             for (int i = 0; i < userIDs.size(); i++)  {

         // Like addGroupsByTaskID, this keeps going after a failure and reports false if any user
         // could not be added.
         Integer userID = (Integer)userIDs.get(i);

         boolean result = addUserByTaskID(taskID, userID.intValue(), recipientType);

         if (result != true) {
             finalResult = false;
        }//fi

             }//end loop

             return finalResult;

         }  catch (Exception e)  {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

    }//addUsersByTaskID

       /**
     * removeUsersByTaskID
     *
     * This method removes all of the users specified in the vector from the task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID which the user is linked to.
     * @param userIDs an <b>Vector</b> object containing the list of Users to be removed from the task.
     * @param recipientType an <b>int</b> value corresponding to the recipient type (TO/CC/BCC)
     */
    protected static boolean removeUsersByTaskID(int taskID, Vector userIDs, int recipientType) {

        try {

     //Check that parameters are valid
         if (taskID < 0) {
             return false;
         }//fi

         if (recipientType < 0)  {
             return false;
         }//fi

         if (recipientType > 2)  {
           return false;
         }//fi

         if (userIDs == null) {
             return false;
         }//fi

         int numUsersToRemove = userIDs.size();
             //See if there are any users to get rid of.
         if (numUsersToRemove < 1)  {
             // An empty vector returns false, not true.
             return false;
         }//fi

         for (int i = 0; i < numUsersToRemove; i++) {

            Integer user = (Integer)userIDs.get(i);
            boolean result = removeUserByTaskID(taskID, user.intValue(), recipientType);
            if (!result) {
                // Unlike the add methods, this stops at the first failed removal. Users removed
                // before it stay removed and the rest are not attempted.
                return false;
            }//fi

         }//end loop

         return true;

        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

     }//removeUsersByTaskID

     /**
     * removeGroupsByTaskID
     *
     * This method removes all of the groups specified in the vector from the task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID which the group is linked to.
     * @param groupIDs an <b>Vector</b> object containing the list of Groups to be removed from the task.
     * @param recipientType an <b>int</b> value corresponding to the recipient type (TO/CC/BCC)
     */
    protected static boolean removeGroupsByTaskID(int taskID, Vector groupIDs, int recipientType) {

        try {

     //Check that parameters are valid
         if (taskID < 0) {
             return false;
         }//fi

         if (recipientType < 0)  {
             return false;
         }//fi

         if (recipientType > 2)  {
           return false;
         }//fi

         if (groupIDs == null) {
             return false;
         }//fi

         int numGroupsToRemove = groupIDs.size();
             //See if there are any groups to get rid of.
         if (numGroupsToRemove < 1)  {
             return false;
         }//fi

         for (int i = 0; i < numGroupsToRemove; i++) {

            Integer group = (Integer)groupIDs.get(i);
            // Groups follow the same first-failure rule as removeUsersByTaskID.
            boolean result = removeGroupByTaskID(taskID, group.intValue(), recipientType);
            if (!result) {
                return false;
            }//fi

         }//end loop

         return true;

        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

     }//removeGroupsByTaskID
    /**
     * removeUserByTaskID
     *
     * This method receives a task ID, a user ID and a recipient type, and removes the user
     * as a recipient of that type from the task. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param userID an <b>int</b> value containing the user ID for the user in the user table.
     * @param recipientType an <b>int</b> value containing the recipient type identifier.
     * @return boolean <b>true</b> if the user was removed, <b>false</b> otherwise.
     */
     protected static boolean removeUserByTaskID(int taskID, int userID, int recipientType) {

         // The task type check here is what makes it harmless to call this with tasks that are not
         // EMN tasks; removeUserIDFromAllTasks relies on it.
         try {
 			//Check that parameters are valid
             if (taskID < 0) {
                 return false;
             }//fi

             if (recipientType < 0) {
                 return false;
             }//fi

             if (recipientType > 2) {
                 return false;
             }//fi

             if (userID < 0) {
                  return false;
             }//fi

                //Check if it's valid EMN task type
             if (!isValidEMNTaskType(taskID)) {
                   return false;
             }//fi


             String parameterName;
             switch (recipientType)  {
                 case 0:
                     parameterName = "torecipientuser";
                     break;
                 case 1:
                     parameterName = "ccrecipientuser";
                     break;
                 case 2:
                     parameterName = "bccrecipientuser";
                     break;
                 default:
                     return false;
         }//end switch

             return Daemon_JobManager.removeTaskParameterByTaskID(taskID, parameterName, Integer.toString(userID));

         }  catch (Exception e) {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

  }//removeUserByTaskID

    /**
     * removeUserIDFromAllTasks
     *
     * This method receives a user ID and removes that user from all tasks listed in the
     * EMN service.
     *
     * This over-rides any recipient type.
     *
     * @param userID an <b>int</b> value containing the unique ID of the user to be deleted.
    */
    protected static boolean removeUserIDFromAllTasks(int userID) {

        try {

       if (userID < 0) {
           return false;
       }//fi

       boolean isToRemoved = false;
       boolean isCCRemoved = false;
       boolean isBCCRemoved = false;
       String to = "torecipientuser";
       String cc = "ccrecipientuser";
       String bcc = "bccrecipientuser";

           // Every task is visited, whatever its type. Non-EMN tasks are rejected inside
           // removeUserByTaskID. Column 0 of each row is the task ID. A null task list counts as
           // nothing to remove.
           String[][] tasks = Daemon_JobManager.getTaskList();
           if (tasks == null) {
                return true;
           }//fi

           for (int i = 0; i < tasks.length; i++) {

               // A task ID that is not an integer throws, stops the loop and returns false. Tasks
               // after that row are not processed.
               int thisTaskID = Integer.parseInt(tasks[i][0]);

               // All three recipient types are tried for every task, so the user is removed
               // however it was added. The individual results do not change the return value.
               isToRemoved = removeUserByTaskID(thisTaskID, userID, 0);
               isCCRemoved = removeUserByTaskID(thisTaskID, userID, 1);
               isBCCRemoved = removeUserByTaskID(thisTaskID, userID, 2);

           }//end loop

           //Always return true.
           return true;

        }  catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

    }//removeUserIDFromAllTasks

     /**
     * removeGroupByTaskID
     *
     * This method receives a task ID, a group ID and a recipient type, and removes the group
     * as a recipient of that type from the task. The recipient type can be one of the following:
     * 0 (TO), 1 (CC), 2 (BCC).
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param groupID an <b>int</b> value containing the ID of the group to be removed.
     * @param recipientType an <b>int</b> value containing the recipient type identifier.
     * @return boolean <b>true</b> if the group was removed, <b>false</b> otherwise.
     */
     protected static boolean removeGroupByTaskID(int taskID, int groupID, int recipientType) {

         try {
  		//Check that parameters are valid
             if (taskID < 0) {
                 return false;
             }//fi

             if (recipientType < 0) {
                 return false;
             }//fi

             if (recipientType > 2) {
                 return false;
             }//fi

             if (groupID < 0) {
                  return false;
             }//fi

                //Check if it's valid EMN task type
             if (!isValidEMNTaskType(taskID)) {
                   return false;
             }//fi


             String parameterName;
             switch (recipientType)  {
                 case 0:
                     parameterName = "torecipientgroup";
                     break;
                 case 1:
                     parameterName = "ccrecipientgroup";
                     break;
                 case 2:
                     parameterName = "bccrecipientgroup";
                     break;
                 default:
                     return false;
         }//end switch

             return Daemon_JobManager.removeTaskParameterByTaskID(taskID, parameterName, Integer.toString(groupID));

         }  catch (Exception e) {

             Daemon_ErrorHandling.recordError(e);
             return false;

         }//end try-catch

  }//removeGroupByTaskID


    /**
    * removeGroupIDFromAllTasks
    *
    * This method receives a group ID and removes that group from all tasks listed in the
    * EMN service, for every recipient type.
    *
    * @param groupID an <b>int</b> value containing the ID of the group to be removed.
    */
    protected static boolean removeGroupIDFromAllTasks(int groupID) {

        try {

            if (groupID < 0) {
               return false;
            }//fi

            boolean isToRemoved = false;
            boolean isCCRemoved = false;
            boolean isBCCRemoved = false;

           String[][] tasks = Daemon_JobManager.getTaskList();
           if (tasks == null) {
                return true;
           }//fi

           for (int i = 0; i < tasks.length; i++)  {

               // The same per-task rules as removeUserIDFromAllTasks apply, for groups.
               int thisTaskID = Integer.parseInt(tasks[i][0]);

               isToRemoved = removeGroupByTaskID(thisTaskID, groupID, 0);
               isCCRemoved = removeGroupByTaskID(thisTaskID, groupID, 1);
               isBCCRemoved = removeGroupByTaskID(thisTaskID, groupID, 2);

           }//end loop

           //Return true.
           return true;


        }  catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

    }//removeGroupIDFromAllTasks


    /**
     * setUsernameByTaskID
     *
     * This method receives a task ID and a username and replaces the only (there can be only one) Username
     * record for the EMN Task. If the given username is not empty, it is updated for the specified
     * EMN task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param username a <b>String</b> value containing the username to be set for the services that are run during
    * EMN task execution.
    * @return boolean a <b>boolean</b> value indicating if the operation completed successfully.
    */
    protected static boolean setUsernameByTaskID(int taskID, String username)	{


     // Validation runs before the old value is removed, so a rejected call leaves the stored
     // username untouched. The result of the removal is not checked. If the following add fails,
     // the task is left with no username row, and getUsernameByTaskID then returns null.
     try {

        //Check the parameters
             if (taskID < 0) {
              return false;
             }//fi

             if (username == null) {
              return false;
             }//fi

             if (username.length() == 0) {
              return false;
             }//fi

                //Check if it's valid EMN task type
             if (!isValidEMNTaskType(taskID)) {
                   return false;
             }//fi


           //Remove the existing parameter
           Daemon_JobManager.removeTaskParameterByTaskID(taskID, "username", null);

           //Add the new parameter
           return Daemon_JobManager.addTaskParameterByTaskID(taskID, "username", username);


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

        }//end try-catch

     }//setUsernameByTaskID

    /**
    * setPasswordByTaskID
    *
    * This method receives a task ID and a password and replaces the only (there can be only one) password
    * record for the EMN Task. If the given password is not empty, it is encrypted and updated for the specified
    * EMN task. A masked password (containing "***") is left unchanged.
    *
    * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param password a <b>String</b> value containing the password to be set for the services that are run during
    * EMN task execution.
    * @return boolean a <b>boolean</b> value indicating if the operation completed successfully.
    */
    protected static boolean setPasswordByTaskID(int taskID, String password) {


    try {

        //Check the parameters
            if (taskID < 0) {
             return false;
            }//fi

            if (password == null) {
             return false;
            }//fi

            if (password.length() == 0) {
             return false;
            }//fi

          // A value containing "***" is taken as the masked password echoed back from a form. It
          // returns true without touching the stored value, and before the task type check, so
          // even an unknown task ID reports success here.
          if (password.indexOf("***") > -1) {
              return true;
          }//fi

            //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID)) {
                 // The password is encrypted before storage and decrypted only when the job is
                 // built.
                 return false;
            }//fi

            //Encrypt the password before it is set.
            String encPassword = Manager_EncryptionManager.encryptString(password);

          //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "password", null);

          //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "password", encPassword);


       } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;

       }//end try-catch

    }//setPasswordByTaskID

    /**
    * getAllowBlankReportByTaskID
    *
    * This method receives a task ID and searches for the only record for the allow blank report
    * value for the EMN task. If the field is missing, empty or present more than once, it returns false.
    *
    * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @return a <b>boolean</b> value indicating if a blank report can be sent.
    */
    protected static boolean getAllowBlankReportByTaskID(int taskID) {


    // Missing, duplicated, null and empty values all give false, which is also the default when
    // the flag is absent. Only a single row whose value StringUtil.getTrueFalse reads as true
    // gives true.
    try {

            //Check that the taskID is not less than zero.
            //as this indicates an error.
            if (taskID < 0) {
                return false;
            }//fi

            //Use the get parameters method on the task table and use the allow blank report parameter as
            //the key for the parameter table.
            Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "allowblankreport");

            if (parameters == null) {
                return false;
            }//fi

            //Get the number of records that the vector has
            int numParameters = parameters.size();

            //Check if is greater than 1 - this indicates that we have
            //more than one record for a task.
            if (numParameters > 1) {
                return false;
            }//fi


            if (numParameters == 0) {
                return false;
            }//fi

            //Get the first parameter object from the returned vector
            Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);

            //Ensure the parameter is not null
            if (taskParameter.value == null) {
                return false;
            }//fi

            //Check that the length of the parameter is not zero.
            if (taskParameter.value.length() == 0) {
                return false;
            }//fi

            return StringUtil.getTrueFalse(taskParameter.value);

       } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
       }//end try-catch

    }//getAllowBlankReportByTaskID

    /**
     * setAllowBlankReportByTaskID
     *
     * This method receives a task ID and a Boolean flag value and replaces the only (there can be only one
     * record) allowBlank record for the Standard Report Distribution Task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param allowBlank a <b>boolean</b> value containing the flag indicating if a blank report can be sent.
     * @return boolean a <b>boolean</b> value indicating if the operation completed successfully.
     */
     protected static boolean setAllowBlankReportByTaskID(int taskID, boolean allowBlank)	{


        // The flag is written as "true" or "false" after the old row is removed. If the add fails,
        // the task has no allowblankreport row, and getAllowBlankReportByTaskID returns false for
        // it.
        try {

            //check the taskID
            if (taskID < 0) {
                 return false;
            }//fi

                //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID))	{
                 return false;
            }//fi

            //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "allowblankreport", null);

            //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "allowblankreport",
                                                              Boolean.toString(allowBlank));


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

        }//setAllowBlankReportByTaskID

     /**
     * setAllowBlankReportByTaskID
     *
     * This method sets the name of the SMTP Configuration to be used in this task's execution.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @param messageSender a <b>String</b> value containing the name of the SMTP Config to be used in the execution.
    * @return boolean a <b>boolean</b> value indicating if the operation completed successfully.
    */
    protected static boolean setAllowBlankReportByTaskID(int taskID, String messageSender) {


       // This overload replaces the "messagesender" row, the same parameter as
       // setSMTPConfigNameByTaskID. A null or empty sender is not rejected here, although the add
       // methods reject one.
       try {

            //check the taskID
            if (taskID < 0) {
               return false;
            }//fi

            //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID)) {
                return false;
            }//fi

            //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "messagesender", null);

            //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "messagesender", messageSender);


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

        }//setAllowBlankReportByTaskID

       /**
    * getReportIDByTaskID
    *
    * This method receives a task ID and searches for the only record for the reportID value for the
    * Standard Report Distribution task. If the Report ID field of the task is missing, empty or present
    * more than once, it returns -1.
    *
    * @param taskID an <b>int</b> value corresponding to the task ID in the database.
    * @return an <b>int</b> value containing the value of the Report ID field of the task.
    */
    protected static int getReportIDByTaskID(int taskID) {


    // -1 covers every failure: a negative task ID, no row, more than one row, a null or empty
    // value, and any exception. A negative stored ID would also come back as a negative number.
    try {
        //Check that the taskID is not less than zero.
            //as this indicates an error.
            if (taskID < 0) {
                return -1;
            }//fi

            //Use the get parameters method on the task table and use the report ID parameter as
            //the key for the parameter table.
            Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "reportid");

            if (parameters == null) {
                return -1;
            }//fi

    //Get the number of records that the vector has
        int numParameters = parameters.size();

    //Check if is greater than 1 - this indicates that we have
    //more than one record for a task.
    if (numParameters > 1) {
    return -1;
    }//fi

            //Check to see if there were actually any records on this task.
            if (numParameters == 0) {
                return -1;
            }//fi

            //Get the first parameter object from the returned vector
            Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);

            //Ensure the parameter is not null
            if (taskParameter.value == null) {
                return -1;
            }//fi

            //Check that the length of the parameter is not zero.
            if (taskParameter.value.length() == 0) {
                return -1;
            }//fi

    // A value that is not an integer throws here; it is logged and gives -1.
    return Integer.parseInt(taskParameter.value);


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return -1;
        }//end try-catch

    }//getReportIDByTaskID

     /**
     * setReportIDByTaskID
     *
     * This method receives a task ID and a report ID and replaces the only (there can be only one) Report ID
     * record for the specified EMN task, if the report is valid.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param reportID an <b>int</b> value containing the ID of the report to be run upon job execution.
     */
     protected static boolean setReportIDByTaskID(int taskID, int reportID)	{


        // The report is checked before the old row is removed, so an invalid report ID leaves the
        // current one in place.
        try {

            //check the taskID
            if (taskID < 0) {
                 return false;
            }//fi

                //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID)) {
                 return false;
            }//fi

            //Check if the Report ID is a valid report in the Report Manager
            if (!Manager_ReportManager.isReportValid(reportID)) {
                   return false;
            }//fi

            //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "reportid", null);

            //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "reportid", Integer.toString(reportID));


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

        }//setReportIDByTaskID

/**
* getMessageSubjectByTaskID
*
* This method retrieves the distribution message subject for the specified task identifier.
*
* @param taskID an <b>int</b> value corresponding to the task ID in the database.
* @return a <b>String</b> value containing the task's message subject; null if an error occurs.
*/
protected static String getMessageSubjectByTaskID(int taskID) {

// Null means any of the following: no row, more than one row, a negative task ID, or an exception.
try {

   //Check that the taskID is not less than zero.
   if (taskID < 0) {
       return null;
   }//fi

   //Grab the values from the parameters table for the subject field.
   Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "subject");

   if (parameters == null) {
       return null;
   }//fi

   //Get the number of records that the vector has
   int numParameters = parameters.size();

   //Check if is greater than 1 - this indicates that we have
   //more than one record for a task.
   if (numParameters > 1) {
       return null;
   }//fi

   //Check to see if there were actually any records on this task.
   if (numParameters == 0) {
       return null;
   }//fi

   //Get the first parameter object from the returned vector
   Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);


   // The stored value is returned as it is and may itself be null or empty, unlike
   // getReportIDByTaskID, which turns those into -1.
   return taskParameter.value;

} catch (Exception e) {
    Daemon_ErrorHandling.recordError(e);
    return null;
   }//end try-catch

  }//getMessageSubjectByTaskID

    /**
     * setMessageSubjectByTaskID
     *
     * This method receives a task ID and a message subject and replaces the only (there can be only one)
     * Message Subject record for the specified EMN task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param messageSubject a <b>String</b> value containing the message subject of the message to be sent.
     */
     protected static boolean setMessageSubjectByTaskID(int taskID, String messageSubject)   {


    // Neither null nor an empty subject is rejected here, although the add methods require a
    // non-empty subject. Whatever is given replaces the existing row.
    try {

            //check the taskID
            if (taskID < 0) {
                 return false;
            }//fi

                //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID)) {
                 return false;
            }//fi

            //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "subject", null);

            //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "subject", messageSubject);


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

    }//setMessageSubjectByTaskID

/**
* getMessageBodyByTaskID
*
* This method retrieves the distribution message body for the specified task identifier.
*
* @param taskID an <b>int</b> value corresponding to the task ID in the database.
* @return a <b>String</b> value containing the task's text; null if an error occurs.
*/
protected static String getMessageBodyByTaskID(int taskID) {

try {

   //Check that the taskID is not less than zero.
   if (taskID < 0) {
         return null;
   }//fi

   //Grab the values from the parameters table for the message body field.
   Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "bodytext");

   if (parameters == null) {
       return null;
   }//fi

   //Get the number of records that the vector has
   int numParameters = parameters.size();

   //Check if is greater than 1 - this indicates that we have
   //more than one record for a task.
   if (numParameters > 1) {
       return null;
   }//fi

   //Check to see if there were actually any records on this task.
   if (numParameters == 0) {
       return null;
   }//fi

   //Get the first parameter object from the returned vector
   Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);

   // As with the subject, the stored text is returned as it is, and null also stands for a missing
   // or duplicated row.
   return taskParameter.value;

} catch (Exception e) {

   Daemon_ErrorHandling.recordError(e);
   return null;

   }//end try-catch

  }//getMessageBodyByTaskID

/**
* getSMTPConfigNameByTaskID
*
* This method retrieves the name of the SMTP Configuration for the specified task identifier.
*
* @param taskID an <b>int</b> value corresponding to the task ID in the database.
* @return a <b>String</b> value containing the SMTP Configuration name; null if an error occurs.
*/
protected static String getSMTPConfigNameByTaskID(int taskID) {

try {

   //Check that the taskID is not less than zero.
   if (taskID < 0) {
         return null;
   }//fi

   //Grab the values from the parameters table for the message sender field.
   Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "messagesender");

   if (parameters == null) {
       return null;
   }//fi

   //Get the number of records that the vector has
   int numParameters = parameters.size();

   //Check if is greater than 1 - this indicates that we have
   //more than one record for a task.
   if (numParameters > 1) {
       return null;
   }//fi

   //Check to see if there were actually any records on this task.
   if (numParameters == 0) {
       return null;
   }//fi

   //Get the first parameter object from the returned vector
   Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);

   // This reads the same "messagesender" row that both setSMTPConfigNameByTaskID and the String
   // overload of setAllowBlankReportByTaskID write.
   return taskParameter.value;

} catch (Exception e) {

   Daemon_ErrorHandling.recordError(e);
   return null;

   }//end try-catch

  }//getSMTPConfigNameByTaskID

/**
 * setSMTPConfigNameByTaskID
 *
 * This method receives a task ID and a configuration name and replaces the only (there can be only one)
 * SMTP Configuration Name record for the specified EMN task.
 *
 * @param taskID an <b>int</b> value corresponding to the task ID in the database.
 * @param configName a <b>String</b> value containing the SMTP Configuration Name to be used in execution.
 */
 protected static boolean setSMTPConfigNameByTaskID(int taskID, String configName)   {


// The old row is removed before the new one is added. A failed add leaves the task with no sender
// row, and getSMTPConfigNameByTaskID then returns null.
try {

        //check the taskID
        if (taskID < 0) {
             return false;
        }//fi

            //Check if it's valid EMN task type
        if (!isValidEMNTaskType(taskID)) {
             return false;
        }//fi

        //Remove the existing parameter
        Daemon_JobManager.removeTaskParameterByTaskID(taskID, "messagesender", null);

        //Add the new parameter
        return Daemon_JobManager.addTaskParameterByTaskID(taskID, "messagesender", configName);


    } catch (Exception e) {

        Daemon_ErrorHandling.recordError(e);
        return false;
    }//end try-catch

}//setSMTPConfigNameByTaskID

    /**
     * setMessageBodyByTaskID
     *
     * This method receives a task ID and a message text and replaces the only (there can be only one)
     * Message Body record for the specified EMN task.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @param messageBody a <b>String</b> value containing the text of the message to be transmitted to recipients.
     */
     protected static boolean setMessageBodyByTaskID(int taskID, String messageBody)   {


    // No null or empty check is made. The body is optional in the add methods too, so an empty
    // body is a valid state.
    try {

            //check the taskID
            if (taskID < 0) {
                 return false;
            }//fi

                //Check if it's valid EMN task type
            if (!isValidEMNTaskType(taskID)) {
                 return false;
            }//fi

            //Remove the existing parameter
            Daemon_JobManager.removeTaskParameterByTaskID(taskID, "bodytext", null);

            //Add the new parameter
            return Daemon_JobManager.addTaskParameterByTaskID(taskID, "bodytext", messageBody);


        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return false;
        }//end try-catch

    }//setMessageBodyByTaskID

/**
     * getUsernameByTaskID
     *
     * This method retrieves the username for the only (there can be only one) username
     * record for the EMN Task. If the username record is missing or present more than once,
     * it is returned via a null return value.
     *
     * @param taskID an <b>int</b> value corresponding to the task ID in the database.
     * @return taskUsername a <b>String</b> value containing the username for the task; null if an error occurs.
     */
    protected static String getUsernameByTaskID(int taskID){

    try {

            //Check that the taskID is not less than zero.
            //as this indicates an error.
            if (taskID < 0) {
                return null;
            }//fi

            //Use the get parameters method on the task table and use the username parameter as
            //the key for the parameter table.
            Vector parameters = Daemon_JobManager.getTaskParametersByParameterName(taskID, "username");

            if (parameters == null) {
                return null;
            }//fi

            //Get the number of records that the vector has
            int numParameters = parameters.size();

            //Check if is greater than 1 - this indicates that we have
            //more than one record for a task.
            if (numParameters > 1) {
                return null;
            }//fi

            //Check to see if there were actually any records on this task.
            if (numParameters == 0) {
                return null;
            }//fi

            //Get the first parameter object from the returned vector
            Class_Parameter taskParameter = (Class_Parameter)parameters.get(0);

            // The username comes back as stored; null also means a missing or duplicated row, a
            // negative task ID, or an exception.
            return taskParameter.value;

        } catch (Exception e) {

            Daemon_ErrorHandling.recordError(e);
            return null;
        }//end try-catch

    }//getUsernameByTaskID


}//Class Service_EMailNotification
