/*
 * Closes any Closeable; it returns at once for null, and on a failed close it prints the stack
 * trace instead of throwing.
 */
package com.eldero.cx.activity.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream quietly; null is allowed.
 */
public class CloseUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
