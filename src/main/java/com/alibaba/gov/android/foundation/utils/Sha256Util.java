/*
 * Hashes the UTF-8 bytes of a text with SHA-256 and writes the 32-byte digest as 64 lowercase hex
 * characters.
 */
package com.alibaba.gov.android.foundation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a text, as lowercase hex.
 */
public class Sha256Util {

    public static String getSHA256(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x pads to two digits and prints a byte unsigned, so 0x0a gives 0a and -1 gives
            // ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
