package com.eldero.cx.activity.module.event;

/**
 * Posted when comments changed; comment lists reload.
 */
public class CommentRefreshEvent {

    private final boolean refresh;

    public CommentRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
