package com.eldero.cx.activity.utils;

/**
 * Membership check for the position lists of the server config (a float ball names the tabs that
 * show it).
 */
public class StringHelper {

    public static boolean contains(String[] list, String value) {
        return list != null && java.util.Arrays.asList(list).contains(value);
    }
}
