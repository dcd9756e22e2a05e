package com.eldero.cx.activity;

/**
 * Keys shared between the app's pages.
 */
public class AppContent {

    /** The scanned text in a scan page's result (the key under which ZxingActivity hands its result back). */
    public static final String KEY_SCAN_RESULT = "result_string";
}
