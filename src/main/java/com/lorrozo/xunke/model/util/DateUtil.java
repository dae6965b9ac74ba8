/*
 * Formats, parses and shifts java.util.Date values with SimpleDateFormat and GregorianCalendar,
 * and computes millisecond bounds of the current day, week, month and quarter. Each bound is built
 * by formatting a date as yyyy-MM-dd, appending " 00:00:00" or " 23:59:59", and parsing the result
 * back. So bounds follow the default time zone, and range ends fall on the last whole second.
 * strToDate returns the current time for input it cannot parse, and that result also flows into
 * changeFormat and changeFormatDate. A new SimpleDateFormat is created on every call.
 */
package com.lorrozo.xunke.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期工具类
 */
public class DateUtil {
    /**
     * 常用日期模式
     */
    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    /**
     * Six digits, the four-digit year then the two-digit month, as returned by getYearMonth.
     */
    public static final String PATTERN_MONTH = "yyyyMM";
    public static final String PATTERN_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    /**
     * Uses a two-digit year, unlike PATTERN_DEFAULT.
     */
    public static final String PATTERN_TIME = "yy-MM-dd HH:mm";
    //yyyy年MM月dd日
    public static final String PATTERN_DEFAULT_DAY_CHI = "yyyy年MM月dd日";
    public static final String PATTERN_DEFAULT_MOTH_CHI = "yyyy年MM月";


    /**
     * The leading space joins a yyyy-MM-dd string into the yyyy-MM-dd HH:mm:ss form that the bound
     * methods parse.
     */
    private static String START_TEMP = " 00:00:00";// 0000-00-00 00:00:00
    private static String END_TEMP = " 23:59:59";// 0000-00-00 23:59:59
    private static String PATTERN_YMD = "yyyy-MM-dd";




    public static String current(String pattern) {
        return formatDate(new Date(), pattern);
    }
    public static String currentTimstamp(){
        return  formatDate(new Date(),PATTERN_TIMESTAMP);
    }
    /**
     * Input that fails to parse is logged and replaced by the current time, so callers get a Date
     * instead of an exception.
     */
    public static Date strToDate(String dateStr,String pattern){
        SimpleDateFormat dateFormat = null;
        dateFormat = new SimpleDateFormat(pattern);
        Date dt = null;
        try {
            dt = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            dt = new Date();
        }
        return dt;
    }

    //日期格式化
    public static String changeFormat(String dateStr,String cpattern){
        // Parses and formats with the same pattern, so accepted fields come back in the pattern's
        // zero-padded form, and unparseable text becomes the current time in that pattern.
        Date dt = strToDate(dateStr, cpattern);
        return formatDate(dt,cpattern) ;
    }
    //日期格式化 从一种格式化到另外一种格式
    public static String changeFormatDate(String dateStr,String fromPattern,String toPattern){
        Date dt = strToDate(dateStr, fromPattern);
        return formatDate(dt,toPattern) ;
    }

    /**
     * A negative nextMonth goes back in time. When the target month is shorter, Calendar.add
     * clamps the day to that month's last day; for example, day 31 plus one month ends on day 30
     * of a 30-day month.
     */
    public static Date nextMonth(Date currentDate, int nextMonth) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        cal.add(Calendar.MONTH, nextMonth);

