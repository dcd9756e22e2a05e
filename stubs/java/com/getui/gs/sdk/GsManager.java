package com.getui.gs.sdk;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the Getui GS analytics SDK (not served): no analytics service here, so events are dropped. */
public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onEvent(String eventId, JSONObject params) {
    }

    public void onBeginEvent(String eventId, JSONObject params) {
    }

    public void onEndEvent(String eventId, JSONObject params) {
    }
}
