package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallBannerBean implements Serializable {
    private int id;
    private String imageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
