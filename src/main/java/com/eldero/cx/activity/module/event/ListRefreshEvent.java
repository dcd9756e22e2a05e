package com.eldero.cx.activity.module.event;

/**
 * Posted when lists should only redraw.
 */
public class ListRefreshEvent {

    private final boolean refresh;

    public ListRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isOnlyNotify() {
        return refresh;
    }
}
