package dev.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers of the date components.
 */
public class CalendarUtil
{
   /**
    * A calendar set to the date given, or to now when it is null.
    */
   public static Calendar createCalendar(Date date)
   {
      // Uses the default time zone and locale.
      Calendar calendar = Calendar.getInstance();
      if (date != null)
      {
         calendar.setTime(date);
      }
      return calendar;
   }

   /**
    * A copy of the calendar at the start of its day.
    */
   public static Calendar getWithoutTime(Calendar calendar)
   {
      // Works on a clone so the caller's calendar is left unchanged.
      Calendar result = (Calendar) calendar.clone();
      // HOUR_OF_DAY rather than HOUR, so a 3 PM time goes to midnight and not to noon.
      result.set(Calendar.HOUR_OF_DAY, 0);
      result.set(Calendar.MINUTE, 0);
      result.set(Calendar.SECOND, 0);
      result.set(Calendar.MILLISECOND, 0);
      return result;
   }
}
