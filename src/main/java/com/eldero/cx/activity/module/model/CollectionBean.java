package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class CollectionBean implements Serializable {
    private String body;
    private String id;
    private String nickName;
    private String pubTime;
    private String title;
    private boolean select;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
