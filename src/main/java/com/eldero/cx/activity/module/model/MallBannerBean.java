/*
 * Banner entry: an image, an int action, and the category id and name, item id and url that go
 * with that action.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallBannerBean implements Serializable {
    private String id;
    private String imageUrl;
    private int action;
    private String actionCatId;
    private String actionCatName;
    private String actionItemId;
    private String actionUrl;

    /**
     * id and imageUrl are the only fields with setters, so a banner built by hand holds just these
     * two, with action reading 0 and the other action fields null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAction() {
        return action;
    }

    public String getActionCatId() {
        return actionCatId;
    }

    public String getActionCatName() {
        return actionCatName;
    }

    public String getActionItemId() {
        return actionItemId;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