        return cal.getTime();
    }

    /**
     * Same calculation as nextMonth: adds nextMonth months with day clamping.
     */
    public static Date getNeedMonth(Date currentDate, int nextMonth) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        cal.add(Calendar.MONTH, nextMonth);

        return cal.getTime();
    }

    public static String getYearMonth(Date dt) {
        return formatDate(dt, PATTERN_MONTH);
    }

    /**
     * type is a Calendar field constant such as Calendar.DATE or Calendar.HOUR, and addDate may be
     * negative.
     */
    public static Date getNeedDate(Date currentDate, int type, int addDate) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        cal.add(type, addDate);
        return cal.getTime();
    }

    /**
     * Example: nextMonth of -1 returns the previous month in the six-digit year-then-month form.
     */
    public static String invokeYearMonth(Date currentDate, int nextMonth) {
        Date dt = nextMonth(currentDate, nextMonth);
        return getYearMonth(dt);
    }

    /**
     * Two-digit month, the Chinese month character, a slash, then the four-digit year.
     */
    public static final String CURR_MONTH = "MM月/yyyy";

    public static String currentMonth() {
        return formatDate(new Date(), CURR_MONTH);
    }

    /**
     * 格式化日期
     *
     * @param date   日期
     * @param format 格式化类型
     * @return String 日期字符串
     */
    public static String formatDate(Date date, String format) {
        String result = null;
        // A null date returns null without checking the pattern; a null pattern throws only when
        // the date is not null.
        if (date == null) {
            result = null;
        } else {
            if (format == null) {
                throw new IllegalArgumentException("pattern is null");
            }
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            result = formatter.format(date);
        }
        return result;
    }

    /**
     * 获取日期间隔天数
     *
     * @param beginData
     * @return
     */
    public static int fromDate(Date beginData) {
        Date currentDate = new Date();
        // Whole elapsed days, truncated by integer division: 36 hours ago gives 1, and a beginData
        // in the future gives zero or a negative count. The divisor 86,400,000 fits in an int.
        int days = (int) ((currentDate.getTime() - beginData.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * 获取某天的 00:00:00
     *
     * @param currdate
     * @return
     */
    public static long getDayStart(Date currdate) {
        // Going through text drops the time of day, and parsing the appended " 00:00:00" gives
        // local midnight.
        String timeStr = formatDate(currdate,PATTERN_YMD);
        Date date = strToDate(timeStr+START_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    public static long getDayEnd(Date currdate) {
        String timeStr = formatDate(currdate,PATTERN_YMD);
        Date date = strToDate(timeStr+END_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本周第一天
     *
     * @return
     */
    public static long getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        // The first day of the week is set before DAY_OF_WEEK, so MONDAY resolves inside a
        // Monday-to-Sunday week; on a Sunday this moves back six days instead of forward one.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String timeStr = formatDate(calendar.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+START_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本周最后一天
     *
     * @return
     */
    public static long getWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, SUNDAY resolves to the end of the current week, so the
        // result falls on or after today.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String timeStr = formatDate(calendar.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+END_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本月第一天,yyyy-MM-dd 00:00:00
     *
     * @return
     */
    public static long getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // The actual minimum day of the month is 1, so this moves to the first of the current
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMinimum(Calendar.DAY_OF_MONTH));
        String timeStr = formatDate(calendar.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+START_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本月最后一天，yyyy-MM-dd 23:59:59
     *
     * @return
     */
    public static long getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        // The actual maximum follows the month and leap year (28 to 31), so February ends
        // correctly.
        calendar.set(Calendar.DAY_OF_MONTH, calendar
                .getActualMaximum(Calendar.DAY_OF_MONTH));
        String timeStr = formatDate(calendar.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+END_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本季度的第一天
     *
     * @return
     */
    public static long getQuarterStart() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based; adding 1 gives 1 to 12 for the range checks, and each
        // branch sets back the zero-based first month of the quarter: 0, 3, 6 or 9.
        int m = c.get(Calendar.MONTH) + 1;
        if (m >= 1 && m <= 3) {
            c.set(Calendar.MONTH, 0);
        } else if (m >= 4 && m <= 6) {
            c.set(Calendar.MONTH, 3);
        } else if (m >= 7 && m <= 9) {
            c.set(Calendar.MONTH, 6);
        } else if (m >= 10 && m <= 12) {
            c.set(Calendar.MONTH, 9);
        }
        // Day 1 is set after the month, so the result is the first day of the quarter's first
        // month.
        c.set(Calendar.DATE, 1);
        String timeStr = formatDate(c.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+START_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 得到本季度的最后一天
     *
     * @return
     */
    public static long getQuarterEnd() {
        Calendar c = Calendar.getInstance();
        int m = c.get(Calendar.MONTH) + 1;
        if (m >= 1 && m <= 3) {
            // The fixed day numbers 31, 30, 30 and 31 match the last days of the zero-based months
            // 2, 5, 8 and 11.
            c.set(Calendar.MONTH, 2);
            c.set(Calendar.DATE, 31);
        } else if (m >= 4 && m <= 6) {
            c.set(Calendar.MONTH, 5);
            c.set(Calendar.DATE, 30);
        } else if (m >= 7 && m <= 9) {
            c.set(Calendar.MONTH, 8);
            c.set(Calendar.DATE, 30);
        } else if (m >= 10 && m <= 12) {
            c.set(Calendar.MONTH, 11);
            c.set(Calendar.DATE, 31);
        }
        String timeStr = formatDate(c.getTime(),PATTERN_YMD);
        Date date = strToDate(timeStr+END_TEMP,"yyyy-MM-dd HH:mm:ss");
        return date.getTime();
    }

    /**
     * 获取 多久前的日期
     */
    public static String long2StrDate(int day) {
        // Returns the date that is day days before now as yyyy-MM-dd; a negative day gives a
        // future date.
        Date date = new Date();// 当前日期
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -day);// 往前推 day 天
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String long2StrM(int m) {
        Date date = new Date();// 当前日期
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Months are subtracted with Calendar's day clamping, so the 31st minus one month can end
        // on the 30th or earlier.
        calendar.add(Calendar.MONTH, -m);// 往前推 m 个月
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String long2StrY(int Y) {
        Date date = new Date();// 当前日期
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // A 29 February start lands on 28 February in a non-leap target year, by Calendar's
        // clamping.
        calendar.add(Calendar.YEAR, -Y);// 往前推 Y 年
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }


    /**
     * 获取星期
     */
    public static String getWeek(long timeStamp) {
        // Interprets the timestamp as epoch milliseconds in the default time zone and maps
        // DAY_OF_WEEK, from SUNDAY through SATURDAY, to a Chinese weekday name.
        String week=null;
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(timeStamp));
        //获取星期
        int mydate=cd.get(Calendar.DAY_OF_WEEK);
        if(mydate == Calendar.SUNDAY)
        {
            week = "星期日";
        }
        else if(mydate == Calendar.MONDAY)
        {
            week = "星期一";
        }
        else if(mydate == Calendar.TUESDAY)
        {
            week = "星期二";
        }
        else if(mydate == Calendar.WEDNESDAY)
        {
            week = "星期三";
        }
        else if(mydate == Calendar.THURSDAY)
        {
            week = "星期四";
        }
        else if(mydate == Calendar.FRIDAY)
        {
            week = "星期五";
        }
        else if(mydate == Calendar.SATURDAY)
        {
            week = "星期六";
        }
        return week;
    }
}
