/*
 * One search hit: id, title and link, int codes for its content type and search type, and a
 * needRealName flag. It also holds appletsSign, userName and path. These line up with the seven
 * arguments of ThemeLabel's constructor, with link standing where ThemeLabel has url.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class SearchNewsBean implements Serializable {
    private int contentType;
    private String id;
    private String link;
    private int needRealName;
    private int searchType;
    private String title;
    private int appletsSign;
    private String userName;
    private String path;

    public int getContentType() {
        return contentType;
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

    public int getSearchType() {
        return searchType;
    }

    public String getTitle() {
        return title;
    }

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
