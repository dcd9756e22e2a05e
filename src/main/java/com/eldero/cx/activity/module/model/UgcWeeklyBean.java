/*
 * One user entry with a user id, nickname and face string, all read-only after deserialization.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UgcWeeklyBean implements Serializable {
    private String face;
    private String nickName;
    private String userId;

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
