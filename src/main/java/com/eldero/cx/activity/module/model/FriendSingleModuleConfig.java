/*
 * One module section: a title, an int type, an isHidden flag and the list of
 * FriendModuleContentList entries it shows. getContentList returns the stored list itself, or null
 * if none was set.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class FriendSingleModuleConfig implements Serializable {
    private List<FriendModuleContentList> contentList;
    private int isHidden;
    private String title;
    private int type;

    public List<FriendModuleContentList> getContentList() {
        return contentList;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
