/*
 * Null or zero length counts as empty. Whitespace does not.
 */
package com.brinevik.mobile.framework.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
