package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * With the status bar made transparent over the light pages, its icons are drawn dark so they stay
 * readable.
 */
public class TranslucencyUtils {

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
