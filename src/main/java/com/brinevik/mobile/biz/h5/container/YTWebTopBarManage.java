package com.brinevik.mobile.biz.h5.container;

import android.app.Activity;
import android.view.View;

import com.brinevik.mobile.h5core.jsbridge.WVJBResponseCallback;

/** The container's top bar: the page's title and the JS function that the page put on the back button. */
public class YTWebTopBarManage {
    private final Activity activity;
    private final View topBarView;
    private String leftJsFunc = "";
    private String leftJsIcon = "";
    private WVJBResponseCallback responseCallback;

    public YTWebTopBarManage(Activity activity, View topBarView) {
        this.activity = activity;
        this.topBarView = topBarView;
    }

    public View getTopBarView() {
        return topBarView;
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    public String getLeftJsIcon() {
        return leftJsIcon;
    }

    public String getLeftJsFunc() {
        return leftJsFunc;
    }

    public WVJBResponseCallback getResponseCallback() {
        return responseCallback;
    }

    /** The page's back function (empty: back closes the screen) and the callback that calls it. */
    public void setLeftJsFunc(String leftJsFunc, String leftJsIcon, WVJBResponseCallback responseCallback) {
        this.leftJsFunc = leftJsFunc == null ? "" : leftJsFunc;
        this.leftJsIcon = leftJsIcon == null ? "" : leftJsIcon;
        this.responseCallback = responseCallback;
    }

    /** The back button of the top bar (the bar itself here): shown or not, its click. */
    public void setLeftImg(boolean show, String icon, View.OnClickListener listener) {
        leftJsIcon = icon == null ? "" : icon;
        topBarView.setOnClickListener(show ? listener : null);
    }
}
