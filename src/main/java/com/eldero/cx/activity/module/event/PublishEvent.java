package com.eldero.cx.activity.module.event;

/**
 * Posted when a post was published.
 */
public class PublishEvent {

    private final boolean refresh;

    public PublishEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
