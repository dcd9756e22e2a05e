/*
 * Immutable location result built in one constructor call: an error code and text, coordinates, an
 * address and province, city and district names. Getters exist only for the place names and
 * coordinates.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class H5Location implements Serializable {
    private int errorCode;
    private String errorInfo;
    private String address;
    private String city;
    private String district;
    private double latitude;
    private double longitude;
    private String provence;

    /**
     * Longitude comes before latitude here, the reverse of the field order. Swapping them still
     * compiles but gives wrong coordinates; for example, new H5Location(0, null, 116.4, 39.9, ...)
     * sets longitude 116.4 and latitude 39.9.
     */
    public H5Location(int errorCode, String errorInfo, double longitude, double latitude, String address, String provence, String city, String district) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.provence = provence;
        this.city = city;
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvence() {
        return provence;
    }
}
