package com.eldero.cx.activity.module.event;

/**
 * Posted when a post was saved; post lists reload.
 */
public class RefreshPostEvent {

    private final boolean refresh;

    public RefreshPostEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
