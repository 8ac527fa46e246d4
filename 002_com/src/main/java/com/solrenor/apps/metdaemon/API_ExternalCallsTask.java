package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Static facade over Daemon_JobManager. Every method first requires a valid admin session. A
 * rejected session gets the same value the method uses for failure: "" for strings, -1 for ints,
 * false for booleans and an empty array for arrays. Callers therefore cannot tell a rejected
 * session from a missing task or a false flag.
 */
public class API_ExternalCallsTask {

    //short date format.
    private static String execDateFormatStringShort = "dd-MM-yyyy HH:mm:ss";
    /**
     * Day-month-year with 24-hour time. Every field has two digits except the four-digit year.
     */
    private static SimpleDateFormat execDateFormatShort = new SimpleDateFormat(execDateFormatStringShort);
    /**
     * Day and month names and the zone abbreviation follow the JVM default locale and time zone,
     * so the same Date can print differently on another host. The day of month has no leading
     * zero.
     */
    private static SimpleDateFormat execDateFormatLong = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");



    /**
     * Returns the name of that particular task. Returns "" if it can't find it.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskNameByTaskID(String sessionID, int taskID){
        // The session check always comes before the job manager is touched, so an invalid session
        // never reads or changes task data.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.

        String returnString = Daemon_JobManager.getTaskNameByTaskID( taskID );
        // A null from the job manager is mapped to "", so callers never receive null.
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns the task notes associated with the requested taskID.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskNotesByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.

        String returnString = Daemon_JobManager.getTaskNotesByTaskID( taskID );
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns the task description associated with the requested taskID.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskDescriptionByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.

        String returnString = Daemon_JobManager.getTaskDescriptionByTaskID( taskID );
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns the task type. Integer. Return -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getTaskTypeByTaskID(String sessionID, int taskID){
        // Here -1 only covers the invalid session. Any other value from the job manager, including
        // its own failure value, is returned unchanged.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskTypeByTaskID( taskID );
    }


    /**
     * If true, the task will only execute on weekdays.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static boolean getTaskOnlyWeekdaysByTaskID(String sessionID, int taskID){
        // False means either an invalid session or that the task is not limited to weekdays.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskOnlyWeekdaysByTaskID( taskID );
    }


    /**
     * The scheduleType that this task adheres to. Returns -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getTaskScheduleTypeByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID );
    }


    /**
     * Returns the hour at which the task will be run. Returns -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getTaskScheduleHourByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskScheduleHourByTaskID( taskID );
    }


    /**
     * Returns the minute at which the task will be run. Returns -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getTaskScheduleMinuteByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskScheduleMinuteByTaskID( taskID );
    }


    /**
     * Returns the scheduling code used by that particular task, or "" if there is none.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskScheduleCodeByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.
        
        String returnString = Daemon_JobManager.getTaskScheduleCodeByTaskID( taskID );
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns true if the task is active.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static boolean getTaskActiveByTaskID(String sessionID, int taskID){
        // False means either an invalid session or an inactive task.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.
        
        return Daemon_JobManager.getTaskActiveByTaskID( taskID );
    }


    /**
     * Returns the start date of that particular task.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskStartDateByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.
        
        String returnString = Daemon_JobManager.getTaskStartDateByTaskID( taskID );
        if (returnString!=null) return returnString;
        return "";
    }

    /**
     * Returns the next execution date string for the requested task. In short format.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskExecutionShortDateByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.
        
        Date execDate = Daemon_JobManager.getTaskExecutionDateByTaskID( taskID );
        // No next execution date gives "". This is checked first because formatting a null Date
        // throws.
        if (execDate==null) return "";

        String returnString;
        synchronized (execDateFormatShort) {
            returnString = execDateFormatShort.format( execDate );
        }
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns the next execution date string for the requested task. In long format.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskExecutionLongDateByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.
        
        Date execDate = Daemon_JobManager.getTaskExecutionDateByTaskID( taskID );
        // No next execution date gives "". This is checked first because formatting a null Date
        // throws.
        if (execDate==null) return "";

        String returnString;
        synchronized (execDateFormatLong) {
            returnString = execDateFormatLong.format( execDate );
        }
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Returns the last execution date for that particular task. Returns "" if it can't find it.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskLastExecutionDateByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.
        
        String returnString = Daemon_JobManager.getTaskLastExecutionDateByTaskID( taskID );
        if (returnString!=null) return returnString;
        return "";
    }


    /**
     * Renames a task that already exists. Returns true on success, false on failure.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskNameByTaskID(String sessionID, int taskID, String newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskNameByTaskID( taskID, newData );
    }



    /**
     * Changes the date on which the task starts being run. Returns true on success, false on error.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskStartDateByTaskID(String sessionID, int taskID, String newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskStartDateByTaskID( taskID, newData );
    }


    /**
     * If set to true, the task will only be run on weekdays.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskOnlyWeekdaysByTaskID(String sessionID, int taskID, boolean newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskOnlyWeekdaysByTaskID( taskID, newData );
    }




    /**
     * Change the description for that particular task. Returns true on success, false on failure.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskDescriptionByTaskID(String sessionID, int taskID, String newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskDescriptionByTaskID( taskID, newData );
    }


    /**
     * Change the notes for that particular task. Returns true on success, false on failure.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskNotesByTaskID(String sessionID, int taskID, String newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskNotesByTaskID( taskID, newData );
    }


    /**
     *  Changes the scheduling code used by the given Task to newData. Returns true on success, false on failure.
     *
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskScheduleCodeByTaskID(String sessionID, int taskID, String newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, newData );
    }


    /**
     * Sets the task type used by that particular task.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskTypeCodeByTaskID(String sessionID, int taskID, int newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskTypeCodeByTaskID( taskID, newData );
    }


    /**
     * Changes the type of schedule used by that particular task.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskScheduleTypeCodeByTaskID(String sessionID, int taskID, int newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskScheduleTypeCodeByTaskID( taskID, newData );
    }


    /**
     * Sets the hour of the scheduling that task must adhere to.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskScheduleHourByTaskID(String sessionID, int taskID, int newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskScheduleHourByTaskID( taskID, newData );
    }


    /**
     * Sets the minute of the scheduling that task must adhere to.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskScheduleMinuteByTaskID(String sessionID, int taskID, int newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.
       
        return Daemon_JobManager.setTaskScheduleMinuteByTaskID( taskID, newData );
    }


    /**
     * Sets True or False which specifies whether a particular task is active.
     * @param sessionID
     * @param taskID
     * @param newData
     * @return
     */
    public static boolean setTaskActiveByTaskID(String sessionID, int taskID, boolean newData){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskActiveByTaskID( taskID, newData );
    }


