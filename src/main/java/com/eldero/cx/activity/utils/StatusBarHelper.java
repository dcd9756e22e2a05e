package com.eldero.cx.activity.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar of a page, through ImmersionBar: dark or light text on it.
 */
public class StatusBarHelper {

    private final Activity activity;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper setDarkFont(boolean dark) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init();
        return this;
    }
}
