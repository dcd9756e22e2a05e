package com.eldero.cx.activity.module.event;

/**
 * Posted when a time-limited page expired by the server time.
 */
public class ServerTimeEvent {

    private final boolean refresh;

    public ServerTimeEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean shouldFinish() {
        return refresh;
    }
}
