/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves. A device
 * without the push service: registration stays pending (no callback comes). The receiver base
 * dispatches the broadcasts that the push service would send (ACTION_FEEDBACK with the extras below).
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    /** No push service on this device: the registration stays pending and the callback is not called. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
    }

    /** Nothing is registered, so there is nothing to unregister and no result comes. */
    public static void unregisterPush(Context context) {
    }
}
