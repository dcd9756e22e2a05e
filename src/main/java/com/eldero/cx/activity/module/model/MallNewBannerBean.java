/*
 * Banner with a keyId, picture, title, int type and url. Only picUrl has a setter, so the image
 * can be swapped while the rest stay read-only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallNewBannerBean implements Serializable {
    private String keyId;
    private String picUrl;
    private String title;
    private int type;
    private String url;

    public String getKeyId() {
        return keyId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
