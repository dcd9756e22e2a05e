/*
 * Serializable value holder that pairs a title, a litpic picture path and a link with a content
 * type code, its contentTypeId and a ContentTypeData payload. Every accessor only stores or
 * returns the field, so nulls and any int code pass through unchanged.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape, and
 * changing its fields changes that id.
 */
public class ADBean implements Serializable {
    private String title;
    /**
     * Primitive int, so it reads 0 until a setter call stores a code; no range is checked here.
     */
    private int contentType;//内容类型
    private String litpic;
    private String contentTypeId;
    private ContentTypeData contentTypeData;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public ContentTypeData getContentTypeData() {
        return contentTypeData;
    }

    public void setContentTypeData(ContentTypeData contentTypeData) {
        this.contentTypeData = contentTypeData;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
