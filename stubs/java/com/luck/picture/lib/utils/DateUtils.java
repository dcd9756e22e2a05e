/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: file names stamped with the time. */
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** prefix followed by the current time to the millisecond, e.g. CMP_20240101120000123. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date());
    }
}
