/*
 * Dialog that asks for an SMS verification code during payment. The countdown starts as soon as
 * onCreate builds the layout. Tapping the countdown button asks the server, through paymentSendSMS
 * with the type and sn from the constructor, to send a code; when a result comes back it restarts
 * the countdown and keeps the returned verifyCodeNo. Confirm passes that number and the typed code
 * to the listener and closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallNewSendSMS;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.CountDownButton;

import retrofit2.Response;

/**
 * 短信验证
 */
public class MallNewSendSMSDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText etCode;
    private CountDownButton cdbCode;
    private TextView tvCancel;
    private TextView tvOk;
    private OnSubmitClickListener mSubmitClickListener;
    /**
     * Passed unchanged to paymentSendSMS, together with mSn.
     */
    private int mType;
    private String mSn;
    /**
     * verifyCodeNo from the last successful send. It stays null until a resend has returned one
     * and is kept when a later response has an empty number.
     */
    private String mSMSCode;

    public MallNewSendSMSDialog(Context context, int type, String sn) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mType = type;
        this.mSn = sn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Runs from onCreate, so the views and the countdown exist only once the dialog has been
     * created.
     */
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_send_sms, null);
        setContentView(view);
        etCode = (EditText) view.findViewById(R.id.et_code);
        cdbCode = (CountDownButton) view.findViewById(R.id.cdb_code);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);

        cdbCode.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        //打开时直接开始倒计时
        cdbCode.startCountDown(120);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The width is three quarters of the screen, e.g. 810 px on a 1080 px display; the
            // height is left to the style.
            int screenWidth = (int) (dm.widthPixels * 0.75);
            params.width = screenWidth;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cdb_code:
                requestCode();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toast(mContext.getString(R.string.core_msm_null_code));
                    return;
                }
                // mSMSCode is still null here if no resend has returned a number, since opening
                // the dialog starts the countdown without sending a request.
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(mSMSCode, code);
                }
                dismiss();
                break;
        }
    }

    //验证码发送
    private void requestCode() {
        // The context is cast to Activity for the callback, so the dialog must be built with an
        // Activity context. Failures and network errors do nothing, which leaves the countdown and
        // mSMSCode as they were.
        FastNetWorkMallNew.getInstance().paymentSendSMS(mType, mSn, new ResponseCallBack<BaseResponse<MallNewSendSMS>>((Activity) mContext) {
            @Override
            public void onSucceed(Response<BaseResponse<MallNewSendSMS>> response) {
                // The countdown restarts only when the response carries a result.
                if (response.body().getResult() != null) {
                    //倒计时
                    cdbCode.startCountDown(120);
                    //记录smsCode
                    MallNewSendSMS sms = response.body().getResult();
                    if (!TextUtils.isEmpty(sms.getVerifyCodeNo())) {
                        mSMSCode = sms.getVerifyCodeNo();
                    }
                }
            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mSubmitClickListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(String smsCode, String code);
    }

}
