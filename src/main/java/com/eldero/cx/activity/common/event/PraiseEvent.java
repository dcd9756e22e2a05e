package com.eldero.cx.activity.common.event;

/**
 * Posted with the new like state of a post (0 = not liked).
 */
public class PraiseEvent {

    private final long newsId;
    private final int praiseSign;

    public PraiseEvent(long newsId, int praiseSign) {
        this.newsId = newsId;
        this.praiseSign = praiseSign;
    }

    public long getNewsId() {
        return newsId;
    }

    public long getId() {
        return newsId;
    }

    public int getPraiseSign() {
        return praiseSign;
    }
}
