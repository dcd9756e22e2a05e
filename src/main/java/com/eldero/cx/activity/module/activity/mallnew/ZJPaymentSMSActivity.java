/*
 * Runs the SMS verification step of a payment. start passes the phone number in as an extra.
 * initView reads that number, fills the merchant, amount and "code sent" labels, and requests the
 * first code at once. A tap on cdbCode repeats the request: it first checks the network, then
 * starts a 60-second countdown and calls AccountApi.sendSmsCode. When VerCodeInputView reports a
 * complete code, the code and the stored phone go to submitPayment, which hides the keyboard and
 * shows the loading overlay. All these steps share the phone field.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.VerCodeInputView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.NetworkUtils2;

import retrofit2.Response;

/**
 * 支付验证码界面
 */
public class ZJPaymentSMSActivity extends BaseActivity {
    /**
     * Set only in initView from the "key_phone" extra, then reused for every code request and for
     * submitPayment.
     */
    private String phone;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;

    @BindView(R.id.tv_code_remark)
    public TextView tvCodeRemark;

    @BindView(R.id.vciv_code)
    public VerCodeInputView vcivCode;

    @BindView(R.id.cdb_code)
    public CountDownButton cdbCode;

    @BindView(R.id.tv_pay_ok)
    public TextView tvPayOk;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_zj_payment_sms;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("指尖扫码支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        this.finish();
    }

    private void onCodeInput(String code){
        // Pairs the entered code with the phone number captured at startup, not with anything read
        // back from the views.
        submitPayment(phone,code);
    }

    private void submitPayment(String phone, String code){
        // The keyboard is hidden before the loading overlay appears, so it doesn't stay open over
        // the overlay.
        hideKeyboard();
        LoadingHelper.showLoading(this);
    }

    private void onSendCodeClick(){
        // When the network is down, only a toast appears: no countdown starts and no request goes
        // out.
        if (!NetworkUtils2.isNetworkAvailable(ZJPaymentSMSActivity.this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
        } else {
            requestSmsCode(phone);
        }
    }

    private void requestSmsCode(String phone) {
        // The countdown starts before the request and does not depend on its result. The first
        // argument to sendSmsCode is the fixed value 1.
        cdbCode.startCountdown(60);
        // The returned handle is stored in the inherited call field. Only success shows a toast,
        // and the failure callbacks below do nothing.
        call = AccountApi.getInstance().sendSmsCode(1, phone, new ApiCallback<BaseResponse<String>>(this) {

            @Override
            public void onFail(String code, int pos) {
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.showToast(getString(R.string.psw_send_code_ok));
            }
        });
    }

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, ZJPaymentSMSActivity.class);
        // The key must match the one read in initView. Without the extra, phone is null.
        intent.putExtra("key_phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.cdb_code:
                this.onSendCodeClick();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before onSendCodeClick and the remark text, because both use phone.
        phone = getIntent().getStringExtra("key_phone");
        initTitleBar();
        tvPayOk.setOnClickListener(this);
        cdbCode.setOnClickListener(this);
        tvTitle.setText("示例商户旗舰店");
        tvRmbNum.setText("100.00");
        tvCodeRemark.setText("验证码已发送至 "+phone);
        // Sends the first code on entry; requestSmsCode starts the countdown.
        this.onSendCodeClick();
        vcivCode.requestRelayout();
        // Fires with the full code string once the input view reports completion, and that starts
        // submission.
        vcivCode.setOnCompleteListener(code -> onCodeInput(code));
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if no decor view exists yet, and then the keyboard call is
        // skipped.
        View v = getWindow().peekDecorView();
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

}
