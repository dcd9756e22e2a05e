package com.eldero.cx.activity.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Empty checks for the lists, maps, arrays and strings that come back from the server (null counts
 * as empty).
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isEmptyString(Object[] array) {
        return isEmpty(array);
    }
}
