/*
 * Mutable carrier for the values sent when reporting a liveness result: token, ID name, ID card
 * number, encoded picture, request type and ticket id. The recognition service fills it from the
 * init parameters, the ticket and the captured bitmap, then hands it to the notify API.
 */
package com.alibaba.gov.android.face.service.ctid;

public class CtidNotifyAuthResultParam {

    public String mToken;

    public String mIdName;

    public String mIdCard;

    public String mPicData;

    /**
     * Starts as "2"; setReqType can replace it before the object is sent.
     */
    public String mReqType = "2";

    public String mTicketId;


    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String idCard) {
        this.mIdCard = idCard;
    }

    public String getIdName() {
        return mIdName;
    }

    public void setIdName(String idName) {
        this.mIdName = idName;
    }

    public String getPicData() {
        return mPicData;
    }

    public void setPicData(String picData) {
        this.mPicData = picData;
    }

    public String getReqType() {
        return mReqType;
    }

    public void setReqType(String reqType) {
        this.mReqType = reqType;
    }

    public String getTicketId() {
        return mTicketId;
    }

    public void setTicketId(String ticketId) {
        this.mTicketId = ticketId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
