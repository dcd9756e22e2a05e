package com.eldero.cx.activity.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts a use of a feature (views, likes, service clicks) for the app's analytics. The analytics
 * service is not part of this build, so the event is only written to the log.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("Analytics", eventId + " " + label);
    }
}
