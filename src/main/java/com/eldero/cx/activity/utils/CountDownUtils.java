package com.eldero.cx.activity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Which title the home page shows for the current skin (see {@link ThemeUtils}), and the time left
 * between two "yyyy-MM-dd HH:mm:ss" times for the count-down views.
 */
public class CountDownUtils {

    public static boolean isPartyBuildingShow() {
        return ThemeUtils.getSkinType() == ThemeUtils.SKIN_PARTY_BUILDING;
    }

    public static boolean isUrlShow() {
        return ThemeUtils.getSkinType() == ThemeUtils.SKIN_URL;
    }

    /** Whether time {@code now} lies before {@code end}; false when either can't be read. */
    public static boolean isInTime(String now, String end) {
        return millisLeft(now, end) > 0;
    }

    /** Whole hours left from now to end (0 when past or unreadable). */
    public static int getHours(String now, String end) {
        return (int) (millisLeft(now, end) / 3600000L);
    }

    /** Minutes left beyond the whole hours. */
    public static int getMinutes(String now, String end) {
        return (int) (millisLeft(now, end) / 60000L % 60);
    }

    /** Seconds left beyond the whole minutes. */
    public static int getSeconds(String now, String end) {
        return (int) (millisLeft(now, end) / 1000L % 60);
    }

    private static long millisLeft(String now, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return Math.max(0, format.parse(end).getTime() - format.parse(now).getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static int getHours(Object now, Object end) {
        return TimeUtils.getHourDiff(now, end);
    }

    public static int getMinutes(Object now, Object end) {
        return TimeUtils.getMinuteDiff(now, end);
    }

    public static int getSeconds(Object now, Object end) {
        return TimeUtils.getSecondDiff(now, end);
    }

    /** Whether the end time is still ahead. */
    public static boolean isInTime(Object now, Object end) {
        return TimeUtils.isBefore(now, end);
    }
}
