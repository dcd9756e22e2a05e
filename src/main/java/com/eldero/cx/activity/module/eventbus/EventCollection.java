package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when an article's collection changes, carrying the article id.
 */
public class EventCollection {
    public String id;

    public EventCollection(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
