package com.eldero.cx.activity.module.event;

/**
 * Posted with the new read count of an article.
 */
public class ClickCountEvent {

    private final String id;
    private final int click;

    public ClickCountEvent(String id, int click) {
        this.id = id;
        this.click = click;
    }

    public String getId() {
        return id;
    }

    public int getClick() {
        return click;
    }
}
