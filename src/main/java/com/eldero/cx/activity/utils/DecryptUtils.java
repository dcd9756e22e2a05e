package com.eldero.cx.activity.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 还原接口外壳中 encrypt 字段 (e 为真时) 的内容: Base64 编码的 UTF-8 文本.
 */
public class DecryptUtils {

    public static String decrypt(String encrypt) {
        return new String(Base64.decode(encrypt, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
