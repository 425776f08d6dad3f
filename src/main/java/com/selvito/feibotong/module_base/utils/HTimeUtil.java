/*
 * Converts between Date objects, epoch seconds and the "yyyy-MM-dd HH:mm" and "yyyy-MM-dd"
 * strings. It also builds short display labels made of month-day plus a weekday, today or tomorrow
 * tag. getTimeShow parses such a string and hands the Date to getTimeWithWeek, which the
 * dateToStr_MonthDayWeek overloads also wrap. A fresh SimpleDateFormat is built on each call, in
 * the default locale and time zone. Most methods catch formatting or parsing errors and return an
 * empty string, null or 0 instead of throwing.
 */
package com.selvito.feibotong.module_base.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的工具类
 */
public class HTimeUtil {

    private static final String TAG = "HTimeUtil";
    public static final String TIME_FORMAT_STR = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_STR_SHORT = "yyyy-MM-dd";

    /**
     * 将date类型的时间转化成到分钟的时间格式， 时间格式是 年-月-日 时:分
     *
     * @param date (yyyy-MM-dd hh:mm)此处的hh是24制
     */
    public static String date2Server_YearMonthDayHM(Date date) {
        // Stays empty if formatting throws.
        String orderTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_STR);
            orderTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderTime;
    }

    /**
     * 将date类型的时间转化成到时间， 时间格式是 年-月-日
     *
     * @param date 日期
     */
    public static String date2Server_YearMonthDay(Date date) {
        String orderTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_STR_SHORT);
            orderTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderTime;
    }

    /**
     * @param time 时间字符串（yyyy-MM-dd HH:mm 或 yyyy-MM-dd）
     */
    public static String getTimeShow(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String shortTime_Str = "";
        try {
            String format_str = TIME_FORMAT_STR;
            // Chooses the pattern by length. A 16-character "yyyy-MM-dd HH:mm" string is longer
            // than 10, so it is parsed with the full pattern and gets a time suffix. A
            // 10-character "yyyy-MM-dd" string uses the short pattern and gets no time. A parse
            // failure leaves the result empty.
            boolean needDate = time.length() > 10;
            if (!needDate) {
                format_str = TIME_FORMAT_STR_SHORT;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(format_str);
            Date time_date = formatter.parse(time);
            shortTime_Str = getTimeWithWeek(time_date, needDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shortTime_Str;
    }

    public static String getTimeWithWeek(Date date, boolean needDate) {
        if (date == null) {
            return "";
        }
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM-dd");
        String targetTime;// 具体的时间
        // 将date设置为日历对象
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Only the MM-dd strings are compared, so a date with today's month and day in another
        // year is also labeled today.
        targetTime = simpleDate.format(date.getTime());
        // 今天
        Calendar calendar_today = Calendar.getInstance();
        String todayDate = simpleDate.format(calendar_today.getTime());
        // 明天
        Calendar calendar_tomorrow = Calendar.getInstance();
        // Tomorrow comes from Calendar.add, so it rolls over month and year ends.
        calendar_tomorrow.add(Calendar.DATE, 1);
        String tmDate = simpleDate.format(calendar_tomorrow.getTime());
        StringBuilder sb = new StringBuilder();
        if (todayDate.equals(targetTime)) {
            sb.append(targetTime);
            sb.append("今天");
        } else if (tmDate.equals(targetTime)) {
            sb.append(targetTime);
            sb.append("明天");
        } else {
            // 	获得目标日期是星期几
            int sort = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (sort < 0) {
                sort = 0;
            }
            sb.append(targetTime);
            sb.append(weekDays[sort]);
        }
        // With needDate the result looks like "MM-dd周三 HH:mm". Without it, only the month-day and
        // the label remain.
        if (needDate) {
            SimpleDateFormat simpleDate2 = new SimpleDateFormat("HH:mm");
            sb.append(" ");
            sb.append(simpleDate2.format(date));
        }
        return sb.toString();
    }

    /**
     * 获取两个日期相差的天数
     */
    public static int daysBetween(Date fDate, Date oDate) {
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing drops the time of day, so both values sit at local midnight
            // before the subtraction.
            Date f_Date = simpleDate.parse(simpleDate.format(fDate));
            Date o_Date = simpleDate.parse(simpleDate.format(oDate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(f_Date);
            long time1 = cal.getTimeInMillis();
            cal.setTime(o_Date);
            long time2 = cal.getTimeInMillis();
            // A day is 86,400,000 ms. The result is positive when oDate is later, and the division
            // truncates toward zero. Any exception yields 0.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 求两个时间之间相差的分钟数除以10（只算小时、分钟）
     */
    public static int tenMinuteStepsBetween(Date startDate, Date endDate){
        int mins = 0;
        try {
            // A start after the end gives 0.
            if (startDate.after(endDate)) {
                return mins;
            }
            // Days are compared by year, month and day.
            if (!isSameDay(startDate, endDate)) {
                // Across different days the start is ignored, and only the end's minutes since its
                // own midnight count. For example, an end at 01:30 gives 90 / 10 = 9.
                int dif = getMinutesOfDay(endDate);
                return dif / 10;
            }
            int time1 = getMinutesOfDay(startDate);
            int time2 = getMinutesOfDay(endDate);
            // 结束时间减去开始时间求时间差
            mins = time2 - time1;
            // Integer division truncates: 08:05 to 08:47 is 42 minutes, which gives 4.
            mins = mins / 10;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mins;
    }

    /**
     * 获取date中表示当前天数的分钟数
     *
     * @param date 时间参数
     * @return 分钟数
     */
    public static int getMinutesOfDay(Date date) {
        int minuteOfDay;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The range is 0 to 1439. For example, 13:20 gives 13 * 60 + 20 = 800.
        minuteOfDay = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
        return minuteOfDay;
    }

    public static boolean isSameDay(Date fDate, Date oDate) {
        // These strings are "yyyy-MM-dd", so the year is included.
        String fDay = date2Server_YearMonthDay(fDate);
        String oDay = date2Server_YearMonthDay(oDate);
        // Both days are formatted in the default time zone, so two instants can match in one zone
        // and differ in another.
        return fDay.equals(oDay);
    }


    /**
     * The output holds month, day and a weekday or today/tomorrow label, not the year.
     */
    public static String dateToStr_MonthDayWeek(Date date) {
        return getTimeWithWeek(date, false);
    }

    public static String dateToStr_MonthDayWeekHM(Date date) {
        return getTimeWithWeek(date, true);
    }

    public static String dateToStr_MonthDayWeek(long date) {
        return getTimeWithWeek(new Date(date), false);
    }

    public static String dateToStr_MonthDayWeekHM(long date) {
        return getTimeWithWeek(new Date(date), true);
    }

    /**
     * 将秒级时间戳格式化为 时:分
     */
    public static String dateToStr_HM(long dateToSecond) {
        // A zero timestamp is treated as no value and gives an empty string.
        if (dateToSecond == 0) {
            return "";
        }
        String fromTime = "";
        Date date = null;
        try {
            // HH表示24小时，hh表示12小时
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // The argument is in seconds, so it is scaled to milliseconds before formatting.
            date = new Date(dateToSecond * 1000L);
            fromTime = simpleDateFormat.format(date);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return fromTime;
    }

    public static Date strTodate_YearMonthDayHM(String str_date) {
        if (TextUtils.isEmpty(str_date)) {
            return null;
        }
        Date date = null;
        // HH表示24小时，hh表示12小时
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_STR);
        try {
            // Unparsable text is logged and null is returned, the same result as empty input.
            date = formatter.parse(str_date);
        } catch (Exception e1) {
            LogUtils.e(e1.getMessage());
        }
        return date;
    }

    public static Date strTodate_YearMonthDay(String str_date) {
        if (TextUtils.isEmpty(str_date)) {
            return null;
        }
        Date date = null;
        // HH表示24小时，hh表示12小时
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_STR_SHORT);
        try {
            date = formatter.parse(str_date);
        } catch (Exception e1) {
            LogUtils.e(e1.getMessage());
        }
        return date;
    }

}
