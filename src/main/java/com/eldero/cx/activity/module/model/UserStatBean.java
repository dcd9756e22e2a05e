/*
 * Serializable pair of user counters, an article count and an unread count, both starting at 0,
 * with plain getters and setters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UserStatBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int articleCount;
    private int unread;

    public int getArticleCount() {
        return articleCount;
    }

    public int getUnread() {
        return unread;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
