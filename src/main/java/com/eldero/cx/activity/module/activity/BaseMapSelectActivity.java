/*
 * Shows a sheet anchored to the bottom of the screen that offers three map apps for navigating to
 * a location carried in a JsonMapBean, and closes after any choice. start puts the bean into the
 * intent, and initView reads it back, styles the window and routes clicks on the four option views
 * to doOnClick. doOnClick passes latitude, longitude and address to the matching MapUtil method.
 * When no bean was passed, each map option falls back to coordinates 0,0 and an empty address.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.JsonMapBean;
import com.eldero.cx.activity.utils.MapUtil;

public class BaseMapSelectActivity extends BaseActivity {
    @BindView(R.id.tv_view)
    public TextView tvView;

    public JsonMapBean mapBean;

    /**
     * When mapBean is null the extra is left out; initView then reads back null and doOnClick
     * substitutes its default values.
     */
    public static void start(Activity activity, JsonMapBean mapBean) {
        Intent intent = new Intent(activity, BaseMapSelectActivity.class);
        if (mapBean != null) {
            // The key must match the one read in initView.
            intent.putExtra("key_bean", mapBean);
        }
        activity.startActivity(intent);
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.layout_base_map_select;
    }

    /**
     * Each map option calls finish right after handing off to MapUtil, so the sheet does not stay
     * open behind the navigation app; ids other than the four wired in initView fall through to
     * default and do nothing.
     */
    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baidu:
                //百度
                MapUtil.navigateByBaidu(this, mapBean != null ? mapBean.getLatitude() : 0, mapBean != null ? mapBean.getLongitude() : 0,
                        mapBean != null ? mapBean.getAddress() : "");
                finish();
                break;
            case R.id.tv_gaode:
                //高德
                MapUtil.navigateByAmap(this, mapBean != null ? mapBean.getLatitude() : 0, mapBean != null ? mapBean.getLongitude() : 0,
                        mapBean != null ? mapBean.getAddress() : "");
                finish();
                break;
            case R.id.tv_tengxun:
                //腾讯
                MapUtil.navigateByTencent(this, mapBean != null ? mapBean.getLatitude() : 0, mapBean != null ? mapBean.getLongitude() : 0,
                        mapBean != null ? mapBean.getAddress() : "");
                finish();
                break;
            case R.id.tv_cancel:
                //取消
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * initWindow runs first so the window's gravity and size are set before the views are wired;
     * the RequiresApi level follows from initWindow's use of setStatusBarColor, which exists from
     * Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(Bundle savedInstanceState) {
        initWindow();
        // getSerializableExtra returns null when start was given no bean, and every use of mapBean
        // in doOnClick checks for that.
        mapBean = (JsonMapBean) getIntent().getSerializableExtra("key_bean");
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_tengxun).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // tvView is hidden when hasSoftwareNavigationBar reports an on-screen navigation bar, and
        // shown otherwise.
        tvView.setVisibility(hasSoftwareNavigationBar(this) ? View.GONE : View.VISIBLE);
    }

    //初始化窗口
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initWindow() {
        Window window = getWindow();
        //取消半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加flag,表示系统会为应用栏绘制透明背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏背景色为透明色
        window.setStatusBarColor(getResources().getColor(R.color.core_transparent));
        //设置窗体位置
        getWindow().setGravity(Gravity.BOTTOM);
        //设置窗体设置
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Full width and content height, together with bottom gravity, make the activity appear as
        // a sheet along the bottom edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
        // Touching outside the window finishes the activity, with the same result as the cancel
        // option.
        setFinishOnTouchOutside(true);
    }

    @SuppressLint("NewApi")
    public static boolean hasSoftwareNavigationBar(Context context) {
        // An on-screen bar is inferred only when the device has neither a permanent menu key nor a
        // hardware back key; if either key is present the method returns false.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }
}