    /**
     * Sets the active status (Active/Inactive) on a ENTIRE Task Type to newData ( true for active, false for inactive).
     * Returns false if failure.
     *
     * @param sessionID
     * @param taskType
     * @param newData
     * @return
     */
    public static boolean setTaskActiveByTaskType(String sessionID, int taskType, boolean newData){
        // Applies to every task of the given type at once, not to a single task.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.setTaskActiveByTaskType( taskType, newData );
    }


    /**
     * Returns all the defined parameters for that particular task as a 2D array.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String[][] getTaskParametersByTaskID(String sessionID, int taskID){

        // An empty 0x0 array instead of null lets callers loop over the result without a null
        // check.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskParametersByTaskID( taskID );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }


    /**
     * Deletes the task with the specified taskID. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static boolean deleteTask(String sessionID, int taskID){

        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.deleteTask( taskID );
    }



    /**
     * Returns the ID of the task with that particular name. Returns -1 if failed.
     * @param sessionID
     * @param taskName
     * @return
     */
    public static int getTaskIDByTaskName(String sessionID, String taskName){
        // -1 is returned for an invalid session. Otherwise the lookup result is passed through
        // unchanged.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.getTaskIDByTaskName( taskName );
    }


    /**
     * Returns the list of all the tasks as a 2D array.
     * If no tasks exist it returns a blank 2D array.
     * @param sessionID
     * @return
     */
    public static String[][] getTaskList(String sessionID) {
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskList( );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }


