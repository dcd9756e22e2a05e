/*
 * Serializable record for one service entry, holding an id, title, link url, an about text, an
 * icon, flags and the details needed to open an external applet (app id, path and type). The only
 * constructor fills the identity, link and applet fields. The about, icon, isGood and type fields
 * start at their Java defaults and are set afterwards through setters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ServiceBaseBean implements Serializable{
    /**
     * Fixed at 1, so serialized forms stay compatible as long as the fields keep the same shape.
     */
    private static final long serialVersionUID = 1L;
    private String about;
    private String icon;
    private String id;
    private int isGood;
    private String title;
    private String url;
    private int type;
    private int needRealName; //是否需要登录和认证
    /**
     * Stored and returned as a plain int, and nothing in this class reads it, so its meaning is up
     * to the callers.
     */
    private int appletsSign;
    private String wxAppId;
    private String path;
    private int wxType;

    /**
     * There is no no-arg constructor, so every instance starts with these eight values; about and
     * icon start as null, and isGood and type start as 0.
     */
    public ServiceBaseBean(String id, String title, String url,int needRealName,int appletsSign, String wxAppId, String path, int wxType) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.needRealName = needRealName;
        this.appletsSign = appletsSign;
        this.wxAppId = wxAppId;
        this.path = path;
        this.wxType = wxType;
    }

    public String getAbout() {
        return about;
    }

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsGood() {
        return isGood;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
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

    public String getWxAppId() {
        return wxAppId;
    }

    public int getWxType() {
        return wxType;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setWxType(int wxType) {
        this.wxType = wxType;
    }
}
