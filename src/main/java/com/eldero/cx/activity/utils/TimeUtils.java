package com.eldero.cx.activity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the server ("yyyy-MM-dd HH:mm:ss", or milliseconds): comparisons, the parts of the time
 * left for the count-down views (hours, minutes, seconds; days for long waits), the server time
 * corrected by the time passed on the phone since it was read, and whether the red (party
 * building) theme is on, which the server's skin says.
 */
public class TimeUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** An order can ask for after-sale service up to 7 days after receipt. */
    private static final long AFTER_SALE_MILLIS = 7L * 24 * 3600 * 1000;

    /** Milliseconds of a time given as text or number; 0 when it can't be read. */
    public static long toMillis(Object time) {
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        if (time == null) {
            return 0;
        }
        String text = String.valueOf(time).trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[]{PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    public static String format(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    private static long left(Object from, Object to) {
        return Math.max(0, toMillis(to) - toMillis(from));
    }

    public static boolean isBefore(Object time, Object other) {
        return toMillis(time) < toMillis(other);
    }

    /** Whether the server time, moved on by the phone time passed since phoneTime, is before the start. */
    public static boolean isBeforeTime(Object serverTime, Object start, long phoneTime) {
        return toMillis(correctTime(serverTime, phoneTime)) < toMillis(start);
    }

    /** The server time read at phone time localMillis, moved on to now. */
    public static String correctTime(Object serverTime, long localMillis) {
        return format(toMillis(serverTime) + (System.currentTimeMillis() - localMillis));
    }

    public static int getHourDiff(Object from, Object to) {
        return (int) (left(from, to) / 3600000);
    }

    public static int getMinuteDiff(Object from, Object to) {
        return (int) (left(from, to) / 60000 % 60);
    }

    public static int getSecondDiff(Object from, Object to) {
        return (int) (left(from, to) / 1000 % 60);
    }

    public static int mediaBetweenDay(Object from, Object to) {
        return (int) (left(from, to) / (24 * 3600000L));
    }

    public static int mediaBetweenHour(Object from, Object to) {
        return (int) (left(from, to) / 3600000 % 24);
    }

    public static int mediaBetweenMinute(Object from, Object to) {
        return getMinuteDiff(from, to);
    }

    public static int mediaBetweenSecond(Object from, Object to) {
        return getSecondDiff(from, to);
    }

    /** Whether the start is still ahead of the current time. */
    public static boolean betweenTime(Object current, Object start) {
        return isBefore(current, start);
    }

    /** Whether a coupon's start time has come. */
    public static boolean betweenTimeCoupon(Object start) {
        return toMillis(start) <= System.currentTimeMillis();
    }

    public static boolean isWithinAfterSalePeriod(Object current, Object receiptTime) {
        long receipt = toMillis(receiptTime);
        return receipt == 0 || toMillis(current) - receipt <= AFTER_SALE_MILLIS;
    }

    public static String getNowTime() {
        return format(System.currentTimeMillis());
    }

    public static boolean betweenRedTheme() {
        return ThemeUtils.isPartyBuilding();
    }

    public static boolean isPartyBuildingPeriod() {
        return betweenRedTheme();
    }

    public static boolean isNewYear() {
        return betweenRedTheme();
    }

    public static boolean isNewYearPeriod() {
        return betweenRedTheme();
    }

    public static boolean isInTimeRange() {
        return betweenRedTheme();
    }
}
