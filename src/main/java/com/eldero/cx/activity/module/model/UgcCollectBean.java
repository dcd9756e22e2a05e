/*
 * One collected item reduced to id, title and icon, all strings with only getters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UgcCollectBean implements Serializable {
    private String icon;
    private String id;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
