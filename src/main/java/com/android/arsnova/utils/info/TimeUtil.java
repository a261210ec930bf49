package com.android.arsnova.utils.info;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
	
	public static final String TAG = "TimeUtil";
	
	
	/**
	 * Monday as first day only affects week-based fields. Zone and locale are the device defaults.
	 */
	public static Calendar getCurrentCalendar() {
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setTime(new Date());
		return cal;
	}
	
	
   /**
	 * get a calendar set to now, for french locale
	 */
	public static Calendar getCurrentCalendarWithFranceLocale() {
		// Week numbers depend on the locale's week rules, so the French locale is fixed here
		// instead of the device's.
		Calendar cal = Calendar.getInstance(Locale.FRANCE);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setTime(new Date());
		return cal;
	}
	
	
   /**
    * get current week number of year, for french locale
    */
	public static String getCurrentWeekNumberOfYear() {
		return getCurrentCalendarWithFranceLocale().get(Calendar.WEEK_OF_YEAR)+"";
	}
   /**
    * get current month
    */
	public static String getCurrentMonth() {
		// Calendar.MONTH is zero-based: January gives "0", December "11".
		return getCurrentCalendar().get(Calendar.MONTH)+"";
	}
	
	/**
    * get current day of the month
    */
	public static String getCurrentDay() {
		return getCurrentCalendar().get(Calendar.DAY_OF_MONTH)+"";
	}

	/**
	 * Get a date witch concatenate the month in letter, day and year in number, then the time.
	 * @return the formatted date
	 */

	public static String getDate(Context c) {
		StringBuilder sb = new StringBuilder();
		// French order is day then month ("5 Mars"); otherwise month then day ("March 5").
		if(LocaleUtil.getLocale(c).equals("fr")){
			sb.append(getCurrentDay()).append(" ").append(getMonthInString(c));
		}
		else{
			sb.append(getMonthInString(c)).append(" ").append(getCurrentDay());
		}
			
		// Hours and minutes are not zero-padded, so 9:07 prints "9h7min".
		sb.append(" ").append(getCurrentYear()).append(" - ").append(getCurrentHour()).append("h")
		.append(getCurrentMinuts()).append("min");
		return sb.toString();
	}
	
	
   /**
    * get current day number of week
    */
	public static String getCurrentDayNumberOfWeek() {
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7. Shifting by one and mapping Sunday's 0 to 7
		// gives Monday=1 to Sunday=7.
		int day=getCurrentCalendar().get(Calendar.DAY_OF_WEEK)-1;
		if (day==0) day=7;
		return day+"";
	}
	
   /**
    * get current year
    */
	public static String getCurrentYear() {
		return getCurrentCalendar().get(Calendar.YEAR)+"";
	}
	
	
	   /**
	 * get Month in currentLocale String from the device's current TZ
	 */
	public static String getMonthInString(Context context) {
		String defaultLocale = LocaleUtil.getLocale(context);
		ArrayList<String> months =new ArrayList<String>();
		// Placeholder at index 0 so the one-based month number indexes the list directly.
		months.add("NOTHING");
		if(defaultLocale.equals("fr")){
			months.add("Janvier");
			months.add("Fevrier");
			months.add("Mars");
			months.add("Avril");
			months.add("Mai");
			months.add("Juin");
			months.add("Juillet");
			months.add("Aout");
			months.add("Septembre");
			months.add("Octobre");
			months.add("Novembre");
			months.add("Decembre");
		}
		
		else if(defaultLocale.equals("en")){
			months.add("January");
			months.add("February");
			months.add("March");
			months.add("April");
			months.add("May");
			months.add("June");
			months.add("July");
			months.add("August");
			months.add("September");
			months.add("October");
			months.add("November");
			months.add("December");
		}
		// LocaleUtil.getLocale only returns "fr" or "en", so one list is always filled. MONTH 2
		// (March) reads index 3.
		return months.get(getCurrentCalendar().get(Calendar.MONTH)+1);
	}
	
	
	
   /**
    * get current minutes
    */
	public static String getCurrentMinuts() {
		return getCurrentCalendar().get(Calendar.MINUTE)+"";
	}
	
   /**
    * get current hour of the day
    */
	public static String getCurrentHour() {
		return getCurrentCalendar().get(Calendar.HOUR_OF_DAY)+"";
	}

   /**
    * get current second of the minute
    */
	public static String getCurrentSeconds() {
		return getCurrentCalendar().get(Calendar.SECOND)+"";
	}
	
   /**
    * get time to the current day in seconds (hours and minutes only)
    */
	public static long getTimeDayInSeconds() {
		// Seconds are ignored: 14:30:59 gives 14*3600 + 30*60 = 52200.
		return Integer.valueOf(getCurrentHour())*3600+Integer.valueOf(getCurrentMinuts())*60;
	}
	
	/**
	 * get the time in second of the current date
	 * @return time in seconds
	 */
	public static long getTimeInSeconds() {
		return (Calendar.getInstance().getTimeInMillis()/1000);
	}	

	/**
	 * get the time in milliseconds of the current date
	 * @return time in milliseconds
	 */
	public static long getTimeInMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}	

	/**
	 * subtract a number of hours from a date
	 * @return the new date
	 */
	public static Date substactHours(Date date, int hours) {
		// 3600L forces long arithmetic. 1000 hours is 3,600,000,000 ms, beyond the int range.
		return new Date(date.getTime() - hours*3600L*1000) ;
	}	
	
	
	/**
	 * subtract a number of years (of 365 days) from a date
	 * @return the new date
	 */
	public static Date substactYears(Date date, int years) {
		// Years are fixed 365-day spans with leap days ignored, each 31,536,000,000 ms, computed
		// as long.
		return new Date(date.getTime() - years*3600L*1000*24*365) ;
	}


	/**
	 * convert seconds to milliseconds
	 * @return milliseconds
	 */
	public static int secondsToMs(int seconds) {
		// Computed in int, so the result stays in range only up to 2,147,483 seconds.
		return seconds*1000;
	}	

	 // m:ss
    public static String msToMinutesAndSeconds(long ms){
    	// Hours are dropped: 3,725,000 ms (1 h 2 min 5 s) gives "2:05". Negative inputs clamp each
    	// field to 0.
    	int seconds = (int) (ms / 1000) % 60 ;
    	int minutes = (int) ((ms / (1000*60)) % 60);

    	seconds = seconds < 0 ? 0 : seconds;
    	minutes = minutes < 0 ? 0 : minutes;
    	
    	// Seconds are padded to two digits; minutes are not.
    	return seconds < 10 ? minutes+":"+"0"+seconds  : minutes+":"+seconds;
    	
    }
    
    /**
     * Converts a duration in seconds to a human-readable string
     * @param durationInSeconds
     * @param hourString
     * @param minuteString
     * @return The duration in a human-readable format
     */
    public static String getHumanReadableDurationFromSeconds(int durationInSeconds, String hourString, String minuteString) {
    	return getHumanReadableDurationFromSeconds((long) durationInSeconds, hourString, minuteString);
    }
    
    
    /**
     * Converts a duration in seconds to a human-readable string
     * @param durationInSeconds
     * @param hourString
     * @param minuteString
     * @return The duration in a human-readable format
     */
    public static String getHumanReadableDurationFromSeconds(long durationInSeconds, String hourString, String minuteString) {
    	long minuts = 0, hours = 0;
		// Leftover seconds are dropped. 3725 s gives 1 hour and 2 minutes. Under 60 s both are 0,
		// so only "0" plus hourString is printed.
		if (durationInSeconds >= 60) {
			minuts = durationInSeconds / 60;
		}
		if (minuts >= 60) {
			hours = minuts / 60;
			minuts -= hours*60;
		}
		return new StringBuilder().append((hours > 0 || minuts == 0)?(hours+hourString):"").append((minuts > 0)?(minuts+minuteString):"").toString();
    }
    
    
    /**
     * Converts a time in seconds to HH:mm
     * @param time
     * @return The time as HH:mm
     */
    public static String getHumanReadableTimeFromSeconds(long time) {
    	long minuts = 0, hours = 0;
		if (time >= 60) {
			minuts = time / 60;
		}
		if (minuts >= 60) {
			hours = minuts / 60;
			minuts -= hours*60;
		}
		
		// Hours do not wrap at 24, so 90000 s gives "25:00". Seconds are dropped.
		return new StringBuilder().append(String.format("%02d", hours)).append(":").append(String.format("%02d", minuts)).toString();
    }
	
    
    /**
     * Short localized name of a day of the week
     * @param day day number, 1 for Monday to 7 for Sunday
     * @return the capitalized short day name
     */
    public static String getSmallDayStringLocalizedFromInt(int day) {
    	// Starts from today and changes only DAY_OF_WEEK. A day outside 1..7 leaves today's name.
    	Calendar dowCal = Calendar.getInstance();
    	switch (day) {
    	case 1:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    		break;
    	case 2:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
    		break;
    	case 3:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
    		break;
    	case 4:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
    		break;
    	case 5:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    		break;
    	case 6:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    		break;
    	case 7:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    		break;
    	default:
    		break;
    	}
    	// The name follows the device default locale. Only its first character is upper-cased.
    	String dayString = dowCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    	return dayString.substring(0,1).toUpperCase() + dayString.substring(1);
    }
    
    
    /**
     * Full localized name of a day of the week
     * @param day day number, 1 for Monday to 7 for Sunday
     * @return the capitalized day name
     */
    public static String getDayStringLocalizedFromInt(int day) {
    	// Same mapping as the short variant. A day outside 1..7 leaves today's name.
    	Calendar dowCal = Calendar.getInstance();
    	switch (day) {
    	case 1:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    		break;
    	case 2:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
    		break;
    	case 3:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
    		break;
    	case 4:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
    		break;
    	case 5:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    		break;
    	case 6:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    		break;
    	case 7:
    		dowCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    		break;
    	default:
    		break;
    	}
    	String dayString = dowCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    	return dayString.substring(0,1).toUpperCase() + dayString.substring(1);
    }
}
