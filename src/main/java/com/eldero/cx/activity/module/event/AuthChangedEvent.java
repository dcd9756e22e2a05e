/*
 * Carries one flag, returned by both isChanged and isRefresh.
 */
package com.eldero.cx.activity.module.event;

/**
 * Posted when the user's real-name certification changed.
 */
public class AuthChangedEvent {

    private final boolean refresh;

    public AuthChangedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isChanged() {
        return refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
