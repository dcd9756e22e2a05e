/*
 * Joins a list of strings with a separator, skipping null entries and treating a null separator as
 * empty.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import java.util.List;

public class StringListUtils {

    public static String toString(List<String> list, String separator) {
        // A null or empty list gives an empty string.
        if (list == null || list.isEmpty()) {
            return "";
        }
        if (separator == null) {
            separator = "";
        }

        StringBuilder sb = new StringBuilder();
        for (String bcit : list) {
            if(bcit == null) {
                continue;
            }
            sb.append(bcit).append(separator);
        }
        // strip the trailing separator
        if (separator.length() > 0 && sb.length() > 0 && sb.lastIndexOf(separator) > 0) {
            sb.delete(sb.lastIndexOf(separator), sb.length());
        }

        return sb.toString();
    }
}
