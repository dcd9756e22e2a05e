package com.eldero.cx.activity.utils;

import java.util.Collection;

/**
 * Empty check for lists (null counts as empty).
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
