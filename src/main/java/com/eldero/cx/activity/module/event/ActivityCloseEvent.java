package com.eldero.cx.activity.module.event;

/**
 * Posted when the open pages of a flow should close.
 */
public class ActivityCloseEvent {

    private final boolean refresh;

    public ActivityCloseEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isClose() {
        return refresh;
    }
}
