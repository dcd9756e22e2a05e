/*
 * Read-only description of one content entry in a module: identifiers, display text and images, a
 * link, url and path, and several int flags. Getters return the fields unchanged and there are no
 * setters, so an instance built with new keeps null Strings and zero numbers.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FriendModuleContentList implements Serializable {
    /**
     * appletsSign, essencesSign, hotTopicSign, recommendSign, needRealName, pushType and
     * contentType are ints whose values are not defined here; a missing value reads as 0.
     */
    private int appletsSign;
    private String avatar;
    /**
     * channelId is a long, unlike the String id, so when absent it reads 0 rather than null.
     */
    private long channelId;
    private int contentType;
    private int essencesSign;
    private int hotTopicSign;
    private String icon;
    private String id;
    private String link;
    private int needRealName;
    private String path;
    private int pushType;
    private int recommendSign;
    private String serviceId;
    private String title;
    private String url;
    private String userName;

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getChannelId() {
        return channelId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getEssencesSign() {
        return essencesSign;
    }

    public int getHotTopicSign() {
        return hotTopicSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public int getPushType() {
        return pushType;
    }

    public int getRecommendSign() {
        return recommendSign;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }
}
