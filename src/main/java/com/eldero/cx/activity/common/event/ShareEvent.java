/*
 * An immutable event naming the shared post by its id. getNewsId and getId return the same value.
 */
package com.eldero.cx.activity.common.event;

/**
 * Posted when a post was shared.
 */
public class ShareEvent {

    private final long newsId;

    public ShareEvent(long newsId) {
        this.newsId = newsId;
    }

    public long getNewsId() {
        return newsId;
    }

    public long getId() {
        return newsId;
    }
}
