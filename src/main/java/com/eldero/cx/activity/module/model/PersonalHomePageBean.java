/*
 * A user's profile header: face image, nickname, room id, article and praise totals as strings,
 * and a fan count and follow flag as ints.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PersonalHomePageBean implements Serializable {
    private String face;
    /**
     * fansNum and focusSign are the only fields with setters, and they are not linked, so changing
     * the follow flag leaves the fan count as it was.
     */
    private int fansNum;
    private int focusSign;
    private String nickName;
    private String roomId;
    private String totalArticleNum;
    private String totalPraiseNum;

    public String getFace() {
        return face;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFocusSign() {
        return focusSign;
    }

    public void setFocusSign(int focusSign) {
        this.focusSign = focusSign;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTotalArticleNum() {
        return totalArticleNum;
    }

    public String getTotalPraiseNum() {
        return totalPraiseNum;
    }
}
