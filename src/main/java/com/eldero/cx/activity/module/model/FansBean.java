/*
 * Serializable entry of a fans list: id, nickname, face picture, creation time and focusSign.
 * focusSign alone has a setter, so a change in follow state can update the row in place.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FansBean implements Serializable {
    private String createDatetime;
    private String face;
    private int focusSign;
    private String id;
    private String nickName;

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getFace() {
        return face;
    }

    public int getFocusSign() {
        return focusSign;
    }

    public void setFocusSign(int focusSign) {
        this.focusSign = focusSign;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}
