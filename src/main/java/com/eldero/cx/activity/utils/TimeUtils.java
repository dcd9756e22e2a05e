package com.eldero.cx.activity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss") compared with now.
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whether a coupon's grab start is still ahead; an unreadable time counts as started.
     */
    public static boolean betweenTimeCoupon(String start) {
        try {
            return new Date().before(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(start));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
