/*
 * Carries one CommentBean reference, stored exactly as passed, so the receiver gets the same
 * object the sender holds.
 */
package com.eldero.cx.activity.module.eventbus;

import com.eldero.cx.activity.module.model.CommentBean;

public class EventDeleteComment {
    private CommentBean commentBean;

    public EventDeleteComment(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
