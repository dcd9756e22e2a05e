package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String address;
    private String channelId;
    private String commentCount;
    private String coverImgUrl;
    private String id;
    private String ownerId;
    private int praiseNum;
    private int praiseSign;
    private String shareImgUrl;
    private int shareNum;
    private String shareUrl;
    private int status;
    private String summary;
    private String title;
    private String topics;
    private String typeId;
    private String video;

    public String getAddress() {
        return address;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseSign() {
        return praiseSign;
    }

    public void setPraiseSign(int praiseSign) {
        this.praiseSign = praiseSign;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTopics() {
        return topics;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVideo() {
        return video;
    }
}
