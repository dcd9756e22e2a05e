package com.eldero.cx.activity.utils;

/**
 * 解密接口外壳中 encrypt 字段 (e 为真时) 的内容, 用应用自己的 {@link AppAESUtils}.
 */
public class DecryptUtils {

    public static String decrypt(String encrypt) {
        return AppAESUtils.getZXCXDecryptAES(encrypt);
    }
}
