/*
 * Encrypts a parameter map to a hex string and decrypts hex back to text with AES/ECB/PKCS5Padding
 * through the utilcode EncryptUtils helpers. Both directions get their key from getZXCXKey, which
 * appends the current time, as formatted by DateUtils.getDateWithSecond, to a fixed prefix.
 * Decryption therefore uses the encryption key only while that formatted value has not changed
 * between the two calls.
 */
package com.eldero.cx.activity.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.HashMap;

public class AppAESUtils {

    public static String getZXCXEncryptAES(HashMap<String, Object> params) {
        String key = getZXCXKey();
        // Adds a "t" entry holding Unix time in seconds to the caller's own map before fastjson
        // serializes it.
        params.put("t", System.currentTimeMillis() / 1000);
        Log.v("AppAESUtils=Encrypt", params.toString());
        // The key is the string's default-charset bytes; AES accepts only 16, 24 or 32 byte keys,
        // and ECB takes no IV, hence null.
        String encodeAES = EncryptUtils.encryptAES2HexString(JSON.toJSONString(params).getBytes(), key.getBytes(), "AES/ECB/PKCS5Padding", null);
        return encodeAES;
    }

    public static String getZXCXDecryptAES(String params) {
        String key = getZXCXKey();
        // The plaintext bytes become a String in the platform default charset.
        String decodeAES = new String(EncryptUtils.decryptHexStringAES(params, key.getBytes(), "AES/ECB/PKCS5Padding", null));
        Log.v("AppAESUtils=Decrypt", new String(EncryptUtils.decryptHexStringAES(params, key.getBytes(), "AES/ECB/PKCS5Padding", null)));
        return decodeAES;
    }

    // 密钥 = 固定前缀 + 当前时间
    private static String getZXCXKey() {
        String dateLongKey = DateUtils.getDateWithSecond(System.currentTimeMillis() / 1000);
        dateLongKey = "YOUR_AES_KEY_PREFIX" + dateLongKey;
        return dateLongKey;
    }
}
