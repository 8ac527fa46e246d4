/*
 * Holds one scheduled daemon task as a set of public fields and works out when it should next
 * start, storing the answer in startExecutionDate. The constructor copies its arguments, repairs
 * out-of-range values and then calls calcExecutionDate, which picks a private helper by
 * scheduleType. The helpers read the shared fields startDate, lastExecutionDate, scheduleHour,
 * scheduleMinute and, for some schedule types, onlyWeekdays, so those fields must be set before a
 * recalculation. Errors inside the calculation do not escape as exceptions: they show up as a null
 * startExecutionDate with execDateCalcFailure set to true.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class Class_Task
{
    public int              taskID;
    public String           description;
    public String           notes;
    public String           taskName;
    public int              taskType;
    public int              scheduleType;
    public int              scheduleHour;
    public int              scheduleMinute;
    public String           scheduleCode;
    public boolean          active;
    public Date             startDate;
    /**
     * Null until calcExecutionDate replaces it with a sentinel; the helpers treat any value whose
     * year reads 1969 as never executed and fall back to startDate.
     */
    public Date             lastExecutionDate;
    /**
     * Assigned by reference from the constructor argument, so later changes the caller makes to
     * that Vector are seen here too.
     */
    public Vector           parameters;            //contains task params
    /**
     * The computed next start time; it is null whenever the calculation failed.
     */
    public Date             startExecutionDate       = null;
    public boolean          lastExecutionSuccessful;
    public boolean          inJobQueue               = false;
    public int              failedExecutionRetries  = 0;
    public int              submittedJobID           = -1;
    /**
     * Read only by the day-interval and day-periodic calculations; the constructor leaves it
     * false, so setting it later takes effect only after calcExecutionDate is called again.
     */
    public boolean          onlyWeekdays             = false;
    /**
     * Set by the constructor from Daemon_JobManager.isRecurringScheduleType for the given schedule
     * type.
     */
    public boolean          isRecurring              = false;
    public boolean          execDateCalcFailure      = false;    //if set exec date calculation has failed, cannot run
    public boolean          diagnosticsTask          = false;
    public String           taskSender;
    public boolean          isRunning;

    public boolean          asPDF;
    public String           PDFPageCode;
    public boolean          asAttachment;
    public String           asAttachmentBody;


    /**
     * Every field the schedule calculation reads is assigned before the final call to
     * calcExecutionDate; onlyWeekdays and lastExecutionDate still hold their defaults at that
     * point.
     */
    public Class_Task(int taskID, int taskType, String taskName, boolean taskActive, String taskDescription,
       String taskNotes, int scheduleType, String scheduleCode, int scheduleHour, int scheduleMinute,
       Vector<?> parameters, Date startDate) throws Exception
    {
        this.taskType = taskType;
        this.scheduleType    = scheduleType;
        this.scheduleCode    = scheduleCode;
        this.scheduleHour    = scheduleHour;
        this.scheduleMinute  = scheduleMinute;
        this.taskName        = taskName;
        this.parameters      = parameters;
        this.taskID          = taskID;
        this.description        = taskDescription;
        this.active             = taskActive;
        this.startDate          = startDate;
        this.notes              = taskNotes;
        this.startExecutionDate = null;
        this.isRunning          = false;

        // A missing start date becomes the construction time, which the never-run branches then
        // use as their base.
        if ( startDate == null )
            this.startDate = new Date();

        // An hour outside 0..23 is reset to 0 rather than rejected, e.g. 25 becomes 0; the minute
        // check below does the same for values outside 0..59.
        if ( scheduleHour <0 || scheduleHour >23 )
            this.scheduleHour = 0;

        if ( scheduleMinute<0  ||  scheduleMinute>59)
            this.scheduleMinute = 0;

        isRecurring = Daemon_JobManager.isRecurringScheduleType(scheduleType);
        calcExecutionDate();

    }
    /**
     * Can be called again whenever lastExecutionDate, startDate or the schedule fields change; it
     * overwrites startExecutionDate and execDateCalcFailure each time, and callers learn the
     * outcome from those two fields rather than from an exception.
     */
    public void calcExecutionDate( ) throws Exception
    {
        try
        {
            // This sentinel is one day before the epoch, so its year is 1969 in every time zone.
            // The helpers below read a year of 1969 as "never executed".
            if ( lastExecutionDate  == null )
                lastExecutionDate = new Date( -86400000L );       //force to arbitrary past date if null


            // Each case parses scheduleCode in its own format; a non-numeric code makes
            // Integer.parseInt throw, and the catch below records a failure.
            switch ( scheduleType ) {

                case Constants.TASK_SCHEDULETYPE_SINGLESHOT:     //single shot

                   startExecutionDate = getSingleShotExecDate( startDate, scheduleHour, scheduleMinute );

                   break;


                case Constants.TASK_SCHEDULETYPE_DAYMONTHLY:     //on a given day of every month

                    //scheduleCode holds day of month to run on
                    int onDay = Integer.parseInt( scheduleCode );
                    //Vector of days on which task must run
                    Vector<Integer> daysOfMonth = new Vector<>();
                    // A single day of month is searched, where 0 matches any day and 31 matches
                    // the last day of every month; with scheduleCode "15" and a search that begins
                    // on 20 January, the first match is 15 February at the scheduled time.
                    daysOfMonth.add( new Integer( onDay ) );
                    startExecutionDate = getNextDayPeriodicExecDate( daysOfMonth, null, null, null );

                    break;


                case Constants.TASK_SCHEDULETYPE_DAYINTERVAL:     //every x days from the last execution

                    // scheduleCode is the number of days to add to the last run, e.g. "3" after a
                    // run on Monday gives Thursday at scheduleHour:scheduleMinute.
                    int dayInterval = Integer.parseInt( scheduleCode );
                    startExecutionDate = getDayIntervalExecDate( dayInterval );

                    break;


                case Constants.TASK_SCHEDULETYPE_DAYSWEEKLY:     //on given days of the week

                    //NOTE: scheduleCode is a list of day-of-week integers separated
                    //by colons, i.e. "2:3:5"
                    // just do a split

                    String [] execDays = splitScheduleCode( scheduleCode );
                    // "2:3:5" becomes Calendar.MONDAY, TUESDAY and THURSDAY; a null or empty code
                    // yields a null array, so the loop throws and the catch below records a
                    // failure.
                    Vector<Integer> daysOfWeek = new Vector<>();
                    for (int i=0; i<execDays.length; i++)
                        daysOfWeek.add( new Integer( Integer.parseInt(execDays[i])) );

                    startExecutionDate = getNextDayPeriodicExecDate( null, daysOfWeek, null, null );

                    break;


                case Constants.TASK_SCHEDULETYPE_WEEKLYPERIODIC:     //day of week on the nth week of the month

                    // The code has the form dayOfWeek:weekOfMonth:month, e.g. "3:2:0" means the
                    // second Tuesday of any month.
                    String [] schedCodes = splitScheduleCode( scheduleCode );
                    if ( schedCodes == null )
                    {
                        startExecutionDate = null;
                        execDateCalcFailure = true;
                    }
                    // A null array or one with fewer than three parts throws here, and the catch
                    // below turns that into a failure.
                    int dayOfWeek    = Integer.parseInt( schedCodes[ 0 ] );
                    int weekOfMonth  = Integer.parseInt( schedCodes[ 1 ] );
                    int monthOfYear  = Integer.parseInt( schedCodes[ 2 ] );
                    startExecutionDate = getNextWeekdayIntervalExecDate(dayOfWeek, weekOfMonth, monthOfYear );

                    break;


                case Constants.TASK_SCHEDULETYPE_IMMEDIATE:     //immediate

                   // Starts now, without using startDate or the scheduled hour and minute.
                   startExecutionDate = new Date();

                   break;


                case Constants.TASK_SCHEDULETYPE_MINUTEINTERVAL:     //every x minutes

                    // scheduleCode is the minute interval that is added to the last run.
                    int minutes = Integer.parseInt( scheduleCode );
                    startExecutionDate = getXMinutesExecDate( minutes );

                break;

                default:

                    // An unknown type is rewritten to 5 and scheduled for now, so the task's
                    // scheduleType field changes as a side effect.
                    scheduleType = 5;
                    startExecutionDate = new Date();
            }

            // Recomputed from the result after every case, so the flag reflects only the current
            // calculation, whatever an earlier call left in it.
            if ( startExecutionDate == null )
                execDateCalcFailure = true;
            else
                execDateCalcFailure = false;


        } catch (Exception e)
        {
            // Any exception, including a parse error, leaves no start date and marks the failure.
            startExecutionDate = null;
            execDateCalcFailure = true;
        }

    }

    /**
     * Passes the start date and the scheduled hour and minute to DateUtil and ignores
     * lastExecutionDate, so a recalculation after a run gives the same date again.
     */
    private Date getSingleShotExecDate( Date taskStartDate, int taskStartHour,
       int taskStartMinute )
    {
        try
        {
            return
               DateUtil.getDateSetHourSetMinute(taskStartDate, taskStartHour, taskStartMinute);

        } catch( Exception e)
        {
            execDateCalcFailure = true;
            return null;
        }
    }


    /**
     * Before the first run the start comes from startDate at the scheduled time; after that each
     * start is lastExecutionDate plus minuteInterval, e.g. a run at 10:05 with an interval of 15
     * gives 10:20, with no snapping to the scheduled hour or minute.
     */
    private Date getXMinutesExecDate( int minuteInterval )
    {
        try
        {

            Calendar lastExecCalendar = new GregorianCalendar();
            lastExecCalendar.setTime( lastExecutionDate );

            if ( lastExecCalendar.get( Calendar.YEAR ) == 1969 )
                return DateUtil.getDateSetHourSetMinute(
                   startDate, scheduleHour, scheduleMinute);


            return DateUtil.getDateAddMinutes( lastExecutionDate, minuteInterval );

        } catch ( Exception e)
        {
            execDateCalcFailure = true;
            return null;
        }
    }

    /**
     * The first run uses startDate at the scheduled time; later runs take the date of
     * lastExecutionDate, move it to scheduleHour:scheduleMinute and add dayInterval days.
     */
    private Date getDayIntervalExecDate( int dayInterval )
    {
        try
        {
            GregorianCalendar nextExecDate   = new GregorianCalendar();
            GregorianCalendar gcNow          = new GregorianCalendar();
            gcNow.setTime( new Date() );

            Calendar lastExecCalendar = new GregorianCalendar();
            lastExecCalendar.setTime( lastExecutionDate );

            if ( lastExecCalendar.get( Calendar.YEAR ) == 1969 )
                return DateUtil.getDateSetHourSetMinute(
                   startDate, scheduleHour, scheduleMinute);


            // Only the hour and minute are replaced, so the seconds and milliseconds of the last
            // run carry over.
            nextExecDate.setTime( lastExecutionDate );
            nextExecDate.set(Calendar.HOUR_OF_DAY, scheduleHour);
            nextExecDate.set(Calendar.MINUTE, scheduleMinute);


            //if the interval is 0 and it's past time for today,
            //schedule for tomorrow

            if ( dayInterval == 0 )
            {
                // An interval of 0 means daily: one day is added when the scheduled time on the
                // last run's date has passed, and only one day, however old the last run is.
                if ( nextExecDate.before( gcNow ))
                    nextExecDate.add( Calendar.DAY_OF_YEAR, 1);
            }
            else
                nextExecDate.add( Calendar.DAY_OF_YEAR, dayInterval );

            // A Saturday is pushed on two days and a Sunday one day, so both land on Monday; e.g.
            // a last run on Friday with an interval of 1 gives Saturday, which becomes Monday.
            if ( onlyWeekdays )
            {
                /*Calendar.SUNDAY  1
                Calendar.MONDAY  2
                Calendar.TUESDAY  3
                Calendar.WEDNESDAY  4
                Calendar.THURSDAY  5
                Calendar.FRIDAY  6
                Calendar.SATURDAY  7 */

                int weekday = nextExecDate.get( Calendar.DAY_OF_WEEK );

                if ( (weekday > Calendar.SUNDAY) && (weekday < Calendar.SATURDAY) )
                    return nextExecDate.getTime();

                if ( weekday == Calendar.SUNDAY )     //sunday
                    nextExecDate.add(Calendar.DAY_OF_YEAR, 1);

                if ( weekday == Calendar.SATURDAY )     //sat
                    nextExecDate.add(Calendar.DAY_OF_YEAR, 2);
            }

            return nextExecDate.getTime();


        }catch ( Exception e)
        {
            execDateCalcFailure = true;
            return null;
        }
    }


    /**
     * Searches forward one day at a time for the first date that meets every non-empty criterion
     * list, where an entry of 0 in a list is a wildcard; the calls in this class pass only
     * daysOfMonth or daysOfWeek and leave the other two null.
     */
    private Date getNextDayPeriodicExecDate(Vector<Integer> daysOfMonth, Vector<Integer> daysOfWeek,
               Vector<?> monthsOfYear, Vector<?> weeksOfMonth )
    {
        try
        {
            boolean numDaysOfMonthPass;
            boolean numDaysOfWeekPass;
            boolean numMonthsOfYearPass;
            boolean numWeeksOfMonthPass;
            boolean onlyWeekdaysPass;

            if ( daysOfMonth == null && daysOfWeek == null &&
                    monthsOfYear == null && weeksOfMonth == null )

                return null;        //if not given any criteria bail out


            int loopSafety = 0;
            GregorianCalendar nextExecDate   = new GregorianCalendar();

            Calendar lastExecCalendar = new GregorianCalendar();
            lastExecCalendar.setTime( lastExecutionDate );

            // No run yet, so the search starts on startDate itself.
            boolean neverRun = lastExecCalendar.get( Calendar.YEAR ) == 1969;


            // Before the first run the search begins on startDate itself, even if that time has
            // already passed; after a run it begins on the last run's date.
            nextExecDate.setTime( neverRun ? startDate : lastExecutionDate );
            nextExecDate.set(Calendar.HOUR_OF_DAY, scheduleHour);
            nextExecDate.set(Calendar.MINUTE, scheduleMinute);
            // Milliseconds are not cleared, so they carry over from the base date.
            nextExecDate.set(Calendar.SECOND, 0);


            // Moves past the last run's date once its scheduled time has passed, so a day that
            // already ran is not chosen again.
            if ( !neverRun && nextExecDate.getTime().before( new Date()  ))
                nextExecDate.add( Calendar.DAY_OF_YEAR, 1);



            int numDaysOfMonth = 0;
            if ( daysOfMonth != null )
                numDaysOfMonth = daysOfMonth.size();

            int numDaysOfWeek = 0;
            if ( daysOfWeek != null )
                numDaysOfWeek = daysOfWeek.size();

            int numMonthsOfYear  = 0;
            if ( monthsOfYear != null )
                numMonthsOfYear  = monthsOfYear.size();

            int numWeeksOfMonth  = 0;
            if ( weeksOfMonth != null )
                numWeeksOfMonth  = weeksOfMonth.size();

            // Lists that are present but empty count as no criteria, the same as null.
            if (numDaysOfMonth == 0 && numDaysOfWeek == 0 &&
                numMonthsOfYear == 0 && numWeeksOfMonth == 0)
                return null;


            //Step forward day by day until we find a date that satisfies
            //all our specified conditions, giving up after 800 days

            while ( loopSafety < 800 )
            {
                // All flags are reset for each candidate day; a criterion with no entries passes
                // at once in its else branch.
                numDaysOfMonthPass  = false;
                numDaysOfWeekPass   = false;
                numMonthsOfYearPass = false;
                numWeeksOfMonthPass = false;
                onlyWeekdaysPass    = false;

                if ( numDaysOfMonth > 0 )
                {
                    for (int i=0; i<numDaysOfMonth; i++ )
                    {
                        Integer dayOfMonth = daysOfMonth.get( i );
                        if ( dayOfMonth.intValue() == 0 )   //0 code matches any day
                        {
                            numDaysOfMonthPass = true;
                            break;
                        }

                        // A code of 31 also matches the real last day of shorter months, e.g. 30
                        // April, or 28 February in a non-leap year.
                        if ( dayOfMonth.intValue() == 31         //31st code means check for last day of month
                                &&   (nextExecDate.get( Calendar.DAY_OF_MONTH ) ==
                                        nextExecDate.getActualMaximum( Calendar.DAY_OF_MONTH )))
                        {
                            numDaysOfMonthPass = true;
                            break;
                        }

                        if ( nextExecDate.get( Calendar.DAY_OF_MONTH ) ==  dayOfMonth.intValue())
                        {
                            numDaysOfMonthPass = true;
                            break;
                        }
                    }
                } else
                    numDaysOfMonthPass = true;


                if ( numDaysOfWeek > 0 )
                {
                    for (int i=0; i<numDaysOfWeek; i++ )
                    {
                        Integer dayOfWeek = daysOfWeek.get( i );
                        if ( dayOfWeek.intValue() == 0 ) //0 code matches any day
                        {
                            numDaysOfWeekPass = true;
                            break;
                        }

                        if ( nextExecDate.get( Calendar.DAY_OF_WEEK ) ==  dayOfWeek.intValue())
                        {
                            numDaysOfWeekPass = true;
                            break;
                        }
                    }
                } else
                    numDaysOfWeekPass = true;


                if ( numMonthsOfYear > 0 )
                {
                    for (int i=0; i<numMonthsOfYear; i++ )
                    {
                        // Months run from 1 for January to 12 for December and are compared with
                        // the zero-based Calendar.MONTH.
                        Integer monthOfYear = (Integer) monthsOfYear.get( i );
                        if ( monthOfYear.intValue() == 0 ) //0 code matches any month
                        {
                            numMonthsOfYearPass = true;
                            break;
                        }

                                    //check for ordinal of calendar.month
                        if ( nextExecDate.get( Calendar.MONTH ) == (monthOfYear.intValue()-1) )
                        {
                            numMonthsOfYearPass = true;
                            break;
                        }
                    }
                } else
                    numMonthsOfYearPass = true;


                if ( numWeeksOfMonth > 0 )
                {
                    for (int i=0; i<numWeeksOfMonth; i++ )
                    {
                        Integer weekOfMonth = (Integer) weeksOfMonth.get( i );
                        if ( weekOfMonth.intValue() == 0 ) //0 code matches any week
                        {
                            numWeeksOfMonthPass = true;
                            break;
                        }

                        // WEEK_OF_MONTH depends on the calendar's locale settings for the first
                        // day of the week and the minimal days in the first week.
                        if ( nextExecDate.get( Calendar.WEEK_OF_MONTH ) ==  weekOfMonth.intValue())
                        {
                            numWeeksOfMonthPass = true;
                            break;
                        }
                    }
                } else
                    numWeeksOfMonthPass = true;

                // Only Monday to Friday pass this check; on a weekend date the loop moves on one
                // day.
                if ( onlyWeekdays )
                {
                    /*Calendar.SUNDAY  1
                    Calendar.MONDAY  2
                    Calendar.TUESDAY  3
                    Calendar.WEDNESDAY  4
                    Calendar.THURSDAY  5
                    Calendar.FRIDAY  6
                    Calendar.SATURDAY  7 */

                    int execDayOfWeek = nextExecDate.get( Calendar.DAY_OF_WEEK );

                    if ( (execDayOfWeek > Calendar.SUNDAY) && (execDayOfWeek < Calendar.SATURDAY) )
                        onlyWeekdaysPass = true;

                } else
                    onlyWeekdaysPass = true;


                // All five checks must pass on the same day for that date to be returned.
                if ( numDaysOfMonthPass && numDaysOfWeekPass && numMonthsOfYearPass &&
                        numWeeksOfMonthPass && onlyWeekdaysPass )
                    return nextExecDate.getTime();


                nextExecDate.add( Calendar.DAY_OF_YEAR, 1 );
                loopSafety++;
            }

            // No matching date was found within 800 days of the starting date.
            return null;

        }catch ( Exception e)
        {
            execDateCalcFailure = true;
            return null;
        }
    }

    /**
     * Splits on colons; a null or empty code gives null rather than an empty array. String.split
     * drops trailing empty parts, so "2:3:" gives two elements, while "2::3" keeps an empty middle
     * part that parseInt rejects.
     */
    private String[] splitScheduleCode( String schedCode )
    {
        try
        {

            if ( schedCode == null )
                return null;

            if ( schedCode.length() == 0 )
                return null;

            return schedCode.split(":" );

        } catch( Exception e )
        {
            return null;
        }
    }


    /**  Calculate the next scheduled date for a given day of the week in a specified month of the year,
     *   i.e. the 3rd Tuesday or the 2nd Wednesday of every month
     *
     * @param   dayOfWeek		day of the week to check for
     * @param   interval		nth occurrence of that day of the week in the month
     * @param   month		month in year, 0=check all months, else 1=jan, up to 12=dec
     * @return  the next execution date, or null if none is found
     */
    private Date getNextWeekdayIntervalExecDate( int dayOfWeek, int interval, int month)
    {
        // Walks forward month by month from the base date, counts occurrences of dayOfWeek from
        // the 1st of each month, and returns the first nth occurrence that lies in the future.
        try
        {
            /* dayOfWeek is a code between 1=Sunday and 7=Saturday, follows Calendar.DAY_OF_WEEK */


            if ( dayOfWeek < 1 || dayOfWeek > 7 )
                return null;
            if ( interval < 0 )
                return null;
            if ( month < 0 || month > 12 )
                return null;


            int loopSafety = 0;
            GregorianCalendar nextExecDate   = new GregorianCalendar();

            Calendar lastExecCalendar = new GregorianCalendar();
            lastExecCalendar.setTime( lastExecutionDate );

            // No run yet, so the search starts in startDate's month and skips dates before it.
            boolean neverRun = lastExecCalendar.get( Calendar.YEAR ) == 1969;


            nextExecDate.setTime( neverRun ? startDate : lastExecutionDate );

            // The base jumps to the given month within the base date's year, which may already be
            // past; the loop then skips past months one at a time.
            if ( month > 0 )
                nextExecDate.set(Calendar.MONTH, month-1);  //set our month ordinal, 0=jan, 11=dec

            nextExecDate.set(Calendar.HOUR_OF_DAY, scheduleHour);
            nextExecDate.set(Calendar.MINUTE, scheduleMinute);
            nextExecDate.set(Calendar.SECOND, 0);

            int dayOfWeekCounter;

            // Each pass handles one month, either by searching it or by simply advancing to the
            // next.
            while( loopSafety < 24 )    //limit check to next 2 years
            {
                //go through calendar checking days of month
                dayOfWeekCounter = 0;

                // get(MONTH) is zero-based, hence the +1 to compare it with the 1-to-12 month
                // code.
                if ( nextExecDate.get( Calendar.MONTH )+1 == month || month == 0 )
                {
                    // Days 1 through the month's last day are set in turn. For example, with
                    // dayOfWeek 3 and interval 2, in a month whose 1st is a Thursday the Tuesdays
                    // fall on the 6th and the 13th, so the 13th is returned if it is still ahead.
                    for (int i=1; i<(nextExecDate.getActualMaximum(Calendar.DAY_OF_MONTH)+1); i++ )
                    {
                        nextExecDate.set(Calendar.DAY_OF_MONTH, i);

                        if ( nextExecDate.get( Calendar.DAY_OF_WEEK ) == dayOfWeek )
                            dayOfWeekCounter++;

                        // The found date must be after now and, before the first run, no earlier
                        // than startDate.
                        if ( dayOfWeekCounter == interval )
                        {
                            //if the date we found has not yet passed, return it
                            if ( nextExecDate.getTime().after( new Date())
                                    && !( neverRun && nextExecDate.getTime().before( startDate )))
                                return nextExecDate.getTime();
                            else
                            {   //this date has passed, try again next month
                                dayOfWeekCounter = 0;
                                // Calendar.add keeps the day within the new month, so from the
                                // 31st it still moves exactly one month, and the next pass starts
                                // again from the 1st.
                                nextExecDate.add( Calendar.MONTH, 1);
                                break;
                            }
                        }

                        // No nth occurrence in this month, so move on to the next month.
                        if ( i == nextExecDate.getActualMaximum(Calendar.DAY_OF_MONTH) )
                        {
                            // Reached when the month has fewer than interval occurrences, e.g. a
                            // search for a fifth Tuesday in a month with only four.
                            nextExecDate.add( Calendar.MONTH, 1);
                            break;
                        }
                    }
                }
                else
                    nextExecDate.add( Calendar.MONTH, 1);

                // Counts every month examined, whether or not it matched the month code.
                loopSafety++;
            }

            return null;

        }catch ( Exception e)
        {
            // Unlike the other helpers this one does not set execDateCalcFailure itself;
            // calcExecutionDate sets it from the null result.
            return null;
        }

    }
}
