package com.eldero.cx.activity.module.event;

/**
 * Posted when the user's services were updated.
 */
public class ServiceUpdateEvent {

    private final boolean refresh;

    public ServiceUpdateEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isUpdated() {
        return refresh;
    }
}
