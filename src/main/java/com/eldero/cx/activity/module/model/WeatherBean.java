/*
 * Serializable weather summary: an icon, a current temperature, a high, a low and a description,
 * all as strings, plus a service id and a jump value used to open a related page.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class WeatherBean implements Serializable{
    private String icon;
    private String jumpValue;
    private String serviceId;
    /**
     * Temperatures are kept as strings, so the class does no parsing or unit conversion.
     */
    private String temp;
    private String tmpMax;
    private String tmpMin;
    private String weather;

    public String getIcon() {
        return icon;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTemp() {
        return temp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * tmpMax, tmpMin and weather have getters only in this class, so nothing here ever sets them.
     */
    public String getTmpMax() {
        return tmpMax;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public String getWeather() {
        return weather;
    }
}
