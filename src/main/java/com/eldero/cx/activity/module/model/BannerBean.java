package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
    private String contentType;
    private String contentTypeData;
    private String contentTypeId;
    private String id;
    private String litpic;
    private List<String> picList;
    private String title;

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeData() {
        return contentTypeData;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getId() {
        return id;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getTitle() {
        return title;
    }
}
