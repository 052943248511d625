/*
 * Date helpers for strings in the yyyy-MM-dd HH:mm:ss pattern. Minute, hour and day gaps come from
 * chained integer divisions of secondsBetween, month and year gaps come from Calendar fields, and
 * setTimeText uses these to pick a relative-time label. Most methods share one static formatter
 * and two static Calendar instances that they overwrite. On a parse failure the stack trace is
 * printed and zero values come back, except in getFormatDate, which throws.
 */
package com.core.base.utils;

import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    private static SimpleDateFormat sdf       = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static Calendar         startDate = Calendar.getInstance();
    private static Calendar         endDate   = Calendar.getInstance();
    private static DateFormat       df        = DateFormat.getDateInstance(DateFormat.LONG);
    
    /**
     * Only the year fields are subtracted, so December of one year against January of the next
     * gives 1.
     */
    public static int yearsBetween(String start,String end) {
        int years = 0;
        try {
            startDate.setTime(sdf.parse(start));
            endDate.setTime(sdf.parse(end));
            years = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return years;
    }

    //计算月份差
    public static int monthsBetween(String start,String end) {
        int months = 0;
        try {
            startDate.setTime(sdf.parse(start));
            endDate.setTime(sdf.parse(end));

            // Example: start month index 10 and end month index 1 one year later give 1 + 12 - 10
            // = 3; a result of zero becomes 1 and a negative one is made positive.
            months = (endDate.get(Calendar.MONTH) + yearsBetween(start,end) * 12)
                    - startDate.get(Calendar.MONTH);
            if (months == 0) {
                months = 1;
            }
            months = Math.abs(months);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return months;
    }

    //相差天数
    public static int daysBetween(String start,String end) {
        // Each unit truncates the next smaller one, for example 90000 seconds gives 1500 minutes,
        // then 25 hours, then 1 day.
        return hoursBetween(start,end) / 24;
    }

    //相差小时
    public static int hoursBetween(String start,String end) {
        return minutesBetween(start,end) / 60;
    }

    //和当前时间小时比较
    public static int hoursBetween(String start) {
        Date currentTime = new Date();
        String currentDate = sdf.format(currentTime);
        return minutesBetween(start,currentDate) / 60;
    }

    //相差分钟
    public static int minutesBetween(String start,String end) {
        return secondsBetween(start,end) / 60;
    }

    //相差的秒数
    public static int secondsBetween(String start,String end) {
        int seconds = 0;
        try {
            Date earlydate= sdf.parse(start);
            Date latedate= sdf.parse(end);

            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);

            endDate.set(Calendar.HOUR_OF_DAY, 0);
            endDate.set(Calendar.MINUTE, 0);
            endDate.set(Calendar.SECOND, 0);

            // Both times are cut to whole seconds before subtracting, so a start later than the
            // end gives a negative count.
            seconds = (int) (latedate.getTime() / 1000 - earlydate.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }
    
    public static void setTimeText(String startDate,TextView view) {
        Date currentTime = new Date();
        String currentDate = sdf.format(currentTime);
        // The smallest unit is tried first: 90 minutes ago gives 5400 seconds and 90 minutes, both
        // too large, and then 1 hour, which is under 24, so the hours label shows 1.
        if (secondsBetween(startDate, currentDate) < 60) {
            view.setText(secondsBetween(startDate, currentDate)+"秒前");
        } else if (minutesBetween(startDate, currentDate) < 60) {
            view.setText(minutesBetween(startDate, currentDate)+"分钟前");
        } else if (hoursBetween(startDate,currentDate) < 24) {
            view.setText(hoursBetween(startDate,currentDate)+"小时前");
        } else if (daysBetween(startDate,currentDate) <= 31) {
            // Gaps of up to 31 whole days are labelled in days; longer gaps fall through to months
            // and then years.
            view.setText(daysBetween(startDate,currentDate)+"天前");
        } else if (monthsBetween(startDate, currentDate) < 12) {
            view.setText(monthsBetween(startDate,currentDate)+"月前");
        } else {
            view.setText(yearsBetween(startDate,currentDate)+"年前");
        }            
    }
     
    public static String getDistanceTime(String date) {
        Date currentTime = new Date();
        String currentDate = sdf.format(currentTime);
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            Date one = sdf.parse(date);
            Date two = sdf.parse(currentDate);
            // One day (86400000 ms) is added to the parsed time, and the absolute gap to now is
            // split up with day left at 0, so hours are not capped at 24; a date two hours ago
            // gives 22, 0, 0.
            long time1 = one.getTime() + 86400000;
            long time2 = two.getTime();
            long diff ;
            if(time1<time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff/1000-day*24*60*60-hour*60*60-min*60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour + "时" + min + "分" + sec + "秒";
    }

    public static String getThreeDistanceTime(String date) {
        Date currentTime = new Date();
        String currentDate = sdf.format(currentTime);
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            Date one = sdf.parse(date);
            Date two = sdf.parse(currentDate);
            // Same as getDistanceTime with a three-hour offset (10800000 ms): a date one hour ago
            // gives a two-hour gap.
            long time1 = one.getTime() + 10800000;
            long time2 = two.getTime();
            long diff ;
            if(time1<time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff/1000-day*24*60*60-hour*60*60-min*60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour + "时" + min + "分" + sec + "秒";
    }

    public static String getFormatDateStr(Date date, String formatStr){
        // Builds a new formatter from the caller's pattern on each call, leaving the shared static
        // instances untouched.
        SimpleDateFormat formatData= new SimpleDateFormat(formatStr);
        return formatData.format(date);
    }

    public static Date getFormatDate(String date, String formatStr) throws ParseException {
        SimpleDateFormat formatData= new SimpleDateFormat(formatStr);
        // Unlike the other parsers, this one lets ParseException reach the caller.
        return formatData.parse(date);
    }
}
