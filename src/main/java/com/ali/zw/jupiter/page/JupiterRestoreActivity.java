/*
 * A short-lived activity that starts a mini-app again from an intent carrying an appId and an
 * optional startParams bundle, then finishes once it is no longer visible.
 */
package com.ali.zw.jupiter.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class JupiterRestoreActivity extends Activity {
    private static final String TAG = "JupiterRestoreActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the runtime proxies before any runtime call below.
        RVInitializer.setupProxy(this);

        Intent intent = getIntent();
        // Sets the class loader so that parcelable values inside the extras can be unmarshalled.
        intent.setExtrasClassLoader(JupiterRestoreActivity.class.getClassLoader());
        String appId = intent.getStringExtra("appId");
        Bundle startParams = intent.getBundleExtra("startParams");

        RVLogger.d(TAG, "onCreate restore appId: " + appId);

        // With a missing or empty appId nothing is started, and the activity just waits to be
        // stopped.
        if (!TextUtils.isEmpty(appId)) {
            if (startParams == null) {
                startParams = new Bundle();
            }
            startParams.putBoolean("closeAllActivityAnimation", true);
            // The start params are created if absent and flagged to close all activity animations
            // before the launch.
            RVMain.startApp(Jupiter.getGlobalApplication(), "20000067", startParams, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes as soon as it stops being visible, for example once the launched app covers it.
        finish();
    }
}
