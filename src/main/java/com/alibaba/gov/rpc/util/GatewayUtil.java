package com.alibaba.gov.rpc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The gateway's request signature: the MD5 (lower-case hex) of api, sid, timestamp and data
 * joined by "&" (a missing sid counts as empty).
 */
public class GatewayUtil {

    public static String base64Encode(String data) {
        return data == null ? "" : Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String md5Sign(String api, String sid, String timestamp, String data) {
        String text = api + "&" + (sid == null ? "" : sid) + "&" + timestamp + "&" + (data == null ? "" : data);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
