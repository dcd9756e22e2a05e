package com.eldero.cx.activity.umeng;

import android.content.Context;
import android.util.Log;

/**
 * Counts a use of a feature (views, likes, service clicks) for the app's analytics. The analytics
 * service is not part of this build, so the event is only written to the log.
 */
public class UMAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("UMAgent", eventId + " " + label);
    }
}
