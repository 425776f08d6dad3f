package com.selvito.feibotong.module_base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具: times (Unix seconds, as the server sends them) to text, text to dates, money, phone
 * numbers and request maps.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat each call, since one instance is not thread-safe. The device's
        // default time zone is used; Locale.CHINA does not change it.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(String pattern, long seconds) {
        // Expects seconds; passing milliseconds gives a date far in the future.
        return format(pattern, new Date(seconds * 1000L));
    }

    /** 月日时分, e.g. 08月01日 14:30 (for display) */
    public static String dateTimeToStr(long seconds) {
        return format("MM月dd日 HH:mm", seconds);
    }

    /** 年月日时分 in the server's form, e.g. 2016-08-01 14:30 */
    public static String dateTimeToStrWithYear(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** 年月日时分 for display, e.g. 2016年08月01日 14:30 */
    public static String dateToStrWithYear(long seconds) {
        return format("yyyy年MM月dd日 HH:mm", seconds);
    }

    /** The same for seconds given as text; text that is no number comes back as it is. */
    public static String dateToStrWithYear(String seconds) {
        try {
            // Null text throws inside the try and comes back as null.
            return dateToStrWithYear(Long.parseLong(seconds.trim()));
        } catch (Exception e) {
            return seconds;
        }
    }

    /** 月日, e.g. 08月01日 */
    public static String dateToStr(long seconds) {
        return format("MM月dd日", seconds);
    }

    /** 年月日 without the time, e.g. 2016-08-01 */
    public static String dateToStrNoHour(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String dateToStrNoHour(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** e.g. 08月01日 14:30, the same as dateTimeToStr */
    public static String dateToStrShort2(long seconds) {
        return dateTimeToStr(seconds);
    }

    /** e.g. 08-01 14:30 */
    public static String dateToStrShort3(long seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm".
     *
     * @return the date, or null when the text is empty or in neither form
     */
    public static Date strToTimeWithYear(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The longer form must come first: parse stops at the end of the pattern, so "yyyy-MM-dd
        // HH:mm" would accept text with seconds and drop them.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        LogUtils.e("StringUtils", "unparsable time: " + str);
        return null;
    }

    /** 金额, e.g. ￥12.00 */
    public static String getChineseMoney(String money) {
        // The amount is used as given, so "12" shows as ￥12; null shows as ￥0.
        return "￥" + (money == null ? "0" : money);
    }

    /** 空字符串或null */
    public static boolean isEmpty(String str) {
        // Unlike TextUtils.isEmpty, whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /** 手机号: 11 digits starting 13x to 19x */
    public static boolean isMobileNum(String mobile) {
        // Surrounding spaces are trimmed first; a number starting with 12 fails.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** n个空格 (to indent a text under its label) */
    public static String getSpace(int count) {
        StringBuilder sb = new StringBuilder();
        // A count of 0 or less gives "".
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** The text with the characters from start (inclusive) to end (exclusive) in this color. */
    public static CharSequence getHighLightText(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // Both ends are clamped to the text: for "abc", start -2 and end 10 give 0 to 3; an end
        // before the start colours nothing.
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A JSON object (a bean through Gson) as a flat map for @FieldMap/@QueryMap: each top-level
     * field that is not null, as text; nested objects and arrays as their JSON text.
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> toHashMap(String json) {
        HashMap<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            // The values are always Strings, so V must be String or Object; any other V fails with
            // ClassCastException where the map is read.
            return (HashMap<String, V>) map;
        }
        // Text that is not JSON, or JSON that is not an object, throws from Gson here, uncaught.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // {"a":1,"b":true,"c":{"d":2},"e":null} gives a="1", b="true", c="{"d":2}", and no e.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : gson.toJson(value));
        }
        return (HashMap<String, V>) map;
    }
}
