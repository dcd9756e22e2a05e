package com.eldero.cx.activity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the mall and points pages, on the server times that {@link TimeUtils} reads.
 */
public class DateUtils {

    public static boolean isBefore(Object time, Object other) {
        return TimeUtils.isBefore(time, other);
    }

    public static boolean isBefore(Object serverTime, Object start, long phoneTime) {
        return TimeUtils.isBeforeTime(serverTime, start, phoneTime);
    }

    /** Whether the red (festival) theme is on. */
    public static boolean isSpikeStarted() {
        return TimeUtils.betweenRedTheme();
    }

    /** Whole hours left until the end time. */
    public static int isSpikeStarted(Object current, Object end) {
        return TimeUtils.getHourDiff(current, end);
    }

    public static boolean hasTimeLeft(Object current, Object end) {
        return TimeUtils.isBefore(current, end);
    }

    public static boolean isPartyBuildingTheme() {
        return TimeUtils.betweenRedTheme();
    }

    public static String getAdjustedTime(Object serverTime, long localMillis) {
        return TimeUtils.correctTime(serverTime, localMillis);
    }

    public static int getHourDiff(Object from, Object to) {
        return TimeUtils.getHourDiff(from, to);
    }

    public static int getMinuteDiff(Object from, Object to) {
        return TimeUtils.getMinuteDiff(from, to);
    }

    public static int getSecondDiff(Object from, Object to) {
        return TimeUtils.getSecondDiff(from, to);
    }

    public static int getMinutesLeft(Object from, Object to) {
        return TimeUtils.getMinuteDiff(from, to);
    }

    public static int getSecondsLeft(Object from, Object to) {
        return TimeUtils.getSecondDiff(from, to);
    }

    public static boolean isWithinAfterSalePeriod(Object current, Object receiptTime) {
        return TimeUtils.isWithinAfterSalePeriod(current, receiptTime);
    }

    public static String getCurrentTime() {
        return TimeUtils.getNowTime();
    }

    /** The time of the given epoch seconds, to the second. */
    public static String getDateWithSecond(long seconds) {
        return formatDate(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The date of the text in the pattern; now when the text can't be read. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }
}
