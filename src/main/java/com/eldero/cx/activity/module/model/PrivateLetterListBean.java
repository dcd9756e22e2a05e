/*
 * One private-letter conversation entry: the other side's nickname and id, the room id and the
 * unread count. NotifyNewHolder hides the count when it is zero or below.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PrivateLetterListBean implements Serializable {
    private String nickName;
    private String receiverId;
    private String roomId;
    private int unreadMessageNum;

    public String getNickName() {
        return nickName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }
}
