package com.eldero.cx.activity.common.event;

/**
 * Posted when news lists should only redraw.
 */
public class NewsRefreshEvent {

    private final boolean refresh;

    public NewsRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isNotifyOnly() {
        return refresh;
    }
}
