/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which no registry serves. A device
 * without the push service: registration stays pending (no callback comes). The receiver base
 * dispatches the broadcasts that the push service would send (ACTION_FEEDBACK with the extras below).
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
