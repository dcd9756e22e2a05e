package com.eldero.cx.activity.module.event;

/**
 * Posted with the new read count of an article.
 */
public class ArticleClickEvent {

    private final long articleId;
    private final int clickCount;

    public ArticleClickEvent(long articleId, int clickCount) {
        this.articleId = articleId;
        this.clickCount = clickCount;
    }

    public long getArticleId() {
        return articleId;
    }

    public int getClickCount() {
        return clickCount;
    }
}
