package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when an article is opened, with its new click count.
 */
public class EventNewsClick {
    public String newsId;
    public int click;

    public EventNewsClick(String newsId, int click) {
        this.newsId = newsId;
        this.click = click;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getClick() {
        return click;
    }
}
