/*
 * Chat message with the same sender, text, file and type fields as MallServiceChatBean but no
 * goods reference. Its time field is named createTime instead of createdTime, so values do not
 * carry across between the two classes by field name.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallServiceMessage implements Serializable {
    private String createTime;
    private String fileUrl;
    private int sendType;
    private String sendUserAvatar;
    private String sendUserName;
    private String text;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
