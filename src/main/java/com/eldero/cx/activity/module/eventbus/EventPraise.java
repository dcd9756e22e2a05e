package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when an article is praised or unpraised, with its new praise sign. fromSelf marks an event
 * that a list raised itself.
 */
public class EventPraise {
    public String articleId;
    public int praiseSign;
    public boolean fromSelf;

    public EventPraise(String articleId, int praiseSign) {
        this.articleId = articleId;
        this.praiseSign = praiseSign;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getPraiseSign() {
        return praiseSign;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }
}
