package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallBannerBean implements Serializable {
    private String id;
    private String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
