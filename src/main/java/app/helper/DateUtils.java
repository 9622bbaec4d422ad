/*
 * Converts between date4j DateTime values, Unix seconds, Date and Calendar objects, and
 * Chinese-locale strings. Most conversions use the device default time zone, while formatTimestamp
 * always formats in GMT+8. currentDateTime and currentDateTimeFromZone share defaultTimeZone,
 * which is resolved on first use and reused afterwards. The helpers build on one another; for
 * example, currentUnixSeconds goes through currentDateTime and then toUnixSeconds.
 */
package app.helper;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
	
    /**
     * Index 0 is Sunday and index 6 is Saturday, so getChineseWeekday subtracts 1 from date4j's
     * 1-based weekday.
     */
    public static final String[] weekdayNames = { "星期日", "星期一", "星期二", "星期三", "星期四",
		"星期五", "星期六" };
	
	public static final String[] shortWeekdayChars = { "日","一","二","三","四","五","六" };
	
	public static final String[] chineseWeekdayLabels = { 
											"周日", "周一", "周二", "周三",
											"周四", "周五", "周六" };
	
	/**
	 * Once set, later changes to the device default zone are not seen by the current* methods.
	 */
	private static TimeZone defaultTimeZone;
	
	public static long toUnixSeconds(DateTime chnDateTime){
		return chnDateTime.getMilliseconds(TimeZone.getDefault()) / 1000;
	}
	
	public static int toUnixSecondsInt(DateTime chnDateTime){
		// Values past Integer.MAX_VALUE seconds wrap when cast.
		return (int)(chnDateTime.getMilliseconds(TimeZone.getDefault()) / 1000);
	}
	
	public static String formatDate(Date date, String format){
		
		// An invalid pattern throws here, outside the try. Only failures inside format itself give
		// an empty string.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
		
		String formatedDateStr = "";
		try {
			formatedDateStr = dateFormat.format(date);
		} catch (Exception e) {
			
		}
		
		return formatedDateStr;
	}
	
	public static DateTime toDateOnly(DateTime dateTime){
		
		DateTime dateOnly = DateTime.forDateOnly(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
		
		return dateOnly;
	}
	
	public static DateTime createDateTime(int  year,int  month,int  day,int  hourOfDay,int  minute){
		
		Calendar gregorianCalendar = Calendar.getInstance();
		// Calendar months are 0-based, so callers pass 1-12.
		gregorianCalendar.set(year, month - 1, day, hourOfDay, minute, 0);
		// Calendar.getInstance leaves the milliseconds at the current time, so they must be
		// cleared. The lenient calendar rolls out-of-range fields over, so month 13 becomes
		// January of the next year.
		gregorianCalendar.set(Calendar.MILLISECOND, 0);
		
		DateTime date_time = DateTime.forInstant(gregorianCalendar.getTimeInMillis(), TimeZone.getDefault());
		
		return date_time;
	}
	
	
	public static String formatTimestamp(String format, long timestamp){
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
		// The zone is fixed at GMT+8 whatever the device zone is. timestamp is in seconds, so 3600
		// with pattern HH:mm gives 09:00.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		
		String formatedDateStr = dateFormat.format(timestamp * 1000);
		
		return formatedDateStr;
	}
	
	
	public static String formatYmd(int  year,int  month,int  day){
		
		// Month and day below 10 get one leading zero, but the year is left as given: month 3 and
		// day 12 give -03-12.
		String date_string = year + "-" + (month > 9 ? "" : "0") + month + "-" + (day > 9 ? "" : "0") + day;

		return date_string;

	}
	
	
	public static String toDateString(DateTime chnDateTime){
		
	    String date_string = formatYmd(chnDateTime.getYear(), chnDateTime.getMonth(), chnDateTime.getDay());

		return date_string;
	}
	
	public static DateTime currentDateTime() {

		if (defaultTimeZone == null) {
			defaultTimeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
		}
		
		DateTime chnDateTime = DateTime.now(defaultTimeZone);

		return chnDateTime;
	}
	
	public static long currentUnixSeconds() {
		
		DateTime chnDateTime = currentDateTime();
		
		return toUnixSeconds(chnDateTime);
	}

	public static int currentUnixSecondsInt() {

		DateTime chnDateTime = currentDateTime();

		return toUnixSecondsInt(chnDateTime);
	}
	
	public static String currentDateString() {

		DateTime chnDateTime = currentDateTimeFromZone();
		
		return toDateString(chnDateTime);
	}

	public static DateTime currentDateTimeFromZone() {

		if (defaultTimeZone == null) {
			defaultTimeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
		}
		
		// today carries only year, month and day, unlike now in currentDateTime.
		DateTime chnDateTime = DateTime.today(defaultTimeZone); 

		return chnDateTime;
	}

	public static long currentUnixSecondsFromZone() {

		DateTime chnDateTime = currentDateTimeFromZone();

		return toUnixSeconds(chnDateTime);
	}

	public static int getTimeZoneOffsetHours(){
		
		// The raw offset ignores daylight saving, and integer division drops partial hours: +5:30
		// gives 5.
		int hours = TimeZone.getDefault().getRawOffset() / 3600000;
		
		return hours;
	}
	
	public static String getChineseWeekday(DateTime chnDateTime){
		return weekdayNames[chnDateTime.getWeekDay() - 1];
	}
	
	public static boolean isSameDay(int seconds1, int seconds2){
		
		// Compares calendar days in the default zone, so two instants a minute apart across
		// midnight are different days.
		return toDateTime(seconds1).isSameDayAs(toDateTime(seconds2));
		
	}
	
	/**
	 * Despite the name, both values go through toDateTime and are read as seconds.
	 */
	public static boolean isSameDayMillis(long seconds1, long seconds2){
		
		return toDateTime(seconds1).isSameDayAs(toDateTime(seconds2));
		
	}
	
	public static String formatMillis(long millis, String format){

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat pattern = new SimpleDateFormat(format, Locale.CHINA);
		calendar.setTimeInMillis(millis);
		
		return pattern.format(calendar.getTime());
	}

	public static DateTime toDateTime(long seconds){
		
		return toDateTimeMaybeDateOnly(seconds, false);
	}
	
	public static DateTime toDateTimeMaybeDateOnly(long seconds, boolean dateOnly){
		// create DateTime from a Date object
		Date date = new Date(seconds * 1000); // Date constructor takes input as java system's millisecond since epoch
		DateTime toChnDateTime = DateTime.forInstant(date.getTime(), TimeZone.getDefault());
		
		if(dateOnly){
			toChnDateTime = toDateOnly(toChnDateTime); 
		}
		
		return toChnDateTime;
	}
	
	
	public static int toStartOfDayUnixSeconds(long seconds)
	{	
		Calendar calendar = Calendar.getInstance();
		// The input is whole seconds, so the milliseconds are already zero and only hour, minute
		// and second need clearing. The result is local midnight in the default zone, cast to int.
		calendar.setTimeInMillis(seconds * 1000);
		
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		long timestamp = calendar.getTimeInMillis() / 1000;
		
		return (int)timestamp;
		
	}
}
