/*
 * A WebView whose every constructor first passes the given Context through wrapContext. On API
 * levels 21 and 22, the WebView is therefore built on a context created from an empty
 * Configuration. On every other level the caller's context is used unchanged.
 */
package com.eldero.cx.activity.weights;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView设置代码
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    /**
     * 在 Android 5.0~5.1 上使用默认配置创建新的 Context
     */
    public static Context wrapContext(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // The range is LOLLIPOP inclusive to M exclusive, so only API 21 and 22 get the new
        // context.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP && sdkVersion < Build.VERSION_CODES.M)
        {
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
