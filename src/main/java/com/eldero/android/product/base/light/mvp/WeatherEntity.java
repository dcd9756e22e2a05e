/*
 * Carries one city's weather as plain strings, filled by WeatherResponseParser when xUtils returns
 * it from the weather request. LightModel treats a non-null message as a failed request and hands
 * the other results to LightPresenter.
 */
package com.eldero.android.product.base.light.mvp;

import org.xutils.http.annotation.HttpResponse;

/**
 * A city's weather (weather_new.do, read by WeatherResponseParser): today's weather, its icon name,
 * temperature, wind, PM2.5 and advice; message holds the server's error text.
 */
@HttpResponse(parser = WeatherResponseParser.class)
public class WeatherEntity {
    /**
     * Set by LightPresenter to the requested city name before the entity is shown.
     */
    private String city;
    private String weather;
    private String daypicurl;
    private String temperature;
    private String wind;
    private String PM;
    private String advice;
    /**
     * Null on success; any non-null value makes LightModel report a failure with this text instead
     * of the weather.
     */
    private String message;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getDaypicurl() {
        return daypicurl;
    }

    public void setDaypicurl(String daypicurl) {
        this.daypicurl = daypicurl;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
