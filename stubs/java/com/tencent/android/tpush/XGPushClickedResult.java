/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves. A device
 * without the push service: registration stays pending (no callback comes). The receiver base
 * dispatches the broadcasts that the push service would send (ACTION_FEEDBACK with the extras below).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    public static final long NOTIFACTION_DELETED_TYPE = 2L;
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
