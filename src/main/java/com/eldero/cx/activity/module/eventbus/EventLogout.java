package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when the user logged out.
 */
public class EventLogout {

    private final boolean refresh;

    public EventLogout(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isLogout() {
        return refresh;
    }
}
