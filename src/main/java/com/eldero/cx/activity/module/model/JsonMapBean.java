/*
 * Read-only point with an address, plus latitude and longitude as doubles that read 0.0 rather
 * than null when absent.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class JsonMapBean implements Serializable {
    private String address;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
