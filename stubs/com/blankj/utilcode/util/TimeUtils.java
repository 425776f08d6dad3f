// Stand-in for AndroidUtilCode (com.blankj.utilcode, not served by any registry in a fitting version): only the members this project calls.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/** Spans are returned as absolute values, counted in the given unit (see TimeConstants). */
public final class TimeUtils {
    private static final String[] UNIT_NAMES = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /** The time in milliseconds, or -1 when it does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** The date timeSpan units after the given date (before it when negative). */
    public static Date getDate(Date date, long timeSpan, int unit) {
        return new Date(date.getTime() + timeSpan * unit);
    }

    /** The parsed time plus timeSpan units, in milliseconds. */
    public static long getMillis(String time, DateFormat format, long timeSpan, int unit) {
        return string2Millis(time, format) + timeSpan * unit;
    }

    /** The whole number of units between the two dates. */
    public static long getTimeSpan(Date date0, Date date1, int unit) {
        return Math.abs(date0.getTime() - date1.getTime()) / unit;
    }

    public static long getTimeSpanByNow(Date date, int unit) {
        return getTimeSpan(date, new Date(), unit);
    }

    /**
     * The span between now and the date in the largest units, e.g. "1天2小时5分钟", using the
     * first precision units of day, hour, minute, second, millisecond and leaving out units that
     * are zero; a span smaller than the smallest allowed unit gives "".
     */
    public static String getFitTimeSpanByNow(Date date, int precision) {
        long millis = Math.abs(System.currentTimeMillis() - date.getTime());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(precision, UNIT_MILLIS.length); i++) {
            if (millis >= UNIT_MILLIS[i]) {
                long count = millis / UNIT_MILLIS[i];
                millis -= count * UNIT_MILLIS[i];
                sb.append(count).append(UNIT_NAMES[i]);
            }
        }
        return sb.toString();
    }
}
