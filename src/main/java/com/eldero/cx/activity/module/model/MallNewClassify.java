/*
 * Classification entry: category name, desc and description, id, keyWord, name and url.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallNewClassify implements Serializable {
    private String categoryName;
    /**
     * desc and description are separate fields, and neither getter falls back to the other when
     * one is null.
     */
    private String desc;
    private String description;
    private String id;
    private String keyWord;
    private String name;
    private String url;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * id and name are the only settable fields, so an entry built by hand from these two keeps
     * every other field null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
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
