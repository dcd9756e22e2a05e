/*
 * Shows the about page: the app's version name and three text links that each open a titled page
 * in the simple browser. The activity itself is registered as the click listener for the links,
 * and doOnClick chooses the page to open from the clicked view's id.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.utils.AppInfoUtils;

public class AboutOrRecommendActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_version_name)
    public TextView tvVersionName;
    @BindView(R.id.rl_about)
    public RelativeLayout rlAbout;
    @BindView(R.id.tv_license_agreement)
    public TextView tvLicenseAgreement;
    @BindView(R.id.tv_privacy_agreement)
    public TextView tvPrivacyAgreement;
    @BindView(R.id.tv_beian)
    public TextView tvBeian;

    @Override
    public int setParentView() {
        return R.layout.activity_about_or_recommend;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        tvVersionName.setText(AppInfoUtils.getVersionName(getApplicationContext())); //显示版本号
        // The about block is made visible in code, whatever its layout default.
        rlAbout.setVisibility(View.VISIBLE);

        // Passing this works because the activity serves as a View.OnClickListener; these three
        // ids are the only ones doOnClick handles.
        tvLicenseAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        tvBeian.setOnClickListener(this);

    }

    private void initTitle() {
        titleBar.setCentreTitle("关于我们");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View v) {
        // Views with any other id fall through with no action.
        if (v.getId() == R.id.tv_license_agreement) {
            SimpleBrowserActivity.startBrowserSimple(AboutOrRecommendActivity.this, "隐私保护声明", "https://portal.example/xieyi/#/2");
        } else if (v.getId() == R.id.tv_privacy_agreement) {
            SimpleBrowserActivity.startBrowserSimple(AboutOrRecommendActivity.this, "用户使用协议", "https://portal.example/xieyi/#/1");
        } else if(v.getId() == R.id.tv_beian) {
            SimpleBrowserActivity.startBrowserSimple(AboutOrRecommendActivity.this, "工业和信息化部政务服务平台", "https://beian.miit.gov.cn");
        }
    }

    /**
     * 页面跳转
     */
    public static void start(Activity activity) {
        // Takes no extras; the screen needs none.
        activity.startActivity(new Intent(activity, AboutOrRecommendActivity.class));
    }

}
