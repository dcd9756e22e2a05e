package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when the server answers that the session has ended (code 502) and the local user is cleared.
 */
public class EventLogout {
    public boolean logout;

    public EventLogout(boolean logout) {
        this.logout = logout;
    }
}
