/*
 * Serializable data for one banner: title and pictures, the content-type fields, and link fields
 * such as link, path, appletsSign, userName, serviceId and needRealName. Only litpic has a setter,
 * so the picture is the one value code can change after the bean is filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
    /**
     * An int here, while AppAdBean keeps its contentType as a String.
     */
    private int contentType;
    /**
     * Kept as a string; it is not parsed into the ContentTypeData class here.
     */
    private String contentTypeData;
    private String contentTypeId;
    private String id;
    private String litpic;
    private List<String> picList;
    private String title;
    private int appletsSign;
    private String link;
    /**
     * needRealName and appletsSign are int flags kept as received; nothing here checks their
     * values.
     */
    private int needRealName;
    private String path;
    private String serviceId;
    private int type;
    private String userName;

    public int getContentType() {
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

    public int getAppletsSign() {
        return appletsSign;
    }

    public String getLink() {
        return link;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
