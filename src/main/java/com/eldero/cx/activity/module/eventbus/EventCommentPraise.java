package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when a comment is praised or unpraised, with its new praise sign.
 */
public class EventCommentPraise {
    public String commentId;
    public int praiseSign;

    public EventCommentPraise(String commentId, int praiseSign) {
        this.commentId = commentId;
        this.praiseSign = praiseSign;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getPraiseSign() {
        return praiseSign;
    }
}
