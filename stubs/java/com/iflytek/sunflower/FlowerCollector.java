/*
 * Stand-in for iFlytek's analytics (com.iflytek.sunflower), which no registry serves: events are
 * not sent anywhere.
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
    }
}
