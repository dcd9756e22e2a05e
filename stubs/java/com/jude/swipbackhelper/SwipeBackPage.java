package com.jude.swipbackhelper;

import android.app.Activity;

/**
 * Stand-in for SwipeBackHelper's page (see SwipeBackHelper): keeps the swipe-back settings.
 */
public class SwipeBackPage {

    private final Activity activity;
    private boolean enable = true;
    private boolean disallowIntercept;
    private float sensitivity = 0.5f;
    private float edgePercent = 0.1f;
    private int scrimColor;
    private boolean relateEnable;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * The value is only stored. In SwipeBackHelper it turns on or off the edge swipe that closes
     * the activity.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        this.disallowIntercept = disallow;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float edgePercent) {
        this.edgePercent = edgePercent;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        this.scrimColor = color;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.relateEnable = enable;
        return this;
    }
}
