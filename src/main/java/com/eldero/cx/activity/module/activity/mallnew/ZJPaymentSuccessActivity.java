/*
 * Shows the payment result screen titled "指尖扫码支付" with success, failure and evaluation sections
 * and labels for the order details. start passes in one string under "key_str". initView stores
 * that string in extraString, sets up the back arrow, and registers this activity as the click
 * listener for the evaluation section. Nothing in this class writes text into the detail labels or
 * changes which section is visible, so they show whatever the layout defines.
 */
package com.eldero.cx.activity.module.activity.mallnew;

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

/**
 * 支付结果界面
 */
public class ZJPaymentSuccessActivity extends BaseActivity {
    /**
     * Holds the "key_str" extra read in initView. It is null when start was not used or passed
     * null.
     */
    private String extraString;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.rl_success)
    public RelativeLayout rlSuccess;

    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;

    @BindView(R.id.tv_order_num_text)
    public TextView tvOrderNumText;

    @BindView(R.id.tv_merchant_name_text)
    public TextView tvMerchantNameText;

    @BindView(R.id.tv_consume_num_text)
    public TextView tvConsumeNumText;

    @BindView(R.id.tv_discount_num_text)
    public TextView tvDiscountNumText;

    @BindView(R.id.tv_no_discount_num_text)
    public TextView tvNoDiscountNumText;

    @BindView(R.id.tv_coupon_num_text)
    public TextView tvCouponNumText;

    @BindView(R.id.tv_amount_paid_num_text)
    public TextView tvAmountPaidNumText;

    @BindView(R.id.tv_time_text)
    public TextView tvTimeText;

    /**
     * Tapping this section is routed to doOnClick through the listener set in initView.
     */
    @BindView(R.id.rl_evaluation)
    public RelativeLayout rlEvaluation;

    /**
     * Bound along with rlSuccess, but no method here shows or hides either one.
     */
    @BindView(R.id.rl_fail)
    public RelativeLayout rlFail;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_zj_payment_success;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("指尖扫码支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // The back arrow just finishes this screen and sends the user back to the one that started
        // it.
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        this.finish();
    }

    /**
     * The single string travels in the Intent, so it must be Parcel-compatible. Here it is a plain
     * String, which is.
     */
    public static void start(Activity activity, String extraString) {
        Intent intent = new Intent(activity, ZJPaymentSuccessActivity.class);
        intent.putExtra("key_str", extraString);
        activity.startActivity(intent);
    }

    @Override
    public void doOnClick(View v) {
        v.getId();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once per creation, before the title bar setup, so the value is in place before any
        // later use.
        extraString = getIntent().getStringExtra("key_str");
        initTitleBar();
        // This is the only view given the activity as its click listener.
        rlEvaluation.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPause() {
        // Only forwards to the superclass and adds no behaviour of its own.
        super.onPause();
    }
}
