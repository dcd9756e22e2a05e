/*
 * A user's profile: ids, nickname, avatar, phone numbers, signature, sex, real-name data, points
 * and a list of ThemeLabel services. Eight fields have setters (avatar, deviceToken, nickName,
 * token, personalSignature, serviceList, sex and authSign), so only those can change after
 * loading. toString turns the whole object into JSON with Gson, and that text is what gets stored
 * and read back.
 */
package com.eldero.cx.activity.module.model;

import com.google.gson.Gson;

import java.util.List;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {
    private int authSign;
    private String avatar;
    private String deviceToken;
    private String nickName;
    private String phone;
    private String realNameUrl;
    private String token;
    private String userId;
    private String personalSignature;
    private String realPhone;
    /**
     * The nested ThemeLabel objects are written into toString's JSON too, so a longer list makes
     * the stored text longer.
     */
    private List<ThemeLabel> serviceList;
    /**
     * Has a setter but no getter in this class; its value still reaches the JSON that toString
     * writes.
     */
    private int sex;
    private String name;
    private String cardNo;
    private String openId;
    private int point;

    public int getAuthSign() {
        return authSign;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealNameUrl() {
        return realNameUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public List<ThemeLabel> getServiceList() {
        return serviceList;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setServiceList(List<ThemeLabel> serviceList) {
        this.serviceList = serviceList;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setAuthSign(int authSign) {
        this.authSign = authSign;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPoint() {
        return point;
    }

    /**
     * The user as JSON: UserConfig stores this text and reads it back with Gson.
     */
    @Override
    public String toString() {
        // A new Gson with default settings is built on each call. It leaves out null fields but
        // always writes the int fields, so sex, authSign and point appear even at 0. Reading the
        // text back with Gson restores the same values, the nested ThemeLabel list included.
        return new Gson().toJson(this);
    }
}
