/*
 * Serializable data for one comment or reply: its text, two time strings, author fields, the user
 * it answers and its praise state. Only praiseNum and praiseSign have setters, so praising a
 * comment can update the held bean in place while every other field stays as it was filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class CommentBean implements Serializable {
    private int childCount;
    private String content;
    private String createDatetime;
    private String id;
    private int isAdmin;
    private String ownerId;
    /**
     * CommentMoreBean carries fields with the same names, pid and rid.
     */
    private String pid;
    private int praiseNum;
    private int praiseSign;
    /**
     * pubTime and createDatetime are both kept as plain strings as received; nothing here parses
     * or compares them.
     */
    private String pubTime;
    private String repliedUserId;
    private String repliedUserName;
    private String repliedUserOpenId;
    private String rid;
    private int status;
    private int type;
    /**
     * The author's picture has two fields, userAvatar and userFace, each returned unchanged.
     */
    private String userAvatar;
    private String userFace;
    private String userId;
    private String userName;
    private String userNickname;
    private String userOpenId;

    public int getChildCount() {
        return childCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getId() {
        return id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPid() {
        return pid;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * The two setters are independent: setPraiseNum(5) leaves praiseSign as it was, so a caller
     * toggling praise must set both.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseSign() {
        return praiseSign;
    }

    public void setPraiseSign(int praiseSign) {
        this.praiseSign = praiseSign;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getRepliedUserId() {
        return repliedUserId;
    }

    public String getRepliedUserName() {
        return repliedUserName;
    }

    public String getRepliedUserOpenId() {
        return repliedUserOpenId;
    }

    public String getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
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

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserOpenId() {
        return userOpenId;
    }
}
