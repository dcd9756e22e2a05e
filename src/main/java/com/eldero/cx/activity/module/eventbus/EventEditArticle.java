package com.eldero.cx.activity.module.eventbus;

/**
 * Posted after an article is published or edited.
 */
public class EventEditArticle {
    public boolean success;

    public EventEditArticle(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
