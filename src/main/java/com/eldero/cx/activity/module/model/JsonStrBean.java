/*
 * Read-only set of page parameters: title, description, image, link and url, two int title-bar
 * flags and zxcxInputValue. No setters exist, so an instance built with new holds only nulls and
 * zeros.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class JsonStrBean implements Serializable {
    private String desc;
    /**
     * hideTitleBar and hideTitleBarIcon are ints, not booleans; an absent value reads as 0, and
     * nothing here rejects other values.
     */
    private int hideTitleBar;
    private int hideTitleBarIcon;
    private String imgUrl;
    private String link;
    private String title;
    private String url;
    private String zxcxInputValue;

    public String getDesc() {
        return desc;
    }

    public int getHideTitleBar() {
        return hideTitleBar;
    }

    public int getHideTitleBarIcon() {
        return hideTitleBarIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getZxcxInputValue() {
        return zxcxInputValue;
    }
}
