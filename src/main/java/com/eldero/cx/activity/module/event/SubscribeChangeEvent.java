package com.eldero.cx.activity.module.event;

/**
 * Posted when the subscribed channels changed.
 */
public class SubscribeChangeEvent {

    private final boolean refresh;

    public SubscribeChangeEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
