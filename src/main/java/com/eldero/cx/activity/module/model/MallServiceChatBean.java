/*
 * One message in a shop service chat: sender name and avatar, creation time, text or file URL, two
 * integer kinds, and an optional goods reference given by id, name and image.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallServiceChatBean implements Serializable {
    private String createdTime;
    private String fileUrl;
    /**
     * itemId is an int here while most ids in this package are strings, so convert one side before
     * comparing.
     */
    private int itemId;
    private String itemName;
    private String mainImage;
    /**
     * sendType and type are plain ints with no codes defined in this class; both read 0 when
     * unset.
     */
    private int sendType;
    private String sendUserAvatar;
    private String sendUserName;
    private String text;
    private int type;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
