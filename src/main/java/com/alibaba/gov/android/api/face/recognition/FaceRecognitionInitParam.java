/*
 * Holds the inputs for one face verification call as plain mutable fields with getters and
 * setters, and IFaceRecognitionService.verify takes an instance of it. No field is validated or
 * defaulted, so each getter returns null until its setter has run.
 */
package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public class FaceRecognitionInitParam {

    public static final String TYPE_ID_CARD = "1";

    /**
     * 业务凭证
     */
    private String mToken;

    /**
     * 用户名
     */
    private String mName;

    /**
     * 用户身份证
     */
    private String mIdCard;

    /**
     * 额外参数
     */
    private Map<String, Object> mExtraParam;

    /**
     * 证件类型
     */
    private String mIdType;

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String mIdCard) {
        this.mIdCard = mIdCard;
    }

    public Map<String, Object> getExtraParam() {
        return mExtraParam;
    }

    /**
     * Stores the caller's map reference itself, so later changes the caller makes to that map show
     * through getExtraParam.
     */
    public void setExtraParam(Map<String, Object> mExtraParam) {
        this.mExtraParam = mExtraParam;
    }

    public String getIdType() {
        return this.mIdType;
    }

    public void setIdType(String idType) {
        this.mIdType = idType;
    }
}
