/*
 * Summary row for one store conversation: store id, name and picture, the last message and its
 * time, and an unread count.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallShopNotify implements Serializable {
    private String lastMessage;
    private String lastTalkTime;
    private String storeName;
    private String storePic;
    /**
     * Reads 0 when unset, which looks the same as a conversation with nothing unread.
     */
    private int unReadNum;
    private String storeId;

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastTalkTime() {
        return lastTalkTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePic() {
        return storePic;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getStoreId() {
        return storeId;
    }
}
