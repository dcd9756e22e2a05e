/*
 * Supplies banner content to the XBanner library by extending its SimpleBannerInfo and answering
 * its two hooks from local fields: the title text and the pic image. The other fields (duration,
 * face and nickName, the ids and the jumpType, jumpValue and JumpData trio) are plain stored
 * values with no logic.
 */
package com.eldero.cx.activity.module.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * Banner的父类
 */
public class BannerBaseBean extends SimpleBannerInfo implements Serializable {
    /**
     * The version id covers only this class's fields; the state of the SimpleBannerInfo superclass is
     * serialised only if SimpleBannerInfo itself is Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so a missing duration reads as 0; this class does not fix its unit.
     */
    private int duration;
    private String face;
    private String id;
    private JumpData jumpData;
    private int jumpType;
    private String jumpValue;
    private String nickName;
    private String pic;
    private String title;
    private String userId;

    public int getDuration() {
        return duration;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Supplies the banner caption from the same title field that getTitle returns, so setTitle
     * changes the text the banner shows.
     */
    @Override
    public String getXBannerTitle() {
        return title;
    }

    /**
     * The superclass hook is typed as Object, but this always returns the pic string, possibly
     * null; setPic changes the value the banner receives as its image.
     */
    @Override
    public Object getXBannerUrl() {
        return pic;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
