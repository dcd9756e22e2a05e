package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.Intent;

import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.model.UMessageCustom;

/**
 * The page a tapped push message opens: the main screen carrying the message as its "bean"
 * extra, where MainActivity's handleCustomJump opens the target.
 */
public class IntentUtils {
    public static Intent buildPushIntent(Context context, UMessageCustom bean) {
        if (bean == null) {
            return null;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("bean", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent buildNotiIntent(Context context, UMessageCustom bean) {
        return buildPushIntent(context, bean);
    }
}
