/*
 * Builds a random UUID string and strips its four hyphens, which leaves 32 hex characters.
 */
package com.alibaba.gov.android.foundation.utils;

import java.util.UUID;

/**
 * UUID工具类
 */
public class UUIDUtil {

    /**
     * 生成32位的UUID
     */
    public static String generate32UUID() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }
}
