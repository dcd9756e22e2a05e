/*
 * Holds the settings for one Tesseract instance as a fluent builder. Each setter stores one value
 * and returns the same object so calls can be chained, and the matching getters read the values
 * back. Fields that are never set keep the defaults declared below, and the page name and
 * stick-top listener stay null until set.
 */
package com.alibaba.android.tesseract.core.instance;

import android.graphics.Color;

public class TesseractInstanceConfig {

    private boolean mGzip = false;

    private boolean mRequestNeedLogin = false;

    private boolean mUseRenderErrorAlert = false;

    private int componentDebugMark = 0;

    /**
     * Defaults to opaque white, and backgroundColor overrides it with any packed ARGB int.
     */
    private int mBgColor = Color.parseColor("#ffffff");

    /**
     * Height used for the stick-top behaviour; it is 64 unless setStickTopVisibleHeight is called,
     * and no range check is applied.
     */
    private float stickTopVisibleHeight = 64f;
    private StickTopVisibilityListener stickTopVisibilityListener;

    private String mPageName;

    public TesseractInstanceConfig pageName(String pageName) {
        mPageName = pageName;
        return this;
    }

    public TesseractInstanceConfig backgroundColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    public int getBackgroundColor() {
        return mBgColor;
    }

    public String getPageName() {
        return mPageName;
    }

    public TesseractInstanceConfig gzip(boolean gzip) {
        mGzip = gzip;
        return this;
    }

    public TesseractInstanceConfig requestNeedLogin(boolean needLogin) {
        mRequestNeedLogin = needLogin;
        return this;
    }

    public boolean isRequestNeedLogin() {
        return mRequestNeedLogin;
    }

    public boolean getGzip() {
        return mGzip;
    }

    public TesseractInstanceConfig useRenderErrorAlert(boolean useRenderErrorAlert) {
        mUseRenderErrorAlert = useRenderErrorAlert;
        return this;
    }

    public boolean isUseRenderErrorAlert() {
        return mUseRenderErrorAlert;
    }

    public int getComponentDebugMark() {
        return componentDebugMark;
    }

    public TesseractInstanceConfig setComponentDebugMark(int componentDebugMark) {
        this.componentDebugMark = componentDebugMark;
        return this;
    }

    public TesseractInstanceConfig setStickTopVisibleHeight(float height) {
        this.stickTopVisibleHeight = height;
        return this;
    }

    public float getStickTopVisibleHeight() {
        return this.stickTopVisibleHeight;
    }

    /**
     * Callback for stick-top visibility changes: onVisible carries the new state and onReset
     * signals a reset. A config holds at most one listener, so setting another replaces it.
     */
    public interface StickTopVisibilityListener {
        void onVisible(boolean visible);

        void onReset();
    }

    public TesseractInstanceConfig setStickTopVisibilityListener(StickTopVisibilityListener listener) {
        this.stickTopVisibilityListener = listener;
        return this;
    }

    public StickTopVisibilityListener getStickTopVisibilityListener() {
        return this.stickTopVisibilityListener;
    }
}
