/*
 * Phone-number login entry screen: it checks the typed number, asks the server to send a
 * verification code, then hands off to LoginCodeActivity. A tap on the send button runs
 * hideKeyboard, then submitPhone, then sendCode. If the agreement box is unticked,
 * AgreementConfirmDialog is shown first; confirming it ticks the box and sends. When
 * LoginCodeActivity comes back with RESULT_OK for REQUEST_LOGIN, this screen closes as well.
 */
package com.eldero.cx.activity.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.EditTextWithDel;

import com.eldero.cx.activity.module.dialog.AgreementConfirmDialog;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.NetworkUtils2;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.et_phone)
    public EditTextWithDel etPhone;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.ll_check_box)
    public LinearLayout llCheckBox;
    @BindView(R.id.cb_select)
    public CheckBox cbSelect;
    @BindView(R.id.tv_agreement_privacy)
    public TextView tvAgreementPrivacy;
    @BindView(R.id.tv_agreement_user)
    public TextView tvAgreementUser;
    /**
     * Created lazily on the first unticked submit and kept for the life of the activity.
     */
    private AgreementConfirmDialog loadingDialog;

    /**
     * When the context is the application object rather than an activity, FLAG_ACTIVITY_NEW_TASK
     * is added, because starting an activity from a non-activity context needs a task to start in.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof FastApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 提交手机号码
     */
    private void submitPhone() {
        // Surrounding spaces are trimmed, so an entry of only spaces counts as empty and gets the
        // empty-account message.
        final String phoneStr = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils2.show(getString(R.string.core_login_empty_account));
            return;
        }
        //验证手机号
        if (phoneStr.length() < 11) {
            ToastUtils2.show(getString(R.string.core_login_error_account));
            return;
        }
        if (!cbSelect.isChecked()) {
            // The dialog is created once and then reused; its confirm listener is set on each
            // show, so confirming sends the number just checked above.
            if (loadingDialog == null) {
                loadingDialog = new AgreementConfirmDialog(this);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
            }
            loadingDialog.setOnConfirmListener(() -> agreeAndSendCode(phoneStr));
            loadingDialog.show();
            return;
        }

        //提交前判断一下是否有网络
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
        } else {
            sendCode(phoneStr);
        }
    }

    /**
     * Ticking the box here means a later submit skips the dialog and goes through the network
     * check instead.
     */
    private void agreeAndSendCode(String phone) {
        cbSelect.setChecked(true);
        sendCode(phone);
    }

    private void sendCode(final String phoneStr) {
        // The request is kept in the inherited call field. Purpose 1 is passed for this login
        // flow, and LoginCodeActivity sends the same value when it resends.
        call = AccountApi.getInstance().sendVerifyCode(1, phoneStr, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show(LoginActivity.this.getString(R.string.psw_send_code_ok));
                // Opened with startActivityForResult, which is what lets onActivityResult below
                // close this screen after a successful login.
                LoginCodeActivity.launch(LoginActivity.this, phoneStr);
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_login;
    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_box:
                // A tap anywhere on the row flips the checkbox, so the label text toggles it too.
                cbSelect.setChecked(!cbSelect.isChecked());
                break;
            case R.id.tv_code:
                hideKeyboard();
                submitPhone();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_agreement_user:
                SimpleBrowserActivity.startBrowserSimple(this, "用户使用协议", "https://agreements.example/xieyi/#/1");
                break;
            case R.id.tv_agreement_privacy:
                SimpleBrowserActivity.startBrowserSimple(this, "隐私保护声明", "https://agreements.example/xieyi/#/2");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivClose.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        llCheckBox.setOnClickListener(this);
        tvAgreementPrivacy.setOnClickListener(this);
        tvAgreementUser.setOnClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet; the null check then just
        // skips hiding.
        View v = getWindow().peekDecorView();
        if (null != v && im != null) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginCodeActivity sets RESULT_OK only after login succeeds, so backing out of the code
        // screen without logging in leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == LoginCodeActivity.REQUEST_LOGIN) {
                finish();
            }
        }
    }
}
