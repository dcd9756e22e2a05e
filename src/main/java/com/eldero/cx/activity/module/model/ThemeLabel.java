/*
 * A label record with display data (title, icon, circleIcon, url, surl), flags kept as int codes,
 * timing values as strings plus one long, and the appletsSign, userName and path trio. It can be
 * built empty for deserialization, or from seven values a caller already holds. Only eight fields
 * have setters (currentTime, id, isSelect, phoneTime, start, title, type and url), so only those
 * can change after construction; the rest stay as received.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ThemeLabel implements Serializable {
    private int appletsSign;
    private String circleIcon;
    private String currentTime;
    private int extraSign;
    private String icon;
    private String id;
    /**
     * An int code rather than a boolean; setIsSelect accepts any value.
     */
    private int isSelect;
    private int isTop;
    private int needRealName;
    private String path;
    /**
     * The only long field. Nothing here relates it to currentTime or startTime, which are strings.
     */
    private long phoneTime;
    private int recommendSign;
    private int resident;
    /**
     * start is an int with a setter, unlike startTime, a string with only a getter. This class
     * does not keep the two in step.
     */
    private int start;
    private String startTime;
    private String surl;
    private String title;
    private int type;
    private String uid;
    private String url;
    private String userId;
    private String userName;
    /**
     * Has no setter, so isMore() returns false unless deserialization sets it.
     */
    private boolean more;

    /**
     * No-argument constructor, which Gson uses when present to create the object before filling it
     * from JSON; every field starts at its default.
     */
    public ThemeLabel() {
    }

    /**
     * Fills only the seven given fields, and every other field keeps its default. For example,
     * isTop and type read 0, icon reads null and isMore() returns false.
     */
    public ThemeLabel(String id, String title, String url, int needRealName, int appletsSign, String userName, String path) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.needRealName = needRealName;
        this.appletsSign = appletsSign;
        this.userName = userName;
        this.path = path;
    }

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getExtraSign() {
        return extraSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public long getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(long phoneTime) {
        this.phoneTime = phoneTime;
    }

    public int getRecommendSign() {
        return recommendSign;
    }

    public int getResident() {
        return resident;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSurl() {
        return surl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMore() {
        return more;
    }
}
