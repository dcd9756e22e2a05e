/*
 * Category with id, name and an image or page url. id and name have setters, so they can be
 * changed after loading, but url cannot.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class TakeawayCategory implements Serializable {
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
