package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses and formats the dates the event data carries as text.
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /**
     * The time the text stands for, or -1 when it does not parse. The patterns are Android's (ICU:
     * "cccc" is the stand-alone weekday), so ICU's formatter reads them.
     */
    public static long parseTimeMillis(String text, String pattern) {
        if (text == null) {
            return -1;
        }
        try {
            // Locale.US keeps weekday and month names in English whatever the device language. The
            // device's time zone applies. android.icu needs API level 24.
            return new android.icu.text.SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The time the text stands for, or the current time when it does not parse.
     */
    public static long parseTimeOrNow(String text, String pattern) {
        long millis = parseTimeMillis(text, pattern);
        return millis == -1 ? System.currentTimeMillis() : millis;
    }

    /**
     * An ISO-8601 UTC timestamp such as 2019-03-01T10:15:00Z (fractions and offset optional).
     */
    public static long parseIsoTimestamp(String text) {
        // Tried longest first. "…T10:15:00.250Z" fits the first and "…T10:15:00+02:00" the second.
        // A text with no offset is read as UTC by the third, which ignores a trailing fraction.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // A null text fails every pattern through the caught NullPointerException and
                // falls back to now.
                return format.parse(text).getTime();
            } catch (ParseException | NullPointerException e) {
                // next pattern
            }
        }
        return System.currentTimeMillis();
    }

    public static String formatMillis(long millis, String pattern) {
        return new android.icu.text.SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Midnight in the device's default time zone, not UTC.
     */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The first day of the week holding the date, which is yyyy-MM-dd or M/d/yyyy.
     */
    public static long startOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        // A "/" selects the M/d/yyyy pattern, as in "3/1/2019". An unparsed date falls back to
        // today's week.
        calendar.setTimeInMillis(startOfDay(parseTimeOrNow(date, date.contains("/") ? "M/d/yyyy" : "yyyy-MM-dd")));
        // Moves back to the locale's first weekday: a Wednesday in a Sunday-first locale gives the
        // Sunday three days before.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    public static String formatWeekRange(Context context, String date) {
        long start = startOfWeek(date);
        // Start plus six days spans the seven days of the week, both ends shown as dates.
        return DateUtils.formatDateRange(context, start, start + 6 * DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Either end that does not parse falls back to the current time.
     */
    public static String formatDateRange(Context context, String start, String end, String pattern) {
        // formatDateRange takes an exclusive end, so the end day is included by moving past it.
        return DateUtils.formatDateRange(context, parseTimeOrNow(start, pattern),
                parseTimeOrNow(end, pattern) + 1000, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
