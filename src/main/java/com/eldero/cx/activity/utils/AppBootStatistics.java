package com.eldero.cx.activity.utils;

import android.content.Context;
import android.util.Log;

/**
 * Usage statistics of the app (app opened and closed, page and ad clicks). The analytics service
 * is not part of this build, so the events are only written to the log.
 */
public class AppBootStatistics {

    private static final String TAG = "AppBootStatistics";

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    public static void reportEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void recordEvent(Context context, String event) {
        onEvent(context, event);
    }

    /** 1 = the app came to the foreground, 2 = it left it. */
    public static void recordStatus(Context context, int status) {
        Log.d(TAG, "status " + status);
    }

    public static void recordClick(Context context, String id) {
        Log.d(TAG, "click " + id);
    }

    public static void reportClick(Context context, String id) {
        recordClick(context, id);
    }

    public static void recordArticleClick(Context context, String id) {
        recordClick(context, id);
    }

    public static void onAdEvent(Context context, String adId) {
        Log.d(TAG, "ad " + adId);
    }

    public static void reportAdClick(Context context, String adId) {
        onAdEvent(context, adId);
    }
}
