/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class BarUtils {

    public static int getStatusBarHeight() {
        android.content.res.Resources r = UtilsInit.getContext().getResources();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? r.getDimensionPixelSize(id) : 0;
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Dark (true) or light status bar icons. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarModeByMIUI(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setStatusBarModeByFlyme(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }
}
