package com.eldero.cx.activity.module.event;

/**
 * Posted when the mall home should reload.
 */
public class MallRefreshEvent {

    private final boolean refresh;

    public MallRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
