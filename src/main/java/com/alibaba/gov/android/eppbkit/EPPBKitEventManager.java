/*
 * Process-wide registry from event type to subscriber, shared by all presenters: presenters
 * register into it and fragments receive the whole map.
 */
package com.alibaba.gov.android.eppbkit;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitEventManager {
    private static EPPBKitEventManager INSTANCE;

    private final Map<String, ISubscriber> mEventSubscriber = new HashMap<>();

    private EPPBKitEventManager() {
    }

    public static EPPBKitEventManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new EPPBKitEventManager();
        }
        return INSTANCE;
    }

    public void registerEvent(String type, ISubscriber subscriber) {
        // A second registration for the same type replaces the first.
        mEventSubscriber.put(type, subscriber);
    }

    public void registerEvents(Map<String, ISubscriber> subscribers) {
        if (subscribers != null) {
            mEventSubscriber.putAll(subscribers);
        }
    }

    public void unregisterEvents() {
        // Clears the subscribers of every presenter, not only the caller's.
        mEventSubscriber.clear();
    }

    public Map<String, ISubscriber> getAllEvents() {
        // Returns the live map, so anyone holding it sees later registrations.
        return mEventSubscriber;
    }
}
