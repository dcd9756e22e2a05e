/*
 * A single private message: its content, send time, the sender's id, nickname and avatar, and two
 * int codes, messageType and type, whose meanings are decided by the code that reads them. It has
 * only getters, so instances are filled by deserialization.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PrivateMessage implements Serializable {
    private String messageContent;
    private int messageType;
    private String sendTime;
    private String senderAvatar;
    private String senderNickName;
    private String senderUserId;
    private int type;

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public int getType() {
        return type;
    }
}
