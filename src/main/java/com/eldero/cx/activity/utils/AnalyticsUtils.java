/*
 * Each public method hands log a label equal to its own name plus its arguments in order, giving
 * one debug line under the tag AnalyticsUtils. The track, record and report families take the same
 * kinds of arguments and differ only in the label written. Nothing is stored between calls, and no
 * init call is needed before the other methods.
 */
package com.eldero.cx.activity.utils;

import android.util.Log;

/**
 * Content analytics (views, reading progress, likes, comments, shares, videos, searches, tabs). The
 * analytics service is not part of this build: nothing is sent, each event is only written to the
 * log.
 */
public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    /**
     * Arrays.toString prints the varargs in order, so trackSearch("tea") logs "trackSearch [tea]",
     * a null argument shows as null and init logs "init []".
     */
    private static void log(String event, Object... values) {
        Log.d(TAG, event + " " + java.util.Arrays.toString(values));
    }

    /**
     * Sets nothing up; it only logs its own name.
     */
    public static void init() {
        log("init");
    }

    public static void trackTab(Object tab) {
        log("trackTab", tab);
    }

    /**
     * Arguments are Objects and are only turned into text, so any type, including null, is
     * accepted.
     */
    public static void trackEvent(Object type, Object name) {
        log("trackEvent", type, name);
    }

    public static void trackSearch(Object keyword) {
        log("trackSearch", keyword);
    }

    /**
     * Logs all six share fields positionally, starting with the share action.
     */
    public static void trackShare(Object action, Object id, Object title, Object url, Object channelId, Object channelName) {
        log("trackShare", action, id, title, url, channelId, channelName);
    }

    public static void trackVideoClick(Object id, Object title, Object channelId, Object channelName) {
        log("trackVideoClick", id, title, channelId, channelName);
    }

    public static void trackView(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("trackView", id, title, url, channelId, channelName);
    }

    public static void trackPraise(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("trackPraise", id, title, url, channelId, channelName);
    }

    public static void trackComment(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("trackComment", id, title, url, channelId, channelName);
    }

    public static void trackVideoStart(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("trackVideoStart", id, title, url, channelId, channelName);
    }

    /**
     * progress is logged as given, with no range check or formatting.
     */
    public static void trackVideoEnd(Object id, Object title, Object url, Object progress, Object channelId, Object channelName) {
        log("trackVideoEnd", id, title, url, progress, channelId, channelName);
    }

    public static void trackReadProgress(Object id, Object title, Object url, Object progress, Object channelId, Object channelName) {
        log("trackReadProgress", id, title, url, progress, channelId, channelName);
    }

    /**
     * Logs the push jump value and title; nothing here opens the target.
     */
    public static void recordPushClick(Object jumpValue, Object title) {
        log("recordPushClick", jumpValue, title);
    }

    /**
     * recordPageOpen and recordPageClose mirror reportPageEnter and reportPageExit, including the
     * progress field on close.
     */
    public static void recordPageOpen(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("recordPageOpen", id, title, url, channelId, channelName);
    }

    public static void recordPageClose(Object id, Object title, Object url, Object progress, Object channelId, Object channelName) {
        log("recordPageClose", id, title, url, progress, channelId, channelName);
    }

    public static void onTopicClick(Object id, Object title, Object topicId, Object topicName) {
        log("onTopicClick", id, title, topicId, topicName);
    }

    /**
     * The report methods log the same fields as their track and record counterparts under their
     * own labels.
     */
    public static void reportReadProgress(Object id, Object title, Object url, Object progress, Object channelId, Object channelName) {
        log("reportReadProgress", id, title, url, progress, channelId, channelName);
    }

    public static void reportView(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("reportView", id, title, url, channelId, channelName);
    }

    public static void reportPraise(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("reportPraise", id, title, url, channelId, channelName);
    }

    public static void reportComment(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("reportComment", id, title, url, channelId, channelName);
    }

    public static void reportPageEnter(Object id, Object title, Object url, Object channelId, Object channelName) {
        log("reportPageEnter", id, title, url, channelId, channelName);
    }

    public static void reportPageExit(Object id, Object title, Object url, Object progress, Object channelId, Object channelName) {
        log("reportPageExit", id, title, url, progress, channelId, channelName);
    }

    /**
     * The context is not used; only the event and label reach the log.
     */
    public static void onEvent(android.content.Context context, Object event, Object label) {
        log("onEvent", event, label);
    }
}
