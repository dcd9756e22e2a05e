/*
 * One notification: sender and user details, a title and content, a content reference (type, id,
 * data), a jump target (type, value, data), a status and read state. It carries three separate
 * time strings and two separate read flags. Only hasRead and status have setters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class NotifyBean implements Serializable {
    private String commentId;
    private String content;
    /**
     * A String here, while NewsBean holds contentType as an int, so values passed between the two
     * need conversion.
     */
    private String contentType;
    private String contentTypeData;
    private String contentTypeId;
    /**
     * createDatetime, createTime and createdTime are independent fields, and none is derived from
     * another, so a reader has to pick whichever one is filled.
     */
    private String createDatetime;
    private String createTime;
    private String createdTime;
    /**
     * hasRead can be changed through setHasRead while isRead is read-only, so updating one leaves
     * the other unchanged.
     */
    private int hasRead;
    private String id;
    private int isRead;
    private String jumpData;
    private String jumpType;
    private String jumpValue;
    private String senderAvatar;
    private String senderId;
    private String senderNickname;
    private int status;
    private String title;
    private int type;
    private String userFace;
    private String userId;
    private String userName;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeData() {
        return contentTypeData;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int; nothing here checks it against known codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
