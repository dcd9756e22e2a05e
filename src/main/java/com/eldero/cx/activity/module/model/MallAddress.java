/*
 * Read-only shipping address: receiver, mobile, province, city, district and detail, an int id and
 * an isDefault flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallAddress implements Serializable {
    private String city;
    private String detail;
    private String district;
    private int id;
    /**
     * isDefault is an int here, while MallMemberAddress uses a boolean of the same name, so code
     * moving data between the two must convert it.
     */
    private int isDefault;
    private String mobile;
    private String province;
    private String receiver;

    public String getCity() {
        return city;
    }

    public String getDetail() {
        return detail;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiver() {
        return receiver;
    }
}
