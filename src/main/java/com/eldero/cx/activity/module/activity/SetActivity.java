/*
 * Shows the settings page: a push-notification switch plus rows for the privacy statement, the
 * third-party SDK list, personal-information settings and an about page. The switch only mirrors
 * the system notification permission. Tapping its row opens the system notification settings.
 * onResume reads the permission back, sets the switch and enables or disables Umeng push to match.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import com.eldero.cx.activity.utils.NotificationUtils;

/**
 * desc   : 设置页
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_switch)
    public RelativeLayout rlSwitch;
    @BindView(R.id.switch_button)
    public WiperSwitch switchButton;
    @BindView(R.id.rl_agreement_privacy)
    public RelativeLayout rlAgreementPrivacy;
    @BindView(R.id.rl_sdk)
    public RelativeLayout rlSDK;
    @BindView(R.id.rl_personal_info)
    public RelativeLayout rlPersonalInfo;
    @BindView(R.id.rl_about)
    public RelativeLayout rlAbout;

    @Override
    public int setParentView() {
        return R.layout.activity_set;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // The activity itself is the click listener for all five rows; doOnClick tells them apart
        // by view id.
        rlSwitch.setOnClickListener(this);
        rlAgreementPrivacy.setOnClickListener(this);
        rlSDK.setOnClickListener(this);
        rlPersonalInfo.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        //开关样式
        switchButton.loadBitmaps(R.drawable.core_btn_on, R.drawable.core_btn_off, R.drawable.core_icon_white_btn);
        switchButton.invalidate();
        // The switch is disabled; its checked state is set in onResume from the system
        // notification permission.
        switchButton.setEnabled(false);
        switchButton.setOnChangedListener((ws, checkState) -> onSwitchChanged(ws, checkState));
    }

    private void onSwitchChanged(WiperSwitch ws, boolean checkState) {
        // Checked maps to 0 and unchecked to 1, and in both cases applyPushSetting opens the
        // system notification settings page.
        applyPushSetting(!checkState ? 1 : 0);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("设置");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system settings page, so a change
        // made there shows up here.
        switchButton.setChecked(NotificationUtils.isNotificationEnabled(SetActivity.this));
        if (NotificationUtils.isNotificationEnabled(SetActivity.this)) {
            // Both callbacks are empty, so the outcome of enabling or disabling push is not acted
            // on.
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    @Override
    public void initListener() {

    }

    private void applyPushSetting(int action) {
        // Hands the choice to the system notification settings page; the result is read back in
        // onResume.
        NotificationUtils.openNotificationSetting(SetActivity.this);
    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.rl_switch) {
            // switchButton's state only builds the argument; a tap on this row always leads to the
            // notification settings.
            applyPushSetting(switchButton.isChecked() ? 1 : 0);
        } else if (v.getId() == R.id.rl_agreement_privacy) {
            //隐私保护声明
            SimpleBrowserActivity.startBrowserSimple(this, "隐私保护声明", "https://portal.example/xieyi/#/2");

        } else if (v.getId() == R.id.rl_sdk) {
            //第三方SDK清单
            SimpleBrowserActivity.startBrowserSimple(this, "掌心长兴接入的第三方SDK清单", "https://portal.example/xieyi/#/5");

        } else if (v.getId() == R.id.rl_personal_info) {
            //个人信息收集设置
            SetPersonalInfoActivity.start(this);
        } else if (v.getId() == R.id.rl_about) {
            //关于我们
            AboutOrRecommendActivity.start(this);
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }
}
