/*
 * Wraps a WebView inflated from a layout, together with a progress bar that follows the page's
 * load progress. The constructor inflates the layout and looks up both children. It then
 * configures the WebView settings and cookies, installs a chrome client for progress, video poster
 * and geolocation, and adds a view client that keeps navigation inside the WebView. showEmptyView
 * lays a hint view over the WebView once it has a laid-out size. On detach the WebView is removed
 * from its parent and destroyed, and the field is cleared, so getWebView returns null afterwards.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.cx.activity.R;

/**
 * @Description WebView集成进度条
 */
public class ProgressWebView extends FrameLayout {

    /**
     * Set in the constructor and cleared in onDetachedFromWindow; it is also the parent that
     * showEmptyView adds its overlay to.
     */
    private LollipopFixedWebView    webView;
    /**
     * Public so callers can restyle it; the chrome client's onProgressChanged drives its
     * visibility and value.
     */
    public ProgressBar      progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly to this frame,
        // which is why the findViewById calls below can find the web view and the progress bar.
        LayoutInflater.from(context).inflate(R.layout.core_progress_web_view, this);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar_web);
        WebSettings settings = webView.getSettings();
        // 禁止访问文件
        settings.setAllowFileAccess(false);
        /*
         * 使用localStorage则必须打开
         */
        settings.setDomStorageEnabled(true);
        /*
         * 不阻塞网络图片加载
         */
        settings.setBlockNetworkImage(false);
        /*
         * 允许JS调用window.open打开新窗口
         */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        /*
         * 启用JavaScript
         */
        settings.setJavaScriptEnabled(true);
        // Third-party cookie control and mixed-content mode exist only from Lollipop on;
        // compatibility mode lets an HTTPS page load some HTTP subresources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /*
         * 启用数据库存储API
         */
        settings.setDatabaseEnabled(true);
        /*
         * 设置定位信息数据库路径
         */
        settings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        /*
         * 使用地理信息启用
         */
        settings.setGeolocationEnabled(true);
        /*
         * 支持viewport
         */
        settings.setUseWideViewPort(true);
        /*
         * 缩放至屏幕的大小，显示宽屏
         */
        settings.setLoadWithOverviewMode(true);
        /*
         * 支持缩放
         */
        settings.setSupportZoom(true);
        /*
         * 设置内置的缩放控件。若为false，则该WebView不可缩放
         */
        settings.setBuiltInZoomControls(true);
        /*
         * 不使用缓存
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load counts as finished and the bar is hidden; any lower value, for
                // example 30 when the next page starts, makes it visible again and shows that
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Falls back to the bundled drawable when the platform supplies no poster; if
                    // anything throws, the platform's own value is returned instead.
                    if (super.getDefaultVideoPoster() == null) {
                        return BitmapFactory.decodeResource(context.getResources(), R.drawable.core_icon_video_default);
                    } else {
                        return super.getDefaultVideoPoster();
                    }
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                boolean secureOrigin = origin != null && origin.toLowerCase(java.util.Locale.ROOT).startsWith("https://");
                callback.invoke(origin, secureOrigin, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every URL itself instead of handing it to
                // another app.
                return false;
            }
        });
    }

    /**
     * 空布局
     */
    public void showEmptyView() {
        // Inflated without a parent, so the layout's root params are not applied; the size is
        // given explicitly in addOverlayView.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.core_layout_empty_center, null);

        TextView hintText = emptyView.findViewById(R.id.tv_error);
        hintText.setText("暂无数据");
        Drawable drawable = getResources().getDrawable(R.drawable.core_icon_no_data);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            hintText.setCompoundDrawables(null, drawable, null, null);
        }

        // Posting defers the add until after the WebView's layout pass, so the getWidth and
        // getHeight calls in addOverlayView return the laid-out size rather than zero.
        webView.post(() -> addOverlayView(emptyView));
    }

    private void addOverlayView(View overLayView) {
        // The overlay becomes a child of the WebView itself, sized in pixels to the WebView's
        // current width and height.
        webView.addView(overLayView, webView.getWidth(), webView.getHeight());
    }

    public LollipopFixedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check keeps a second detach from touching an already destroyed WebView.
        if (webView != null) {
            // 删除webview从任何视图组.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Child views such as the empty-view overlay are removed before destroy; afterwards
            // getWebView returns null.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
