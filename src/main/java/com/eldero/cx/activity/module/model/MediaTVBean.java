/*
 * Groups a banner value and three URL strings into one Serializable object whose accessors store
 * and return each value unchanged.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MediaTVBean implements Serializable {

    public static final long serialVersionUID = 1L;

    public String bannerUrl;
    /**
     * banner is a separate String alongside bannerUrl; neither is derived from the other, so each
     * must be set on its own.
     */
    public String banner;
    public String broadcastUrl;
    public String newspaperUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBanner() {
        return banner;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public String getNewspaperUrl() {
        return newspaperUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public void setNewspaperUrl(String newspaperUrl) {
        this.newspaperUrl = newspaperUrl;
    }
}
