package com.solrenor.lib.date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * All calendars use the default time zone and locale, so results depend on the JVM settings.
 */
public class DateUtil {

	/**
	 * Compares only the day-of-month field: 5 January and 5 March match. Null on either side gives
	 * false.
	 */
	public static boolean hasSameDayOfMonth(Date checkDate, Date baseDate) throws Exception
	{
		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);

		if(checkDateParser.get(Calendar.DATE) == baseDateParser.get(Calendar.DATE))
		{
			return true;
		}else {
			return false;			
		} 
	}

	/**
	 * Compares only the zero-based month, so dates in different years match.
	 */
	public static boolean hasSameMonthOfYear(Date checkDate, Date baseDate) throws Exception
	{
		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);

		if(checkDateParser.get(Calendar.MONTH) == baseDateParser.get(Calendar.MONTH))
		{
			return true;
		}else {
			return false;			
		} 
	}

	/**
	 * Day, month and year must all match in the default time zone. Two instants minutes apart
	 * across local midnight do not match.
	 */
	public static boolean hasSameDay(Date checkDate, Date baseDate) throws Exception
	{

		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);

		int checkDateDayOfMonth = checkDateParser.get(Calendar.DATE);
		int baseDateDayOfMonth = baseDateParser.get(Calendar.DATE);
		int checkDateMonthOfYear = checkDateParser.get(Calendar.MONTH);
		int baseDateMonthOfYear = baseDateParser.get(Calendar.MONTH);
		int checkDateYear = checkDateParser.get(Calendar.YEAR);
		int baseDateYear = baseDateParser.get(Calendar.YEAR);
		
		if(	checkDateDayOfMonth == baseDateDayOfMonth	&& 
			checkDateMonthOfYear == baseDateMonthOfYear && 
			checkDateYear == baseDateYear)
		{
			return true;
		}else {
			return false;			
		} 
		
	}

	public static boolean isToday(Date checkDate) throws Exception
	{
		if(checkDate == null) { return false; }
		return hasSameDay(checkDate,new Date());
	}
	
	public static boolean hasSameYear(Date checkDate, Date baseDate) throws Exception
	{

		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);

		if(checkDateParser.get(Calendar.YEAR) == baseDateParser.get(Calendar.YEAR))
		{
			return true;
		}else {
			return false;			
		} 
		
	}

	/**
	 * Uses the 24-hour field, unlike getHour, so 01:00 and 13:00 do not match.
	 */
	public static boolean hasSameHour(Date checkDate, Date baseDate) throws Exception
	{
		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);

		if(checkDateParser.get(Calendar.HOUR_OF_DAY) == baseDateParser.get(Calendar.HOUR_OF_DAY))
		{
			return true;
		}else {
			return false;			
		} 
	}
	
	public static boolean hasSameMinute(Date checkDate, Date baseDate) throws Exception
	{
		if(checkDate == null || baseDate == null) { return false; }
		
		GregorianCalendar checkDateParser = new GregorianCalendar();
		GregorianCalendar baseDateParser = new GregorianCalendar();
		
		checkDateParser.setTime(checkDate);
		baseDateParser.setTime(baseDate);
		
		if(checkDateParser.get(Calendar.MINUTE) == baseDateParser.get(Calendar.MINUTE))
		{
			return true;
		}else {
			return false;			
		} 
	}

	public static Date getDateSetHourSetMinute(Date currentDate, int newHour, int newMinute) throws Exception
	{
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(currentDate);
		// Seconds and milliseconds become zero. The calendar is lenient, so newHour 24 gives 00:00
		// the next day and newMinute 60 rolls into the next hour.
		GregorianCalendar dateCreator = new GregorianCalendar(dateParser.get(Calendar.YEAR),dateParser.get(Calendar.MONTH),dateParser.get(Calendar.DATE),newHour,newMinute);				
		return dateCreator.getTime();
	}
	
	public static Date getDatePlusOneDay(Date currentDate) throws Exception
	{
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(currentDate);
		// Adds one calendar day at the same local wall time, so across a daylight saving change
		// the gap is 23 or 25 hours.
		dateParser.add(Calendar.DATE, 1);
		return dateParser.getTime();
	}
	
	public static int getLastDayOfMonth(Date currentDate) throws Exception
	{
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(currentDate);
		return dateParser.getActualMaximum(Calendar.DATE);
	}

	public static int getLastDayMonthAfter(Date currentDate) throws Exception
	{
		
		// get the next month
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(currentDate);
		// Day 1 exists in every month, so the roll changes only the month. Roll never changes the
		// year: December becomes January of the same year, which still has 31 days. Example: 31
		// January 2023 becomes 1 February 2023, giving 28.
		dateParser.set(Calendar.DATE, 1);
		dateParser.roll(Calendar.MONTH, true);				

		// what is the last day of that month?
		int lastDay = dateParser.getActualMaximum(Calendar.DATE);			

		return lastDay;
		
	}

	public static int getLastDayThisMonth() throws Exception
	{
		return getLastDayOfMonth(new Date());
	}

	public static Date getDateOnDayThisMonth(int dateThisMonth) throws Exception
	{
		
		Date currentDate = new Date();
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(currentDate);
		
		// get the last day of this month
		int lastDay = getLastDayThisMonth();
		
		// Clamps only the high end: 31 in April gives 30 April. 0 or less passes through, and the
		// lenient calendar moves it into the previous month. The time of day is the current time.
		if(dateThisMonth > lastDay)
		{
			// set the date to the maximum available
			dateParser.set(Calendar.DATE, lastDay);						
		}else {						
			dateParser.set(Calendar.DATE, dateThisMonth);
		}		
		return dateParser.getTime();		
	}

	public static int getDayOfMonth(Date currentDate) throws Exception
	{
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(currentDate);
		return gregCal.get(Calendar.DATE);
	}

	public static int getMonth(Date currentDate) throws Exception
	{
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(currentDate);
		// Zero-based: January is 0.
		return gregCal.get(Calendar.MONTH);
	}

	public static int getHour(Date currentDate) throws Exception
	{
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(currentDate);
		// Calendar.HOUR is the 12-hour field, 0 to 11, so 13:00 gives 1.
		return gregCal.get(Calendar.HOUR);
	}

	public static int getMinute(Date currentDate) throws Exception
	{
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(currentDate);
		return gregCal.get(Calendar.MINUTE);
	}
	
	public static int getCurrentHour() throws Exception
	{
		return getHour(new Date());
	}

	public static int getCurrentMinute() throws Exception
	{
		return getMinute(new Date());
	}
	
	public static int getYear(Date currentDate) throws Exception
	{
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(currentDate);
		return gregCal.get(Calendar.YEAR);
	}
	

	// *
	// Returns the same day if in the current month or if the it is not in the current
	// month then it returns the same day on the starting month.  This considers
	// the rollovers for all hours and minutes extended by the schedule task version
	// should those be needed.
	// *
	public static Date getSameDayAfterSpecifiedDate(Date currentDate, Date startingDate) throws Exception
	{

		// *
		// If the current date is larger than the starting date just return the current date
		// *
		if(currentDate.compareTo(startingDate) > 0)
		{
			return currentDate;
		}

		// Reached when currentDate is not after startingDate. Only currentDate's day of month is
		// used; the time of day comes from startingDate. A null argument throws.
		GregorianCalendar dateParser = new GregorianCalendar();
		dateParser.setTime(startingDate);
		
		// get the day of the month from the scheduler settings
		int frequencyDayValue = getDayOfMonth(currentDate);						
		
		// if that date has already passed this month			
		if(	frequencyDayValue > getDayOfMonth(startingDate) && 
			frequencyDayValue <= getLastDayOfMonth(startingDate))
		{
			// set the date to the selected hour of the day on this month
			dateParser.set(Calendar.DATE, frequencyDayValue);						
			// Example: day 20 with startingDate 10 March gives 20 March.
			return dateParser.getTime();
		}
		
		// this is next available month, find the last day of that month
		int lastDay = getLastDayMonthAfter(startingDate);
		
		// get the next month
		dateParser.add(Calendar.MONTH, 1);				
		
		// if the setting day for the month is larger than the days of the month
		// simply set the date to the last possible day.  This maintains a day such as
		// Major US payday days in their proper sequence
		if(frequencyDayValue > lastDay)
		{
			// set the date to the maximum available
			dateParser.set(Calendar.DATE, lastDay);						
			// Example, non-leap year: currentDate and startingDate both 31 January. 31 is not
			// after 31, so the result moves to February and clamps to 28 February.
			return dateParser.getTime();
		}
	
		// set the date to the right day of the month and hour and minute of day based on scheduler settings
		dateParser.set(Calendar.DATE, frequencyDayValue);
		// Example: day 15 with startingDate 20 March gives 15 April.
		return dateParser.getTime();		

	}
		
	// *
	// Returns the start date moved forward by the given minutes,
	// or null for a missing date or negative minutes
	// *
	public static Date getDateAddMinutes(Date startDate, int minutes) throws Exception
	{
		
		if(startDate == null) {
			return null;
		}
		
		if(minutes < 0) {
			return null;
		}
		
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTime(startDate);
		gregCal.add(Calendar.MINUTE, minutes);
		return gregCal.getTime();
	}
}
