/*
 * Read-only member address: id, name, mobile, address path and detail, lat and lon, and a boolean
 * default flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallMemberAddress implements Serializable {
    private String consigneeAddressPath;
    private String detail;
    private String id;
    /**
     * lat and lon are Strings, unlike the doubles in JsonMapBean, so map code must parse them and
     * handle null or malformed text.
     */
    private String lat;
    private String lon;
    private String mobile;
    private String name;
    private boolean isDefault;

    public String getConsigneeAddressPath() {
        return consigneeAddressPath;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
