/*
 * Describes one page entry by icon, title, subtitle and URL, all read-only strings that stay null
 * unless filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PageConfig implements Serializable {
    private String icon;
    private String subTitle;
    private String title;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
