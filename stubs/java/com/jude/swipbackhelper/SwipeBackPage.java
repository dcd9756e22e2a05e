package com.jude.swipbackhelper;

import android.app.Activity;

/**
 * Stand-in for SwipeBackHelper's page (see SwipeBackHelper): keeps the swipe-back switch.
 */
public class SwipeBackPage {

    private final Activity activity;
    private boolean enable = true;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
