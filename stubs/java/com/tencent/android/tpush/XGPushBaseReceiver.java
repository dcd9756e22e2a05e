/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves. A device
 * without the push service: registration stays pending (no callback comes). The receiver base
 * dispatches the broadcasts that the push service would send (ACTION_FEEDBACK with the extras below).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    /** Extra "type": one of the TYPE_ values; "actionType", "title", "content", "customContent", "errorCode". */
    public static final int TYPE_CLICKED = 1, TYPE_SHOWED = 2, TYPE_TEXT = 3, TYPE_UNREGISTER = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String custom = intent.getStringExtra("customContent");
        switch (intent.getIntExtra("type", 0)) {
            case TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("actionType", 0), custom));
                break;
            case TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(custom));
                break;
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"), intent.getStringExtra("content"), custom));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, intent.getIntExtra("errorCode", 0));
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
