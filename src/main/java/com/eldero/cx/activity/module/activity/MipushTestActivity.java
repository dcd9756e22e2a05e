/*
 * Handles a tapped push notification: it parses the message JSON, records the click, opens the
 * target screen if one can be built, and then closes itself.
 */
package com.eldero.cx.activity.module.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.module.model.UmengPushBean;
import com.umeng.message.UmengNotifyClickActivity;

import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.IntentUtils;

public class MipushTestActivity extends UmengNotifyClickActivity {
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The JSON payload is read from the "body" extra and parsed into UmengPushBean.
        String body = intent.getStringExtra("body");

        Gson gson = new Gson();
        UmengPushBean entity = gson.fromJson(body, UmengPushBean.class);
        UMessageCustom msgCustom = entity.getExtra();
        AnalyticsUtils.recordPushClick(msgCustom.getJumpValue(), entity.getBody().getTitle());
        // A null intent means no screen is opened; the activity still finishes either way.
        Intent mIntent = IntentUtils.buildPushIntent(this, msgCustom);
        if (mIntent != null) {
            startActivity(mIntent);
        }
        finish();
    }
}
