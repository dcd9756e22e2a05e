/*
 * Read-only holder for one shop listing: title, address, phone, opening-hours text, distance, a
 * thumbnail and two image lists. Every field is private with a getter and no setter, so nothing in
 * this class writes them, and unset fields stay null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallNewShop implements Serializable {
    private String address;
    private String businessHoursDesc;
    /**
     * Both list getters return the list held here, not a copy, so a caller that changes a returned
     * list changes this object.
     */
    private List<String> certificateAlbumList;
    /**
     * Distance is stored as text, not a number, so sorting or arithmetic on it needs parsing
     * first.
     */
    private String distance;
    private String id;
    private String phone;
    private List<String> picList;
    private String thumbnail;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getBusinessHoursDesc() {
        return businessHoursDesc;
    }

    public List<String> getCertificateAlbumList() {
        return certificateAlbumList;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }
}
