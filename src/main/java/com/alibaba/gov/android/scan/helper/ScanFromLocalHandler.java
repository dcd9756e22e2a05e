/*
 * Forwards msg.obj as text to the scan helper, where a null becomes the string "null", then
 * finishes the context, which must be an Activity or the cast throws.
 */
package com.alibaba.gov.android.scan.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ScanFromLocalHandler extends Handler {

    private Context mContext;

    public ScanFromLocalHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ZWScanCodeHelper.notifyScanCodeResult(mContext, String.valueOf(msg.obj));
        ((Activity) mContext).finish();
    }

}
