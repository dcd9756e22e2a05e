package com.alibaba.android.tesseract.core.event.base;

import com.alibaba.android.tesseract.core.event.UserTrackSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * The event types that every instance subscribes to, with the subscriber class that handles each.
 */
public class BaseEventSubscribeUtil {
    public static Map<String, Class<? extends ISubscriber>> getEventsToSubscribe() {
        Map<String, Class<? extends ISubscriber>> events = new HashMap<>();
        events.put("userTrack", UserTrackSubscriber.class);
        return events;
    }
}
