/*
 * Serializable holder of one app ad: its title, picture, position and isShow flag, plus the
 * content-type and jump fields as strings. With only getters and no constructor taking arguments,
 * its values come from something that writes fields directly, such as a JSON parser.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class AppAdBean implements Serializable {
    private String contentType;
    private String contentTypeData;
    private String contentTypeId;
    private String id;
    private int isShow;
    private String jumpData;
    private String jumpType;
    private String jumpValue;
    private String pic;
    private int position;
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

    public int getIsShow() {
        return isShow;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
