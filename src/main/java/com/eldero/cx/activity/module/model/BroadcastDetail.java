/*
 * Serializable, read-only detail of a broadcast: its banners, channel and television names, a
 * link, the current date as a string and the comment switch.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class BroadcastDetail implements Serializable {
    private List<BannerBaseBean> banners;
    private String channelTitle;
    /**
     * An int flag kept as received; this class gives its values no meaning.
     */
    private int commentSwitch;
    private String currentDate;
    private String link;
    private String televisionName;
    private String zhangxinhaoId;

    public List<BannerBaseBean> getBanners() {
        return banners;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getLink() {
        return link;
    }

    public String getTelevisionName() {
        return televisionName;
    }

    public String getZhangxinhaoId() {
        return zhangxinhaoId;
    }
}
