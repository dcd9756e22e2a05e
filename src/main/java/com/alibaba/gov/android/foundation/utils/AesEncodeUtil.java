package com.alibaba.gov.android.foundation.utils;

import android.util.Base64;

import com.alibaba.gov.android.common.config.AppConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts response bodies that the gateway sends encrypted (AES/CBC/PKCS5, Base64 text), with the
 * key and iv of the module config ("aesKey", "aesIv").
 */
public class AesEncodeUtil {

    public static String desEncrypt(String data) throws Exception {
        String key = AppConfig.getString("aesKey");
        String iv = AppConfig.getString("aesIv");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