    /**
     * Returns active tasks. Please see getTaskList for structure.
     * If no tasks exist it returns a blank 2D array.
     * @param sessionID
     * @return
     */
    public static String[][] getActiveTaskList(String sessionID){

        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskListByActiveStatus( true );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }


    /**
     * Returns inactive tasks. Please see getTaskList for structure.
     * If no inactive tasks exist it returns a blank 2D array.
     * @param sessionID
     * @return
     */
    public static String[][] getInctiveTaskList(String sessionID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskListByActiveStatus( false );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }


    /**
     * Returns a list of tasks with a particular task type.
     * Please see getTaskList for structure.
     * If no tasks exist it returns a blank 2D array.
     * @param sessionID
     * @param taskType
     * @return
     */
    public static String[][] getTaskListByTaskType(String sessionID, int taskType){

        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskListByTaskType( taskType );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }


    /**
     * Returns a list of tasks with a particular schedule type.
     * Please see getTaskList for structure.
     * If no tasks exist it returns a blank 2D array.
     * @param sessionID
     * @param scheduleType
     * @return
     */
    public static String[][] getTaskListByScheduleType(String sessionID, int scheduleType){

        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getTaskListByScheduleType( scheduleType );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }





    /**
     * Gets a list of jobs records which are finished for that particular taskID and returns a list of their
     * jobID.
     * Returns an empty array if none exist.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String[] getCompletedJobIDsByTaskID(String sessionID, int taskID){

        // Job IDs come back as strings, while getJobErrorsByJobID and restartJob take an int
        // jobID.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0];
        //get the Job Manager to deal with the request.

        String[] returnString = Daemon_JobManager.getCompletedJobIDsByTaskID( taskID );
        if (returnString!=null) return returnString;
        returnString = new String[0];
        return returnString;
    }

    /**
     * Returns the errors that were generated for a particular jobID as a 2D array.
     * Returns an empty array if none exist.
     * @param sessionID
     * @param jobID
     * @return
     */
    public static String[][] getJobErrorsByJobID(String sessionID, int jobID){

        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0][0];
        //get the Job Manager to deal with the request.

