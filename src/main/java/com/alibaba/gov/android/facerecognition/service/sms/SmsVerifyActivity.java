/*
 * Screen that runs SMS verification. On start it parses the caller's params, asks for the masked
 * phone number to show in the code fragment and sends the first SMS. The fragment reports resend
 * taps and completed codes back here. A passed check or a cancel by back arrow or back key ends in
 * notifyVerifyResult, which hands the outcome to the registered verify service's callback and
 * closes the screen.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.StatusBarUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SmsVerifyActivity extends BaseActivity implements SmsCodeFragment.OnSmsCodeComplete {
    private View backView;
    /**
     * Request JSON from the intent. It is shared by every call and later given the entered "code".
     */
    private JSONObject params;
    private SmsSendHandler sendHandler;
    private SmsCodeFragment smsCodeFragment;
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // This local params holds the status bar view's layout params and hides the request field
        // of the same name. statusBarView must be non-null here, and findViews is the only place
        // that assigns it.
        ViewGroup.LayoutParams params = this.statusBarView.getLayoutParams();
        if (statusBarHeight > 0) {
            params.height = statusBarHeight;
            this.statusBarView.setLayoutParams(params);
        }
        // From API 21 the status bar colour is set to fully transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#00000000"));
            window.getDecorView().setSystemUiVisibility(9472);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.face_recognition_activity_sms_verify;
    }

    @Override
    protected void initData(Intent intent) {
        // Returns early, leaving sendHandler unset, when there is no intent or the "params" extra
        // does not parse to a JSON object.
        if (intent == null || (this.params = JSONObject.parseObject(intent.getStringExtra("params"))) == null) {
            return;
        }
        this.sendHandler = new SmsSendHandler();
        this.sendHandler.displaySms(this.params, new ISmsSendHandler.DisplayMaskCallback() {
            @Override
            public void onResult(String mobileMask) {
                SmsVerifyActivity.this.smsCodeFragment.showDisplayMask(mobileMask);
            }
        });
        // Sends the first code at once, alongside the mask request. The countdown starts only
        // after the send succeeds.
        onReSend();
    }

    @Override
    protected void findViews() {
        this.statusBarView = findViewById(R.id.sms_verify_status_bar);
        this.backView = findViewById(R.id.sms_verify_rl_back);
        this.smsCodeFragment = SmsCodeFragment.newInstance();
        this.smsCodeFragment.setOnSmsCodeComplete(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, this.smsCodeFragment).commit();
        hideTitleBar();
        // The back arrow reports a cancel, passing a fixed message where bizNo would go.
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmsVerifyActivity.this.notifyVerifyResult(false, "用户已取消");
            }
        });
    }

    @Override
    public void onReSend() {
        this.sendHandler.sendSms(this.params, new ISmsSendHandler.SmsCallback() {
            @Override
            public void onResult(boolean success, String bizNo, String msg) {
                if (success) {
                    SmsVerifyActivity.this.smsCodeFragment.startTick();
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onComplete(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Stores the code in the shared params so that VerifySmsAPI sends it with the same
        // requestId. A later attempt overwrites it.
        this.params.put("code", code);
        this.sendHandler.verifySms(this.params, new ISmsSendHandler.SmsCallback() {
            @Override
            public void onResult(boolean success, String bizNo, String msg) {
                if (success) {
                    SmsVerifyActivity.this.notifyVerifyResult(true, bizNo);
                    return;
                }
                SmsVerifyActivity.this.smsCodeFragment.showErrorCode();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        notifyVerifyResult(false, "用户已取消");
    }

    /**
     * On success the second argument is the server's bizNo, and on cancel it is a fixed cancel
     * message. The screen always finishes, even when no service or callback is registered.
     */
    private void notifyVerifyResult(boolean success, String bizNo) {
        ISmsVerifyService smsVerifyService = (ISmsVerifyService) ServiceManager.getInstance().getService(ISmsVerifyService.class.getName());
        if (smsVerifyService != null && smsVerifyService.getSmsVerifyCallback() != null) {
            smsVerifyService.getSmsVerifyCallback().onVerify(success, bizNo);
        }
        finish();
    }
}
