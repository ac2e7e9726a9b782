/*
 * Turns epoch milliseconds into display strings, either fixed patterns in the default locale and
 * time zone or relative labels from string resources. The relative forms compare against the
 * current clock: daysAgo counts calendar days between midnights, and long2DateOver24Hour measures
 * elapsed time in fixed units.
 */
package library.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import my.library.R;

/**
 * Formats times given in milliseconds (and durations in seconds) for display. The method names
 * spell the pattern; "Plash" means slash-separated, "Today" uses 今天/昨天 for recent days.
 */
public class TimeUtil {

    /**
     * Fixed-length units used only for elapsed time; calendar days are counted through daysAgo.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long millis) {
        // A new formatter is made per call because SimpleDateFormat keeps state while it formats;
        // HH is the 24-hour clock.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** e.g. "18-03-05 14:30". */
    public static String yyMMddhhmm(long millis) {
        return format("yy-MM-dd HH:mm", millis);
    }

    /** e.g. "03-05 14:30". */
    public static String MMddhhmm(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** e.g. "2018-03-05". */
    public static String yyyyMMdd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** e.g. "2018/03/05". */
    public static String dateSplitWithPlash(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    /** e.g. "2018/03/05 14:30". */
    public static String dateTimeSplitWithPlash(long millis) {
        return format("yyyy/MM/dd HH:mm", millis);
    }

    /** "今天 14:30" for a time today, else as yyMMddhhmm. */
    public static String yyMMddhhmmToday(Context context, long millis) {
        // A time later than today gives a negative count and falls through to the full date.
        if (daysAgo(millis) == 0) {
            return context.getString(R.string.lib_time_today, format("HH:mm", millis));
        }
        return yyMMddhhmm(millis);
    }

    /** "今天 14:30", "昨天 14:30", else "2018-03-05 14:30". */
    public static String long2StringDetailDate1(Context context, long millis) {
        int days = daysAgo(millis);
        if (days == 0) {
            return context.getString(R.string.lib_time_today, format("HH:mm", millis));
        } else if (days == 1) {
            return context.getString(R.string.lib_time_yesterday, format("HH:mm", millis));
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Within 24 hours the time ago ("刚刚", "5分钟前", "3小时前"); older times as
     * "2018-03-05 14:30".
     */
    public static String long2DateOver24Hour(Context context, long millis) {
        // A time in the future gives a negative difference, so it reads as just now.
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return context.getString(R.string.lib_time_just_now);
        } else if (ago < HOUR) {
            // Whole units are truncated, e.g. 119 seconds ago gives 1 minute.
            return context.getString(R.string.lib_time_minutes_ago, (int) (ago / MINUTE));
        } else if (ago < DAY) {
            return context.getString(R.string.lib_time_hours_ago, (int) (ago / HOUR));
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** A number of seconds as "45秒", "2分钟" or "2分30秒". */
    public static String second2MinuteAndSecond(Context context, int seconds) {
        // e.g. 150 gives 2 and 30, so the minute-and-second form; 120 gives 2 and 0, so minutes
        // only.
        int minutes = seconds / 60;
        int rest = seconds % 60;
        if (minutes == 0) {
            return context.getString(R.string.lib_time_seconds, rest);
        } else if (rest == 0) {
            return context.getString(R.string.lib_time_minutes, minutes);
        }
        return context.getString(R.string.lib_time_minute_second, minutes, rest);
    }

    /** Calendar days between the time and today: 0 today, 1 yesterday, negative ahead. */
    private static int daysAgo(long millis) {
        // Both ends are moved to local midnight, so the count is in calendar days, not 24-hour
        // spans: 23:59 yesterday counts as 1 day ago.
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(millis);
        // Rounding absorbs days of 23 or 25 hours across a daylight-saving change, e.g. 23 hours
        // is 0.958 days and rounds to 1.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
