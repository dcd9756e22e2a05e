/*
 * Topic record with text, counts, images and a share URL. Every field is read-only except
 * isSelect, whose setter lets a list mark topics as chosen without rebuilding them. count and read
 * are Strings and need parsing before any math.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FriendTopic implements Serializable {
    private String body;
    private String count;
    private String icon;
    private String id;
    private int isSelect;
    private String logo;
    private String read;
    private String shareUrl;
    private String title;

    public String getBody() {
        return body;
    }

    public String getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * Stores any int. Nothing here limits the flag to particular values or clears the flag on
     * other topics, so single-choice behaviour is up to the caller.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getLogo() {
        return logo;
    }

    public String getRead() {
        return read;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }
}
