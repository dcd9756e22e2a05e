/*
 * Customizes share content per platform; onShare only logs a line and leaves paramsToShare
 * unchanged.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareContentCallback implements ShareContentCustomizeCallback {
    final MyBaoliaoListAdapter adapter;

    ShareContentCallback(MyBaoliaoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        Log.i("dev", "onShare loading...");
    }
}
