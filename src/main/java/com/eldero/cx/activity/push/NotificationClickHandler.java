package com.eldero.cx.activity.push;

import android.content.Context;
import android.content.Intent;

import com.eldero.cx.activity.SplashActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Opens the app from a tapped push notification: the message's custom JSON goes to SplashActivity
 * as its "payload" extra, which SplashActivity parses into the jump target.
 */
public class NotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("payload", msg.custom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        launchApp(context, msg);
    }
}
