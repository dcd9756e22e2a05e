package com.eldero.cx.activity.module.event;

/**
 * Posted when community lists should only redraw.
 */
public class FriendRefreshEvent {

    private final boolean refresh;

    public FriendRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldNotify() {
        return refresh;
    }
}
