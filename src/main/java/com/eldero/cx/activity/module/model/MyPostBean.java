/*
 * One of the user's own posts: id, title, body, creation time, an int status, topics and a refusal
 * reason. It is built only through its two constructors, and the class has no setters, so nothing
 * in it changes the values after construction.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MyPostBean implements Serializable {
    private String body;
    private String createTime;
    private String id;
    /**
     * Neither constructor sets refuseReason, so objects built by them always hold null here.
     */
    private String refuseReason;
    private int status;
    private String title;
    private List<FriendTopic> topics;

    /**
     * Stores topics as given, without copying, so later changes to that list show through
     * getTopics.
     */
    public MyPostBean(String id, String title, String body, String createTime, int status, List<FriendTopic> topics) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.createTime = createTime;
        this.status = status;
        this.topics = topics;
    }

    /**
     * Converts a numeric id to text, so 42L becomes "42", and passes null topics, so getTopics
     * returns null for posts built this way.
     */
    public MyPostBean(long id, String title, String body, String createTime, int status) {
        this(String.valueOf(id), title, body, createTime, status, null);
    }

    public String getBody() {
        return body;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<FriendTopic> getTopics() {
        return topics;
    }
}
