/*
 * Serializable bean for the logged-in user, with plain getters and setters that check nothing.
 * Fields hold null, or 0 for userType, until they are set. extInfo carries any further fields as a
 * JSONObject.
 */
package com.alibaba.gov.android.api.account;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The logged-in user: session token, ids, account type (1 person, 2 legal person, 4 other) and
 * real-name level.
 */
public class UserInfo implements Serializable {
    private String token;
    private String userId;
    private String psid;
    /**
     * An instance never given a type holds 0, which is none of the codes listed above.
     */
    private int userType;
    private String authLevel;
    private JSONObject extInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public JSONObject getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }
}
