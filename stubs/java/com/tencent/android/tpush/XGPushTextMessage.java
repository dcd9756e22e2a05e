/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves. A device
 * without the push service: registration stays pending (no callback comes). The receiver base
 * dispatches the broadcasts that the push service would send (ACTION_FEEDBACK with the extras below).
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title, content, customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
