/*
 * Shows a driving route in a WebView, from the device's current position to a destination passed
 * in as fragment arguments. newInstance packs the destination into the arguments and initView
 * reads it back, sets up the WebView and shows a progress dialog. initData then asks for coarse
 * location permission. If the permission is granted, GetLocationUtil is started with the MyHandle
 * handler, whose messages stop the location client, store the position and post message 111 to
 * load the route page; if it is refused, the page loads at once with an empty origin. The toolbar
 * buttons go back, go forward or reload, and MyWebViewClient updates their icons after each page
 * finishes.
 */
package com.eldero.android.product.base.traffic.lbsMap;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.utils.GetLocationUtil;
import com.eldero.android.product.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;

/**
 * 坐标
 */
public class LBSMapFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Bundle keys shared by newInstance and parpareParams; both sides must use the same constant
     * or the destination reads back as null.
     */
    public static final String ADDRESS = "ADDRESS";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";

    /**
     * location() hands this handler to GetLocationUtil, so it must already be set when location()
     * runs; initView creates it.
     */
    private MyHandle myHandle;

    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.webview_goback_btn)
    private ImageView gobackBtn;
    @ViewInject(R.id.webview_forword_btn)
    private ImageView forwordBtn;
    @ViewInject(R.id.webview_refresh_btn)
    private ImageView refreshBtn;

    private ProgressDialog pDialog;
    /**
     * Destination read from the arguments; if no bundle was set these stay null and are
     * concatenated into the URL as the text "null".
     */
    private String lat;
    private String lng;
    private String add;
    /**
     * Current position, written only by MyHandle case 456; the empty strings left here tell
     * showMapView that no position is known.
     */
    private String longitude = "";
    private String latitude = "";
    private String locationName = "";
    private GetLocationUtil mGetLocationUtil;

    /**
     * 创建坐标
     */
    public static LBSMapFragment newInstance(String lat, String lng, String address) {
        Bundle bundle = new Bundle();
        bundle.putString(LATITUDE, lat);
        bundle.putString(LONGITUDE, lng);
        bundle.putString(ADDRESS, address);
        LBSMapFragment lbsMapFragment = new LBSMapFragment();
        lbsMapFragment.setArguments(bundle);
        return lbsMapFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed once the view is torn down; MyHandle checks getView() so it
        // does not load into it afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.lbs_map_activity;
    }

    private void parpareParams() {
        // With no arguments bundle, lat, lng and add keep their null defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            lat = bundle.getString(LATITUDE);
            lng = bundle.getString(LONGITUDE);
            add = bundle.getString(ADDRESS);
        }
    }

    @Override
    protected void initView() {
        parpareParams();
        initWebView();
        // The dialog stays up until onPageFinished or MyHandle case 123 or 456 dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("请稍候...");
        pDialog.show();
        myHandle = new MyHandle(this);

        gobackBtn.setOnClickListener(this);
        forwordBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    /**
     * 设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);

        // A plain WebViewClient keeps link loads inside this WebView, and this subclass also
        // refreshes the back and forward icons.
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void initData() {
        RxPermissions mRxPermissions = new RxPermissions(getActivity());
        // True starts location lookup, and the map then waits for MyHandle; false shows a toast
        // and loads the route at once with an empty origin. bindToLifecycle drops the result if
        // the fragment's lifecycle ends first.
        mRxPermissions.request("android.permission.ACCESS_COARSE_LOCATION")
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        location();
                    } else {
                        ToastUtils.showShort("定位权限申请失败");
                        showMapView();
                    }
                });
    }

    private void location(){
        // The position arrives asynchronously as a message on myHandle; nothing is loaded here.
        mGetLocationUtil = new GetLocationUtil(myHandle);
        mGetLocationUtil.mLocClient.start();
    }

    /**
     * 加载地址
     */
    private void showMapView() {
        // Example: with latitude "1.5", longitude "2.5" and locationName "A", the origin reads
        // latlng:1.5,2.5|name:A; with no position it reads latlng:,|name: and the toast below
        // warns the user, but the page still loads.
        String mapViewUrl = "http://api.map.baidu.com/direction?origin=latlng:" + latitude + "," + longitude + "|name:" + locationName + "&destination=latlng:" + lat + "," + lng + "|name:" + add + "&mode=driving&region=南京&output=html&src=示例科技|微门户3.0.0";
        if ("".equals(latitude) || "".equals(longitude)) {
            ToastUtils.showShort("对不起，系统不能获取到您所在位置的经纬度。");
        }
        // Blanks the view before the new route page is requested.
        webView.loadUrl("about:blank");
        webView.loadUrl(mapViewUrl);
    }

    @Override
    public void setPresenter() {

    }

    //返回、前进、刷新按钮监听
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_goback_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.webview_forword_btn) {
            if (webView.canGoForward()) {
                //前进
                webView.goForward();
            }
        } else if (v.getId() == R.id.webview_refresh_btn) {
            //刷新当前页
            webView.reload();
        }
    }

    /**
     * 内置WebViewClient
     *
     */
    @SuppressLint("ResourceAsColor")
    private class MyWebViewClient extends WebViewClient {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            pDialog.dismiss();
            // Checked after every page, so icons stay right after goBack, goForward and reload as
            // well.
            if (webView.canGoBack()) {
                gobackBtn.setImageResource(R.drawable.article_link_goback_selector);
            } else {
                gobackBtn.setImageResource(R.drawable.article_link_nogoback);
            }
            if (webView.canGoForward()) {
                forwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
            } else {
                forwordBtn.setImageResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Static nested class holding the fragment only weakly, so queued messages do not keep a
     * destroyed fragment alive.
     */
    private static class MyHandle extends Handler {

        private WeakReference<LBSMapFragment> mFragment;

        private MyHandle(LBSMapFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fragment already collected: the message is dropped.
            if (mFragment.get() == null) {
                return;
            }

            // Any incoming message stops a running location client, so each start yields one
            // position before the map is shown.
            if (mFragment.get().mGetLocationUtil.mLocClient != null && mFragment.get().mGetLocationUtil.mLocClient.isStarted()) {
                mFragment.get().mGetLocationUtil.mLocClient.stop();
            }

            switch (msg.what) {
                // Dismisses the dialog and loads the map with whatever position is already stored,
                // which is empty strings unless case 456 ran before.
                case 123:
                    mFragment.get().pDialog.dismiss();
                    //再次发送消息
                    mFragment.get().myHandle.sendEmptyMessage(111);
                    break;
                case 456:
                    mFragment.get().pDialog.dismiss();
                    // Bundle.getDouble returns 0.0 for a missing key, which gives "0.0" rather
                    // than an empty string, so showMapView then shows no warning.
                    mFragment.get().longitude = String.valueOf(msg.getData().getDouble("longitude"));//获取当前位置经度
                    mFragment.get().latitude = String.valueOf(msg.getData().getDouble("latitude"));//获取当前位置纬度
                    mFragment.get().locationName = msg.getData().getString("addrStr");//获取当前位置的位置信息
                    //再次发送消息
                    mFragment.get().myHandle.sendEmptyMessage(111);
                    break;
                case 111:
                    // Message 111 arrives after a round trip through the queue, so the view may
                    // already be gone; the page loads only while it exists.
                    if (mFragment.get().getView() != null) {
                        mFragment.get().showMapView();
                    }
                    break;
            }
        }
    }


}
