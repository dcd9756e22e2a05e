package com.eldero.cx.activity.module.event;

/**
 * Posted with the id of the content that was shared.
 */
public class ShareIdEvent {

    private final String id;

    public ShareIdEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
