/*
 * Holds one article's fields as plain strings. ArticleParserJson fills them, and ArticleModel
 * reads them to decide success and to build the pages.
 */
package com.eldero.android.product.base.article.mvp;

/**
 * One article as infocontent.do answers it: title, sub-text, source, time, the HTML content, the share link and whether the user keeps it (isstore); message when there is no content.
 */
public class ArticleEntity {
    /**
     * After parsing, no field is null, because optString returns an empty string for a missing
     * key.
     */
    private String titleId;
    private String title;
    private String titleSubText;
    private String source;
    private String time;
    /**
     * This is an HTML body that goes into the page unescaped; when it is empty, ArticleModel
     * reports failure with message instead.
     */
    private String content;
    private String downUrl;
    private String isstore;
    /**
     * Holds the server's text when there is no content; when the body is not JSON, it holds the
     * parser's fixed error text instead.
     */
    private String message;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getIsstore() {
        return isstore;
    }

    public void setIsstore(String isstore) {
        this.isstore = isstore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
