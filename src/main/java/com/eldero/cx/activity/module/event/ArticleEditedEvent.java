package com.eldero.cx.activity.module.event;

/**
 * Posted when a post was edited.
 */
public class ArticleEditedEvent {

    private final boolean refresh;

    public ArticleEditedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