        String[][] returnString = Daemon_JobManager.getJobErrorsByJobID( jobID );
        if (returnString!=null) return returnString;
        returnString = new String[0][0];
        return returnString;
    }

    /**
     * Returns the executionValue for that particular task, if the schedule code indicates that type of execution is required.
     * Returns -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getExecutionDayOfMonthByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 1) return -1;

        // Only reached for schedule type 1, where the schedule code holds the day of month. The
        // conversion to int is left to the job manager.
        return Daemon_JobManager.getTaskScheduleCodeAsIntegerByTaskID( taskID );
    }

    /**
     * Changes the day on which a task should be run every month.
     * Returns false on failure.
     * @param sessionID
     * @param taskID
     * @param dayOfMonth
     * @return
     */
    public static boolean setExecutionDayOfMonthByTaskID(String sessionID, int taskID, int dayOfMonth ){
        // Three separate causes all return false: an invalid session, a schedule type other than
        // 1, or a day outside 0 to 31 inclusive. The type is checked before the range, so a wrong
        // type fails whatever the day is. Zero is accepted. The day is stored as a decimal string,
        // so 15 becomes "15".
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 1) return false;
        //check that the executionvalue is within range.
        if ( (dayOfMonth>31) || (dayOfMonth<0) ) return false;
        else return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, Integer.toString(dayOfMonth) );
    }


    /**
     * Callable by users to restart a job.
     *
     * @param sessionID
     * @param jobID
     * @return
     */
    public static boolean restartJob(String sessionID, int jobID){
        // Takes a jobID, not a taskID.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.restartJob( jobID );
    }


    /**
     * Returns the executionValue for that particular task, if the schedule code indicates that type of execution is required.
     * Returns -1 on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getDayIntervalByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 2) return -1;

        // Only reached for schedule type 2, where the schedule code holds the day interval. The
        // conversion to int is left to the job manager.
        return Daemon_JobManager.getTaskScheduleCodeAsIntegerByTaskID( taskID );
    }



    /**
     * Changes the interval between the days this task should be executed. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @param days
     * @return
     */
    public static boolean setDayIntervalByTaskID(String sessionID, int taskID, int days ){
        // Only schedule type 2 is accepted. Days must be zero or more, zero included, with no
        // upper bound. The value is stored as a decimal string, so 7 becomes "7".
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 2) return false;
        //check that the executionvalue is within range.
        if ( (days<0) ) return false;
        else return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, Integer.toString(days) );
    }



    /**
     * Returns the execution days for that particular task, if the schedule code indicates that type of execution is required.
     * Returns an empty array on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String[] getExecutionDaysByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return new String[0];
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 3) return new String[0];

        // Schedule type 3 keeps its code as a list of day strings rather than a single number.
        Vector schedDays = Daemon_JobManager.getTaskScheduleCodeAsVectorByTaskID( taskID );
        String[] returnString = StringUtil.convertStringVectorToStringArray( schedDays );
        // A null from the conversion becomes an empty array, so callers never receive null.
        if (returnString!=null) return returnString;
        returnString = new String[0];
        return returnString;
    }



    /**
     * Changes the days on which a task must be executed. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @param days array of days on which the task is executed.
     * @return
     */
    public static boolean setExecutionDaysByTaskID(String sessionID, int taskID, String[] days ){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 3) return false;

        //copy the days into a vector.
        Vector dy = new Vector(days.length);
        // Days must not be null, or days.length throws NullPointerException before anything is
        // stored. Entries are copied in order with no checks, so duplicates, nulls or empty
        // strings reach the job manager unchanged.
        for (int i=0; i<days.length; i++){
            //add to temp vector.
            dy.add( days[i] );

        }

            // This is the same Vector overload of setTaskScheduleCodeByTaskID that the Vector
            // version of this method calls, so both versions store days the same way.
            return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, dy );

    }


    /**
     * Changes the days on which a task must be executed. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @param days vector of days on which the task is executed.
     * @return
     */
    public static boolean setExecutionDaysByTaskID(String sessionID, int taskID, Vector days ){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 3) return false;

        // The vector goes to the job manager with no check of its size or contents. Only the
        // session and schedule type 3 are verified here.
        return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, days );

    }




    /**
     * Sets the weeklyPeriodic interval for the task based on the new parameters as indicated by the user via the parameters.
     * @param sessionID
     * @param taskID
     * @param weekOfMonth
     * @param dayOfWeek
     * @param monthOfYear
     * @return
     */
    public static boolean setWeeklyPeriodicIntervalByTaskID(String sessionID, int taskID, int weekOfMonth, int dayOfWeek, int monthOfYear ){
        // Only tasks with schedule type 4 accept the week, day and month triple. Other types
        // return false and nothing is stored.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        //check the type matches the schedulecode. if not the do nothing.
        if ( Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 4) return false;
        //construct the parameter as a vector in the order week, day, month.

        Vector newSchedule = new Vector();
        // The three entries must stay in the order week, day, month, because
        // getWeekOfMonthByTaskID, getDayOfWeekByTaskID and getMonthOfYearByTaskID read indexes 0,
        // 1 and 2. No value is range-checked here. For example, week 2, day 3, month 11 is stored
        // as the vector "2", "3", "11".
        newSchedule.add( new String( Integer.toString( weekOfMonth ) ) );
        newSchedule.add( new String( Integer.toString( dayOfWeek ) ) );
        newSchedule.add( new String( Integer.toString( monthOfYear ) ) );

        return Daemon_JobManager.setTaskScheduleCodeByTaskID( taskID, newSchedule );
    }


    /**
     * Returns -1 if error, otherwise returns the weekOfMonth set for that particular condition.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getWeekOfMonthByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        try {
            // The schedule type check sits inside the try, so an exception from the job manager is
            // also recorded and turned into -1.
            if (Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 4) return -1;
            Vector scheduleCodes = Daemon_JobManager.getTaskScheduleCodeAsVectorByTaskID( taskID );
            if (scheduleCodes==null) return -1;

            // Only a vector of exactly three entries, the shape written by
            // setWeeklyPeriodicIntervalByTaskID, is read. Any other size returns -1 without
            // recording an error.
            if (scheduleCodes.size() != 3) return -1;
            else{
                //extract from vector, only works if size ==3
                String returnValue = (String) scheduleCodes.get(0);
                // A non-numeric entry throws NumberFormatException and a non-String entry throws
                // ClassCastException; both are caught below and become -1. A stored -1 reads back
                // the same as a failure, since the setter does not reject negative values.
                return Integer.parseInt( returnValue );
            }

        } catch (Exception e) {
            // Every exception in this block is recorded, and the caller only ever sees -1.
            Daemon_ErrorHandling.recordError(e);
            return -1;
        }

    }


    /**
     * Returns -1 if error, otherwise returns the dayOfWeek set for that particular condition.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getDayOfWeekByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        try {
            if (Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 4) return -1;
            Vector scheduleCodes = Daemon_JobManager.getTaskScheduleCodeAsVectorByTaskID( taskID );
            if (scheduleCodes==null) return -1;

            // Same rule as getWeekOfMonthByTaskID: exactly three entries are required, and index 1
            // holds the day of week.
            if (scheduleCodes.size() != 3) return -1;
            else{
                //extract from vector, only works if size ==3
                String returnValue = (String) scheduleCodes.get(1);
                return Integer.parseInt( returnValue );
            }

        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return -1;
        }

    }


    /**
     * Returns -1 if error, otherwise returns the monthOfYear set for that particular condition.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static int getMonthOfYearByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return -1;
        //get the Job Manager to deal with the request.

        try {
            if (Daemon_JobManager.getTaskScheduleTypeByTaskID( taskID ) != 4) return -1;
            Vector scheduleCodes = Daemon_JobManager.getTaskScheduleCodeAsVectorByTaskID( taskID );
            if (scheduleCodes==null) return -1;

            // Same rule as getWeekOfMonthByTaskID: exactly three entries are required, and index 2
            // holds the month of year.
            if (scheduleCodes.size() != 3) return -1;
            else{
                //extract from vector, only works if size ==3
                String returnValue = (String) scheduleCodes.get(2);
                return Integer.parseInt( returnValue );
            }

        } catch (Exception e) {
            Daemon_ErrorHandling.recordError(e);
            return -1;
        }

    }





    /**
     * Recalculates, on the fly, the execution date for that particular task. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static boolean recalculateTaskExecutionDateByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

        return Daemon_JobManager.recalculateTaskExecutionDateByTaskID( taskID );

    }


    /**
     * Sets the last execution date for that particular task. Use with care, as it affects
     * when the task is next scheduled. Returns false on failure.
     * @param sessionID
     * @param taskID
     * @param newDate
     * @return
     */
    public static boolean setTaskLastExecutionDateByTaskID(String sessionID, int taskID, String newDate){
        // The date string is handed on without parsing or any format check here.
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return false;
        //get the Job Manager to deal with the request.

         return Daemon_JobManager.setTaskLastExecutionDateByTaskID( taskID, newDate );

    }

   /**
    * Returns a string containing a basic report on the status of that particular task.
    * "" if errors.
     * @param sessionID
     * @param taskID
     * @return
     */
    public static String getTaskStatusSummaryByTaskID(String sessionID, int taskID){
        if (!Daemon_SessionManager.checkValidAdminSession(sessionID)) return "";
        //get the Job Manager to deal with the request.

        String returnString = Daemon_JobManager.getTaskStatusSummaryByTaskID( taskID );
        if (returnString!=null) return returnString;
        // Returns an empty string, never null, matching the "" used for an invalid session.
        returnString = new String( );
        return returnString;
    }









}
