package com.brinevik.mobile.ytui.utils;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

public class NormalImBarTopChange {
    /** Moves a screen's top bar below the status bar when the screen is laid under it. */
    public static void changNormalTopView(Activity activity, View topView) {
        ImmersionBar.setTitleBar(activity, topView);
    }
}
