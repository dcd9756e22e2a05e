/*
 * Shows a payment screen whose only action is a link to the phone service screen. start launches
 * it with no extras. initView sets the title bar's "支付" title and back arrow, then registers this
 * activity as tvService's click listener. doOnClick turns a tap on that view into
 * PhoneServiceActivity.start.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.PhoneServiceActivity;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * 支付界面，可跳转联系客服
 */
public class ZJPaymentDefaultActivity extends BaseActivity {

    /**
     * Filled in by ZJPaymentDefaultActivity_ViewBinding from R.id.title_bar; it is null before
     * binding and after unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_service)
    public TextView tvService;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_zj_payment_default;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // The back arrow only finishes this activity, so the user returns to whatever screen
        // started it.
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        this.finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZJPaymentDefaultActivity.class));
    }

    @Override
    public void doOnClick(View v) {
        // The id check keeps other views that share this listener from opening the service screen.
        if (v.getId() == R.id.tv_service) {
            PhoneServiceActivity.start(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // The activity itself is the listener, so taps are handled by the doOnClick override
        // above.
        tvService.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
