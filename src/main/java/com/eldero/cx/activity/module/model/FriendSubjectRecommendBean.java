/*
 * Read-only recommended item with an id, a title and an int contentType that reads 0 when unset.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FriendSubjectRecommendBean implements Serializable {
    private int contentType;
    private String id;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
