/*
 * Describes one takeaway shop: its identity, address, contact details, coordinates, descriptive
 * text, certificate images, sales figure, status flags, business time entries and minimum delivery
 * price. Each field is public and mirrored by a getter and setter that only read or assign it.
 * There is no validation, and no field is computed from another. It is Serializable with a fixed
 * version id.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class TakeawayShop implements Serializable {

    /**
     * Fixed at 1L; under Java serialization, a stream that lacks a field such as minDeliveryPrice
     * still deserializes, leaving that field null.
     */
    public static final long serialVersionUID = 1L;

    public String id;
    public String address;
    public String title;
    public String description;
    public String thumbnail;
    /**
     * Longitude is held as a String while latitude is a float, so numeric use of the pair must
     * parse lng first; a longitude of 120.15 arrives here as the text 120.15.
     */
    public String lng;
    /**
     * As a float, lat keeps only about seven significant digits, so a value such as 30.274085 is
     * stored approximately.
     */
    public float lat;
    public String phone;
    public String label;
    /**
     * distance is text as supplied; the class does not compute it from lat and lng.
     */
    public String distance;
    /**
     * certificateAlbum and certificateAlbumList are set independently; neither setter splits into
     * or joins from the other, so the two can disagree.
     */
    public String certificateAlbum;
    public String timeNow;

    public int salesVolume;
    /**
     * businessStatus and recommend default to false, and their getters use the is prefix that
     * JavaBeans tools expect for boolean properties.
     */
    public boolean businessStatus;
    public boolean recommend;
    public List<String> certificateAlbumList;
    public List<TakeawayBusinessTimeList> businessTimeList;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public float getLat() {
        return lat;
    }

    public String getPhone() {
        return phone;
    }

    public String getLabel() {
        return label;
    }

    public String getDistance() {
        return distance;
    }

    public String getCertificateAlbum() {
        return certificateAlbum;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLng() {
        return lng;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public boolean isBusinessStatus() {
        return businessStatus;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public List<String> getCertificateAlbumList() {
        return certificateAlbumList;
    }

    public List<TakeawayBusinessTimeList> getBusinessTimeList() {
        return businessTimeList;
    }

    /**
     * Declared among the accessors, this field behaves like the others; the price is kept as a
     * String, so arithmetic on it needs parsing first.
     */
    public String minDeliveryPrice;

    public String getMinDeliveryPrice() {
        return minDeliveryPrice;
    }

    public void setMinDeliveryPrice(String minDeliveryPrice) {
        this.minDeliveryPrice = minDeliveryPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCertificateAlbum(String certificateAlbum) {
        this.certificateAlbum = certificateAlbum;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setBusinessStatus(boolean businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * Both list setters store the caller's reference without copying, so later changes to that
     * list appear through the matching getter.
     */
    public void setCertificateAlbumList(List<String> certificateAlbumList) {
        this.certificateAlbumList = certificateAlbumList;
    }

    public void setBusinessTimeList(List<TakeawayBusinessTimeList> businessTimeList) {
        this.businessTimeList = businessTimeList;
    }
}
