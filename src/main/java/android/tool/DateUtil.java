/*
 * Date and duration helpers built on SimpleDateFormat with the China locale and the default
 * Calendar. getOldDateTime gives local midnight a number of days from today, and the others build
 * on it. getOldDate and getOldWeek format from it, and getDayString measures a time against
 * today's midnight to call it today, tomorrow or the day after, else month and day.
 * getTimeInterval joins two such day labels with HH:mm times into one range string. Each call
 * creates its own formatter and Calendar.
 */
package android.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday as 1 through Saturday
     * as 7.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒转指定格式的字符串
     */
    public static String getDateToString(long milliseconds, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads; the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 指定格式的字符串转毫秒，解析失败返回0
     */
    public static long getStringToDate(String dateString, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString);
            // A mismatch throws ParseException and gives 0, so 0 also marks failure; parse ignores
            // any text after a matching prefix.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时长转文字，如 "1天2小时30分钟"，不足1分钟为 "0分钟"
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds < 0) {
            milliseconds = 0;
        }
        // e.g. 95,400,000 ms is 1 day (86,400,000), and the remaining 9,000,000 is 2 hours and 30
        // minutes, giving "1天2小时30分钟"; seconds are dropped.
        long days = milliseconds / DAY;
        long hours = milliseconds % DAY / HOUR;
        long minutes = milliseconds % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Minutes are written even when zero if nothing came before, so "1天" alone has no minute
        // part.
        if (minutes > 0 || sb.length() == 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.toString();
    }

    /**
     * 今天，如 20200105，用于一天只执行一次的判断
     */
    public static int getDay() {
        // The yyyyMMdd digits fit in an int and grow with the date, so two days can be compared as
        // numbers.
        return Integer.parseInt(getDateToString(System.currentTimeMillis(), "yyyyMMdd"));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * days 天后（0为今天）那天0点的毫秒
     */
    public static long getOldDateTime(int days) {
        Calendar calendar = Calendar.getInstance();
        // Clearing the time fields before adding days gives midnight; Calendar.add carries across
        // month and year ends, and negative days go back.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * days 天后（0为今天）的日期，如 "01月05日"
     */
    public static String getOldDate(int days) {
        return getDateToString(getOldDateTime(days), "MM月dd日");
    }

    /**
     * 与 getOldDate(days + 1) 配对的星期，如 "周一"
     */
    public static String getOldWeek(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getOldDateTime(days + 1));
        // The weekday is read at midnight of day days + 1, e.g. days 0 gives tomorrow's weekday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 日期的说法：今天、明天、后天，其余为 "01月05日"
     */
    public static String getDayString(long milliseconds) {
        // Times before today's midnight skip the checks and always get the month-day form.
        long today = getOldDateTime(0);
        if (milliseconds >= today) {
            // Whole 24-hour spans since today's midnight, e.g. tomorrow 08:00 is 32 hours past, 1
            // day by integer division, so "明天".
            long days = (milliseconds - today) / DAY;
            if (days == 0) {
                return "今天";
            } else if (days == 1) {
                return "明天";
            } else if (days == 2) {
                return "后天";
            }
        }
        return getDateToString(milliseconds, "MM月dd日");
    }

    /**
     * 时间段，如 "今天 08:00-12:00"、"明天 18:00-后天 08:00"，时间无效时返回 ""
     */
    public static String getTimeInterval(long start, long end) {
        // Non-positive or reversed times give an empty string instead of a range.
        if (start <= 0 || end <= 0 || end < start) {
            return "";
        }
        String startDay = getDayString(start);
        String endDay = getDayString(end);
        String text = startDay + " " + getDateToString(start, "HH:mm") + "-";
        // The end day label appears only when it differs from the start day, e.g. today 18:00 to
        // tomorrow 08:00 gives "今天 18:00-明天 08:00".
        if (!startDay.equals(endDay)) {
            text += endDay + " ";
        }
        return text + getDateToString(end, "HH:mm");
    }
}
