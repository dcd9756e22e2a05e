package com.eldero.cx.activity.module.event;

/**
 * Posted when the user or the app data changed; subscribers reload.
 */
public class RefreshEvent {

    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isChanged() {
        return refresh;
    }
}
