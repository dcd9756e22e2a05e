/*
 * Shows one article for a resource id in a WebView that is built only when the content arrives.
 * The id comes from the arguments set by newInstance. The first time the fragment becomes visible,
 * the presenter requests the article and answers through showArticle or showNoDataView. initView
 * also resolves the stored font size, which onPageFinished passes to the page's doZoom script.
 * Links in the page never navigate inside the WebView; they go to a JS bridge, a download prompt
 * or an outside app.
 */
package com.eldero.android.product.base.singleinfo.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.base.article.WebViewInterfaceMethods;
import com.eldero.android.product.base.article.mvp.ArticleEntity;
import com.eldero.android.product.base.singleinfo.mvp.SingleInfoContract;
import com.eldero.android.product.base.singleinfo.mvp.SingleInfoPresenter;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ViewInject;

/**
 * describe:内容
 */

public class SingleInfoFragment extends BaseLazyFragment<SingleInfoContract.Presenter> implements SingleInfoContract.View {

    public static final String RESOURCE_ID = "RESOURCE_ID";
    private String resourceId;
    @ViewInject(R.id.webview_linearlayout)
    private LinearLayout mLinearLayout;
    private WebView webView;

    @ViewInject(R.id.nodata_tv)
    private TextView nodataTv;

    @ViewInject(R.id.content_progressbarloading)
    private ProgressBar content_progressbar;

    private String font_size = "";

    /**
     * The id travels in the arguments Bundle, so it survives fragment re-creation; initView reads
     * it back.
     */
    public static SingleInfoFragment newInstance(String resourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        SingleInfoFragment singleInfoFragment = new SingleInfoFragment();
        singleInfoFragment.setArguments(bundle);
        return singleInfoFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // This runs only on first visibility, so switching away and back does not reload the
        // article.
        presenter.requestArticle(resourceId);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is torn down here only when this fragment is not nested in a parent
        // fragment.
        if (getParentFragment() == null) {
            destoryWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getParentFragment() == null) {
            destoryWebView();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.single_info_fragment;
    }

    @Override
    protected void initView() {
        // A missing id becomes the empty string.
        resourceId = getArguments().getString(RESOURCE_ID,"");

        // Any stored value other than 0, 1 or 2 matches no case and leaves font_size empty.
        int tag = SPUtils.init().getInt("font_pos", 1);//0表示大号字体，1表示中号字体，2表示小号字体
        switch (tag) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The WebView is created in code with the application context and added to the placeholder
        // layout. It therefore exists only after showArticle calls this method.
        webView = new WebView(UtilsInit.getContext());
        mLinearLayout.addView(webView);
        // 解决WebViewjs漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);// 让WebView使用Wide viewport
        webSettings.setLoadWithOverviewMode(true);// 让WebView载入html图片放缩到合适大小。
        webSettings.setLoadsImagesAutomatically(true);
        // With LOAD_NO_CACHE, resources referenced by the article are fetched from the network
        // each time rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);// 使webview支持使用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    new WebViewInterfaceMethods(getActivity()).getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Document and archive links, matched case-sensitively by their ending, open
                    // in another app only after the user confirms.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // 没有可处理该链接的应用
                                }
                            }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // 图片链接不做处理
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // When no app can open the link, the exception is caught and nothing
                        // happens.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                // Returning true for every URL keeps the WebView itself from ever navigating away
                // from the loaded article.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Applies the saved font size by calling doZoom, which the loaded HTML must
                // define. When font_size is empty, doZoom receives an empty string.
                webView.loadUrl("javascript:doZoom('" + font_size + "')");
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new SingleInfoPresenter();
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String articleHtml) {
        content_progressbar.setVisibility(View.GONE);
        initWebView();
        // The page loads with an empty base URL and UTF-8 encoding. initWebView must run first,
        // because webView is null until then.
        webView.loadDataWithBaseURL("", articleHtml, "text/html", "utf-8", "");
    }

    @Override
    public void showNoDataView(String message) {
        ToastUtils.showShort(message);
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    private void destoryWebView() {
        if (webView != null) {
            // The view is detached from the layout before destroy(), so it leaves the hierarchy
            // before its resources are freed.
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
