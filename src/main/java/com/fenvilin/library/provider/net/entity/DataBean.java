/*
 * Serializable record of six strings and a success flag with plain getters and setters; it has no
 * toString of its own, so printing it gives the default Object form.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class DataBean implements Serializable {

    public String timeStamp;

    public String randomNumber;

    /**
     * A primitive boolean, so it reads false when never set; unlike CodePassState there is no null
     * case to handle.
     */
    public boolean success;

    /**
     * errorDesc is only stored and never linked to success here; callers decide whether to read it
     * when success is false.
     */
    public String errorDesc;

    public String businessSerialNumber;

    public String customerNumber;

    public String appName;

    public String getAppName() {
        return appName;
    }

    public String getBusinessSerialNumber() {
        return businessSerialNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Uses the isX accessor form for a boolean property rather than getX.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBusinessSerialNumber(String businessSerialNumber) {
        this.businessSerialNumber = businessSerialNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
