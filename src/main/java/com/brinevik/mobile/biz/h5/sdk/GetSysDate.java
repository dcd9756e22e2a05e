package com.brinevik.mobile.biz.h5.sdk;

public class GetSysDate {
    /** The device's time in milliseconds, as a number string. */
    public static String data() {
        return String.valueOf(System.currentTimeMillis());
    }
}
