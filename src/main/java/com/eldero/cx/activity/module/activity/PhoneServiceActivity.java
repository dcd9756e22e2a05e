/*
 * Support-contact screen. It reads two phone numbers once from the cached config in initView,
 * shows them, and opens the dialer for a number when its row is tapped. A third row opens
 * CustomerServiceActivity. If the config or a number is missing, its label stays blank and tapping
 * its row does nothing.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.utils.AdCache;

/**
 * 客服服务
 */
public class PhoneServiceActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_customer_service)
    public RelativeLayout rlCustomerService;
    @BindView(R.id.rl_contact)
    public RelativeLayout rlContact;
    @BindView(R.id.rl_contact_zj)
    public RelativeLayout rlContactZJ;
    @BindView(R.id.tv_contact_text)
    public TextView tvContactText;
    @BindView(R.id.tv_contact_zj_text)
    public TextView tvContactZJText;
    /**
     * Both numbers are read once in initView, so config changes made later are not seen until the
     * screen is reopened.
     */
    private String contactPhone;
    private String zhijianPhone;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_phone_service;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("客服服务");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::onBackClick);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        rlCustomerService.setOnClickListener(this);
        rlContact.setOnClickListener(this);
        rlContactZJ.setOnClickListener(this);
        // A null config leaves both numbers null, which the display and click code treat the same
        // as empty.
        contactPhone = AdCache.getConfig() != null ? AdCache.getConfig().getContactPhone() : null;
        zhijianPhone = AdCache.getConfig() != null ? AdCache.getConfig().getZhijianPhone() : null;
        tvContactText.setText(!TextUtils.isEmpty(contactPhone) ? contactPhone : "") ;
        tvContactZJText.setText(!TextUtils.isEmpty(zhijianPhone) ? zhijianPhone : "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_customer_service) {
            CustomerServiceActivity.start(this);
        } else if (view.getId() == R.id.rl_contact) {
            if (!TextUtils.isEmpty(contactPhone)) {
                // ACTION_DIAL fills in the number in the dialer without placing the call, so the
                // user still confirms it there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
                startActivity(intent);
            }
        }else if (view.getId() == R.id.rl_contact_zj) {
            if (!TextUtils.isEmpty(zhijianPhone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + zhijianPhone));
                startActivity(intent);
            }
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, PhoneServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Closes only this screen. No result is returned to the caller.
     */
    private void onBackClick() {
        finish();
    }
}
