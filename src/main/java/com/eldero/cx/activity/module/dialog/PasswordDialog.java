/*
 * Builds a white, padded vertical form in onCreate: a title, a number-only code field capped at
 * six digits, a resend link and a confirm button. The window is 80% of the screen wide. Resend
 * asks AccountApi to send a new code of the codeType given at construction and shows a toast on
 * success. Confirm hands the trimmed field text to the listener and closes; the dialog itself
 * never checks the code.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils;

import retrofit2.Response;

/**
 * Asks for the SMS verification code that was sent for codeType (the type given to
 * AccountApi.sendVerifyCode); "重新发送" sends a new one. Confirming hands the code to the listener
 * and closes the dialog.
 */
public class PasswordDialog extends Dialog {

    /**
     * The most digits the field accepts; the LengthFilter drops typed input beyond it.
     */
    private static final int CODE_LENGTH = 6;

    private Context mContext;
    private int codeType;
    private OnInputListener onInputListener;

    public PasswordDialog(Context context, int codeType) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.codeType = codeType;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // 20 dp in pixels; half of it is used below as the resend link's top and bottom padding.
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(mContext);
        title.setText("请输入短信验证码");
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        layout.addView(title);

        EditText etCode = new EditText(mContext);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard.
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.setHint("验证码");
        layout.addView(etCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvResend = new TextView(mContext);
        tvResend.setText("重新发送");
        tvResend.setTextColor(0xFF1E88E5);
        tvResend.setPadding(0, padding / 2, 0, padding / 2);
        // Each tap sends a new request for the same codeType. Only success shows a toast here;
        // other outcomes are left to ApiCallback.
        tvResend.setOnClickListener(v -> AccountApi.getInstance().sendVerifyCode(codeType, new ApiCallback<BaseResponse<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils.show("验证码已发送");
            }
        }));
        layout.addView(tvResend);

        TextView tvConfirm = new TextView(mContext);
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(0xFFFFFFFF);
        tvConfirm.setBackgroundColor(0xFF1E88E5);
        tvConfirm.setGravity(android.view.Gravity.CENTER);
        tvConfirm.setOnClickListener(v -> {
            if (onInputListener != null) {
                // The code is passed on whatever its length, even empty, and the dialog closes
                // with or without a listener.
                onInputListener.onInput(etCode.getText().toString().trim());
            }
            dismiss();
        });
        layout.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44)));
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            // A 1080 px wide screen gives an 864 px wide window; the height follows the content.
            window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Receives the entered code, trimmed.
     */
    public interface OnInputListener {
        void onInput(String code);
    }
}
