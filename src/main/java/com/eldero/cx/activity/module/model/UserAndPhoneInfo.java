/*
 * Write-only report of the device and user: app version, device brand, model, system version and
 * language, network and phone type, a device token, a session token and whether the agreement was
 * accepted. It has setters and no getters, so the values leave the object only through
 * serialization or reflection.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UserAndPhoneInfo implements Serializable {
    /**
     * Defaults to false, so an instance whose setter was never called reports no consent.
     */
    private boolean consentAgreement;
    private String currentVersion;
    private String deviceBrand;
    private String deviceToken;
    private String networkType;
    private String phoneType;
    private String systemLanguage;
    private String systemModel;
    private String systemVersion;
    /**
     * token and deviceToken are separate fields; setting one does not touch the other.
     */
    private String token;

    public void setConsentAgreement(boolean consentAgreement) {
        this.consentAgreement = consentAgreement;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
