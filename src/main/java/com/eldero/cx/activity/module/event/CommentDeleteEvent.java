package com.eldero.cx.activity.module.event;

import com.eldero.cx.activity.module.model.CommentBean;

/**
 * Posted when a comment was deleted; comment lists drop it.
 */
public class CommentDeleteEvent {

    private final CommentBean comment;

    public CommentDeleteEvent(CommentBean comment) {
        this.comment = comment;
    }

    public CommentBean getComment() {
        return comment;
    }
}
