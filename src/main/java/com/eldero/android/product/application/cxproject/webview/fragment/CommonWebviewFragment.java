/*
 * Shows a web page inside a fragment, with an optional title bar offering back, close and refresh.
 * newInstance packs the url, title and title-bar flag into the arguments. onViewCreated then runs
 * initView, which reads them and starts loading, followed by initWebView, which sets up the
 * settings and the download, navigation and progress clients. The navigation client routes links
 * by substring or suffix: some open other activities or apps, some trigger a download prompt, some
 * are swallowed, and the rest load in place. The back and close buttons finish the hosting
 * activity when the history cannot or should not be walked back.
 */
package com.eldero.android.product.application.cxproject.webview.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewShareActivity;
import com.eldero.android.product.application.activity.WebviewActivity;

public class CommonWebviewFragment extends Fragment implements View.OnClickListener {

    private WebView webView;
    private String url;
    private String title;
    private RelativeLayout titleBar;
    private int nowProgress = 0;
    private ProgressBar top_loadBar;
    private TextView tv_title;
    /**
     * Read from the arguments; false hides the title bar entirely.
     */
    private boolean isShowTitleBar = false;
    /**
     * These substrings route links in shouldOverrideUrlLoading: news.php goes to
     * MyWebviewShareActivity, and mid= or nid= go to WebviewActivity.
     */
    public static final String URL_CONTAINS_ZHINGXINGHAO = "nid=";
    public static final String URL_CONTAINS_ZHINGXINGHAO_M = "mid=";
    public static final String URL_CONTAINS_ZHINGXINGHAO_NEW = "news.php";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_webview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initWebView();
    }


  /**
   * Shortcut with an empty title and no title bar.
   */
  public static CommonWebviewFragment newInstance(String url) {
        return newInstance(url,"",false);
    }

    /**
     * The bundle keys here must match the ones initView reads: url, title and isshowtitlebar.
     */
    public static CommonWebviewFragment newInstance(String url,String title,boolean isShowTitileBar) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title",title);
        bundle.putBoolean("isshowtitlebar",isShowTitileBar);
        CommonWebviewFragment commonWebviewFragment = new CommonWebviewFragment();
        commonWebviewFragment.setArguments(bundle);
        return commonWebviewFragment;
    }

    public void initView(View view) {
        // Requires arguments set through newInstance; without them getArguments returns null and
        // the next line throws.
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        title = arguments.getString("title");
        isShowTitleBar = arguments.getBoolean("isshowtitlebar");
        webView = view.findViewById(R.id.webview);
        top_loadBar = view.findViewById(R.id.top_load_bar);
        titleBar = view.findViewById(R.id.rl_title_bar);
        tv_title = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.top_back_rl).setOnClickListener(this);
        view.findViewById(R.id.top_close_r1).setOnClickListener(this);
        view.findViewById(R.id.top_refresh_r1).setOnClickListener(this);
        // A null or empty URL loads nothing and only shows an error toast, and the title bar keeps
        // its layout visibility.
        if (url != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            if (isShowTitleBar) {
                titleBar.setVisibility(View.VISIBLE);
                if (title != null && !TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                } else {
                    // With no title given, whatever title the WebView reports at this moment is
                    // shown.
                    tv_title.setText(webView.getTitle());
                }

            } else {
                titleBar.setVisibility(View.GONE);
            }


        } else {
            ToastUtils.showShort("页面访问出错！");
        }

    }


    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.getUserAgentString();
        webSettings.setUserAgentString(webSettings.getUserAgentString() );
        // A wide viewport with overview mode lays the page out at its own width, zoomed out to
        // fit. Pinch zoom is allowed, while the on-screen zoom buttons are hidden below.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(17);
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript is needed by page scripts and by the bridge call in getWebViewPicLoad.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setDomStorageEnabled(true);
        webView.setLongClickable(true);

        // A download started by the page is handed to the system as a view intent on its URL
        // instead of being fetched by the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }


            // Returning true stops the WebView from loading the URL. The checks run in order and
            // the first match wins, so a URL containing both news.php and nid= opens the share
            // activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                //跳转方式
                if (url != null && url.contains(URL_CONTAINS_ZHINGXINGHAO_NEW)) {
                    MyWebviewShareActivity.intentActivity(getActivity(), url, "", "", "");
                    return true;

                } else if (url != null && url.contains(URL_CONTAINS_ZHINGXINGHAO_M) || url.contains(URL_CONTAINS_ZHINGXINGHAO)) {
                    WebviewActivity.intentActivity(getActivity(), url, "", "", "");
                    return true;

                } else if (url.contains("main.php")) {
                    // Links containing main.php are consumed and nothing opens.
                    return true;

                } else if (url.contains("alipays:")) {
                    try {

                        // The link is parsed as an intent URI, marked browsable, and has its
                        // component and selector cleared, so it resolves only through intent
                        // filters. A parse or start failure is logged, and the URL is still
                        // consumed.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")|| url.endsWith(".rar")|| url.endsWith(".zip")) {
                    new AlertDialog.Builder(getActivity()).setTitle("是否下载此附件？")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            //用意图实现跳转
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(intent);
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                    // The WebView does not load the URL; the dialog decides whether to open it.
                    return true;
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // Links ending in jpg or png are swallowed and not shown.
                    return true;
                } else if (url.endsWith("/back")) {
                    // A URL ending in /back lets the page close the hosting activity.
                    getActivity().finish();
                    return true;
                }

                // Every other URL gets the default handling and loads in this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_back_rl:

                // With history, back walks one page back, unless the current URL contains
                // goback=1, in which case it closes the activity. With no history the activity
                // finishes.
                if (webView.canGoBack()) {
                    String url = webView.getUrl();
                    if (url.contains("goback=1")) {
                        getActivity().finish();
                    } else {
                        webView.goBack();
                    }

                } else {
                    getActivity().finish();
                }


                break;
            case R.id.top_close_r1:
                getActivity().finish();
                break;
            case R.id.top_refresh_r1:

                // Refresh reloads the starting URL from the arguments, not the page currently
                // shown.
                webView.loadUrl(url);

                break;

            default:
                break;
        }
    }

    /**
     * Exposes InJavaScriptLocalObj to page scripts as window.webview, then runs a javascript: URL
     * that calls it. With fewer than two images, index [1] is undefined, the script throws in the
     * page, and showSource is not reached.
     */
    private void getWebViewPicLoad() {
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "webview");
        //把页面中第二张图片的地址传给本地接口
        webView.loadUrl("javascript:window.webview.showSource(document.getElementsByTagName('img')[1].src);");
    }

    class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String src) {
            JLog.i("zhh", "===imageSrc===" + src);
        }
    }
}
