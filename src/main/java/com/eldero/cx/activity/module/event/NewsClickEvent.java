package com.eldero.cx.activity.module.event;

/**
 * Posted with the new read count of an article.
 */
public class NewsClickEvent {

    private final long id;
    private final int click;

    public NewsClickEvent(long id, int click) {
        this.id = id;
        this.click = click;
    }

    public long getId() {
        return id;
    }

    public int getClick() {
        return click;
    }
}
