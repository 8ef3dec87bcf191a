/*
 * Static helpers for date text, validation and numbers. formatRelativeTime parses a "yyyy-MM-dd
 * HH:mm:ss" string with parseCalendar and turns it into a Chinese relative label, while toInt and
 * parseIntOrDefault give the tolerant integer parsing that parseCalendar relies on. The remaining
 * methods classify article type strings, check emails, read today's date, round floats and format
 * timestamps.
 */
package com.elsaria.writing.pad.huawei;

import android.text.TextUtils;
import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {


    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern IMAGE_PATTERN = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    private static final Pattern URL_PATTERN = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * One SimpleDateFormat per thread, since a single instance must not be shared across threads;
     * the patterns use the device locale.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
    };
    /**
     * Finds a date and time anywhere in the text, allowing one or more whitespace characters
     * between them.
     */
    private static final Pattern dateTimeRegex =
            Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})[\\s]+([0-9]{2}):([0-9]{2}):([0-9]{2})");

    /**
     * Returns null when nothing matches; the month is reduced by one because Calendar months start
     * at 0.
     */
    private static Calendar parseCalendar(String date) {
        Matcher m = dateTimeRegex.matcher(date);
        Calendar c = Calendar.getInstance();
        if (m.find()) {
            c.set(m.group(1) == null ? 0 : toInt(m.group(1)),
                    m.group(2) == null ? 0 : toInt(m.group(2)) - 1,
                    m.group(3) == null ? 0 : toInt(m.group(3)),
                    m.group(4) == null ? 0 : toInt(m.group(4)),
                    m.group(5) == null ? 0 : toInt(m.group(5)),
                    m.group(6) == null ? 0 : toInt(m.group(6)));
            return c;
        }
        return null;
    }

    /**
     * Null gives an empty string and unparseable text is returned unchanged. Anything under a
     * minute, including future times, gives 刚刚; under an hour gives whole minutes, e.g. 150000 ms
     * gives 2分钟前.
     */
    public static String formatRelativeTime(String time) {
        if (time == null) return "";
        Calendar c = parseCalendar(time);
        if (c == null) {   //如果转换失败，就原样显示时间字符串
            return time;
        }

        Calendar now = Calendar.getInstance();
        long deltaMs = now.getTimeInMillis() - c.getTimeInMillis();

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DAY_OF_MONTH);

        if (deltaMs < 60 * 1000) {
            return "刚刚";
        } else if (deltaMs >= 60 * 1000 && deltaMs < 60 * 60 * 1000) {
            return String.format("%s分钟前", deltaMs / 1000 / 60);
        } else {
            // now is reset to midnight today, so a time older than an hour but still today shows
            // whole hours, and earlier days fall through to the month-and-day form.
            now.set(year, month, date, 0, 0, 0);
            if (c.getTimeInMillis() >= now.getTimeInMillis()) {
                return String.format("%s小时前", deltaMs / 1000 / 60 / 60);
            } else {
                // Month and day come from the original text, not the Calendar, so leading zeros
                // stay as written, e.g. "03" and "05" give 03月05日; text with no space gives an
                // empty string.
                String[] parts = time.split(" ");
                if (parts != null && parts.length >= 2) {
                    StringBuilder sb = new StringBuilder();
                    String[] ymd = parts[0].split("-");
                    if (ymd.length >= 3) {
                        sb.append(ymd[1]);
                        sb.append("月").append(ymd[2]).append("日");
                    }

                    return sb.toString();
                }
                else {
                    return "";
                }
            }
        }
    }


    /**
     * 根据类型字符串返回文章类型: 0、1 或 2
     */
    public static int getArticleType(String type) {
        // A type whose part after the last dot is "refer", or that is exactly "refer", gives 0;
        // empty types and types ending in a dot give 1, e.g. "news.refer" gives 0 and "normal."
        // gives 1.
        int itemType = TextUtils.isEmpty(type) ? 1 : (type.lastIndexOf(".") + 1 < type.length() ?
                (TextUtils.equals("refer", type.substring(type.lastIndexOf(".") + 1, type.length())) ? 0 : 1) : 1);
        // Only non-refer types reach the switch: normal.upload gives 2, while the cases falling
        // through to normal.sys.hot, and any unlisted type, keep 1.
        if (itemType > 0) {
            if (!TextUtils.isEmpty(type)) {
                switch(type) {
                    case "normal.refer": {
                        itemType = 0;
                        break;
                    }
                    case "normal": {
                    }
                    case "normal.tips": {
                    }
                    case "normal.net.hot": {
                    }
                    case "normal.sys.hot": {
                        itemType = 1;
                        break;
                    }
                    case "normal.upload": {
                        itemType = 2;
                        break;
                    }
                }
            }

        }

        return itemType;
    }

    public static boolean isEmail(String email) {

        // Null or blank input is false; otherwise the whole untrimmed string must match
        // EMAIL_PATTERN.
        return !(email == null || email.trim().length() == 0) && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Any parse failure, including null text, is logged and replaced by pDefault.
     */
    public static int parseIntOrDefault(String pText, int pDefault) {
        try {
            return Integer.parseInt(pText);
        } catch (Exception pE) {
            Log.d("oschina", pE.getMessage());
        }
        return pDefault;
    }

    public static int toInt(Object obj) {
        if (obj == null)
            return 0;
        else
            return parseIntOrDefault(obj.toString(), 0);
    }


    /**
     * Returns year, 1-based month and day of month in that order; a part that fails to parse stays
     * 0.
     */
    public static int[] getTodayParts() {
        int[] result = new int[3];
        String[] parts = formatCurrentTime("yyyy-MM-dd").split("-");

        for (int i = 0; i < 3; i++) {
            try {
                result[i] = Integer.parseInt(parts[i]);
            } catch (Exception e) {
                result[i] = 0; // Default to 0 in case of parsing errors
            }
        }

        return result;
    }
    public static String formatCurrentTime(String pFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, Locale.getDefault());
        return dateFormat.format(new Date());
    }


    /**
     * 四舍五入保留两位小数
     */
    public static float roundToTwoDecimals(float value) {
        // US symbols keep '.' as the decimal separator so Float.parseFloat can read the text back
        // in any locale; e.g. 0.456 formats as ".46" and parses to 0.46.
        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String formattedValue = decimalFormat.format(value);
        return Float.parseFloat(formattedValue);
    }


    /**
     * 将时间戳格式化为 yyyy年MM月dd日
     */
    public static String formatChineseDate(long timestamp) {
        // The timestamp is in milliseconds and is shown in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return simpleDateFormat.format(new Date(timestamp));
    }
}
